/*
 * Holds the deserialized DeleteRegisteredPowerOutage reply as one Result field, exposed through
 * the KvmSerializable property calls, which ignore the index. register must run on the envelope
 * before the call, so that the parser maps the response element to this class and its child to
 * Result.
 */
package com.evdarel.khodbalak.poweroutage;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class DeleteRegisteredPowerOutageResponse extends BaseObject {
	public Result DeleteRegisteredPowerOutageResult;

	public Object getProperty(int index) {
		return DeleteRegisteredPowerOutageResult;
	}

	public int getPropertyCount() {
		return 1;
	}

	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		info.name = "DeleteRegisteredPowerOutageResult";
		info.type = new Result().getClass();
	}

	public void setProperty(int index, Object value) {
		DeleteRegisteredPowerOutageResult = (Result)value;
	}

	public void register(SoapSerializationEnvelope soapEnvelope) {
		soapEnvelope.addMapping(NAMESPACE, "DeleteRegisteredPowerOutageResponse", this.getClass());
		new Result().register(soapEnvelope);
	}
}
