// Small working replacement of the ksoap2 SOAP client: a named element with ordered properties.
package org.ksoap2.serialization;

import java.util.Vector;

public class SoapObject {
	final String namespace;
	final String name;
	final Vector<PropertyInfo> properties = new Vector<PropertyInfo>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	/**
	 * Returns void, unlike ksoap2's chainable addProperty.
	 */
	public void addProperty(String name, Object value) {
		PropertyInfo info = new PropertyInfo();
		info.name = name;
		info.value = value;
		properties.add(info);
	}

	public void addProperty(PropertyInfo info) {
		properties.add(info);
	}
}
