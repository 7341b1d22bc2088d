package com.evdarel.khodbalak.poweroutage;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2clone.serialization.KvmSerializable;
import org.ksoap2clone.serialization.PropertyInfo;
import org.ksoap2clone.serialization.SoapSerializationEnvelope;

/** A SOAP array: each item is one child element named by getItemDescriptor(). Items here are simple values. */
public abstract class LiteralArrayVector<T> extends Vector<T> implements KvmSerializable {
	protected abstract String getItemDescriptor();

	@SuppressWarnings("rawtypes")
	protected abstract Class getElementClass();

	public void register(SoapSerializationEnvelope envelope, String namespace, String name) {
		envelope.addMapping(namespace, name, this.getClass());
	}

	public Object getProperty(int index) {
		return get(index);
	}

	public int getPropertyCount() {
		return size();
	}

	@SuppressWarnings("unchecked")
	public void setProperty(int index, Object value) {
		add((T) value);
	}

	@SuppressWarnings("rawtypes")
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		info.name = getItemDescriptor();
		info.type = getElementClass();
	}
}
