/*
 * Maps the GetUpdatedRegions SOAP reply onto two fields, a Result and an ArrayOfRegions, through
 * index-based accessors of the shape ksoap2 serialization uses. In getProperty, getPropertyInfo
 * and setProperty, index 0 is the result and index 1 the regions. Call register on the envelope
 * before parsing so the reply element and both nested types resolve to classes.
 */
package com.evdarel.khodbalak.webservice;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class GetUpdatedRegionsResponse extends BaseObject
{
    public Result GetUpdatedRegionsResult ;
	public ArrayOfRegions AllRegions ;
    
	public Object getProperty(int index) {
		switch(index){
		case 0: return GetUpdatedRegionsResult;
		case 1: return AllRegions;
		}
		// Any index other than 0 or 1 yields null.
		return null;
	}

	public int getPropertyCount() {
		return 2;
	}
	
	public void getPropertyInfo(int index, Hashtable ht,
			PropertyInfo info) {
		switch(index){
		case 0: info.name = "GetUpdatedRegionsResult"; info.type = (new Result()).getClass(); break;
		case 1: info.name = "AllRegions"; info.type = (new ArrayOfRegions()).getClass(); break;
        }
	}

	public void setProperty(int index, Object value) {
		switch(index){
		case 0: 
			GetUpdatedRegionsResult = (Result)value; break;
		case 1:  
			AllRegions = (ArrayOfRegions)value; break;
		}		
	}

	public void register(SoapSerializationEnvelope envelope)
	{
		 envelope.addMapping("http://tempuri.org/", "GetUpdatedRegionsResponse",this.getClass());
		 (new Result()).register(envelope);
		 (new ArrayOfRegions()).register(envelope);
	}
}
