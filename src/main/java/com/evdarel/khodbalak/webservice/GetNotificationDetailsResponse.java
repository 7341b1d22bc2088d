/*
 * Maps the GetNotificationDetailsResponse SOAP element to three indexed properties: a Result, one
 * Notifications object and an ArrayOfAttachments. Indices 0, 1 and 2 mean the same field in
 * getProperty, getPropertyInfo and setProperty, and getPropertyCount returns 3 to match, so adding
 * a field means updating all four methods. register maps this element and has each nested type
 * register itself, so it must be called before parsing.
 */
package com.evdarel.khodbalak.webservice;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class GetNotificationDetailsResponse extends BaseObject {
	public Result GetNotificationDetailsResult;
	public Notifications Notification;
	public ArrayOfAttachments NotificationAttachments;
	public Object getProperty(int index) {

		switch (index) {
		case 0:
			return GetNotificationDetailsResult;
		case 1:
			return Notification;
		case 2:
			return NotificationAttachments;
		default:
			return null;
		}
	}

	public int getPropertyCount() {
		return 3;
	}

	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch (index) {
		case 0:
			info.name = "GetNotificationDetailsResult";
			info.type = new Result().getClass();
			break;
		case 1:
			info.name = "Notification";
			info.type = new Notifications().getClass();
			break;
		case 2:
			info.name = "NotificationAttachments";
			info.type = new ArrayOfAttachments().getClass();
			break;

		}

	}

	/**
	 * A value of the wrong type for its index throws ClassCastException from the cast, while
	 * indices outside 0 to 2 are ignored.
	 */
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			GetNotificationDetailsResult = (Result) value;
			break;
		case 1:
			Notification = (Notifications) value;
			break;
		case 2:
			NotificationAttachments = (ArrayOfAttachments) value;
			break;
		default:
			break;
		}
	}

	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://tempuri.org/", "GetNotificationDetailsResponse",
				this.getClass());
		new Result().register(envelope);
		new Notifications().register(envelope);
		new ArrayOfAttachments().register(envelope);

	}
}
