/*
 * Holds the CorrectPowerOutageWithMessgae request: GetSoapParams packs Email and the coordinates
 * into a SoapObject, and GetSoapAction names the action it is sent under.
 */
package com.evdarel.khodbalak.poweroutage;

import org.ksoap2.serialization.SoapObject;

public class CorrectPowerOutageWithMessgae {
	private static final String METHOD_NAME = "CorrectPowerOutageWithMessgae";
	private static final String NAMESPACE = "http://tempuri.org/";
	
	public String Email;
	public double lat;
	public double lng;
	
	public SoapObject GetSoapParams() {
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("Email", Email);
		// lat and lng are primitives, so they are added as boxed Double values rather than text,
		// and a coordinate that was never set goes out as 0.0.
		request.addProperty("lng", lng);
		request.addProperty("lat", lat);
		return request;
	}

	public String GetSoapAction() {
		return "http://tempuri.org/CorrectPowerOutageWithMessgae";
	}
}
