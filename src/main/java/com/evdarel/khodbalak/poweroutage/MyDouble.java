/*
 * Wraps one Double as a single-property KvmSerializable named double. setProperty parses whatever
 * arrives through its string form, so "2.5" and 2.5 both store 2.5.
 */
package com.evdarel.khodbalak.poweroutage;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class MyDouble extends BaseObject {
	public Double value;
	
	public Object getProperty(int index) {
		return value;
	}

	public int getPropertyCount() {
		return 1;
	}

	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		info.name = "double";
		info.type = value.getClass();
	}

	public void setProperty(int index, Object newValue) {
		value = Double.valueOf(newValue.toString());
	}
}
