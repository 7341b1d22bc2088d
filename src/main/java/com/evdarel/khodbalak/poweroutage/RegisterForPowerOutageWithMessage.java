/*
 * Builds the SOAP request that registers one location together with account, area, daily and
 * national-id fields. PowerOutageWrapper.registerForPowerOutage fills one of these for each
 * location.
 */
package com.evdarel.khodbalak.poweroutage;

import org.ksoap2.serialization.SoapObject;

public class RegisterForPowerOutageWithMessage {


    public String Email;
    public Double lng;
    public Double lat;
    public String Address;
    public String AccountNumber;
    public String Area;
    public String Daily;
    public String NationalId;
    private static final String NAMESPACE = "http://tempuri.org/";
    private static final String METHOD_NAME = "RegisterForPowerOutageWithMessage";

    public SoapObject GetSoapParams(){
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
        request.addProperty("Email",this.Email);
        // lng and lat are boxed Doubles, so leaving either null makes toString throw. The String
        // fields are handed to addProperty unchanged.
        request.addProperty("lng",this.lng.toString());
        request.addProperty("lat",this.lat.toString());
        request.addProperty("Address",this.Address);
        request.addProperty("AccountNumber",this.AccountNumber);
        request.addProperty("Area",this.Area);
        request.addProperty("Daily",this.Daily);
        request.addProperty("NationalId",this.NationalId);
        return  request;
    }
    public String GetSoapAction(){

        return NAMESPACE+METHOD_NAME;
    }
}
