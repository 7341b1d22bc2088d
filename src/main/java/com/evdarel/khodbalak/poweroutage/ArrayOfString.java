/*
 * Describes the ArrayOfString element for LiteralArrayVector: items are tagged string with String
 * as the element class, and register maps the type into an envelope.
 */
package com.evdarel.khodbalak.poweroutage;

import org.ksoap2.serialization.SoapSerializationEnvelope;

public class ArrayOfString extends LiteralArrayVector<String> {
	@Override
	protected String getItemDescriptor() {
		return "string";
	}

	@Override
	protected Class getElementClass() {
		return new String().getClass();
	}
	
	public void register(SoapSerializationEnvelope soapEnvelope){
		super.register(soapEnvelope, "http://tempuri.org/", "ArrayOfString");
	}
}
