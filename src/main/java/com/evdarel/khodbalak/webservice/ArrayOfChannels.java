/*
 * List of Channels items built on LiteralArrayVector. The item element is named "Channels", the
 * element type is Channels, and register passes the namespace and "ArrayOfChannels" to the base
 * class.
 */
package com.evdarel.khodbalak.webservice;

import org.ksoap2.serialization.SoapSerializationEnvelope;

/** Klasse ArrayOfChannels. */
public class ArrayOfChannels extends LiteralArrayVector<Channels>
{
	public ArrayOfChannels()
	{
		super();
	}

	@Override
	protected String getItemDescriptor()
	{
		return "Channels";
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Class getElementClass()
	{
		return new Channels().getClass();
	}

	public void register(SoapSerializationEnvelope envelope)
	{
		super.register(envelope, "http://tempuri.org/", "ArrayOfChannels");
	}
}
