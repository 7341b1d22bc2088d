/*
 * Maps the GetNotificationCommentsResponse SOAP element to an object with two indexed properties,
 * a Result and an ArrayOfComments, through the ksoap2 property methods. getPropertyCount bounds
 * the indices, and getProperty, getPropertyInfo and setProperty must all keep index 0 for the
 * result and index 1 for the comments. register must run on the envelope before parsing, so that
 * this element and its nested types resolve to these classes.
 */
package com.evdarel.khodbalak.webservice;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class GetNotificationCommentsResponse extends BaseObject {
	public Result GetNotificationCommentsResult;
	public ArrayOfComments NotificationComments;

	public Object getProperty(int index) {

		switch (index) {
		case 0:
			return GetNotificationCommentsResult;
		case 1:
			return NotificationComments;
		default:
			return null;
		}
	}

	public int getPropertyCount() {
		return 2;
	}

	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch (index) {
		case 0:
			info.name = "GetNotificationCommentsResult";
			info.type = new Result().getClass();
			break;
		case 1:
			info.name = "NotificationComments";
			info.type = new ArrayOfComments().getClass();
			break;
		}

	}

	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			GetNotificationCommentsResult = (Result) value;
			break;
		case 1:
			NotificationComments = (ArrayOfComments) value;
			break;
		default:
			break;
		}
	}

	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://tempuri.org/", "GetNotificationCommentsResponse",
				this.getClass());
		new Result().register(envelope);
		new ArrayOfComments().register(envelope);

	}
}
