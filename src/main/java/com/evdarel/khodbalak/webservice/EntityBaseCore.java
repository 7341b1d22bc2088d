/*
 * Same shape as EntityBase but bound to the EntityBaseCore type name: one untyped Tag property at
 * index 0, read, described and set through the index-based ksoap2 methods, with register adding
 * the type mapping.
 */
package com.evdarel.khodbalak.webservice;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 *Base entity object class for Core objects
 **/
public class EntityBaseCore extends BaseObject {

	/**
	 * Used to append extra values to the objects
	 */
	public Object Tag;

	@Override
	public Object getProperty(int index) {
		switch(index)
		{
		case 0:
			return this.Tag;		
		}
		// Any index other than 0 yields null.
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 1;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch(index)
		{
		case 0:
			info.name = "Tag";
			info.type = new Object().getClass();
			break;
		}
	}

	@Override
	public void setProperty(int index, Object value) {
		switch(index)
		{
		case 0:
			// Stored as received, with no cast or parsing.
			this.Tag = value;
			break;
		}
	}

	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://tempuri.org/", "EntityBaseCore", this.getClass());
	}
}
