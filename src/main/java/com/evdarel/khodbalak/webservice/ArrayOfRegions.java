/*
 * List of Regions items built on LiteralArrayVector. The item element is named "Regions", the
 * element type is Regions, and register passes the namespace and "ArrayOfRegions" to the base
 * class.
 */
package com.evdarel.khodbalak.webservice;

import org.ksoap2.serialization.SoapSerializationEnvelope;

/** Klasse ArrayOfRegions. */
public class ArrayOfRegions extends LiteralArrayVector<Regions>
{
	public ArrayOfRegions()
	{
		super();
	}

	@Override
	protected String getItemDescriptor()
	{
		return "Regions";
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Class getElementClass()
	{
		return new Regions().getClass();
	}

	public void register(SoapSerializationEnvelope envelope)
	{
		super.register(envelope, "http://tempuri.org/", "ArrayOfRegions");
	}
}
