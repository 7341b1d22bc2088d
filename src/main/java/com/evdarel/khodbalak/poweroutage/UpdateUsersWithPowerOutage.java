/*
 * Builds the SOAP request for the UpdateUsersWithPowerOutage operation. GetSoapParams wraps the
 * CabinitIds list in a request object, and GetSoapAction gives the matching action string.
 */
package com.evdarel.khodbalak.poweroutage;

import org.ksoap2.serialization.SoapObject;

public class UpdateUsersWithPowerOutage
{
	private static final String NAMESPACE = "http://tempuri.org/";
	private static final String METHOD_NAME = "UpdateUsersWithPowerOutage";
	public ArrayOfInt CabinitIds;

	public SoapObject GetSoapParams()
	{
		SoapObject soapRequest = new SoapObject(NAMESPACE, METHOD_NAME);

		soapRequest.addProperty("CabinitIds", CabinitIds);

		return soapRequest;
	}

	public String GetSoapAction()
	{
		return NAMESPACE + METHOD_NAME;
	}
}
