/*
 * Builds the SOAP request for a plain power-outage registration: Email, Address, lng and lat are
 * added as properties in that order. The action is formed from the namespace and the method name.
 */
package com.evdarel.khodbalak.poweroutage;

import org.ksoap2.serialization.SoapObject;

public class RegisterForPowerOutage {

    private static final String METHOD_NAME = "RegisterForPowerOutage";
    public String Email;
    private static final String NAMESPACE="http://tempuri.org/";
    public Double lat;
    public Double lng;
    public String Address;

    public SoapObject GetSoapParams(){
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
        request.addProperty("Email",this.Email);
        request.addProperty("Address",this.Address);
        // toString on a null boxed lng or lat throws NullPointerException.
        request.addProperty("lng",this.lng.toString());
        request.addProperty("lat",this.lat.toString());
        return  request;
    }
    public String GetSoapAction(){
        return   NAMESPACE + METHOD_NAME;
    }
}
