/*
 * Builds the SOAP request for the UnSubscribeChannel operation from its public fields; callers set
 * the fields, then send GetSoapParams with the action from GetSoapAction.
 */
package com.evdarel.khodbalak.webservice;

import org.ksoap2.serialization.SoapObject;

public class UnSubscribeChannel
{
    private static final String METHOD_NAME = "UnSubscribeChannel";
    private static final String NAMESPACE = "http://tempuri.org/";
    public String ClientToken;
    public String UserId;
    public long ChannelId;
    public ArrayOfLong Regions;


    /**
     * Properties are written in the order they are added here.
     */
    public SoapObject GetSoapParams(){
        SoapObject request = new SoapObject("http://tempuri.org/", "UnSubscribeChannel");

        request.addProperty("ClientToken", ClientToken);
        request.addProperty("UserId", UserId);
        request.addProperty("ChannelId", ChannelId);
        request.addProperty("Regions", Regions);

        return request;
    }


    /**
     * The action is the namespace followed by the operation name.
     */
    public String GetSoapAction() {
        return "http://tempuri.org/UnSubscribeChannel";
    }
}
