package com.evdarel.khodbalak.webservice;

import org.ksoap2.serialization.SoapObject;

public class DeleteComment {
	private static final String METHOD_NAME = "DeleteComment"; 
	private static final String NAMESPACE = "http://tempuri.org/";

	/**
	 * The API client token, used for authenticating the client with the web service
	 */
	public String ClientToken;
	
	/**
	 * Identifier of the user making this request
	 */
	public String UserId;
	
	public long NotificationId;
	
	public long CommentId;
	
	/**
	 * Both identifiers are sent as longs, and the names must match the service's parameters
	 * exactly.
	 */
	public SoapObject GetSoapParams()
	{
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("ClientToken", this.ClientToken);
		request.addProperty("UserId", this.UserId);
		request.addProperty("NotificationId", this.NotificationId);
		request.addProperty("CommentId", this.CommentId);
		return request;
	}
	
	public String GetSoapAction()
	{
		return NAMESPACE + METHOD_NAME;
	}
}
