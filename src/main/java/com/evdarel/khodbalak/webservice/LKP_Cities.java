/*
 * Maps a city record in a SOAP message to fields, through index-based accessors in ksoap2's
 * serialization shape. The indices 0 to 11 set the wire order. getProperty, getPropertyInfo and
 * setProperty must list each name at the same index, or values land in the wrong field. Numbers
 * arrive as text or as boxed values and are parsed in setProperty. The three nested collections
 * fall back to empty lists when they come back as an unexpected type. register maps the LKP_Cities
 * element and each nested list type.
 */
package com.evdarel.khodbalak.webservice;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class LKP_Cities extends BaseObject {
	public int					CityID;
	public int					OriginalCityID;
	public String				Name;
	public String				ArabicName;
	public int					CityOrder;
	public int					CountryId;
	public double				Latitude;
	public double				Longitude;
	public int					Zoom;
	public ArrayOfUsers			UsersCollection;
	public ArrayOfLKP_States	LKP_StatesCollection;
	public ArrayOfRegions		RegionsCollection;

	/**
	 * Index order differs from field order. CountryId is index 4 and CityOrder index 8, after
	 * Zoom. Any change here must be repeated in getPropertyInfo and setProperty.
	 */
	public Object getProperty(int index) {
		switch (index) {
			case 0:
				return CityID;
			case 1:
				return OriginalCityID;
			case 2:
				return Name;
			case 3:
				return ArabicName;
			case 4:
				return CountryId;
			case 5:
				return Latitude;
			case 6:
				return Longitude;
			case 7:
				return Zoom;
			case 8:
				return CityOrder;
			case 9:
				return UsersCollection;
			case 10:
				return LKP_StatesCollection;
			case 11:
				return RegionsCollection;
		}
		// Indices outside 0 to 11 return null, and Java boxes the int and double fields.
		return null;
	}

	public int getPropertyCount() {
		return 12;
	}

	/**
	 * The names written here are the XML element names, so each must match the service contract
	 * exactly.
	 */
	public void getPropertyInfo(int index, Hashtable ht, PropertyInfo info) {
		switch (index) {
			case 0:
				info.name = "CityID";
				info.type = PropertyInfo.INTEGER_CLASS;
				break;
			case 1:
				info.name = "OriginalCityID";
				info.type = PropertyInfo.INTEGER_CLASS;
				break;
			case 2:
				info.name = "Name";
				info.type = (new String()).getClass();
				break;
			case 3:
				info.name = "ArabicName";
				info.type = (new String()).getClass();
				break;
			case 4:
				info.name = "CountryId";
				info.type = PropertyInfo.INTEGER_CLASS;
				break;
			case 5:
				info.name = "Latitude";
				info.type = (new Double(0)).getClass();
				break;
			case 6:
				info.name = "Longitude";
				info.type = (new Double(0)).getClass();
				break;
			case 7:
				info.name = "Zoom";
				info.type = PropertyInfo.INTEGER_CLASS;
				break;
			case 8:
				info.name = "CityOrder";
				info.type = PropertyInfo.INTEGER_CLASS;
				break;
			case 9:
				info.name = "UsersCollection";
				info.type = (new ArrayOfUsers()).getClass();
				break;
			case 10:
				info.name = "LKP_StatesCollection";
				info.type = (new ArrayOfLKP_States()).getClass();
				break;
			case 11:
				info.name = "RegionsCollection";
				info.type = (new ArrayOfRegions()).getClass();
				break;
		}
	}

	public void setProperty(int index, Object value) {
		switch (index) {
			case 0:
				// Parsing toString lets a text primitive or a boxed Integer both work. For
				// example, "42" gives 42. A null value throws NullPointerException, and text such
				// as "" or "4.5" throws NumberFormatException.
				CityID = Integer.parseInt(value.toString());
				break;
			case 1:
				OriginalCityID = Integer.parseInt(value.toString());
				break;
			case 2:
				Name = (String) value;
				break;
			case 3:
				ArabicName = (String) value;
				break;
			case 4:
				CountryId = Integer.parseInt(value.toString());
				break;
			case 5:
				// Double parsing accepts text such as "30.05". Null or non-numeric text throws, as
				// for the integer fields.
				Latitude = Double.parseDouble(value.toString());
				break;
			case 6:
				Longitude = Double.parseDouble(value.toString());
				break;
			case 7:
				Zoom = Integer.parseInt(value.toString());
				break;
			case 8:
				CityOrder = Integer.parseInt(value.toString());
				break;
			case 9:
				// A value of another type makes the cast fail, and a new empty ArrayOfUsers is
				// stored instead. Null passes the cast and leaves the field null.
				try {
					UsersCollection = (ArrayOfUsers) value;
				}
				catch (ClassCastException e) {
					UsersCollection = new ArrayOfUsers();
				}
				break;
			case 10:
				try {
					LKP_StatesCollection = (ArrayOfLKP_States) value;
				}
				catch (ClassCastException e) {
					LKP_StatesCollection = new ArrayOfLKP_States();
				}
				break;
			case 11:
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
		// Registering the three collection types lets the envelope build nested lists as typed
		// objects. Without them, the casts in setProperty fail and the collections come back
		// empty.
		envelope.addMapping("http://tempuri.org/", "LKP_Cities", this.getClass());
		(new ArrayOfUsers()).register(envelope);
		(new ArrayOfLKP_States()).register(envelope);
		(new ArrayOfRegions()).register(envelope);

	}
}
