/*
 * Builds the ksoap2 request for GetUpdatedLKPs, which carries only ClientToken, and its
 * SOAPAction, the namespace followed by the method name.
 */
package com.evdarel.khodbalak.webservice;

import org.ksoap2.serialization.SoapObject;

public class GetUpdatedLKPs {
	private static final String	NAMESPACE	= "http://tempuri.org/";

	private static final String	METHOD_NAME	= "GetUpdatedLKPs";
	public String ClientToken;

	public SoapObject GetSoapParams() {
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("ClientToken", ClientToken);
		return request;
	}

	public String GetSoapAction() {
		return NAMESPACE + METHOD_NAME;
	}
}
