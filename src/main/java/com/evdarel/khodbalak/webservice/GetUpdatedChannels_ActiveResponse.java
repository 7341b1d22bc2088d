package com.evdarel.khodbalak.webservice;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * TotalCount is an Integer so it can stay null when absent. Index 0 is the Result, 1 is
 * RetChannels and 2 is TotalCount.
 */
public class GetUpdatedChannels_ActiveResponse extends BaseObject {

		public Result GetUpdatedChannels_ActiveResult;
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
				return GetUpdatedChannels_ActiveResult;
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
				info.name = "GetUpdatedChannels_ActiveResult";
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
				GetUpdatedChannels_ActiveResult = (Result) value;
				break;
			case 1:
				// A channel list of an unexpected type is replaced with an empty ArrayOfChannels,
				// so RetChannels is never left unset by a bad cast.
				try {
					RetChannels = (ArrayOfChannels) value;
				} catch (ClassCastException e1) {
					RetChannels = new ArrayOfChannels();
				}
				break;
			case 2:
				// TotalCount is parsed from the value's text. For example, "25" becomes 25, while
				// non-numeric text or a null value throws. The fall-through into default has no
				// effect.
				TotalCount = Integer.parseInt(value.toString());
			default:
				break;
			}
		}

		public void register(SoapSerializationEnvelope envelope) {
			envelope.addMapping("http://tempuri.org/", "GetUpdatedChannels_ActiveResponse",
					this.getClass());
			new Result().register(envelope);
			new ArrayOfChannels().register(envelope);

		}
	}
