// Small working replacement of the ksoap2 SOAP client: a value codec known to the envelope.
package org.ksoap2.serialization;

/**
 * Lacks ksoap2's readInstance and writeInstance.
 */
public interface Marshal {
	void register(SoapSerializationEnvelope envelope);
}
