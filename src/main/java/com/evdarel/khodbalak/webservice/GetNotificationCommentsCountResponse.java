/*
 * Receives the comment-count reply. The reply is exposed to ksoap2 as a single Result property.
 */
package com.evdarel.khodbalak.webservice;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class GetNotificationCommentsCountResponse extends BaseObject {
	public Result GetNotificationCommentsCountResult;
	
	 @Override
	    public Object getProperty(int index) {
	        // Only one property, so the index is ignored.
	        return GetNotificationCommentsCountResult;
	    }

	    @Override
	    public int getPropertyCount() {
	        return 1;
	    }

	    @Override
	    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
	        info.name = "GetNotificationCommentsCountResult";
	    // Reports the same name and the Result type for any index.
	    info.type = new Result().getClass();
	    }

	    @Override
	    public void setProperty(int index, Object value) {
	    	// Casts the value to Result, so other types throw.
	    	GetNotificationCommentsCountResult = (Result)value;
	    }
	    
	    /**
	     * Must run before parsing. It maps the element to this class and lets Result register its
	     * mappings.
	     */
	    public void register(SoapSerializationEnvelope envelope) {
			envelope.addMapping("http://tempuri.org/",
					"GetNotificationCommentsCountResponse", this.getClass());
			Result result = new Result();
			result.register(envelope);
		}
}
