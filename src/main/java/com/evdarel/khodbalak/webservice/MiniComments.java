/*
 * Holds one comment as exchanged over SOAP, with nine fields under indexes 0 to 8. getProperty and
 * setProperty read and write them, getPropertyInfo gives each its element name and wire type, and
 * register maps the MiniComments element to this class. Ids go through Long, the rating through
 * Double and the creation date through a fixed text pattern. The parsing in setProperty must
 * therefore agree with the type declared for the same index.
 */
package com.evdarel.khodbalak.webservice;

import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.Locale;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class MiniComments extends BaseObject {

	public long CommentId;
	public long NotificationId;
	public String Body;
	public String Since;
	public String CreatedById;
	public String CreatedByName;
	public String CreatedByImageURL;
	public java.util.Date CreationDate;
	public double RatingValue;

	/**
	 * Numbers come back boxed as Long or Double, and an index outside 0 to 8 returns null.
	 */
	public Object getProperty(int index) {
		Object Result = null;
		switch (index) {
		case 0:

			Result = CommentId;
			break;

		case 1:

			Result = NotificationId;
			break;

		case 2:

			Result = Body;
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

			Result = RatingValue;
			break;

		}
		return Result;
	}

	public int getPropertyCount() {
		return 9;
	}

	/**
	 * These types must match the boxes getProperty returns: Long for ids, Double for the rating
	 * and Date for CreationDate. The properties table is not read.
	 */
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch (index) {
		case 0:
			info.name = "CommentId";
			info.type = (new Long(0)).getClass();
			break;

		case 1:
			info.name = "NotificationId";
			info.type = (new Long(0)).getClass();
			break;

		case 2:
			info.name = "Body";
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
			info.name = "RatingValue";
			info.type = (new Double(0.0)).getClass();
			break;

		}

	}

	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:

			// Reading through toString accepts a string or a SOAP primitive alike. Text that is
			// not a whole number throws NumberFormatException.
			CommentId = Long.parseLong(value.toString());
			break;
		case 1:

			NotificationId = Long.parseLong(value.toString());
			break;
		case 2:

			Body = (String) value;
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

			// If the text cannot be parsed, the stack trace is printed and CreationDate keeps its
			// previous value, which is null for a new object.
			try {
				SimpleDateFormat ft = new SimpleDateFormat(
						"yyyy-MM-dd'T'HH:mm:ss", Locale.US);
				CreationDate = ft.parse(value.toString());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case 8:

			// Decimal text such as "4.5" becomes 4.5. A null or non-numeric value throws.
			RatingValue = Double.parseDouble(value.toString());
			break;

		}

	}

	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://tempuri.org/", "MiniComments", this.getClass());
	}
}
