/*
 * Maps a state record published under the LKP_StatesBase element name onto the same ten fields and
 * index order as LKP_States. It uses index-based accessors in ksoap2's serialization shape. The
 * indices 0 to 9 are shared by getProperty, getPropertyInfo and setProperty. Numeric fields are
 * parsed from the value's text. The two nested lists become empty ones when the parser supplies
 * another object type. register maps this element and its nested list types.
 */
package com.evdarel.khodbalak.webservice;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class LKP_StatesBase extends BaseObject {
	public int					StateID;
	public String				Name;
	public String				ArabicName;
	public int					CityID;
	public int					StateOrder;
	public double				Latitude;
	public double				Longitude;
	public int					Zoom;

	public ArrayOfUsers			UsersCollection;
	public ArrayOfRegions		RegionsCollection;

	/**
	 * The numbering puts StateOrder at index 7, after Zoom. Keep getPropertyInfo and setProperty
	 * in step with any change.
	 */
	public Object getProperty(int index) {
		switch (index) {
			case 0:
				return StateID;
			case 1:
				return Name;
			case 2:
				return ArabicName;
			case 3:
				return CityID;
			case 4:
				return Latitude;
			case 5:
				return Longitude;
			case 6:
				return Zoom;
			case 7:
				return StateOrder;
			case 8:
				return UsersCollection;
			case 9:
				return RegionsCollection;
		}
		// Indices beyond 9 return null.
		return null;
	}

	public int getPropertyCount() {
		return 10;
	}

	public void getPropertyInfo(int index, Hashtable ht, PropertyInfo info) {
		switch (index) {
			case 0:
				info.name = "StateID";
				info.type = PropertyInfo.INTEGER_CLASS;
				break;
			case 1:
				info.name = "Name";
				info.type = (new String()).getClass();
				break;
			case 2:
				info.name = "ArabicName";
				info.type = (new String()).getClass();
				break;
			case 3:
				info.name = "CityID";
				info.type = PropertyInfo.INTEGER_CLASS;
				break;
			case 4:
				info.name = "Latitude";
				info.type = (new Double(0)).getClass();
				break;
			case 5:
				info.name = "Longitude";
				info.type = (new Double(0)).getClass();
				break;
			case 6:
				info.name = "Zoom";
				info.type = PropertyInfo.INTEGER_CLASS;
				break;
			case 7:
				info.name = "StateOrder";
				info.type = PropertyInfo.INTEGER_CLASS;
				break;
			case 8:
				info.name = "UsersCollection";
				info.type = (new ArrayOfUsers()).getClass();
				break;
			case 9:
				info.name = "RegionsCollection";
				info.type = (new ArrayOfRegions()).getClass();
				break;
		}
	}

	public void setProperty(int index, Object value) {
		switch (index) {
			case 0:
				// Text such as "5" parses to 5. A null value throws NullPointerException, and
				// non-integer text throws NumberFormatException.
				StateID = Integer.parseInt(value.toString());
				break;
			case 1:
				Name = (String) value;
				break;
			case 2:
				ArabicName = (String) value;
				break;
			case 3:
				CityID = Integer.parseInt(value.toString());
				break;
			case 4:
				// Coordinates parse from decimal text, and null or malformed input throws.
				Latitude = Double.parseDouble(value.toString());
				break;
			case 5:
				Longitude = Double.parseDouble(value.toString());
				break;
			case 6:
				Zoom = Integer.parseInt(value.toString());
				break;
			case 7:
				// Unlike LKP_States, a null value here throws NullPointerException rather than
				// becoming 0.
				StateOrder = Integer.parseInt(value.toString());
				break;
			case 8:
				// Another object type fails the cast and is replaced by an empty ArrayOfUsers.
				// Null stays null.
				try {
					UsersCollection = (ArrayOfUsers) value;
				}
				catch (ClassCastException e) {
					UsersCollection = new ArrayOfUsers();
				}
				break;
			case 9:
				try {
					RegionsCollection = (ArrayOfRegions) value;
				}
				catch (ClassCastException e) {
					RegionsCollection = new ArrayOfRegions();
				}
				break;
		}
	}

	public void register(SoapSerializationEnvelope envelope) {
		// The distinct element name lets this class and LKP_States share one envelope. The list
		// types are registered so nested collections arrive typed.
		envelope.addMapping("http://tempuri.org/", "LKP_StatesBase", this.getClass());
		(new ArrayOfUsers()).register(envelope);
		(new ArrayOfRegions()).register(envelope);
	}
}
