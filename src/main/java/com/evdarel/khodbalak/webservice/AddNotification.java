/*
 * Builds the AddNotification request from public fields. Text fields and ids go in as plain
 * properties, and the two coordinates go in as decimal strings through explicit PropertyInfo
 * entries. The Keys and Values lists are attached last, and GetSoapAction supplies the matching
 * action.
 */
package com.evdarel.khodbalak.webservice;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class AddNotification
{
	private static final String NAMESPACE = "http://tempuri.org/";
	private static final String METHOD_NAME = "AddNotification";
	public String ClientToken;
	public String UserId;
	public long ChannelId;
	public String Title;
	public String Description;
	public double Longitude;
	public double Latitude;
	public String DetailedAdress;
	public String ContactInfo;
	public String GoogleAddress;
	public int ExpirationDays;
	public ArrayOfString Keys;
	public ArrayOfString Values;

	public SoapObject GetSoapParams()
	{
		SoapObject soapRequest = new SoapObject(NAMESPACE, METHOD_NAME);

		soapRequest.addProperty("ClientToken", this.ClientToken);
		soapRequest.addProperty("UserId", this.UserId);
		// Numeric fields are autoboxed because addProperty takes an Object value.
		soapRequest.addProperty("ChannelId", this.ChannelId);
		soapRequest.addProperty("Title", this.Title);
		soapRequest.addProperty("Description", this.Description);

		// The coordinates are converted with Double.toString, so 31.25 goes out as "31.25". A
		// magnitude below 0.001, such as 0.0005, is written in exponent form as "5.0E-4".
		PropertyInfo pInfo1 = new PropertyInfo();
		pInfo1.setName("Longitude");		
		pInfo1.setValue(Double.valueOf(this.Longitude).toString());
		pInfo1.setType(String.class);
		soapRequest.addProperty(pInfo1);

		PropertyInfo pInfo2 = new PropertyInfo();
		pInfo2.setName("Latitude");
		pInfo2.setValue(Double.valueOf(this.Latitude).toString()); 
		pInfo2.setType(String.class);
		soapRequest.addProperty(pInfo2);

		soapRequest.addProperty("DetailedAdress", this.DetailedAdress);
		soapRequest.addProperty("ContactInfo", this.ContactInfo);
		soapRequest.addProperty("GoogleAddress", this.GoogleAddress);
		soapRequest.addProperty("ExpirationDays", this.ExpirationDays);
		// Keys and Values are passed as two separate ArrayOfString lists, each as given by the
		// caller.
		soapRequest.addProperty("Keys", this.Keys);
		soapRequest.addProperty("Values", this.Values);

		return soapRequest;
	}

	public String GetSoapAction()
	{
		return NAMESPACE + METHOD_NAME;
	}
}
