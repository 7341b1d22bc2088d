/*
 * Holds the same four fields under the same indexes as LKPsUpdate but maps them to the
 * LKPsUpdateBase element. The three index methods and getPropertyCount must stay in step with each
 * other.
 */
package com.evdarel.khodbalak.webservice;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class LKPsUpdateBase extends BaseObject {

	public int LKPId;
	public String LKPName;
	public int OriginalLKPId;
	public java.util.Date LastUpdateDate;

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

	/**
	 * The properties table is not read, and an index outside 0 to 3 leaves info untouched.
	 */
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

			// value is read through toString, so a string "42" or a primitive holding 42 both set
			// 42. Text that is not a whole number throws NumberFormatException out of setProperty.
			LKPId = Integer.parseInt(value.toString());
			break;
		case 1:

			OriginalLKPId = Integer.parseInt(value.toString());
			break;
		case 2:

			LKPName = (String) value;
			break;
		case 3:

			// If the text does not match the pattern, the trace is printed and LastUpdateDate
			// keeps its old value, which is null on a new object.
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
		envelope.addMapping("http://tempuri.org/", "LKPsUpdateBase",
				this.getClass());
	}
}
