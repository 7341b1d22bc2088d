/*
 * Holds the deserialized CorrectPowerOutage reply as one Result field, exposed through the
 * KvmSerializable property calls, which ignore the index. register must run on the envelope before
 * the call, so that the parser maps the response element to this class and its child to Result.
 */
package com.evdarel.khodbalak.poweroutage;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class CorrectPowerOutageResponse extends BaseObject {
	public Result CorrectPowerOutageResult;

	public Object getProperty(int index) {
		return CorrectPowerOutageResult;
	}

	public int getPropertyCount() {
		return 1;
	}

	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		info.name = "CorrectPowerOutageResult";
		info.type = new Result().getClass();
	}

	public void setProperty(int index, Object value) {
		CorrectPowerOutageResult = (Result)value;
	}

	public void register(SoapSerializationEnvelope soapEnvelope) {
		soapEnvelope.addMapping(NAMESPACE, "CorrectPowerOutageResponse", this.getClass());
		new Result().register(soapEnvelope);
	}
}
