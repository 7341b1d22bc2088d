/*
 * List of Notifications items built on LiteralArrayVector. The item element is named
 * "Notifications", the element type is Notifications, and register passes the namespace and
 * "ArrayOfNotifications" to the base class.
 */
package com.evdarel.khodbalak.webservice;

import org.ksoap2.serialization.SoapSerializationEnvelope;

/** Klasse ArrayOfNotifications. */
public class ArrayOfNotifications extends LiteralArrayVector<Notifications>
{
	public ArrayOfNotifications()
	{
		super();
	}

	@Override
	protected String getItemDescriptor()
	{
		return "Notifications";
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Class getElementClass()
	{
		return new Notifications().getClass();
	}

	public void register(SoapSerializationEnvelope envelope)
	{
		super.register(envelope, "http://tempuri.org/", "ArrayOfNotifications");
	}
}
