/*
 * Reply of AddNotification with a Result at index 0 and the new notification id at index 1.
 * Matching getter, type and setter switches read and write these by index, and register maps this
 * class and Result under the service namespace.
 */
package com.evdarel.khodbalak.webservice;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/** Klasse AddNotificationResponse. */
public class AddNotificationResponse extends BaseObject
{
	public Result AddNotificationResult;
	/**
	 * Boxed, so it stays null until the serializer sets index 1.
	 */
	public Long NotificationId;

	/** Konstruktor AddNotificationResponse. */
	public AddNotificationResponse()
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
				o = this.AddNotificationResult;
				break;
			case 1:
				o = this.NotificationId;
				break;
		}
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
				info.name = "AddNotificationResult";
				info.type = new Result().getClass();
				break;
			case 1:
				info.name = "NotificationId";
				info.type = Long.valueOf(0).getClass();
				break;
		}
	}

	@Override
	public void setProperty(int index, Object value)
	{
		switch (index)
		{
			case 0:
				this.AddNotificationResult = (Result) value;
				break;
			case 1:
				// parseLong reads the value's text, so "1007" gives 1007; text that is not a
				// number throws NumberFormatException.
				this.NotificationId = Long.parseLong(value.toString());
				break;
		}
	}

	public void register(SoapSerializationEnvelope envelope)
	{
		envelope.addMapping("http://tempuri.org/", "AddNotificationResponse", this.getClass());
		new Result().register(envelope);
	}
}
