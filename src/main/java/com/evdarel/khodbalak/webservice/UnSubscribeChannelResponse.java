/*
 * Receives the UnSubscribeChannel reply, whose single property is a Result; register maps both
 * this class and Result so the serializer fills UnSubscribeChannelResult.
 */
package com.evdarel.khodbalak.webservice;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class UnSubscribeChannelResponse extends BaseObject
{
    public Result UnSubscribeChannelResult;

    @Override
    public Object getProperty(int i) {

        return UnSubscribeChannelResult;
    }

    @Override
    public int getPropertyCount() {
        return 1;
    }

    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        propertyInfo.name = "UnSubscribeChannelResult";
        propertyInfo.type = new Result().getClass();
    }

    @Override
    public void setProperty(int i, Object o) {
        // The cast relies on Result having been mapped by register; a null value is stored as
        // null.
        UnSubscribeChannelResult = (Result)o;
    }

    public void register(SoapSerializationEnvelope envelope)
    {
        envelope.addMapping("http://tempuri.org/", "UnSubscribeChannelResponse", getClass());
        new Result().register(envelope);
    }
}
