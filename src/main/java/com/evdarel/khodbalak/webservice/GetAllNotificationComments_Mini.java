/*
 * Request for the smaller comments listing. It sends the same token and notification id as
 * GetAllNotificationComments, but its method name selects the _Mini operation, whose reply uses
 * ArrayOfMiniComments.
 */
package com.evdarel.khodbalak.webservice;

import org.ksoap2.serialization.SoapObject;

public class GetAllNotificationComments_Mini
{
    private static final String NAMESPACE =  "http://tempuri.org/";
    private static final String METHOD_NAME = "GetAllNotificationComments_Mini";

    public GetAllNotificationComments_Mini()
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
