/*
 * List of Users items built on LiteralArrayVector. The item element is named "Users", the element
 * type is Users, and register passes the namespace and "ArrayOfUsers" to the base class.
 */
package com.evdarel.khodbalak.webservice;

import org.ksoap2.serialization.SoapSerializationEnvelope;

/** Klasse ArrayOfUsers. */
public class ArrayOfUsers extends LiteralArrayVector<Users>
{
	public ArrayOfUsers()
	{
		super();
	}

	@Override
	protected String getItemDescriptor()
	{
		return "Users";
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Class getElementClass()
	{
		return new Users().getClass();
	}

	public void register(SoapSerializationEnvelope envelope)
	{
		super.register(envelope, "http://tempuri.org/", "ArrayOfUsers");
	}
}
