/*
 * List of LKP_Cities items built on LiteralArrayVector. The item element is named "LKP_Cities",
 * the element type is LKP_Cities, and register passes the namespace and "ArrayOfLKP_Cities" to the
 * base class.
 */
package com.evdarel.khodbalak.webservice;

import org.ksoap2.serialization.SoapSerializationEnvelope;

/** Klasse ArrayOfLKP_Cities. */
public class ArrayOfLKP_Cities extends LiteralArrayVector<LKP_Cities>
{
	public ArrayOfLKP_Cities()
	{
		super();
	}

	@Override
	protected String getItemDescriptor()
	{
		return "LKP_Cities";
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Class getElementClass()
	{
		return new LKP_Cities().getClass();
	}

	public void register(SoapSerializationEnvelope envelope)
	{
		super.register(envelope, "http://tempuri.org/", "ArrayOfLKP_Cities");
	}
}
