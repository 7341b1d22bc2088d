/*
 * Holds the CorrectPowerOutage request: GetSoapParams packs Email and the coordinates into a
 * SoapObject, and GetSoapAction gives the action MediatorServiceSoap sends it under.
 */
package com.evdarel.khodbalak.poweroutage;

import org.ksoap2.serialization.SoapObject;

public class CorrectPowerOutage {
	private static final String METHOD_NAME = "CorrectPowerOutage";
	private static final String NAMESPACE = "http://tempuri.org/";
	
	public String Email;
	public Double lat;
	public Double lng;
	
	public SoapObject GetSoapParams() {
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("Email", Email);
		// Coordinates are sent as text, so 31.25 becomes "31.25". Both lat and lng must be set
		// first, because toString on a null field throws NullPointerException.
		request.addProperty("lng", lng.toString());
		request.addProperty("lat", lat.toString());
		return request;
	}

	public String GetSoapAction() {
		return "http://tempuri.org/CorrectPowerOutage";
	}
}
