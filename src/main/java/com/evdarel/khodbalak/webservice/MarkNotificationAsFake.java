/*
 * Builds the MarkNotificationAsFake SOAP request. GetSoapParams packs ClientToken and
 * NotificationId into the request object, and GetSoapAction gives the matching action string.
 */
package com.evdarel.khodbalak.webservice;

import org.ksoap2.serialization.SoapObject;

public class MarkNotificationAsFake {

	private static final String NAMESPACE = "http://tempuri.org/";
	private static final String METHOD_NAME = "MarkNotificationAsFake";
	
	public String ClientToken;
	public long NotificationId;
	
	public SoapObject GetSoapParams()
	{
		SoapObject Result = new SoapObject(NAMESPACE,METHOD_NAME);
		Result.addProperty("ClientToken", ClientToken);
		Result.addProperty("NotificationId", NotificationId);
		return Result;
	}
	
	public String GetSoapAction()
	{
		// Plain concatenation with no separator, so the namespace's trailing slash divides the two
		// parts.
		return NAMESPACE+METHOD_NAME;
	}
}
