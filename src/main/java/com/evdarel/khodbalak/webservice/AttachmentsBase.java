/*
 * Maps one attachment record to and from a kSOAP2 SOAP envelope through the index-based
 * KvmSerializable protocol. The serializer reads getPropertyCount, then for each index asks
 * getPropertyInfo for the element name and type and getProperty for the value; parsing feeds
 * values back through setProperty with the same index. Each index must name the same field in all
 * three switches, so a new field needs a case in each and a higher count. register must run on an
 * envelope before parsing so the AttachmentsBase element is rebuilt as this class.
 */
package com.evdarel.khodbalak.webservice;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class AttachmentsBase  extends BaseObject {

	
	public String AttachmentsId;
    public String OriginalAttachmentsId;
    public long NotificationId;
    public String Type;
    public double Size;
    public String LocalPath;
    public String URL;
    public Date CreationDate;
    /**
     * Stays false unless setProperty index 8 assigns it.
     */
    public boolean IsDeleted = false;
    public String ImageDimensions;
    
    
	@Override
	public Object getProperty(int index) {
		// Any index outside 0 to 9 falls through to the null return.
		switch (index) {
		case 0:
			return AttachmentsId;
		case 1:
			return OriginalAttachmentsId;
		case 2:
			return NotificationId;
		case 3:
			return Type;
		case 4:
			return Size;
		case 5:
			return LocalPath;
		case 6:
			return URL;
		case 7:
			return CreationDate;
		case 8:
			return IsDeleted;
		case 9:
			return ImageDimensions;
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		// The serializer walks indexes 0 to this value minus one, so it must match the cases in
		// the three switches.
		return 10;
	}

	@Override
	public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable properties,
			PropertyInfo info) {
		switch (index) {
		case 0:
			info.name = "AttachmentsId";
			info.type = new String().getClass();
			break;
		case 1:
			info.name = "OriginalAttachmentsId";
			info.type = new String().getClass();
			break;
		case 2:
			info.name = "NotificationId";
			info.type = new Long(0).getClass();
			break;
		case 3:
			info.name = "Type";
			info.type = new String().getClass();
			break;
		case 4:
			info.name = "Size";
			info.type = new Double(0).getClass();
			break;
		case 5:
			info.name = "LocalPath";
			info.type = new String().getClass();
			break;
		case 6:
			info.name = "URL";
			info.type = new String().getClass();
			break;	
		case 7:
			info.name = "CreationDate";
			info.type = new Date().getClass();
			break;
		case 8:
			info.name = "IsDeleted";
			info.type = PropertyInfo.BOOLEAN_CLASS;
			break;
		case 9:
			info.name = "ImageDimensions";
			info.type = new String().getClass();
			break;
		}
	}

	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			AttachmentsId = (String) value;
			break;
		case 1:
			OriginalAttachmentsId = (String) value;
			break;
		case 2:
			// Works from the value's text, so a boxed number or the string "42" both give 42; a
			// null value throws NullPointerException and non-numeric text throws
			// NumberFormatException, neither caught here.
			NotificationId = Long.parseLong(value.toString());
			break;
		case 3:
			Type = (String) value;
			break;
		case 4:
			Size = Double.parseDouble(value.toString());
			break;
		case 5:
			LocalPath = (String) value;
			break;
		case 6:
			URL = (String) value;
			break;
		case 7:
			// The pattern has no zone, so the text is read in the device's default time zone. Text
			// after the seconds is ignored because parse reads only from the start. Text that does
			// not match leaves CreationDate as it was and only prints the stack trace.
			try {
				SimpleDateFormat ft = new SimpleDateFormat ("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
				CreationDate = ft.parse(value.toString());
			 } catch (Exception ex) {
				 ex.printStackTrace();
			 }
			break;
		case 8:
			// parseBoolean gives true only for the text true in any letter case; any other text
			// gives false.
			IsDeleted = Boolean.parseBoolean(value.toString());
			break;
		case 9:
			ImageDimensions = (String) value;
			break;
		}
	}

	/**
	 * Links the AttachmentsBase element in the shared namespace to this class for parsing.
	 */
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping(NAMESPACE, "AttachmentsBase", this.getClass());
	}
}
