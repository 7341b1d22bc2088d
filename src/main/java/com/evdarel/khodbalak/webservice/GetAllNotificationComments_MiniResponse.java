/*
 * Reply to GetAllNotificationComments_Mini. It has the same two-index shape as the full comments
 * reply, but index 1 holds an ArrayOfMiniComments. ksoap2 looks up each reply element's name
 * through getPropertyInfo and stores its value with setProperty at the same index.
 */
package com.evdarel.khodbalak.webservice;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class GetAllNotificationComments_MiniResponse extends BaseObject
{
    private static final String NAMESPACE =  "http://tempuri.org/";
    private static final String SOAP_ACTION = "GetAllNotificationComments_MiniResponse";

    public GetAllNotificationComments_MiniResponse()
    {
    }

    public Result GetAllNotificationComments_MiniResult;

    public ArrayOfMiniComments NotificationComments;

    @Override
    public Object getProperty(int index)
    {
    	Object value=null;
        switch (index)
        {
            case 0:
                value = GetAllNotificationComments_MiniResult;
                break;
            case 1:
                value = NotificationComments;
                break;
        }

        return value;

    }

    @Override
    public int getPropertyCount()
    {
        return 2;
    }

    @Override
    public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable properties, PropertyInfo info)
    {

        switch (index)
        {
            case 0:
                info.name = "GetAllNotificationComments_MiniResult";
                info.type = new Result().getClass();
                break;
            case 1:
                info.name = "NotificationComments";
                info.type = new ArrayOfMiniComments().getClass();
                break;
        }

    }

    @Override
    public void setProperty(int index, Object value)
    {

        switch (index)
        {
            case 0:
                GetAllNotificationComments_MiniResult = (Result)value;
                break;
            case 1:
                // The cast succeeds only when register has first mapped ArrayOfMiniComments on the
                // envelope; otherwise the parsed value is another type and ClassCastException is
                // thrown.
                NotificationComments = (ArrayOfMiniComments)value;
                break;
        }

    }

    public void register(SoapSerializationEnvelope envelope)
    {
        // Registers this class for the response element name, then the nested Result and
        // ArrayOfMiniComments mappings that setProperty casts to.
        envelope.addMapping(NAMESPACE, SOAP_ACTION, this.getClass());
        new Result().register(envelope);
        new ArrayOfMiniComments().register(envelope);
    }

}
