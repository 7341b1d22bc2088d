package com.evdarel.khodbalak.webservice;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * TotalCount is an Integer rather than an int, so it stays null until the server supplies it.
 */
public class GetUpdatedChannelsResponse extends BaseObject {

	public Result GetUpdatedChannelsResult;
	public ArrayOfChannels RetChannels;
	public Integer TotalCount;

	/**
	 * Returns the value of a property; index runs from 0 to
	 * getPropertyCount()-1.
	 * 
	 * @param index
	 *            is a property id
	 */
	public Object getProperty(int index) {
		switch (index) {
		case 0:
			return GetUpdatedChannelsResult;
		case 1:
			return RetChannels;
		case 2:
			return TotalCount;
		default:
			return null;
		}
	}

	/**
	 * @return The number of the properties
	 */
	public int getPropertyCount() {
		return 3;
	}

	/**
	 * Use this method to set the name and type of a property.
	 * 
	 * @param index The index of the property
	 * @param info
	 *            A PropertyInfo object
	 * 
	 */
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch (index) {
		case 0:
			info.name = "GetUpdatedChannelsResult";
			info.type = new Result().getClass();
			break;
		case 1:
			info.name = "RetChannels";
			info.type = new ArrayOfChannels().getClass();
			break;
		case 2:
			info.name = "TotalCount";
			info.type = new Integer(0).getClass();
			break;
		}

	}

	/**
	 * Use this method to set a property value.
	 * @param index  The index of the property
	 * @param value
	 *            The property value
	 */
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			GetUpdatedChannelsResult = (Result) value;
			break;
		case 1:
			// If the channel list arrives as some other type, an empty ArrayOfChannels is stored
			// instead. Callers then get a list rather than an exception.
			try {
				RetChannels = (ArrayOfChannels) value;
			} catch (ClassCastException e1) {
				RetChannels = new ArrayOfChannels();
			}
			break;
		case 2:
			// TotalCount is parsed from the value's text. For example, "25" becomes 25, while
			// non-numeric text throws NumberFormatException. The fall-through into default has no
			// effect.
			TotalCount = Integer.parseInt(value.toString());
		default:
			break;
		}
	}

	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://tempuri.org/", "GetUpdatedChannelsResponse",
				this.getClass());
		new Result().register(envelope);
		new ArrayOfChannels().register(envelope);

	}
}
