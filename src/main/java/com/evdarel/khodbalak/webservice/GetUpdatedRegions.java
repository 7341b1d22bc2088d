/*
 * Builds the GetUpdatedRegions SOAP request, whose only parameter is the client token read when
 * GetSoapParams runs, and supplies the matching SOAP action.
 */
package com.evdarel.khodbalak.webservice;

import org.ksoap2.serialization.SoapObject;

public class GetUpdatedRegions {

	public SoapObject GetSoapParams() {
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("ClientToken", ClientToken);
		return request;
	}

	public String GetSoapAction() {
		return SOAP_ACTION;
	}

	public String ClientToken;

	private static final String SOAP_ACTION = "http://tempuri.org/GetUpdatedRegions";
	private static final String METHOD_NAME = "GetUpdatedRegions";

	private static final String NAMESPACE = "http://tempuri.org/";
}
