/*
 * Maps the GetNotificationComments_MiniResponse SOAP element to a Result and an
 * ArrayOfMiniComments through the ksoap2 indexed-property methods. Index 0 is the result and index
 * 1 the mini comments in getProperty, getPropertyInfo and setProperty alike, and the count of 2
 * from getPropertyCount bounds them. register adds the mapping for this element and asks both
 * nested types to register on the same envelope; it must run before the response is parsed.
 */
package com.evdarel.khodbalak.webservice;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class GetNotificationComments_MiniResponse extends BaseObject {
	public Result GetNotificationComments_MiniResult;
	public ArrayOfMiniComments NotificationComments;

	public Object getProperty(int index) {

		switch (index) {
		case 0:
			return GetNotificationComments_MiniResult;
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
			info.name = "GetNotificationComments_MiniResult";
			info.type = new Result().getClass();
			break;
		case 1:
			info.name = "NotificationComments";
			info.type = new ArrayOfMiniComments().getClass();
			break;
		}

	}

	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			GetNotificationComments_MiniResult = (Result) value;
			break;
		case 1:
			NotificationComments = (ArrayOfMiniComments) value;
			break;
		default:
			break;
		}
	}

	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://tempuri.org/",
				"GetNotificationComments_MiniResponse", this.getClass());
		new Result().register(envelope);
		new ArrayOfMiniComments().register(envelope);

	}
}
