/*
 * Maps the GetServerDateTimeResponse SOAP element to a single Result property.
 */
package com.evdarel.khodbalak.webservice;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class GetServerDateTimeResponse extends BaseObject {

	public Result GetServerDateTimeResult;

	/**
	 * With only one property, every index returns the result, and getPropertyInfo and setProperty
	 * likewise ignore the index and always describe or set that same field.
	 */
	public Object getProperty(int index) {
		return GetServerDateTimeResult;
	}

	public int getPropertyCount() {
		return 1;
	}

	public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo info) {
		info.name = "GetServerDateTimeResult";
		info.type = new Result().getClass();
	}

	public void setProperty(int index, Object value) {
		GetServerDateTimeResult = (Result) value;
	}

	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://tempuri.org/", "GetServerDateTimeResponse",
				this.getClass());
		new Result().register(envelope);
	}
}
