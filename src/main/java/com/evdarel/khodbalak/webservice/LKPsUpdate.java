/*
 * Carries one LKP update record across SOAP. getProperty reads, setProperty writes and
 * getPropertyInfo names the same four fields under indexes 0 to 3. register maps the LKPsUpdate
 * element in the given namespace to this class. Changing any index means changing it in all three
 * methods and in getPropertyCount.
 */
package com.evdarel.khodbalak.webservice;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class LKPsUpdate extends BaseObject {

	public int LKPId;
	public String LKPName;
	public int OriginalLKPId;
	public java.util.Date LastUpdateDate;

	/**
	 * The index order is LKPId, OriginalLKPId, LKPName, LastUpdateDate, which differs from the
	 * field order. Any index outside 0 to 3 returns null.
	 */
	public Object getProperty(int index) {
		Object Result = null;
		switch (index) {
		case 0:

			Result = LKPId;
			break;

		case 1:

			Result = OriginalLKPId;
			break;

		case 2:

			Result = LKPName;
			break;

		case 3:

			Result = LastUpdateDate;
			break;

		}
		return Result;
	}

	public int getPropertyCount() {
		return 4;
	}

	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch (index) {
		case 0:
			info.name = "LKPId";
			info.type = PropertyInfo.INTEGER_CLASS;
			break;

		case 1:
			info.name = "OriginalLKPId";
			info.type = PropertyInfo.INTEGER_CLASS;
			break;

		case 2:
			info.name = "LKPName";
			info.type = (new String()).getClass();
			break;

		case 3:
			info.name = "LastUpdateDate";
			info.type = (new Date()).getClass();
			break;

		}

	}

	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:

			LKPId = Integer.parseInt(value.toString());
			break;
		case 1:

			OriginalLKPId = Integer.parseInt(value.toString());
			break;
		case 2:

			LKPName = (String) value;
			break;
		case 3:

			// The pattern has no zone, so the text is read in the device's default zone, and parse
			// ignores trailing text such as fractional seconds. If parsing fails, the stack trace
			// is printed and LastUpdateDate keeps its previous value.
			try {
				SimpleDateFormat ft = new SimpleDateFormat(
						"yyyy-MM-dd'T'HH:mm:ss", Locale.US);
				LastUpdateDate = ft.parse(value.toString());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;

		}

	}

	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://tempuri.org/", "LKPsUpdate", this.getClass());
	}
}
