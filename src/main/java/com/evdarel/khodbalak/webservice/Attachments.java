/*
 * Data object for one attachment record, with ten properties read and written by index.
 * getPropertyInfo names and types each index, and setProperty converts incoming values: numbers
 * and booleans from text, and CreationDate from a timestamp string. register maps the Attachments
 * element to this class. The three switches must keep the same index order, and getPropertyCount
 * limits them to ten.
 */
package com.evdarel.khodbalak.webservice;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class Attachments extends BaseObject
{
	public String AttachmentsId;
	public String OriginalAttachmentsId;
	public long NotificationId;
	public String Type;
	public double Size;
	public String LocalPath;
	public String URL;
	public Date CreationDate;
	public boolean IsDeleted;
	public String ImageDimensions;

	public Attachments()
	{
		super();
	}

	@Override
	public Object getProperty(int propertyIndex)
	{
		Object o = null;
		switch (propertyIndex)
		{
			case 0:
				o = this.AttachmentsId;
				break;
			case 1:
				o = this.OriginalAttachmentsId;
				break;
			case 2:
				// Primitive fields such as this id, Size and IsDeleted are boxed when they are
				// returned as an Object.
				o = this.NotificationId;
				break;
			case 3:
				o = this.Type;
				break;
			case 4:
				o = this.Size;
				break;
			case 5:
				o = this.LocalPath;
				break;
			case 6:
				o = this.URL;
				break;
			case 7:
				o = this.CreationDate;
				break;
			case 8:
				o = this.IsDeleted;
				break;
			case 9:
				o = this.ImageDimensions;
				break;
		}
		return o;
	}

	@Override
	public int getPropertyCount()
	{
		return 10;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable properties,
			PropertyInfo info)
	{
		switch (propertyIndex)
		{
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
				info.type = new Double(0.0).getClass();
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
				info.type = new java.util.Date().getClass();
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
	public void setProperty(int index, Object value)
	{
		switch (index)
		{
			case 0:
				this.AttachmentsId = (String) value;
				break;
			case 1:
				this.OriginalAttachmentsId = (String) value;
				break;
			case 2:
				this.NotificationId = Long.parseLong(value.toString());
				break;
			case 3:
				this.Type = (String) value;
				break;
			case 4:
				// Size is parsed from the value's text, so "2048.5" becomes 2048.5; a null value
				// fails at toString.
				this.Size = Double.parseDouble(value.toString());
				break;
			case 5:
				this.LocalPath = (String) value;
				break;
			case 6:
				this.URL = (String) value;
				break;
			case 7:
				try
				{
					// The pattern has no time zone and no fractional seconds. parse reads from the
					// start of the text and ignores anything after the seconds, and the result is
					// read in the default time zone.
					SimpleDateFormat ft = new SimpleDateFormat(
							"yyyy-MM-dd'T'HH:mm:ss", Locale.US);
					this.CreationDate = ft.parse(value.toString());
				}
				catch (Exception ex)
				{
					// If parsing fails, the stack trace is printed and CreationDate keeps its
					// previous value.
					ex.printStackTrace();
				}
				break;
			case 8:
				// parseBoolean gives true only for "true" in any letter case; "1" or "yes" give
				// false.
				this.IsDeleted = Boolean.parseBoolean(value.toString());
				break;
			case 9:
				this.ImageDimensions = (String) value;
				break;
		}
	}

	public void register(SoapSerializationEnvelope envelope)
	{
		// No nested type is registered here, unlike the response classes, because every property
		// is a string, number, date or boolean.
		envelope.addMapping("http://tempuri.org/", "Attachments", this.getClass());
	}
}
