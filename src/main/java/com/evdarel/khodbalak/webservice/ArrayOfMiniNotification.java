/*
 * List of MiniNotification items built on LiteralArrayVector. The item element is named
 * "MiniNotification", the element type is MiniNotification, and register passes the namespace and
 * "ArrayOfMiniNotification" to the base class.
 */
package com.evdarel.khodbalak.webservice;

import org.ksoap2.serialization.SoapSerializationEnvelope;

/** Klasse ArrayOfMiniNotification. */
public class ArrayOfMiniNotification extends LiteralArrayVector<MiniNotification>
{
	public ArrayOfMiniNotification()
	{
		super();
	}

	@Override
	protected String getItemDescriptor()
	{
		return "MiniNotification";
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Class getElementClass()
	{
		return new MiniNotification().getClass();
	}

	public void register(SoapSerializationEnvelope envelope)
	{
		super.register(envelope, "http://tempuri.org/", "ArrayOfMiniNotification");
	}
}
