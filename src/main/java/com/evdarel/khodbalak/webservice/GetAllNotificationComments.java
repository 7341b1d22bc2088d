/*
 * Request object for GetAllNotificationComments: it carries the client token and the id of one
 * notification. GNSServiceSoap reads the body from GetSoapParams and the action from
 * GetSoapAction.
 */
package com.evdarel.khodbalak.webservice;

import org.ksoap2.serialization.SoapObject;

public class GetAllNotificationComments
{
    private static final String NAMESPACE =  "http://tempuri.org/";
    private static final String METHOD_NAME = "GetAllNotificationComments";

    public GetAllNotificationComments()
    {
    }

    public String ClientToken;

    public long NotificationId;

    public SoapObject GetSoapParams()
    {
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

            request.addProperty("ClientToken", this.ClientToken);
            request.addProperty("NotificationId", this.NotificationId);

        return request;

    }

    public String GetSoapAction()
    {
    	return NAMESPACE + METHOD_NAME;
    }

}
