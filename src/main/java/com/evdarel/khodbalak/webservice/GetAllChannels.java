/*
 * Request object for the GetAllChannels operation. Callers fill in the token and paging fields;
 * GNSServiceSoap.GetAllChannels then takes the body from GetSoapParams and the action from
 * GetSoapAction.
 */
package com.evdarel.khodbalak.webservice;

import org.ksoap2.serialization.SoapObject;

public class GetAllChannels
{
    private static final String NAMESPACE =  "http://tempuri.org/";
    private static final String METHOD_NAME = "GetAllChannels";
    
    public GetAllChannels()
    {
    	// Gives Order a default, so GetSoapParams never calls toValue on null unless a caller
    	// clears it.
    	Order = OrderBy.LastUpdateDate;
    }

    public String ClientToken;

    public int PageIndex;

    public int PageSize;

    public OrderBy Order;

    public SoapObject GetSoapParams()
    {
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

            request.addProperty("ClientToken", this.ClientToken);
            request.addProperty("PageIndex", this.PageIndex);
            request.addProperty("PageSize", this.PageSize);
            request.addProperty("Order", this.Order.toValue());

        return request;

    }

    public String GetSoapAction()
    {
    	return NAMESPACE + METHOD_NAME;
    }

}
