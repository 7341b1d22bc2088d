/*
 * Builds the GetUpdatedChannels SOAP request from the public fields below: a client token, an
 * optional last update date, paging values, and a sort order that defaults to
 * OrderBy.LastUpdateDate.
 */
package com.evdarel.khodbalak.webservice;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class GetUpdatedChannels {

	public SoapObject GetSoapParams() {
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("ClientToken", ClientToken);
		SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",
				Locale.US);
		// A null LastUpdateDate leaves the element out of the request entirely. Otherwise it is
		// sent as a String-typed property in yyyy-MM-ddTHH:mm:ss form, and Order must be non-null
		// for toValue.
		if (LastUpdateDate != null) {
			PropertyInfo pInfo1 = new PropertyInfo();
			pInfo1.setName("LastUpdateDate");
			pInfo1.setValue(ft.format(LastUpdateDate));
			pInfo1.setType(String.class);
			request.addProperty(pInfo1);
		}

		request.addProperty("PageIndex", this.PageIndex);
		request.addProperty("PageSize", this.PageSize);
		request.addProperty("Order", this.Order.toValue());

		return request;
	}

	public String GetSoapAction() {
		return SOAP_ACTION;
	}

	public String ClientToken;
	public Date LastUpdateDate;
	public int PageIndex;
	public int PageSize;
	public OrderBy Order = OrderBy.LastUpdateDate;

	private static final String SOAP_ACTION = "http://tempuri.org/GetUpdatedChannels";
	private static final String METHOD_NAME = "GetUpdatedChannels";

	private static final String NAMESPACE = "http://tempuri.org/";
}
