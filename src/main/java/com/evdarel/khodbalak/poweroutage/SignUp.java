/*
 * Builds the SOAP request for a sign-up without a password. User id, email, Google id and mobile
 * go in as plain properties, then lng and lat as String-typed PropertyInfo entries. GetSoapAction
 * joins the namespace and the method name with no separator, relying on the namespace's trailing
 * slash.
 */
package com.evdarel.khodbalak.poweroutage;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class SignUp {

    public String UserId;
    public String Email;
    public String Mobile;
    public String GoogleId;
    public Double lng;
    public Double lat;
    private static final String NAMESPACE = "http://tempuri.org/";
    private static final String METHOD_NAME = "SignUp";

    public SoapObject GetSoapParams(){
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
        // Properties are serialized in the order they are added, so this order sets the element
        // order in the request.
        request.addProperty("UserId",this.UserId);
        request.addProperty("Email",this.Email);
        request.addProperty("GoogleId",this.GoogleId);
        request.addProperty("Mobile",this.Mobile);

        // lng and lat are added as explicit String properties; either being null throws.
        // Double's toString gives 51.4 as "51.4" but 0.0001 as "1.0E-4".
        PropertyInfo lngProperty = new PropertyInfo();
        lngProperty.setName("lng");
        lngProperty.setValue(this.lng.toString());
        lngProperty.setType(String.class);
        request.addProperty(lngProperty);

        PropertyInfo latProperty = new PropertyInfo();
        latProperty.setName("lat");
        latProperty.setValue(this.lat.toString());
        latProperty.setType(String.class);
        request.addProperty(latProperty);
        return  request;
    }

    public String GetSoapAction(){
        return NAMESPACE+METHOD_NAME;
    }
}
