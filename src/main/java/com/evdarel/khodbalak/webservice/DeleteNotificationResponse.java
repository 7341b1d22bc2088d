/*
 * Wraps the reply to a notification deletion call in one Result property that ksoap2 reads and
 * writes through the index-based methods.
 */
package com.evdarel.khodbalak.webservice;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class DeleteNotificationResponse extends BaseObject {
	
	/**
	 * The result of the request, in the event of success or error
	 */
	public Result DeleteNotificationResult;

	@Override
	public Object getProperty(int index) {
		return this.DeleteNotificationResult;
	}

	@Override
	public int getPropertyCount() {
		return 1;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		info.name = "DeleteNotificationResult";
		// The name must match the response element name for the value to land in this property.
		info.type = new Result().getClass();
	}

	@Override
	public void setProperty(int index, Object value) {
		this.DeleteNotificationResult = (Result)value;
	}

	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://tempuri.org/", "DeleteNotificationResponse", this.getClass());
		// Result is registered alongside so its element deserializes into a Result for the cast in
		// setProperty.
		new Result().register(envelope);
	}
}
