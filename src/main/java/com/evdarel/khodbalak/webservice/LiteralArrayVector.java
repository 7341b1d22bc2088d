/*
 * A Vector that ksoap2 serializes as an array. Each element is exposed as an indexed property
 * whose name and type come from the subclass. register() maps the subclass and, when the element
 * type is itself KvmSerializable, lets a new element register its own mappings.
 */
package com.evdarel.khodbalak.webservice;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/** A SOAP array: each item is one child element named by getItemDescriptor(). */
public abstract class LiteralArrayVector<T> extends Vector<T> implements KvmSerializable
{
	protected abstract String getItemDescriptor();

	@SuppressWarnings("rawtypes")
	protected abstract Class getElementClass();

	public void register(SoapSerializationEnvelope envelope, String namespace, String name)
	{
		envelope.addMapping(namespace, name, this.getClass());
		if (KvmSerializable.class.isAssignableFrom(getElementClass()))
		{
			// Needs a public no-argument constructor on the element class; any reflection failure
			// is rethrown unchecked.
			try
			{
				((KvmSerializable) getElementClass().getDeclaredConstructor().newInstance()).register(envelope);
			}
			catch (ReflectiveOperationException e)
			{
				throw new RuntimeException(e);
			}
		}
	}

	@Override
	public Object getProperty(int index)
	{
		return get(index);
	}

	@Override
	public int getPropertyCount()
	{
		return size();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setProperty(int index, Object value)
	{
		// The index is ignored: parsed items are appended in the order ksoap2 supplies them.
		add((T) value);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info)
	{
		info.name = getItemDescriptor();
		info.type = getElementClass();
	}
}
