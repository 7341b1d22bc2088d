/*
 * Builds a paged request for a notification's comments. LastUpdate is sent as formatted text.
 */
package com.evdarel.khodbalak.webservice;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.ksoap2.serialization.SoapObject;

public class GetNotificationComments {
	public String ClientToken;
	public long NotificationId;
	public Date LastUpdate;
	public int PageIndex;
	public int PageSize;
	
	private static final String NAMESPACE = "http://tempuri.org/";
	private static final String METHOD_NAME = "GetNotificationComments";
	
	public SoapObject GetSoapParams(){
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		
		request.addProperty("ClientToken",this.ClientToken); 
		request.addProperty("NotificationId",this.NotificationId);
		
		SimpleDateFormat ft =  
	            new SimpleDateFormat ("yyyy-MM-dd'T'HH:mm:ss",Locale.US); 
		// LastUpdate must be non-null, since it is formatted unconditionally. The format is
		// year-month-day, T, then time to the second, in the default time zone.
		request.addProperty("LastUpdate",ft.format(this.LastUpdate));
		
		// Page settings are sent as given, with no range check.
		request.addProperty("PageIndex",this.PageIndex);
		request.addProperty("PageSize",this.PageSize);
		
		
		return request;
	}
	
	public String GetSoapAction(){
		return NAMESPACE+METHOD_NAME;
	}
}
