/*
 * Builds the GetUpdatedChannels_Active SOAP request from the public fields: token, user id,
 * optional last update date, a position as longitude and latitude, paging values, and a sort order
 * defaulting to OrderBy.LastUpdateDate. The fields are read only when GetSoapParams runs, so set
 * them first.
 */
package com.evdarel.khodbalak.webservice;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class GetUpdatedChannels_Active {

		public SoapObject GetSoapParams() {
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("ClientToken", ClientToken);
			request.addProperty("UserId", UserId);
			
			SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",
					Locale.US);
			// The date element is added only when LastUpdateDate is set, so a null date leaves it
			// out of the request.
			if (LastUpdateDate != null) {
				PropertyInfo pInfo1 = new PropertyInfo();
				pInfo1.setName("LastUpdateDate");
				pInfo1.setValue(ft.format(LastUpdateDate));
				pInfo1.setType(String.class);
				request.addProperty(pInfo1);
			}
			
			// Coordinates go as String-typed properties built with Double toString, so a longitude
			// of 31.25 is sent as "31.25" and a whole value such as 30 as "30.0".
			PropertyInfo pInfo1 = new PropertyInfo();
			pInfo1.setName("Longitude");
			pInfo1.setValue(Double.valueOf(this.Longitude).toString());
			pInfo1.setType(String.class);
			request.addProperty(pInfo1);

			PropertyInfo pInfo2 = new PropertyInfo();
			pInfo2.setName("Latitude");
			pInfo2.setValue(Double.valueOf(this.Latitude).toString());
			pInfo2.setType(String.class);
			request.addProperty(pInfo2);

			request.addProperty("PageIndex", this.PageIndex);
			request.addProperty("PageSize", this.PageSize);
			request.addProperty("Order", this.Order.toValue());

			return request;
		}

		public String GetSoapAction() {
			return SOAP_ACTION;
		}

		public String ClientToken;
		public String UserId;
		public Date LastUpdateDate;
		public double Longitude;
		public double Latitude;
		public int PageIndex;
		public int PageSize;
		public OrderBy Order = OrderBy.LastUpdateDate;

		private static final String SOAP_ACTION = "http://tempuri.org/GetUpdatedChannels_Active";
		private static final String METHOD_NAME = "GetUpdatedChannels_Active";

		private static final String NAMESPACE = "http://tempuri.org/";
	}
