/*
 * Holds the same five fields under the same indexes as NotificationKeys but maps them to the
 * NotificationKeysBase element, and has no ordering of its own. Each index must name the same
 * field in getProperty, getPropertyInfo and setProperty, and getPropertyCount must stay at 5.
 */
package com.evdarel.khodbalak.webservice;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class NotificationKeysBase extends BaseObject {

	public long NotificationId;
	public long OriginalNotificationId;
	public String KeyName;
	public String OriginalKeyName;
	public String KeyValue;

	/**
	 * Ids come back boxed as Long, matching the type getPropertyInfo gives. An index outside 0 to
	 * 4 returns null.
	 */
	public Object getProperty(int index) {
		Object Result = null;
		switch (index) {
		case 0:

			Result = NotificationId;
			break;

		case 1:

			Result = OriginalNotificationId;
			break;

		case 2:

			Result = KeyName;
			break;

		case 3:

			Result = OriginalKeyName;
			break;

		case 4:

			Result = KeyValue;
			break;

		}
		return Result;
	}

	public int getPropertyCount() {
		return 5;
	}

	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch (index) {
		case 0:
			info.name = "NotificationId";
			info.type = (new Long(0)).getClass();
			break;

		case 1:
			info.name = "OriginalNotificationId";
			info.type = (new Long(0)).getClass();
			break;

		case 2:
			info.name = "KeyName";
			info.type = (new String()).getClass();
			break;

		case 3:
			info.name = "OriginalKeyName";
			info.type = (new String()).getClass();
			break;

		case 4:
			info.name = "KeyValue";
			info.type = (new String()).getClass();
			break;

		}

	}

	/**
	 * value.toString() feeds the id parsers, so a string "7" or a primitive holding 7 both set 7.
	 * An unknown index changes nothing.
	 */
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:

			NotificationId = Long.parseLong(value.toString());
			break;
		case 1:

			OriginalNotificationId = Long.parseLong(value.toString());
			break;
		case 2:

			KeyName = (String) value;
			break;
		case 3:

			OriginalKeyName = (String) value;
			break;
		case 4:

			KeyValue = (String) value;
			break;

		}

	}

	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://tempuri.org/", "NotificationKeysBase",
				this.getClass());
	}
}
