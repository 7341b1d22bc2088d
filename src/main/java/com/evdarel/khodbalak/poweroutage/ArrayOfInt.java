/*
 * Describes the ArrayOfInt element for LiteralArrayVector: items are tagged int, the element class
 * is ksoap2's Integer class, and register maps the type into an envelope.
 */
package com.evdarel.khodbalak.poweroutage;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class ArrayOfInt extends LiteralArrayVector<Integer> {
	@Override
	protected String getItemDescriptor() {
		return "int";
	}

	@Override
	protected Class getElementClass() {
		return PropertyInfo.INTEGER_CLASS;
	}
	
	public void register(SoapSerializationEnvelope soapEnvelope){
		super.register(soapEnvelope, "http://tempuri.org/", "ArrayOfInt");
	}
}
