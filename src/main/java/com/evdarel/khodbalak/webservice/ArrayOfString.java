package com.evdarel.khodbalak.webservice;

import org.ksoap2.serialization.SoapSerializationEnvelope;

/** Klasse ArrayOfString. */
public class ArrayOfString extends LiteralArrayVector<String>
{
	public ArrayOfString()
	{
		super();
	}

	/**
	 * Items are plain strings, and the item descriptor is the lowercase name "string".
	 */
	@Override
	protected String getItemDescriptor()
	{
		return "string";
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Class getElementClass()
	{
		return new String().getClass();
	}

	public void register(SoapSerializationEnvelope envelope)
	{
		super.register(envelope, "http://tempuri.org/", "ArrayOfString");
	}
}
