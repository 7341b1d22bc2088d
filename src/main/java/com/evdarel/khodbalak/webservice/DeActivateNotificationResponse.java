/*
 * Holds the reply to a notification deactivation call as a single Result property that ksoap2
 * fills in when it reads the response envelope.
 */
package com.evdarel.khodbalak.webservice;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class DeActivateNotificationResponse extends BaseObject {
	
	/**
	 * The result of the request, in the event of success or error
	 */
	public Result DeActivateNotificationResult;

	@Override
	public Object getProperty(int index) {
		// The index is ignored because there is only one property.
		return this.DeActivateNotificationResult;
	}

	@Override
	public int getPropertyCount() {
		return 1;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		info.name = "DeActivateNotificationResult";
		info.type = new Result().getClass();
	}

	@Override
	public void setProperty(int index, Object value) {
		this.DeActivateNotificationResult = (Result)value;
	}

	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://tempuri.org/", "DeActivateNotificationResponse", this.getClass());
		// Result is mapped too so the nested result element is built as a Result, which
		// setProperty casts to.
		new Result().register(envelope);
	}

}
