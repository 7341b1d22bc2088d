/*
 * List of LKPsUpdate items built on LiteralArrayVector. The item element is named "LKPsUpdate",
 * the element type is LKPsUpdate, and register passes the namespace and "ArrayOfLKPsUpdate" to the
 * base class.
 */
package com.evdarel.khodbalak.webservice;

import org.ksoap2.serialization.SoapSerializationEnvelope;

/** Klasse ArrayOfLKPsUpdate. */
public class ArrayOfLKPsUpdate extends LiteralArrayVector<LKPsUpdate>
{
	public ArrayOfLKPsUpdate()
	{
		super();
	}

	@Override
	protected String getItemDescriptor()
	{
		return "LKPsUpdate";
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Class getElementClass()
	{
		return new LKPsUpdate().getClass();
	}

	public void register(SoapSerializationEnvelope envelope)
	{
		super.register(envelope, "http://tempuri.org/", "ArrayOfLKPsUpdate");
	}
}
