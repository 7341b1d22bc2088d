/*
 * Reply of AddAttachment with two properties: the Result at index 0 and the attachment id string
 * at index 1. The getter, the type description and the setter must keep the same index order, and
 * register maps both this class and Result on the envelope.
 */
package com.evdarel.khodbalak.webservice;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/** Klasse AddAttachmentResponse. */
public class AddAttachmentResponse extends BaseObject
{
	public Result AddAttachmentResult;
	public String AttachmentId;

	/** Konstruktor AddAttachmentResponse. */
	public AddAttachmentResponse()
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
				o = this.AddAttachmentResult;
				break;
			case 1:
				o = this.AttachmentId;
				break;
		}
		// An index other than 0 or 1 falls through the switch, and the method returns null.
		return o;
	}

	@Override
	public int getPropertyCount()
	{
		return 2;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable properties, PropertyInfo info)
	{
		switch (propertyIndex)
		{
			case 0:
				info.name = "AddAttachmentResult";
				info.type = new Result().getClass();
				break;
			case 1:
				info.name = "AttachmentId";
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
				this.AddAttachmentResult = (Result) value;
				break;
			case 1:
				// The value is converted with toString, so it must not be null here.
				this.AttachmentId = value.toString();
				break;
		}
	}

	public void register(SoapSerializationEnvelope envelope)
	{
		envelope.addMapping("http://tempuri.org/", "AddAttachmentResponse", this.getClass());
		new Result().register(envelope);
	}
}
