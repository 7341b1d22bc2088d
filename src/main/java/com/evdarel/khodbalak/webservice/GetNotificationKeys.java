/*
 * Builds the GetNotificationKeys SOAP request, which carries only the notification id and no
 * client token, and supplies the matching SOAP action string for the caller to send it with.
 */
package com.evdarel.khodbalak.webservice;

import org.ksoap2.serialization.SoapObject;

public class GetNotificationKeys {

	public long NotificationId;
	
	public SoapObject GetSoapParams() {
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("NotificationId", NotificationId);

		return request;
	}

	public String GetSoapAction() {
		return SOAP_ACTION;
	}

	private static final String SOAP_ACTION = "http://tempuri.org/GetNotificationKeys";
	private static final String METHOD_NAME = "GetNotificationKeys";

	private static final String NAMESPACE = "http://tempuri.org/";
}
