/*
 * Maps one comment record to and from a SOAP envelope through kSOAP2's index-based KvmSerializable
 * protocol, under the element name Comments. Unlike the channel classes, setProperty skips null
 * values for the three flags and RelatedComment, keeping their previous values. The id, date and
 * text cases do not get this guard.
 */
package com.evdarel.khodbalak.webservice;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class Comments  extends BaseObject {

	public long CommentId;
	public long NotificationId;
	public Date CreationDate;
	public String Body;
	public boolean IsBlocked;
	public boolean IsPublic;
	public long RelatedComment;
	public String CreatedById;
	public boolean IsDeleted = false;
	
	
	@Override
	public Object getProperty(int index) {
		switch (index) {
		case 0:
			return CommentId;
		case 1:
			return NotificationId;
		case 2:
			return CreationDate;
		case 3:
			return Body;
		case 4:
			return IsBlocked;
		case 5:
			return IsPublic;
		case 6:
			return RelatedComment;
		case 7:
			return CreatedById;
		case 8:
			return IsDeleted;
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		// Nine serialized fields, indexes 0 to 8, matching every switch in this class.
		return 9;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch (index) {
		case 0:
			info.name = "CommentId";
			info.type = new Long(0).getClass();
			break;
		case 1:
			info.name = "NotificationId";
			info.type = new Long(0).getClass();
			break;
		case 2:
			info.name = "CreationDate";
			info.type = new Date().getClass();
			break;
		case 3:
			info.name = "Body";
			info.type = new String().getClass();
			break;
		case 4:
			info.name = "IsBlocked";
			info.type = PropertyInfo.BOOLEAN_CLASS;
			break;
		case 5:
			info.name = "IsPublic";
			info.type = PropertyInfo.BOOLEAN_CLASS;
			break;
		case 6:
			info.name = "RelatedComment";
			info.type = new Long(0).getClass();
			break;
		case 7:
			info.name = "CreatedById";
			info.type = new String().getClass();
			break;
		case 8:
			info.name = "IsDeleted";
			info.type = PropertyInfo.BOOLEAN_CLASS;
			break;
		}
	}

	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			// Only the null-guarded cases below tolerate a missing value; here null throws
			// NullPointerException.
			CommentId = Long.parseLong(value.toString());
			break;
		case 1:
			NotificationId = Long.parseLong(value.toString());
			break;
		case 2:
			// A mismatched date string is only logged, and CreationDate keeps its prior value.
			try {
				SimpleDateFormat ft = new SimpleDateFormat ("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
				CreationDate = ft.parse(value.toString());
			 } catch (Exception ex) {
				 ex.printStackTrace();
			 }
			break;
		case 3:
			Body = (String) value;
			break;
		case 4:
			// A null value leaves the flag unchanged, which is false on a freshly built object.
			if (value != null) {
				IsBlocked = Boolean.parseBoolean(value.toString());
			}
			break;
		case 5:
			if (value != null) {
				IsPublic = Boolean.parseBoolean(value.toString());
			}
			break;
		case 6:
			// A null value keeps RelatedComment at its prior value, 0 on a fresh object.
			// Non-numeric text still throws NumberFormatException.
			if (value != null) {
				RelatedComment = Long.parseLong(value.toString());
			}
			break;
		case 7:
			CreatedById = (String) value;
			break;
		case 8:
			if (value != null) {
				IsDeleted = Boolean.parseBoolean(value.toString());
			}
			break;
		}
	}

	/**
	 * Links the Comments element name to this class so parsed responses produce Comments
	 * instances.
	 */
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping(NAMESPACE, "Comments", this.getClass());
	}
}
