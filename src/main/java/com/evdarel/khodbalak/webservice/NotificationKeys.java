/*
 * Holds one key/value entry tied to a notification, sent over SOAP as five indexed fields that
 * getProperty, getPropertyInfo and setProperty keep in step. register maps the NotificationKeys
 * element to this class. The class also serves as a Comparator over its own kind, ordering entries
 * by KeyValue. A nested comparator orders Channels by name.
 */
package com.evdarel.khodbalak.webservice;

import java.util.Comparator;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class NotificationKeys extends BaseObject implements Comparator<NotificationKeys> {

	public long NotificationId;
	public long OriginalNotificationId;
	public String KeyName;
	public String OriginalKeyName;
	public String KeyValue;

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
	 * Ids are parsed from the value's text, while the three string cases cast directly, so value
	 * must already be a String there.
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
		envelope.addMapping("http://tempuri.org/", "NotificationKeys", this.getClass());
	}

	/**
	 * Uses only the two arguments and never this instance's fields, so any instance can act as the
	 * comparator. The ordering is String.compareTo on KeyValue, which is case-sensitive, so "B"
	 * sorts before "a".
	 */
	@Override
	public int compare(NotificationKeys lhs, NotificationKeys rhs) {
		return lhs.KeyValue.compareTo(rhs.KeyValue);
	}
	
	/**
	 * Orders Channels ascending by their Name field and depends on nothing in NotificationKeys.
	 */
	public static class ChannelNameComparator implements Comparator<Channels> {
		@Override
		public int compare(Channels lhs, Channels rhs) {
			return lhs.Name.compareTo(rhs.Name);
		}
	}
}
