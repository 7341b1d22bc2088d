/*
 * Builds the AddComment request from its public fields and adds each one as a named SOAP property
 * in the order listed. It pairs the request with an action string formed from the namespace and
 * the method name.
 */
package com.evdarel.khodbalak.webservice;

import org.ksoap2.serialization.SoapObject;

public class AddComment
{
	private static final String NAMESPACE = "http://tempuri.org/";
	private static final String METHOD_NAME = "AddComment";
	public String ClientToken;
	public String UserId;
	public long NotificationId;
	public String Body;
	public boolean IsPublic;
	public boolean MarkNotificationAsFake;

	public SoapObject GetSoapParams()
	{
		SoapObject soapRequest = new SoapObject(NAMESPACE, METHOD_NAME);

		soapRequest.addProperty("ClientToken", this.ClientToken);
		soapRequest.addProperty("UserId", this.UserId);
		// The primitive id and the flags are autoboxed because addProperty takes an Object value.
		soapRequest.addProperty("NotificationId", this.NotificationId);
		soapRequest.addProperty("Body", this.Body);
		soapRequest.addProperty("IsPublic", this.IsPublic);
		soapRequest.addProperty("MarkNotificationAsFake", this.MarkNotificationAsFake);

		return soapRequest;
	}

	public String GetSoapAction()
	{
		// The namespace already ends with a slash, so this yields that namespace followed directly
		// by "AddComment".
		return NAMESPACE + METHOD_NAME;
	}
}
