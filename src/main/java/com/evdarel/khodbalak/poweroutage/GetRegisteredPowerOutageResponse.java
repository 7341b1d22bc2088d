/*
 * Holds the deserialized GetRegisteredPowerOutage reply: a Result plus longitude, latitude and
 * address lists. The parser works through indices 0 to 3 using getPropertyInfo and setProperty, so
 * the index-to-field mapping must stay identical in getProperty, getPropertyInfo and setProperty.
 * register maps this class and every nested type, and it must run before the call.
 */
package com.evdarel.khodbalak.poweroutage;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class GetRegisteredPowerOutageResponse extends BaseObject {
	public Result GetRegisteredPowerOutageResult;
	public ArrayOfDouble lngList;
	public ArrayOfDouble latList;
	public ArrayOfString AddressList;

	public Object getProperty(int index) {
		// Any index outside 0 to 3 falls through to return null.
		switch(index) {
			case 0:return GetRegisteredPowerOutageResult;
			case 1:return lngList;
			case 2:return latList;
			case 3:return AddressList;
		}
		return null;
	}

	public int getPropertyCount() {
		return 4;
	}

	/**
	 * An unknown index leaves info unchanged, so it has no name or type.
	 */
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch(index) {
			case 0:
				info.name = "GetRegisteredPowerOutageResult";
				info.type = new Result().getClass();
				break;
			case 1:
				info.name = "lngList";
				info.type = new ArrayOfDouble().getClass();
				break;
			case 2:
				info.name = "latList";
				info.type = new ArrayOfDouble().getClass();
				break;
			case 3:
				info.name = "AddressList";
				info.type = new ArrayOfString().getClass();
				break;
		}
	}

	public void setProperty(int index, Object value) {
		switch(index) {
			case 0:
				GetRegisteredPowerOutageResult = (Result)value;
				break;
			case 1:
				// If the value is not an ArrayOfDouble, the field gets a fresh ArrayOfDouble
				// instead of the exception propagating. A null value casts without error and
				// leaves the field null.
				try {
					lngList = (ArrayOfDouble)value;
				}catch(ClassCastException e){
					lngList = new ArrayOfDouble();
				}
				break;
			case 2:
				try {
					latList = (ArrayOfDouble)value;
				}catch(ClassCastException e){
					latList = new ArrayOfDouble();
				}
				break;
			case 3:
				// The address list uses the same fallback, replacing a value of the wrong type
				// with a fresh ArrayOfString.
				try {
					AddressList = (ArrayOfString)value;
				}catch(ClassCastException e){
					AddressList = new ArrayOfString();
				}
				break;
		}
	}

	/**
	 * Each nested type is registered so that its element is rebuilt as the matching class rather
	 * than left generic.
	 */
	public void register(SoapSerializationEnvelope soapEnvelope) {
		soapEnvelope.addMapping(NAMESPACE, "GetRegisteredPowerOutageResponse", this.getClass());
		new Result().register(soapEnvelope);
		new ArrayOfDouble().register(soapEnvelope);
		new ArrayOfDouble().register(soapEnvelope);
		new ArrayOfString().register(soapEnvelope);
	}
}
