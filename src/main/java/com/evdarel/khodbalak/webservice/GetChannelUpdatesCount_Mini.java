/*
 * Builds the mini count request. Unlike the other update queries, it passes its values to ksoap2
 * without formatting.
 */
package com.evdarel.khodbalak.webservice;

import java.util.Date;

import org.ksoap2.serialization.SoapObject;

public class GetChannelUpdatesCount_Mini {
	public String ClientToken;
	public long ChannelId;
	public String UserId;
	/**
	 * Held as float, not double like the other update requests.
	 */
	public float Longitude;
	public float Latitude;
	public Date FromDate;
	public boolean UseServerDate;
	public OrderBy Order;
	
	private static final String NAMESPACE = "http://tempuri.org/";
	private static final String METHOD_NAME = "GetChannelUpdatesCount_Mini";
	
	public SoapObject GetSoapParams(){
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		
		request.addProperty("ClientToken",this.ClientToken); 
		request.addProperty("ChannelId", this.ChannelId);
		request.addProperty("UserId", this.UserId);
		// The float values are added directly, not as strings.
		request.addProperty("Longitude", this.Longitude);
		request.addProperty("Latitude", this.Latitude);
		// FromDate is the raw Date, possibly null, and is not formatted.
		request.addProperty("FromDate",this.FromDate);
		request.addProperty("UseServerDate", this.UseServerDate);
		
		// The OrderBy object is added, not its toValue().
		request.addProperty("Order", this.Order);
		
        return request;
	}
	
	public String GetSoapAction(){
		return NAMESPACE+METHOD_NAME;
	}
}
