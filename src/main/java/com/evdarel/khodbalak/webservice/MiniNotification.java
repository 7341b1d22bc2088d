/*
 * Holds one notification as exchanged over SOAP and gives it an ordering and an identity.
 * Twenty-one fields travel under indexes 0 to 20, kept in step across getProperty, getPropertyInfo
 * and setProperty. register maps the MiniNotification element to this class. compareTo orders by
 * CreationDate, while equals and hashCode decide identity from the id plus a handful of content
 * fields, so two copies count as equal when those fields agree.
 */
package com.evdarel.khodbalak.webservice;

import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.Locale;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class MiniNotification extends BaseObject implements Comparable<MiniNotification> {

	public long NotificationId;
	public String Title;
	public String Description;
	public String Since;
	public String ImageUrl;
	public String CreatedById;
	public String CreatedByName;
	public String CreatedByImageURL;
	public java.util.Date CreationDate;
	public java.util.Date LastUpdateDate;
	public double Longitude;
	public double Latitude;
	public long ChannelId;
	public String ChannelName;
	public double RatingValue;
	public String NotificationStatus;
	public boolean IsSubscribed;
	public boolean IsViewed;
	public boolean IsNotied;
	public boolean IsExpired;
	public int Fakecount;
	public boolean IsNotifyUser;
	public boolean IsDeleted;
	/**
	 * The index order is not the declaration order: for example, index 8 is NotificationStatus and
	 * index 13 is ImageUrl. Primitives come back boxed, and indexes outside 0 to 20 return null.
	 */
	public Object getProperty(int index) {
		Object Result = null;
		switch (index) {
		case 0:

			Result = NotificationId;
			break;

		case 1:

			Result = Title;
			break;

		case 2:

			Result = Description;
			break;

		case 3:

			Result = Since;
			break;

		case 4:

			Result = CreatedById;
			break;

		case 5:

			Result = CreatedByName;
			break;

		case 6:

			Result = CreatedByImageURL;
			break;

		case 7:

			Result = CreationDate;
			break;

		case 8:

			Result = NotificationStatus;
			break;

		case 9:

			Result = LastUpdateDate;
			break;

		case 10:

			Result = Longitude;
			break;

		case 11:

			Result = Latitude;
			break;

		case 12:

			Result = IsSubscribed;
			break;

		case 13:

			Result = ImageUrl;
			break;

		case 14:

			Result = ChannelId;
			break;

		case 15:

			Result = ChannelName;
			break;

		case 16:

			Result = RatingValue;
			break;

		case 17:

			Result = Fakecount;
			break;

		case 18:

			Result = IsNotifyUser;
			break;

		case 19:

			Result = IsDeleted;
			break;

		case 20:

			Result = IsExpired;
			break;

		}
		return Result;
	}

	public int getPropertyCount() {
		return 21;
	}

	/**
	 * Boolean fields use PropertyInfo.BOOLEAN_CLASS and Fakecount uses INTEGER_CLASS. The other
	 * numbers use Long or Double to match the boxes getProperty returns.
	 */
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch (index) {
		case 0:
			info.name = "NotificationId";
			info.type = (new Long(0)).getClass();
			break;

		case 1:
			info.name = "Title";
			info.type = (new String()).getClass();
			break;

		case 2:
			info.name = "Description";
			info.type = (new String()).getClass();
			break;

		case 3:
			info.name = "Since";
			info.type = (new String()).getClass();
			break;

		case 4:
			info.name = "CreatedById";
			info.type = (new String()).getClass();
			break;

		case 5:
			info.name = "CreatedByName";
			info.type = (new String()).getClass();
			break;

		case 6:
			info.name = "CreatedByImageURL";
			info.type = (new String()).getClass();
			break;

		case 7:
			info.name = "CreationDate";
			info.type = (new java.util.Date()).getClass();
			break;

		case 8:
			info.name = "NotificationStatus";
			info.type = (new String()).getClass();
			break;

		case 9:
			info.name = "LastUpdateDate";
			info.type = (new java.util.Date()).getClass();
			break;

		case 10:
			info.name = "Longitude";
			info.type = (new Double(0.0)).getClass();
			break;

		case 11:
			info.name = "Latitude";
			info.type = (new Double(0.0)).getClass();
			break;

		case 12:
			info.name = "IsSubscribed";
			info.type = PropertyInfo.BOOLEAN_CLASS;
			break;

		case 13:
			info.name = "ImageUrl";
			info.type = (new String()).getClass();
			break;

		case 14:
			info.name = "ChannelId";
			info.type = (new Long(0)).getClass();
			break;

		case 15:
			info.name = "ChannelName";
			info.type = (new String()).getClass();
			break;

		case 16:
			info.name = "RatingValue";
			info.type = (new Double(0.0)).getClass();
			break;

		case 17:
			info.name = "Fakecount";
			info.type = PropertyInfo.INTEGER_CLASS;
			break;

		case 18:
			info.name = "IsNotifyUser";
			info.type = PropertyInfo.BOOLEAN_CLASS;
			break;

		case 19:
			info.name = "IsDeleted";
			info.type = PropertyInfo.BOOLEAN_CLASS;
			break;

		case 20:
			info.name = "IsExpired";
			info.type = PropertyInfo.BOOLEAN_CLASS;
			break;
		}

	}

	/**
	 * Each numeric or boolean case parses value.toString(), so a null value throws
	 * NullPointerException and bad numeric text throws NumberFormatException. Only the two date
	 * cases catch their errors.
	 */
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:

			NotificationId = Long.parseLong(value.toString());
			break;
		case 1:

			Title = (String) value;
			break;
		case 2:

			Description = (String) value;
			break;
		case 3:

			Since = (String) value;
			break;
		case 4:

			CreatedById = (String) value;
			break;
		case 5:

			CreatedByName = (String) value;
			break;
		case 6:

			CreatedByImageURL = (String) value;
			break;
		case 7:

			// The pattern has no zone, so the device's default zone applies. parse ignores any
			// trailing text after the seconds, such as a fraction.
			try {
				SimpleDateFormat ft = new SimpleDateFormat(
						"yyyy-MM-dd'T'HH:mm:ss", Locale.US);
				CreationDate = ft.parse(value.toString());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case 8:

			NotificationStatus = (String) value;
			break;
		case 9:

			// A failed parse prints the trace and leaves LastUpdateDate unchanged.
			try {
				SimpleDateFormat ft = new SimpleDateFormat(
						"yyyy-MM-dd'T'HH:mm:ss", Locale.US);
				LastUpdateDate = ft.parse(value.toString());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case 10:

			Longitude = Double.parseDouble(value.toString());
			break;
		case 11:

			Latitude = Double.parseDouble(value.toString());
			break;
		case 12:

			// Boolean.parseBoolean returns true only for "true" in any letter case, so "1" or an
			// empty value gives false.
			IsSubscribed = Boolean.parseBoolean(value.toString());
			break;
		case 13:

			ImageUrl = (String) value;
			break;
		case 14:

			ChannelId = Long.parseLong(value.toString());
			break;
		case 15:

			ChannelName = (String) value;
			break;
		case 16:

			RatingValue = Double.parseDouble(value.toString());
			break;
		case 17:
			Fakecount = Integer.parseInt(value.toString());
			break;
		case 18:
			IsNotifyUser =Boolean.parseBoolean( value.toString());
			break;
		case 19:
			IsDeleted = Boolean.parseBoolean(value.toString());
			break;
		case 20:
			IsExpired = Boolean.parseBoolean(value.toString())	;
		}

	}

	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://tempuri.org/", "MiniNotification", this.getClass());
	}

	/**
	 * Sorts in ascending order of creation time, earliest first. Both CreationDate values must
	 * have been set.
	 */
	@Override
	public int compareTo(MiniNotification another) {
		return CreationDate.compareTo(another.CreationDate);
	}
	
	/**
	 * Identity rests on the id, channel, author id, title, description, the deleted and expired
	 * flags and the coordinates. Rating, status, dates, image and subscription flags are not
	 * compared, so a copy that differs only in those is equal. The argument must be a
	 * MiniNotification whose author id, title and description are non-null.
	 */
	@Override
	public boolean equals(Object otherobj) {
		MiniNotification other=(MiniNotification)otherobj;
		// Coordinates match when they differ by less than 1E-7, so latitudes 31.0000000 and
		// 31.00000005 count as the same.
		return this.IsDeleted==other.IsDeleted&&
				this.IsExpired==other.IsExpired&&
				this.ChannelId==other.ChannelId&&
				this.NotificationId==other.NotificationId&&
				this.CreatedById.equals(other.CreatedById)&&
				this.Title.equals(other.Title)&&
				this.Description.equals(other.Description)&&
				Math.abs(this.Latitude-other.Latitude)<1E-7&&
				Math.abs(this.Longitude-other.Longitude)<1E-7;
	}

	/** Equal notifications share their id; the coordinates, compared with a tolerance, are left out. */
	@Override
	public int hashCode() {
		// XOR of the high and low 32 bits folds the long into an int. Id 5 hashes to 5, and id
		// 2^32 + 5 hashes to 1 XOR 5, which is 4.
		return (int) (NotificationId ^ (NotificationId >>> 32));
	}
}
