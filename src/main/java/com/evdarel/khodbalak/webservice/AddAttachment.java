/*
 * Builds the AddAttachment request from public fields that the caller sets. GetSoapParams adds
 * them as named properties in a fixed order, and GetSoapAction returns the namespace joined with
 * the method name.
 */
package com.evdarel.khodbalak.webservice;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class AddAttachment
{
	private static final String NAMESPACE = "http://tempuri.org/";
	private static final String METHOD_NAME = "AddAttachment";
	public String ClientToken;
	public String UserId;
	public long NotificationId;
	public String Type;
	public float Size;
	public String LocalPath;
	public String URL;
	public String ImageDimensions;

	public SoapObject GetSoapParams()
	{
		SoapObject soapRequest = new SoapObject(NAMESPACE, METHOD_NAME);

		soapRequest.addProperty("ClientToken", this.ClientToken);
		soapRequest.addProperty("UserId", this.UserId);
		// The primitive id is autoboxed because addProperty takes an Object value.
		soapRequest.addProperty("NotificationId", this.NotificationId);
		soapRequest.addProperty("Type", this.Type);

		// Size is sent as its decimal text instead of as a float object, so a Size of 2.5 goes out
		// as the string "2.5".
		PropertyInfo pInfo1 = new PropertyInfo();
		pInfo1.setName("Size");
		pInfo1.setValue(Float.valueOf(this.Size).toString());
		pInfo1.setType(String.class);
		soapRequest.addProperty(pInfo1);

		soapRequest.addProperty("LocalPath", this.LocalPath);
		soapRequest.addProperty("URL", this.URL);
		soapRequest.addProperty("ImageDimensions", this.ImageDimensions);

		return soapRequest;
	}

	public String GetSoapAction()
	{
		// The namespace already ends with a slash, so the result is that namespace followed
		// directly by "AddAttachment".
		return NAMESPACE + METHOD_NAME;
	}
}
