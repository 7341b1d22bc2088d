/*
 * Maps the GetUpdatedLKPsResponse SOAP element to a single Result property.
 */
package com.evdarel.khodbalak.webservice;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class GetUpdatedLKPsResponse extends BaseObject {

	public Result GetUpdatedLKPsResult;

	/**
	 * Every index returns the one result field, and getPropertyInfo and setProperty also ignore
	 * the index, matching the single property that getPropertyCount reports.
	 */
	public Object getProperty(int index) {
		return GetUpdatedLKPsResult;
	}

	public int getPropertyCount() {
		return 1;
	}

	public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo info) {
		info.name = "GetUpdatedLKPsResult";
		info.type = new Result().getClass();
	}

	public void setProperty(int index, Object value) {
		GetUpdatedLKPsResult = (Result) value;
	}

	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://tempuri.org/", "GetUpdatedLKPsResponse",	this.getClass());
		new Result().register(envelope);

	}
}
