/*
 * Builds the request for the SignIn SOAP operation from a client token, the user's email and
 * password, and a coordinate pair, and supplies the matching SOAPAction.
 */
package com.evdarel.khodbalak.webservice;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class SignIn {

    public String ClientToken;

    public String Email;

    public String Password;

    public double Long;

    public double Lat;

 

    public SignIn() {


    }

    private static final String METHOD_NAME = "SignIn";

    private static final String NAMESPACE = "http://tempuri.org/";

    public SoapObject GetSoapParams() {
        SoapObject result;
        result = new SoapObject(NAMESPACE, METHOD_NAME);
        result.addProperty("ClientToken", this.ClientToken);
        result.addProperty("Email", this.Email);
        result.addProperty("Password", this.Password);
        // The coordinates are added as String-typed properties holding Double.toString text rather
        // than as numbers. For example, 31.25 is sent as "31.25", and an unset field as "0.0".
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
