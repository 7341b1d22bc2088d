/*
 * Builds the request for the ResetPassword SOAP operation. GetSoapParams wraps ClientToken and
 * Email in a SoapObject named after the operation. GetSoapAction returns the matching SOAPAction,
 * which is the namespace followed by the method name.
 */
package com.evdarel.khodbalak.webservice;

import org.ksoap2.serialization.SoapObject;

public class ResetPassword {

    public boolean IsPublic;

    public String ClientToken;

    public String Email;

    public String Body;

    public long NotificationId;

    public boolean MarkNotificationAsFake;

 

    public ResetPassword() {


    }

    private static final String METHOD_NAME = "ResetPassword";

    private static final String NAMESPACE = "http://tempuri.org/";

    public SoapObject GetSoapParams() {
        SoapObject result;
        result = new SoapObject(NAMESPACE, METHOD_NAME);
        result.addProperty("ClientToken", this.ClientToken);
        result.addProperty("Email", this.Email);
        return result;
    }

    public String GetSoapAction() {
        return NAMESPACE + METHOD_NAME;
    }
}
