/*
 * Receives the UpdateNotification reply holding one Result, exposed to the serializer as the
 * single property UpdateNotificationResult.
 */
package com.evdarel.khodbalak.webservice;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class UpdateNotificationResponse extends BaseObject
{
    public Result UpdateNotificationResult;

    @Override
    public Object getProperty(int i) {
        return UpdateNotificationResult;
    }

    @Override
    public int getPropertyCount() {
        return 1;
    }

    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        propertyInfo.name = "UpdateNotificationResult";
        propertyInfo.type = new Result().getClass();
    }

    @Override
    public void setProperty(int i, Object o) {
        UpdateNotificationResult = (Result)o;
    }

    /**
     * Result is mapped too, so the nested element is built as a Result before setProperty casts
     * it.
     */
    public void register(SoapSerializationEnvelope envelope)
    {
        envelope.addMapping("http://tempuri.org/", "UpdateNotificationResponse", getClass());
        new Result().register(envelope);
    }
}
