/*
 * Exposes a single untyped Tag value at index 0 for ksoap2 serialization and maps the EntityBase
 * type in the tempuri.org namespace to this class.
 */
package com.evdarel.khodbalak.webservice;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 *Base entity object class
 **/
public class EntityBase extends BaseObject {

	public Object Tag;

	@Override
	public Object getProperty(int index) {
		switch(index)
		{
		case 0:
			// Any index other than 0 returns null here and is ignored by the other methods.
			return this.Tag;		
		}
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
			// The type is plain Object, so setProperty stores whatever value it receives without
			// conversion.
			info.type = new Object().getClass();
			break;
		}
	}

	@Override
	public void setProperty(int index, Object value) {
		switch(index)
		{
		case 0:
			this.Tag = value;
			break;
		}
	}


	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://tempuri.org/", "EntityBase", this.getClass());
	}
}
