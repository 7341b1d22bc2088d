/*
 * Builds the channel-update count request with the same arguments as the update query. FromDate is
 * always sent, and coordinates are sent as strings.
 */
package com.evdarel.khodbalak.webservice;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class GetChannelUpdatesCount {
	public String ClientToken;
	public long ChannelId;
	public String UserId;
	public Date FromDate;
	public double Latitude;
	public double Longitude;
	public boolean UseServerDate;
	public OrderBy Order;
	
	private static final String NAMESPACE = "http://tempuri.org/";
	private static final String METHOD_NAME = "GetChannelUpdatesCount";
	
	public SoapObject GetSoapParams(){
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		
		request.addProperty("ClientToken",this.ClientToken); 
		request.addProperty("ChannelId", this.ChannelId);
		request.addProperty("UserId", this.UserId);
		// A missing FromDate is replaced by the current time and written back to the field. Later
		// calls on this object therefore reuse that instant.
		if(this.FromDate==null)
			this.FromDate = new Date();
		SimpleDateFormat ft =  
	            new SimpleDateFormat ("yyyy-MM-dd'T'HH:mm:ss",Locale.US); 
		// Formatted in the default time zone as year-month-day, T, then hours, minutes and
		// seconds, with no zone suffix.
		request.addProperty("FromDate",ft.format(this.FromDate));
		request.addProperty("UseServerDate", this.UseServerDate);
		
		// Order must be non-null here.
		request.addProperty("Order", this.Order.toValue());
		
		// coordinates are sent as plain strings
		PropertyInfo pInfo = new PropertyInfo();
        pInfo.setName("Longitude");
        // Coordinates go out as Double.toString text, e.g. "31.5", and are typed as String.
        pInfo.setValue(Double.valueOf(this.Longitude).toString());
        pInfo.setType(String.class);
        request.addProperty(pInfo);
        
        pInfo = new PropertyInfo();
        pInfo.setName("Latitude");
        pInfo.setValue(Double.valueOf(this.Latitude).toString());
        pInfo.setType(String.class);
        request.addProperty(pInfo);
        
        return request;
	}
	
	/**
	 * Namespace and method name joined directly.
	 */
	public String GetSoapAction(){
		return NAMESPACE+METHOD_NAME;
	}
}
