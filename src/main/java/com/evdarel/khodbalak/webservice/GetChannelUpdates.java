/*
 * Holds the arguments of one channel-update query and turns them into a ksoap2 request. Callers
 * fill the public fields, then call GetSoapParams for the body and GetSoapAction for the action
 * header. Dates and coordinates are sent as preformatted text.
 */
package com.evdarel.khodbalak.webservice;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class GetChannelUpdates {
	public String ClientToken;
	public long ChannelId;
	public String UserId;
	public Date FromDate;
	public double Latitude;
	public double Longitude;
	public boolean UseServerDate;
	public OrderBy Order;
	
	private static final String NAMESPACE = "http://tempuri.org/";
	private static final String METHOD_NAME = "GetChannelUpdates";
	
	public SoapObject GetSoapParams(){
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		
		request.addProperty("ClientToken",this.ClientToken); 
		request.addProperty("ChannelId", this.ChannelId);
		request.addProperty("UserId", this.UserId);
		
		SimpleDateFormat ft =  
	            new SimpleDateFormat ("yyyy-MM-dd'T'HH:mm:ss",Locale.US); 
		// A null FromDate leaves the element out altogether. Otherwise it is formatted in the
		// device's default time zone with no offset: year-month-day, a literal T, then 24-hour
		// time to the second.
		if(this.FromDate!=null)
			request.addProperty("FromDate",ft.format(this.FromDate));
		request.addProperty("UseServerDate", this.UseServerDate);
		
		// Order must be set before this call, because toValue() is invoked on it.
		request.addProperty("Order", this.Order.toValue());
		
		// coordinates are sent as plain strings
		PropertyInfo pInfo = new PropertyInfo();
        pInfo.setName("Longitude");
        // Double.toString gives "0.0" for zero and uses exponent form such as "1.0E-4" for very
        // small magnitudes. Longitude is added before Latitude.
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
	 * Concatenates with no separator, so the namespace's trailing slash is what divides it from
	 * the method name.
	 */
	public String GetSoapAction(){
		return NAMESPACE+METHOD_NAME;
	}
}
