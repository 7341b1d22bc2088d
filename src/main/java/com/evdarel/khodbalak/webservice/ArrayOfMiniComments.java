/*
 * List of MiniComments items built on LiteralArrayVector. The item element is named
 * "MiniComments", the element type is MiniComments, and register passes the namespace and
 * "ArrayOfMiniComments" to the base class.
 */
package com.evdarel.khodbalak.webservice;

import org.ksoap2.serialization.SoapSerializationEnvelope;

/** Klasse ArrayOfMiniComments. */
public class ArrayOfMiniComments extends LiteralArrayVector<MiniComments>
{
	public ArrayOfMiniComments()
	{
		super();
	}

	@Override
	protected String getItemDescriptor()
	{
		return "MiniComments";
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Class getElementClass()
	{
		return new MiniComments().getClass();
	}

	public void register(SoapSerializationEnvelope envelope)
	{
		super.register(envelope, "http://tempuri.org/", "ArrayOfMiniComments");
	}
}
