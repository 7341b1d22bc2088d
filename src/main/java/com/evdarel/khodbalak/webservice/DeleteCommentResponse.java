/*
 * Wraps the reply to a comment deletion call in a single Result property that ksoap2 populates
 * when parsing the response.
 */
package com.evdarel.khodbalak.webservice;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class DeleteCommentResponse extends BaseObject {
	
	/**
	 * The result of the request, in the event of success or error
	 */
	public Result DeleteCommentResult;
	
	@Override
	public Object getProperty(int index) {
		return this.DeleteCommentResult;
	}

	@Override
	public int getPropertyCount() {
		// Must stay 1, since getProperty and setProperty ignore the index.
		return 1;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		info.name = "DeleteCommentResult";
		info.type = new Result().getClass();
	}
	
	@Override
	public void setProperty(int index, Object value) {
		this.DeleteCommentResult = (Result)value;
	}

	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://tempuri.org/", "DeleteCommentResponse", this.getClass());
		// Result is mapped here so the nested result element is built as a Result, which
		// setProperty casts to.
		new Result().register(envelope);
	}
}
