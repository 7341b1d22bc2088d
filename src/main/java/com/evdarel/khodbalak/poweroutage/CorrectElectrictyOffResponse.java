/*
 * Holds the deserialized CorrectElectrictyOff reply as one Result field, exposed through the
 * KvmSerializable property calls, which ignore the index. register must run on the envelope before
 * the call, so that the parser maps the response element to this class and its child to Result.
 */
package com.evdarel.khodbalak.poweroutage;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class CorrectElectrictyOffResponse extends BaseObject {
	public Result CorrectElectrictyOffResult;

	public Object getProperty(int index) {
		return CorrectElectrictyOffResult;
	}

	public int getPropertyCount() {
		return 1;
	}

	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		info.name = "CorrectElectrictyOffResult";
		info.type = new Result().getClass();
	}

	public void setProperty(int index, Object value) {
		CorrectElectrictyOffResult = (Result)value;
	}

	public void register(SoapSerializationEnvelope soapEnvelope) {
		soapEnvelope.addMapping(NAMESPACE, "CorrectElectrictyOffResponse", this.getClass());
		new Result().register(soapEnvelope);
	}
}
