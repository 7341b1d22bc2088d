/*
 * Maps the same eighteen channel fields as Channels to and from a SOAP envelope, under the element
 * name ChannelsBase. It has no image decoding or other client-side state. The three switches share
 * one index-to-field order: 0 to 1 are ids, 4 and 7 are dates, and 15 to 17 are nested lists.
 * register maps this class together with the list types it contains.
 */
package com.evdarel.khodbalak.webservice;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class ChannelsBase  extends BaseObject {


	public long ChannelId;
	public long OriginalChannelId;
	public String Name;
	public String Description;
	public Date CreationDate;
	public String Createdby;
	public String ThumbnailUrl;
	public Date LastUpdateDate;
	public String Type;
	public String Visibility;
	public String Moderation;
	public String AdminId;
	public boolean IsFeatured;
	public double RatingValue;
	public boolean IsDeleted = false;
	public ArrayOfRating RatingCollection;
	public ArrayOfNotifications NotificationsCollection;
	public ArrayOfSubscribtions SubscribtionsCollection;
	
	
	@Override
	public Object getProperty(int index) {
		// Primitive fields are boxed on return, so index 0 yields a Long and index 12 yields a
		// Boolean.
		switch (index) {
		case 0:
			return ChannelId;
		case 1:
			return OriginalChannelId;
		case 2:
			return Name;
		case 3:
			return Description;
		case 4:
			return CreationDate;
		case 5:
			return Createdby;
		case 6:
			return ThumbnailUrl;
		case 7:
			return LastUpdateDate;
		case 8:
			return Type;
		case 9:
			return Visibility;
		case 10:
			return Moderation;
		case 11:
			return AdminId;
		case 12:
			return IsFeatured;
		case 13:
			return RatingValue;
		case 14:
			return IsDeleted;
		case 15:
			return RatingCollection;
		case 16:
			return NotificationsCollection;
		case 17:
			return SubscribtionsCollection;
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		// The serializer visits indexes 0 to 17; a field added without raising this count is never
		// sent.
		return 18;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		// The types given here steer how the serializer encodes each value. Long, Double and
		// boolean types give numeric and boolean elements, and the list classes give nested
		// complex elements.
		switch (index) {
		case 0:
			info.name = "ChannelId";
			info.type = new Long(0).getClass();
			break;
		case 1:
			info.name = "OriginalChannelId";
			info.type = new Long(0).getClass();
			break;
		case 2:
			info.name = "Name";
			info.type = new String().getClass();
			break;
		case 3:
			info.name = "Description";
			info.type = new String().getClass();
			break;
		case 4:
			info.name = "CreationDate";
			info.type = new Date().getClass();
			break;
		case 5:
			info.name = "Createdby";
			info.type = new String().getClass();
			break;
		case 6:
			info.name = "ThumbnailUrl";
			info.type = new String().getClass();
			break;
		case 7:
			info.name = "LastUpdateDate";
			info.type = new Date().getClass();
			break;
		case 8:
			info.name = "Type";
			info.type = new String().getClass();
			break;
		case 9:
			info.name = "Visibility";
			info.type = new String().getClass();
			break;
		case 10:
			info.name = "Moderation";
			info.type = new String().getClass();
			break;
		case 11:
			info.name = "AdminId";
			info.type = new String().getClass();
			break;
		case 12:
			info.name = "IsFeatured";
			info.type = PropertyInfo.BOOLEAN_CLASS;
			break;
		case 13:
			info.name = "RatingValue";
			info.type = new Double(0).getClass();
			break;
		case 14:
			info.name = "IsDeleted";
			info.type = PropertyInfo.BOOLEAN_CLASS;
			break;
		case 15:
			info.name = "RatingCollection";
			info.type = new ArrayOfRating().getClass();
			break;
		case 16:
			info.name = "NotificationsCollection";
			info.type = new ArrayOfNotifications().getClass();
			break;
		case 17:
			info.name = "SubscribtionsCollection";
			info.type = new ArrayOfSubscribtions().getClass();
			break;
		}
	}

	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			// A null or non-numeric value throws out of setProperty, because only the date and
			// list cases catch exceptions.
			ChannelId = Long.parseLong(value.toString());
			break;
		case 1:
			OriginalChannelId = Long.parseLong(value.toString());
			break;
		case 2:
			Name = (String) value;
			break;
		case 3:
			Description = (String) value;
			break;
		case 4:
			// A mismatched date string is logged and leaves CreationDate at its previous value,
			// null on a fresh object.
			try {
				SimpleDateFormat ft = new SimpleDateFormat ("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
				CreationDate = ft.parse(value.toString());
			 } catch (Exception ex) {
				 ex.printStackTrace();
			 }
			break;
		case 5:
			Createdby = (String) value;
			break;
		case 6:
			ThumbnailUrl = (String) value;
			break;
		case 7:
			try {
				SimpleDateFormat ft = new SimpleDateFormat ("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
				LastUpdateDate = ft.parse(value.toString());
			 } catch (Exception ex) {
				 ex.printStackTrace();
			 }
			break;
		case 8:
			Type = (String) value;
			break;
		case 9:
			Visibility = (String) value;
			break;
		case 10:
			Moderation = (String) value;
			break;
		case 11:
			AdminId = (String) value;
			break;
		case 12:
			IsFeatured = Boolean.parseBoolean(value.toString());
			break;
		case 13:
			// Text such as 3.5 gives 3.5. Non-numeric text throws NumberFormatException.
			RatingValue = Double.parseDouble(value.toString());
			break;
		case 14:
			IsDeleted = Boolean.parseBoolean(value.toString());
			break;
		case 15:
			// A value that is not an ArrayOfRating becomes an empty list rather than an error, so
			// callers can iterate it without a type check.
			try {
				RatingCollection = (ArrayOfRating) value;
			} catch (ClassCastException ex) {
				RatingCollection = new ArrayOfRating();
			}
			break;
		case 16:
			try {
				NotificationsCollection = (ArrayOfNotifications) value;
			} catch (ClassCastException ex) {
				NotificationsCollection = new ArrayOfNotifications();
			}
			break;
		case 17:
			try {
				SubscribtionsCollection = (ArrayOfSubscribtions) value;
			} catch (ClassCastException ex) {
				SubscribtionsCollection = new ArrayOfSubscribtions();
			}
			break;
		}
	}

	/**
	 * Registers under ChannelsBase rather than Channels, so the element name in the response
	 * decides which of the two classes is built.
	 */
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping(NAMESPACE, "ChannelsBase", this.getClass());
		(new ArrayOfRating()).register(envelope);
		(new ArrayOfNotifications()).register(envelope);
		(new ArrayOfSubscribtions()).register(envelope);
	}
}
