/*
 * Builds the SOAP request for GetNotificationComments_Mini from five public fields. The caller
 * fills these fields, calls GetSoapParams, and sends the request with the action from
 * GetSoapAction.
 */
package com.evdarel.khodbalak.webservice;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.ksoap2.serialization.SoapObject;

public class GetNotificationComments_Mini {

	public String ClientToken;
	public long NotificationId;

	public Date LastUpdate;
	public int PageIndex;
	public int PageSize;
	
	
	public SoapObject GetSoapParams() {
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("ClientToken", this.ClientToken);
		request.addProperty("NotificationId", this.NotificationId);
		// Formats LastUpdate as year-month-day, a literal T, then 24-hour time to the second with
		// no zone, in the default time zone. Locale.US keeps the digits ASCII, and LastUpdate must
		// be set before this call.
		SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",
				Locale.US);
		request.addProperty("LastUpdate", ft.format(this.LastUpdate));
		request.addProperty("PageIndex", this.PageIndex);
		request.addProperty("PageSize", this.PageSize);

		return request;
	}

	public String GetSoapAction() {
		return SOAP_ACTION;
	}


	private static final String SOAP_ACTION = "http://tempuri.org/GetNotificationComments_Mini";
	private static final String METHOD_NAME = "GetNotificationComments_Mini";

	private static final String NAMESPACE = "http://tempuri.org/";
}
