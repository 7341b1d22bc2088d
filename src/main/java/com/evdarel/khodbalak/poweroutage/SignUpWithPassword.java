/*
 * Builds the SOAP request that PowerOutageWrapper.SignUp sends to create an account with a
 * password. Identity fields go in as plain properties, then lng and lat as String-typed
 * PropertyInfo entries.
 */
package com.evdarel.khodbalak.poweroutage;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class SignUpWithPassword {

    public String UserId;
    public String Email;
    public String Password;
    public String Mobile;
    public String GoogleId;
    public Double lng;
    public Double lat;
    private static final String NAMESPACE = "http://tempuri.org/";
    private static final String METHOD_NAME = "SignUpWithPassword";

    public SoapObject GetSoapParams(){
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
        // Properties are serialized in the order they are added, so Password sits between Email
        // and GoogleId in the request.
        request.addProperty("UserId",this.UserId);
        request.addProperty("Email",this.Email);
        request.addProperty("Password",this.Password);
        request.addProperty("GoogleId",this.GoogleId);
        request.addProperty("Mobile",this.Mobile);

        // Coordinates are explicit String properties; a null lng or lat throws.
        // Double's toString turns 0.0001 into "1.0E-4" and 51.4 into "51.4".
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
        // The action is the namespace plus the method name joined directly, relying on the
        // namespace's trailing slash.
        return NAMESPACE+METHOD_NAME;
    }
}
