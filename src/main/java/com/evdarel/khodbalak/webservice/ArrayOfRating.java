/*
 * List of Rating items built on LiteralArrayVector. The item element is named "Rating", the
 * element type is Rating, and register passes the namespace and "ArrayOfRating" to the base class.
 */
package com.evdarel.khodbalak.webservice;

import org.ksoap2.serialization.SoapSerializationEnvelope;

/** Klasse ArrayOfRating. */
public class ArrayOfRating extends LiteralArrayVector<Rating>
{
	public ArrayOfRating()
	{
		super();
	}

	@Override
	protected String getItemDescriptor()
	{
		return "Rating";
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Class getElementClass()
	{
		return new Rating().getClass();
	}

	public void register(SoapSerializationEnvelope envelope)
	{
		super.register(envelope, "http://tempuri.org/", "ArrayOfRating");
	}
}
