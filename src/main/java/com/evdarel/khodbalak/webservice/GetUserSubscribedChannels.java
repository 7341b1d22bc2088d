/*
 * Builds the GetUserSubscribedChannels SOAP request. GetSoapParams adds ClientToken and then
 * UserId in that element order, and GetSoapAction returns the action string that goes with this
 * method.
 */
package com.evdarel.khodbalak.webservice;

import org.ksoap2.serialization.SoapObject;

public class GetUserSubscribedChannels {
	private static final String	NAMESPACE	= "http://tempuri.org/";

	private static final String	METHOD_NAME	= "GetUserSubscribedChannels";
	public String				ClientToken;
	public String				UserId;

	public SoapObject GetSoapParams() {
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("ClientToken", ClientToken);
		request.addProperty("UserId", UserId);
		return request;
	}

	public String GetSoapAction() {
		return "http://tempuri.org/GetUserSubscribedChannels";
	}
}
