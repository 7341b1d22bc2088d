/*
 * Maps the GetNotificationKeysResponse SOAP element to a Result and two ArrayOfString lists named
 * Keys and Values. It uses the ksoap2 indexed-property methods with indices 0, 1 and 2 in that
 * order, and getPropertyCount returns 3 to cover them.
 */
package com.evdarel.khodbalak.webservice;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class GetNotificationKeysResponse extends BaseObject {

	public Result GetNotificationKeysResult;
	public ArrayOfString Keys;
	public ArrayOfString Values;

	public Object getProperty(int index) {
		switch (index) {
		case 0:
			return GetNotificationKeysResult;
		case 1:
			return Keys;
		case 2:
			return Values;
		default:
			return null;
		}
	}

	public int getPropertyCount() {
		return 3;
	}

	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch (index) {
		case 0:
			info.name = "GetNotificationKeysResult";
			info.type = new Result().getClass();
			break;
		case 1:
			info.name = "Keys";
			info.type = new ArrayOfString().getClass();
			break;
		case 2:
			info.name = "Values";
			info.type = new ArrayOfString().getClass();
			break;
		}

	}

	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			GetNotificationKeysResult = (Result) value;
			break;
		case 1:
			Keys = (ArrayOfString) value;
			break;
		case 2:
			Values = (ArrayOfString) value;
			break;
		default:
			break;
		}
	}

	/**
	 * One ArrayOfString registration serves both Keys and Values, because both indices report that
	 * same class in getPropertyInfo. This call and the Result one must happen before parsing.
	 */
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://tempuri.org/", "GetNotificationKeysResponse",
				this.getClass());
		new Result().register(envelope);
		new ArrayOfString().register(envelope);

	}
}
