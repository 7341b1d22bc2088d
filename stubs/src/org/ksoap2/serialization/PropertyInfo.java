// Small working replacement of the ksoap2 SOAP client: name, type and value of one property.
package org.ksoap2.serialization;

public class PropertyInfo {
	public static final Class<?> INTEGER_CLASS = Integer.class;
	public static final Class<?> LONG_CLASS = Long.class;
	public static final Class<?> BOOLEAN_CLASS = Boolean.class;

	public String name;
	public Object type;
	Object value;

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public void setType(Object type) {
		this.type = type;
	}
}
