/*
 * List of Subscribtions items built on LiteralArrayVector. The item element is named
 * "Subscribtions", the element type is Subscribtions, and register passes the namespace and
 * "ArrayOfSubscribtions" to the base class.
 */
package com.evdarel.khodbalak.webservice;

import org.ksoap2.serialization.SoapSerializationEnvelope;

/** Klasse ArrayOfSubscribtions. */
public class ArrayOfSubscribtions extends LiteralArrayVector<Subscribtions>
{
	public ArrayOfSubscribtions()
	{
		super();
	}

	@Override
	protected String getItemDescriptor()
	{
		return "Subscribtions";
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Class getElementClass()
	{
		return new Subscribtions().getClass();
	}

	public void register(SoapSerializationEnvelope envelope)
	{
		super.register(envelope, "http://tempuri.org/", "ArrayOfSubscribtions");
	}
}
