/*
 * List of NotificationKeys items built on LiteralArrayVector. The item element is named
 * "NotificationKeys", the element type is NotificationKeys, and register passes the namespace and
 * "ArrayOfNotificationKeys" to the base class.
 */
package com.evdarel.khodbalak.webservice;

import org.ksoap2.serialization.SoapSerializationEnvelope;

/** Klasse ArrayOfNotificationKeys. */
public class ArrayOfNotificationKeys extends LiteralArrayVector<NotificationKeys>
{
	public ArrayOfNotificationKeys()
	{
		super();
	}

	@Override
	protected String getItemDescriptor()
	{
		return "NotificationKeys";
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Class getElementClass()
	{
		return new NotificationKeys().getClass();
	}

	public void register(SoapSerializationEnvelope envelope)
	{
		super.register(envelope, "http://tempuri.org/", "ArrayOfNotificationKeys");
	}
}
