/*
 * Builds the SOAP request that links a Google id to the account identified by Email.
 * PowerOutageWrapper.UpdateUserGoogleId sends it and checks the returned Result.
 */
package com.evdarel.khodbalak.poweroutage;

import org.ksoap2.serialization.SoapObject;

public class UpdateUserGoogleId {


    public String Email;
    public String GoogleId;
    private static final String NAMESPACE = "http://tempuri.org/";
    private static final String METHOD_NAME = "UpdateUserGoogleId";

    public SoapObject GetSoapParams(){
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
        request.addProperty("Email",this.Email);
        request.addProperty("GoogleId",this.GoogleId);

        return  request;
    }
    public String GetSoapAction(){

        return NAMESPACE+METHOD_NAME;
    }
}
