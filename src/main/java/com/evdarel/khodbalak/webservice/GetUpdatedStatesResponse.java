/*
 * Holds the GetUpdatedStates SOAP reply, a Result plus an ArrayOfLKP_States, through index-based
 * accessors in ksoap2's serialization shape. Index 0 is the result and index 1 the states list in
 * all three accessors, and getPropertyCount limits indices to 0 and 1. register maps this element
 * name and then its nested types.
 */
package com.evdarel.khodbalak.webservice;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class GetUpdatedStatesResponse extends BaseObject {
	public Result				GetUpdatedStatesResult;
	public ArrayOfLKP_States	AllStates;

	public Object getProperty(int index) {
		switch (index) {
			case 0:
				return GetUpdatedStatesResult;
			case 1:
				return AllStates;
		}
		// Any index outside 0 and 1 returns null, and setProperty ignores it.
		return null;
	}

	public int getPropertyCount() {
		return 2;
	}

	public void getPropertyInfo(int index, Hashtable ht, PropertyInfo info) {
		switch (index) {
			case 0:
				info.name = "GetUpdatedStatesResult";
				info.type = (new Result()).getClass();
				break;
			case 1:
				info.name = "AllStates";
				info.type = (new ArrayOfLKP_States()).getClass();
				break;
		}
	}

	public void setProperty(int index, Object value) {
		switch (index) {
			case 0:
				GetUpdatedStatesResult = (Result) value;
				break;
			case 1:
				AllStates = (ArrayOfLKP_States) value;
				break;
		}
	}

	/**
	 * Nested types are registered too, so the parser can build the result and the states list
	 * rather than generic objects.
	 */
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://tempuri.org/", "GetUpdatedStatesResponse", this.getClass());
		(new Result()).register(envelope);
		(new ArrayOfLKP_States()).register(envelope);
	}
}
