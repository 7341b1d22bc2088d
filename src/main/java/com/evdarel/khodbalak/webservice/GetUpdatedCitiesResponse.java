/*
 * Maps the GetUpdatedCitiesResponse SOAP element to a Result and an ArrayOfLKP_Cities named
 * AllCities. Index 0 is the result and index 1 the cities in getProperty, getPropertyInfo and
 * setProperty, matching the count of 2 from getPropertyCount. register maps this element and has
 * both nested types register on the same envelope; it needs to run before the response is parsed.
 */
package com.evdarel.khodbalak.webservice;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class GetUpdatedCitiesResponse extends BaseObject {

	public Result GetUpdatedCitiesResult;
	public ArrayOfLKP_Cities AllCities;

	public Object getProperty(int index) {
		switch (index) {
		case 0:
			return GetUpdatedCitiesResult;
		case 1:
			return AllCities;
		default:
			return null;
		}
	}

	public int getPropertyCount() {
		return 2;
	}

	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch (index) {
		case 0:
			info.name = "GetUpdatedCitiesResult";
			info.type = new Result().getClass();
			break;
		case 1:
			info.name = "AllCities";
			info.type = new ArrayOfLKP_Cities().getClass();
			break;
		}

	}

	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			GetUpdatedCitiesResult = (Result) value;
			break;
		case 1:
			AllCities = (ArrayOfLKP_Cities) value;
			break;
		default:
			break;
		}
	}

	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://tempuri.org/", "GetUpdatedCitiesResponse",
				this.getClass());
		new Result().register(envelope);
		new ArrayOfLKP_Cities().register(envelope);

	}
}
