/*
 * Holds one channel record exchanged over SOAP through kSOAP2, plus client-side thumbnail and
 * map-marker images decoded lazily from raw bytes. Serialization covers only indexes 0 to 17, so
 * thumImage, mapMarkerImage, containsNewNotifications, lastUserUpdateDate and the cached bitmaps
 * are never written to or read from the envelope. register maps this class and then the three
 * nested list types, so a response carrying rating, notification and subscription lists can be
 * rebuilt. ChannelNameComparator orders channels by name for sorting.
 */
package com.evdarel.khodbalak.webservice;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class Channels extends BaseObject {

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
	public byte[] thumImage;
	/**
	 * Filled by getThumbinalImage on the first successful decode and reused afterwards.
	 */
	private Bitmap _image;
	public byte[] mapMarkerImage;
	private Bitmap _markerImage;
	public boolean containsNewNotifications;
	public Date lastUserUpdateDate = null;
	
	
	/**
	 * Decodes thumImage once and returns the cached Bitmap on later calls. It returns null while
	 * the bytes are null or empty, or when BitmapFactory cannot decode them; in that case the next
	 * call tries again. New bytes assigned to thumImage after a successful decode do not refresh
	 * the cached image.
	 */
	public Bitmap getThumbinalImage() {
		if (_image == null && thumImage != null && thumImage.length > 0) {
			_image = BitmapFactory.decodeByteArray(thumImage, 0, thumImage.length);
		}
		return _image;
	}
	
	/**
	 * Same lazy decode-and-cache rule as the thumbnail, applied to mapMarkerImage and
	 * _markerImage.
	 */
	public Bitmap getMarkerBitmapImage() {
		if (_markerImage == null && mapMarkerImage != null && mapMarkerImage.length > 0) {
			_markerImage = BitmapFactory.decodeByteArray(mapMarkerImage, 0, mapMarkerImage.length);
		}
		return _markerImage;
	}
	

	@Override
	public Object getProperty(int index) {
		// Indexes 15 to 17 return the nested list objects, which the serializer then writes using
		// their own property methods.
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
		// Must equal the number of serialized fields. The byte arrays, bitmaps and client flags
		// below index 0 to 17 are left out on purpose by this count.
		return 18;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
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
			// Parses the value's text; a null value throws NullPointerException and non-numeric
			// text throws NumberFormatException.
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
			// Text that does not match the zone-less pattern leaves CreationDate unchanged and
			// only prints the stack trace. Matching text is read in the device's default time
			// zone.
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
			// Only the text true, ignoring case, sets the flag; other text clears it.
			IsFeatured = Boolean.parseBoolean(value.toString());
			break;
		case 13:
			RatingValue = Double.parseDouble(value.toString());
			break;
		case 14:
			IsDeleted = Boolean.parseBoolean(value.toString());
			break;
		case 15:
			// A value of any other type is replaced by a new empty ArrayOfRating instead of
			// aborting the parse. A null value casts without error and leaves the field null.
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
	 * Each nested list type registers itself through a throwaway instance, so its element mapping
	 * is in place before a channel response is parsed.
	 */
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping(NAMESPACE, "Channels", this.getClass());
		(new ArrayOfRating()).register(envelope);
		(new ArrayOfNotifications()).register(envelope);
		(new ArrayOfSubscribtions()).register(envelope);
	}


	/**
	 * Compares by Name with String.compareTo, so ordering is case-sensitive. A null Name on either
	 * side throws NullPointerException.
	 */
	public static class ChannelNameComparator implements Comparator<Channels>{
		@Override
		public int compare(Channels lhs, Channels rhs) {
			return (lhs).Name.compareTo((rhs).Name);
		}
	}

}
