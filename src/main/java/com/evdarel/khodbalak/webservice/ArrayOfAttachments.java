/*
 * List of Attachments items built on LiteralArrayVector. getItemDescriptor gives the item element
 * name, getElementClass gives Attachments as the element type, and register maps the list as
 * "ArrayOfAttachments".
 */
package com.evdarel.khodbalak.webservice;

import org.ksoap2.serialization.SoapSerializationEnvelope;

/** Klasse ArrayOfAttachments. */
public class ArrayOfAttachments extends LiteralArrayVector<Attachments>
{
	public ArrayOfAttachments()
	{
		super();
	}

	@Override
	protected String getItemDescriptor()
	{
		return "Attachments";
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Class getElementClass()
	{
		return new Attachments().getClass();
	}

	public void register(SoapSerializationEnvelope envelope)
	{
		super.register(envelope, "http://tempuri.org/", "ArrayOfAttachments");
	}
}
