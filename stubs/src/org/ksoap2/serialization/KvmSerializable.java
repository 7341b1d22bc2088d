// Small working replacement of the ksoap2 SOAP client: an object the envelope writes and fills.
package org.ksoap2.serialization;

import java.util.Hashtable;

public interface KvmSerializable {
	Object getProperty(int index);

	int getPropertyCount();

	void setProperty(int index, Object value);

	@SuppressWarnings("rawtypes")
	void getPropertyInfo(int index, Hashtable properties, PropertyInfo info);

	/**
	 * Not in ksoap2's interface; empty unless overridden.
	 */
	default void register(SoapSerializationEnvelope envelope) {
	}
}
