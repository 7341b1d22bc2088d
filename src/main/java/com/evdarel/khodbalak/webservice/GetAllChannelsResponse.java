/*
 * Holds the reply to GetAllChannels. ksoap2 fills it through the indexed property methods: it
 * matches each reply element to the name getPropertyInfo gives for an index, then passes the value
 * to setProperty with that index. register must run before the call, so that the reply element and
 * its nested Result and ArrayOfChannels are built as these classes.
 */
package com.evdarel.khodbalak.webservice;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class GetAllChannelsResponse extends BaseObject
{
    private static final String NAMESPACE =  "http://tempuri.org/";
    private static final String SOAP_ACTION = "GetAllChannelsResponse";

    public GetAllChannelsResponse()
    {
    }

    public Result GetAllChannelsResult;

    public ArrayOfChannels RetChannels;

    public Integer TotalCount;

    @Override
    public Object getProperty(int index)
    {
    	Object value=null;
        switch (index)
        {
            case 0:
                value = GetAllChannelsResult;
                break;
            case 1:
                value = RetChannels;
                break;
            case 2:
                value = TotalCount;
                break;
        }
        return value;
    }

    @Override
    public int getPropertyCount()
    {
        // Must equal the number of cases in each switch (indexes 0 to 2); any other index reads
        // null and writes are ignored.
        return 3;
    }

    @Override
    public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable properties, PropertyInfo info)
    {
        switch (index)
        {
            case 0:
                info.name = "GetAllChannelsResult";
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

    @Override
    public void setProperty(int index, Object value)
    {
        switch (index)
        {
            case 0:
                GetAllChannelsResult = (Result)value;
                break;
            case 1:
                try
                {
                    RetChannels = (ArrayOfChannels)value;
                }
                catch (ClassCastException e){
                    // Fall back to an empty list when the value is not a channel array
                    RetChannels = new ArrayOfChannels();
                }
                break;
            case 2:
                // The value arrives as an object whose text is parsed, so text 42 gives 42. A null
                // value throws NullPointerException, and non-numeric text throws
                // NumberFormatException.
                TotalCount = Integer.parseInt(value.toString());
                break;
        }
    }

    public void register(SoapSerializationEnvelope envelope)
    {
        // Maps the response element name in this namespace to this class, so the parser builds a
        // GetAllChannelsResponse for the reply body.
        envelope.addMapping(NAMESPACE, SOAP_ACTION, this.getClass());
        new Result().register(envelope);
        new ArrayOfChannels().register(envelope);
    }

}
