/*
 * List of long values built on LiteralArrayVector. Items use the lowercase element name "long",
 * the element type comes from PropertyInfo.LONG_CLASS, and register maps the list as
 * "ArrayOfLong".
 */
package com.evdarel.khodbalak.webservice;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/** Klasse ArrayOfLong. */
public class ArrayOfLong extends LiteralArrayVector<Long>
{
	public ArrayOfLong()
	{
		super();
	}

	@Override
	protected String getItemDescriptor()
	{
		return "long";
	}

	@Override
	protected Class<?> getElementClass()
	{
		return PropertyInfo.LONG_CLASS;
	}

	public void register(SoapSerializationEnvelope envelope)
	{
		super.register(envelope, "http://tempuri.org/", "ArrayOfLong");
	}
}
