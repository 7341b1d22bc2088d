/*
 * Reply to GetAllNotificationComments, filled by ksoap2 through the indexed property methods:
 * index 0 is the Result and index 1 the ArrayOfComments. register must be called on the envelope
 * before the call, so both nested types are built as these classes.
 */
package com.evdarel.khodbalak.webservice;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class GetAllNotificationCommentsResponse extends BaseObject
{
    private static final String NAMESPACE =  "http://tempuri.org/";
    private static final String SOAP_ACTION = "GetAllNotificationCommentsResponse";

    public GetAllNotificationCommentsResponse()
    {
    }

    public Result GetAllNotificationCommentsResult;

    public ArrayOfComments NotificationComments;

    @Override
    public Object getProperty(int index)
    {
    	Object value=null;
        switch (index)
        {
            case 0:
                value = GetAllNotificationCommentsResult;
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
        // Matches the indexes 0 and 1 handled in each switch; other indexes read null and writes
        // to them are ignored.
        return 2;
    }

    @Override
    public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable properties, PropertyInfo info)
    {

        switch (index)
        {
            case 0:
                info.name = "GetAllNotificationCommentsResult";
                info.type = new Result().getClass();
                break;
            case 1:
                info.name = "NotificationComments";
                info.type = new ArrayOfComments().getClass();
                break;
        }

    }

    @Override
    public void setProperty(int index, Object value)
    {

        switch (index)
        {
            case 0:
                GetAllNotificationCommentsResult = (Result)value;
                break;
            case 1:
                // There is no fallback here: if the parsed value is not an ArrayOfComments, the
                // cast throws ClassCastException out of parsing.
                NotificationComments = (ArrayOfComments)value;
                break;
        }

    }

    public void register(SoapSerializationEnvelope envelope)
    {
        envelope.addMapping(NAMESPACE, SOAP_ACTION, this.getClass());
        new Result().register(envelope);
        new ArrayOfComments().register(envelope);
    }

}
