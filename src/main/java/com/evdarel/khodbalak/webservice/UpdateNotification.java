/*
 * Builds the SOAP request for the UpdateNotification operation: callers fill the public fields,
 * GetSoapParams copies all thirteen into a SoapObject, and GetSoapAction supplies the matching
 * action value.
 */
package com.evdarel.khodbalak.webservice;

import org.ksoap2.serialization.SoapObject;

public class UpdateNotification
{
    private static final String METHOD_NAME = "UpdateNotification";
    private static final String NAMESPACE = "http://tempuri.org/";
    public String ClientToken;
    public String UserId;
    public long ChannelId;
    public String Title;
    public String Description;
    public float Longitude;
    public float Latitude;
    public String DetailedAdress;
    public String ContactInfo;
    public String GoogleAddress;
    public int ExpirationDays;
    public ArrayOfString Keys;
    public ArrayOfString Values;

    /**
     * The property names are the element names the service receives, so spellings such as
     * DetailedAdress must stay as written; elements go out in the order they are added.
     */
    public SoapObject GetSoapParams(){
        SoapObject request = new SoapObject("http://tempuri.org/", "UpdateNotification");

        request.addProperty("ClientToken", ClientToken);
        request.addProperty("UserId", UserId);
        request.addProperty("ChannelId", ChannelId);
        request.addProperty("Title", Title);
        request.addProperty("Description", Description);
        // Coordinates are sent as float values, so they carry only about seven significant digits.
        request.addProperty("Longitude", Longitude);
        request.addProperty("Latitude", Latitude);
        request.addProperty("DetailedAdress", DetailedAdress);
        request.addProperty("ContactInfo", ContactInfo);
        request.addProperty("GoogleAddress", GoogleAddress);
        request.addProperty("ExpirationDays", ExpirationDays);
        request.addProperty("Keys", Keys);
        request.addProperty("Values", Values);

        return request;
    }


    public String GetSoapAction() {
        return "http://tempuri.org/UpdateNotification";
    }
}
