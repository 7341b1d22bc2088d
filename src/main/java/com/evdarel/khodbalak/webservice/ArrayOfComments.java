/*
 * List of Comments items built on LiteralArrayVector. The item element is named "Comments", the
 * element type is Comments, and register passes the namespace and "ArrayOfComments" to the base
 * class.
 */
package com.evdarel.khodbalak.webservice;

import org.ksoap2.serialization.SoapSerializationEnvelope;

/** Klasse ArrayOfComments. */
public class ArrayOfComments extends LiteralArrayVector<Comments>
{
	public ArrayOfComments()
	{
		super();
	}

	@Override
	protected String getItemDescriptor()
	{
		return "Comments";
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Class getElementClass()
	{
		return new Comments().getClass();
	}

	public void register(SoapSerializationEnvelope envelope)
	{
		super.register(envelope, "http://tempuri.org/", "ArrayOfComments");
	}
}
