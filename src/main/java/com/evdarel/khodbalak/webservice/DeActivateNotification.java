package com.evdarel.khodbalak.webservice;

import org.ksoap2.serialization.SoapObject;

public class DeActivateNotification{
	private static final String METHOD_NAME = "DeActivateNotification"; 
	private static final String NAMESPACE = "http://tempuri.org/";

	/**
	 * The API client token, used for authenticating the client with the web service
	 */
	public String ClientToken;
	
	/**
	 * Identifier of the user making this request
	 */
	public String UserId;

	/**
	 * The unique identifier for the notification
	 */
	public long NotificationId;
	
	/**
	 * Property names must match the service's parameter names exactly, and NotificationId is sent
	 * as a long.
	 */
	public SoapObject GetSoapParams()
	{
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("ClientToken", this.ClientToken);
		request.addProperty("UserId", this.UserId);
		request.addProperty("NotificationId", this.NotificationId);
		return request;
	}
	
	/**
	 * The namespace already ends with a slash, so plain concatenation forms the action.
	 */
	public String GetSoapAction()
	{
		return NAMESPACE + METHOD_NAME;
	}
}
