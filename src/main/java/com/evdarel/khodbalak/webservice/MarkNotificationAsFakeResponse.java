/*
 * Wraps the single Result returned by the MarkNotificationAsFake call. Every index reads,
 * describes or writes that one field, so the index argument is ignored.
 */
package com.evdarel.khodbalak.webservice;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class MarkNotificationAsFakeResponse extends BaseObject {

	public Result MarkNotificationAsFakeResult;

	public Object getProperty(int index) {
		return MarkNotificationAsFakeResult;
	}

	public int getPropertyCount() {
		return 1;
	}

	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		info.name = "MarkNotificationAsFakeResult";
		info.type = (new Result()).getClass();

	}

	public void setProperty(int index, Object value) {
		MarkNotificationAsFakeResult = (Result) value;

	}

	/**
	 * Result is registered as well, so the nested element deserializes into a Result and the cast
	 * in setProperty can succeed.
	 */
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://tempuri.org/", "MarkNotificationAsFakeResponse",
				this.getClass());
		(new Result()).register(envelope);
	}

}
