/*
 * Carries the reply to an attachment deletion call as one Result property, read and written by
 * ksoap2 through the index-based methods below.
 */
package com.evdarel.khodbalak.webservice;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class DeleteAttachmentsResponse extends BaseObject {
	
	/**
	 * The result of the request, in the event of success or error
	 */
	public Result DeleteAttachmentsResult;

	@Override
	public Object getProperty(int index) {
		return this.DeleteAttachmentsResult;
	}

	@Override
	public int getPropertyCount() {
		return 1;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		info.name = "DeleteAttachmentsResult";
		info.type = new Result().getClass();
	}

	@Override
	public void setProperty(int index, Object value) {
		// Any index sets the result; a value that is not a Result throws ClassCastException.
		this.DeleteAttachmentsResult = (Result)value;
	}

	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://tempuri.org/", "DeleteAttachmentsResponse", this.getClass());
		// Registering Result as well lets the envelope turn the nested element into a Result.
		new Result().register(envelope);
	}
}
