/*
 * Builds the GetNotificationDetails SOAP request from a client token and a notification id, both
 * read when GetSoapParams runs, and supplies the matching SOAP action.
 */
package com.evdarel.khodbalak.webservice;

import org.ksoap2.serialization.SoapObject;

public class GetNotificationDetails {

	public String ClientToken;
	public long NotificationId;

	public SoapObject GetSoapParams() {
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("ClientToken", ClientToken);
		// NotificationId is added as a long, so the full 64-bit id goes into the request.
		request.addProperty("NotificationId", this.NotificationId);

		return request;
	}

	public String GetSoapAction() {
		return SOAP_ACTION;
	}

	private static final String SOAP_ACTION = "http://tempuri.org/GetNotificationDetails";
	private static final String METHOD_NAME = "GetNotificationDetails";

	private static final String NAMESPACE = "http://tempuri.org/";
}
