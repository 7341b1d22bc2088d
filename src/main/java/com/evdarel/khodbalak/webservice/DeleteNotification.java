package com.evdarel.khodbalak.webservice;

import org.ksoap2.serialization.SoapObject;

public class DeleteNotification {
	private static final String METHOD_NAME = "DeleteNotification"; 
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
	 * The identifier of the notification to be deleted 
	 */
	public long NotificationId;
	
	/**
	 * Property names must match the service's parameter names exactly; the identifier is sent as a
	 * long.
	 */
	public SoapObject GetSoapParams()
	{
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("ClientToken", this.ClientToken);
		request.addProperty("UserId", this.UserId);
		request.addProperty("NotificationId", this.NotificationId);
		return request;
	}
	
	public String GetSoapAction()
	{
		return NAMESPACE + METHOD_NAME;
	}
}
