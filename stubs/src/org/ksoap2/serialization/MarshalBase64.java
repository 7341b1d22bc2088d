// Small working replacement of the ksoap2 SOAP client: byte[] travels as base64 (written by the envelope).
package org.ksoap2.serialization;

public class MarshalBase64 implements Marshal {
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://www.w3.org/2001/XMLSchema", "base64Binary", byte[].class);
	}
}
