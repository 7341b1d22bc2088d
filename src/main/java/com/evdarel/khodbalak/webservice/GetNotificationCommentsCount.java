/*
 * Builds the comment-count request for one notification.
 */
package com.evdarel.khodbalak.webservice;

import java.util.Date;

import org.ksoap2.serialization.SoapObject;

public class GetNotificationCommentsCount {
	public String ClientToken;
	public long NotificationId;
	public Date LastUpdate;

	private static final String NAMESPACE = "http://tempuri.org/";
	private static final String METHOD_NAME = "GetNotificationCommentsCount";

	public SoapObject GetSoapParams() {
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		request.addProperty("ClientToken", this.ClientToken);
		request.addProperty("NotificationId", this.NotificationId);
		// LastUpdate is added as the raw Date, unformatted, and a null is passed on unchanged.
		request.addProperty("LastUpdate", this.LastUpdate);

		return request;
	}

	public String GetSoapAction() {
		return NAMESPACE + METHOD_NAME;
	}
}
