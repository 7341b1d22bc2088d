/*
 * Builds the SubscribeChannel SOAP request from a client token, a user id, a channel id and a list
 * of region ids, and supplies its SOAPAction.
 */
package com.evdarel.khodbalak.webservice;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class SubscribeChannel {

    public String ClientToken;

    public String UserId;

    public long ChannelId;

    public ArrayOfLong Regions;

 

    public SubscribeChannel() {


    }

    private static final String METHOD_NAME = "SubscribeChannel";

    private static final String NAMESPACE = "http://tempuri.org/";

    public SoapObject GetSoapParams() {
        SoapObject result;
        result = new SoapObject(NAMESPACE, METHOD_NAME);
        result.addProperty("ClientToken", this.ClientToken);
        result.addProperty("UserId", this.UserId);
        // The long channel id is boxed to a Long when passed to addProperty.
        result.addProperty("ChannelId", this.ChannelId);
        // The region list is attached through a PropertyInfo that carries the ArrayOfLong value
        // directly, so it enters the request as one property named Regions.
        PropertyInfo pInfo=new PropertyInfo();
        pInfo.name = "Regions";
        pInfo.type = new Regions().getClass();
        pInfo.setValue(this.Regions);
        result.addProperty(pInfo);
        return result;
    }

    public String GetSoapAction() {
        return NAMESPACE + METHOD_NAME;
    }
}
