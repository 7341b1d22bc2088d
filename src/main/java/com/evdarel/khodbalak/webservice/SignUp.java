/*
 * Builds the SignUp SOAP request, sending only a client token and a longitude and latitude pair,
 * and returns its SOAPAction.
 */
package com.evdarel.khodbalak.webservice;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class SignUp {

    public String ClientToken;

    public double Long;

    public double Lat;

 

    public SignUp() {


    }

    private static final String METHOD_NAME = "SignUp";

    private static final String NAMESPACE = "http://tempuri.org/";

    public SoapObject GetSoapParams() {
        SoapObject result;
        result = new SoapObject(NAMESPACE, METHOD_NAME);
        result.addProperty("ClientToken", this.ClientToken);
        // Long and Lat go out as String-typed properties, so a longitude of 35.5 is written as the
        // text "35.5" instead of as a typed double.
        PropertyInfo pInfo=new PropertyInfo();
        pInfo.setName("Long");
        pInfo.setValue(Double.valueOf(this.Long).toString());
         pInfo.setType(String.class);
        result.addProperty(pInfo);
        pInfo=new PropertyInfo();
        pInfo.setName("Lat");
        pInfo.setValue(Double.valueOf(this.Lat).toString());
  pInfo.setType(String.class);
        result.addProperty(pInfo);
        return result;
    }

    public String GetSoapAction() {
        return NAMESPACE + METHOD_NAME;
    }
}
