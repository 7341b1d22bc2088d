/*
 * Builds the GetUpdatedStates SOAP request: GetSoapParams puts ClientToken into a request object
 * under the service namespace, and GetSoapAction returns the matching action value for the call.
 */
package com.evdarel.khodbalak.webservice;

import org.ksoap2.serialization.SoapObject;

public class GetUpdatedStates{
	private static final String	NAMESPACE	= "http://tempuri.org/";

	private static final String	METHOD_NAME	= "GetUpdatedStates";
	public String ClientToken;

    public SoapObject GetSoapParams(){
    	SoapObject request=new SoapObject(NAMESPACE,METHOD_NAME);
    	request.addProperty("ClientToken", ClientToken);
    	return request;
    }
    
   public String GetSoapAction(){
       return "http://tempuri.org/GetUpdatedStates";
   }
}
