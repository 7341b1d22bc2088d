/*
 * Holds the GetUserSubscribedChannels SOAP reply, a Result at index 0 and an ArrayOfSubscribtions
 * at index 1, through index-based accessors in ksoap2's serialization shape. Call register before
 * parsing so the reply and both nested types map to classes.
 */
package com.evdarel.khodbalak.webservice;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class GetUserSubscribedChannelsResponse extends BaseObject {

	public Result					GetUserSubscribedChannelsResult;
	public ArrayOfSubscribtions	Subscribtions;

	public Object getProperty(int index) {
		switch (index) {
			case 0:
				return GetUserSubscribedChannelsResult;
			case 1:
				return Subscribtions;
		}
		return null;
	}

	public int getPropertyCount() {
		return 2;
	}

	public void getPropertyInfo(int index, Hashtable ht, PropertyInfo info) {
		// Defaults are written before the switch, so an index outside 0 and 1 leaves info
		// describing the result field instead of leaving it unset.
		info.name = "GetUserSubscribedChannelsResult";
		info.type = (new Result()).getClass();

		switch (index) {
			case 0:
				info.name = "GetUserSubscribedChannelsResult";
				info.type = (new Result()).getClass();
				break;
			case 1:
				info.name = "Subscribtions";
				info.type = (new ArrayOfSubscribtions()).getClass();
				break;
		}
	}

	public void setProperty(int index, Object value) {
		switch (index) {
			case 0:
				GetUserSubscribedChannelsResult = (Result) value;
				break;

			case 1:
				// If the parser hands back some other object type, the cast fails and an empty
				// list is stored instead. A null value casts without error and stays null.
				try {
					Subscribtions = (ArrayOfSubscribtions) value;
				}
				catch (ClassCastException e) {
					Subscribtions = new ArrayOfSubscribtions();
				}
				break;
		}
	}

	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://tempuri.org/", "GetUserSubscribedChannelsResponse", this.getClass());
		(new Result()).register(envelope);
		(new ArrayOfSubscribtions()).register(envelope);
	}

}
