/*
 * List of LKP_States items built on LiteralArrayVector. The item element is named "LKP_States",
 * the element type is LKP_States, and register passes the namespace and "ArrayOfLKP_States" to the
 * base class.
 */
package com.evdarel.khodbalak.webservice;

import org.ksoap2.serialization.SoapSerializationEnvelope;

/** Klasse ArrayOfLKP_States. */
public class ArrayOfLKP_States extends LiteralArrayVector<LKP_States>
{
	public ArrayOfLKP_States()
	{
		super();
	}

	@Override
	protected String getItemDescriptor()
	{
		return "LKP_States";
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Class getElementClass()
	{
		return new LKP_States().getClass();
	}

	public void register(SoapSerializationEnvelope envelope)
	{
		super.register(envelope, "http://tempuri.org/", "ArrayOfLKP_States");
	}
}
