/*
 * Describes the ArrayOfDouble element for LiteralArrayVector: items are tagged double, the
 * reported element class is String, and register maps the type into an envelope.
 */
package com.evdarel.khodbalak.poweroutage;

import org.ksoap2.serialization.SoapSerializationEnvelope;

public class ArrayOfDouble extends LiteralArrayVector<Object> {
	@Override
	protected String getItemDescriptor() {
		return "double";
	}

	@Override
	protected Class getElementClass() {
		return new String().getClass();
	}
	
	public void register(SoapSerializationEnvelope soapEnvelope){
		super.register(soapEnvelope, "http://tempuri.org/", "ArrayOfDouble");
	}
}
