/*
 * Maps the reply to the mini by-date query onto three fields for ksoap2. The fields are a Result,
 * a list of mini notifications and a total count. The three index-based methods share one
 * ordering, and register must run before parsing.
 */
package com.evdarel.khodbalak.webservice;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class GetChannelUpdatesByDate_MiniResponse extends BaseObject {
	public Result GetChannelUpdatesByDate_MiniResult;
	public ArrayOfMiniNotification RetNotifications;
	public int TotalCount;
	
	 @Override
	    public Object getProperty(int index) {
	        // Indexes 0 to 2 must match getPropertyInfo and setProperty, and getPropertyCount. Any
	        // other index yields null.
	        switch (index) {
	        	case 0: return GetChannelUpdatesByDate_MiniResult;
	        	case 1: return RetNotifications;
	        	// The int is autoboxed to an Integer.
	        	case 2: return TotalCount;
	            default: return null;
	        }
	    }

	    @Override
	    public int getPropertyCount() {
	        return 3;
	    }

	    @Override
	    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
	        switch (index) {
	        	case 0: info.name = "GetChannelUpdatesByDate_MiniResult";
	        			info.type = new Result().getClass();
	            		break;
	            case 1: info.name = "RetNotifications";
						info.type = new ArrayOfMiniNotification().getClass();
	        			break;
	        	case 2: info.name = "TotalCount";
	        			// Declared as an integer so the envelope reads TotalCount as a primitive.
	        			info.type = PropertyInfo.INTEGER_CLASS;
            			break;
	            default:break;
	        }
	    }

	    @Override
	    public void setProperty(int index, Object value) {
	    	switch (index) {
	        	case 0: GetChannelUpdatesByDate_MiniResult = (Result)value;
	            		break;
	        	case 1: RetNotifications = (ArrayOfMiniNotification)value;
	            		break;
	            // Parses the value's text, so it accepts an Integer or any text-form number. For
	            // example, "42" sets TotalCount to 42, while non-numeric text throws
	            // NumberFormatException.
	            case 2:	TotalCount = Integer.parseInt(value.toString());
	            		break;
	            default:break;
	        }
	    }
	    
	    /**
	     * Maps this element name to the class, then has Result and ArrayOfMiniNotification
	     * register their own mappings.
	     */
	    public void register(SoapSerializationEnvelope envelope) {
			envelope.addMapping("http://tempuri.org/",
					"GetChannelUpdatesByDate_MiniResponse", this.getClass());
			Result result = new Result();
			result.register(envelope);
			ArrayOfMiniNotification notifications = new ArrayOfMiniNotification();
			notifications.register(envelope);
		}
}
