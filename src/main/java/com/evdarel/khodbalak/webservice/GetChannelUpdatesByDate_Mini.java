/*
 * Builds the paged, date-based "mini" channel-update request. Its fields match the non-mini
 * by-date request, and only the method name differs.
 */
package com.evdarel.khodbalak.webservice;

import java.util.Date;

import org.ksoap2.serialization.SoapObject;

public class GetChannelUpdatesByDate_Mini {
	public String ClientToken;
	public long ChannelId;
	public Date FromDate;
	public boolean UseServerDate;
	public int PageIndex;
	public int PageSize;
	public OrderBy Order;
	
	private static final String NAMESPACE = "http://tempuri.org/";
	private static final String METHOD_NAME = "GetChannelUpdatesByDate_Mini";
	
	public SoapObject GetSoapParams(){
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		
		request.addProperty("ClientToken",this.ClientToken); 
		request.addProperty("ChannelId", this.ChannelId);
		// Added as the raw Date, unformatted; a null FromDate is passed through unchanged.
		request.addProperty("FromDate",this.FromDate);
		request.addProperty("UseServerDate", this.UseServerDate);
		
		request.addProperty("PageIndex",this.PageIndex);
		request.addProperty("PageSize",this.PageSize);
		
		// Sends the enum object itself rather than Order.toValue().
		request.addProperty("Order", this.Order);
		
		return request;
	}
	
	public String GetSoapAction(){
		return NAMESPACE+METHOD_NAME;
	}
}
