/*
 * Holds the DeleteRegisteredPowerOutage request: GetSoapParams packs Email and the coordinates
 * into a SoapObject, and GetSoapAction names the action MediatorServiceSoap sends it under.
 */
package com.evdarel.khodbalak.poweroutage;

import org.ksoap2.serialization.SoapObject;

public class DeleteRegisteredPowerOutage {
	private static final String METHOD_NAME = "DeleteRegisteredPowerOutage";
	private static final String NAMESPACE = "http://tempuri.org/";
	
	public String Email;
	public Double lng;
	public Double lat;
	
	public SoapObject GetSoapParams() {
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("Email", Email);
		// Coordinates are sent as text, with lng added before lat. Both must be set first, because
		// toString on a null field throws NullPointerException.
		request.addProperty("lng", lng.toString());
		request.addProperty("lat", lat.toString());
		return request;
	}

	public String GetSoapAction() {
		return "http://tempuri.org/DeleteRegisteredPowerOutage";
	}
}
