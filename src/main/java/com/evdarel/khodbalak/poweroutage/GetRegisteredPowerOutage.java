/*
 * Holds the GetRegisteredPowerOutage request, which carries only Email. GetSoapParams builds the
 * SoapObject, and GetSoapAction gives the action string MediatorServiceSoap passes to the
 * transport.
 */
package com.evdarel.khodbalak.poweroutage;

import org.ksoap2.serialization.SoapObject;

public class GetRegisteredPowerOutage {
	private static final String METHOD_NAME = "GetRegisteredPowerOutage";
	private static final String NAMESPACE = "http://tempuri.org/";
	
	public String Email;
	
	public SoapObject GetSoapParams() {
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("Email", Email);
		return request;
	}

	public String GetSoapAction() {
		return "http://tempuri.org/GetRegisteredPowerOutage";
	}
}
