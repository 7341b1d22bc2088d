/*
 * Receives the UpdateUserProfile reply, whose one property, UpdateUserProfileResult, holds the
 * Result the service returns.
 */
package com.evdarel.khodbalak.webservice;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class UpdateUserProfileResponse extends BaseObject
{
    public Result UpdateUserProfileResult;

    @Override
    public Object getProperty(int i) {
        return UpdateUserProfileResult;
    }

    @Override
    public int getPropertyCount() {
        return 1;
    }

    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        propertyInfo.name = "UpdateUserProfileResult";
        propertyInfo.type = new Result().getClass();
    }

    @Override
    public void setProperty(int i, Object o) {
        UpdateUserProfileResult = (Result)o;
    }

    /**
     * Maps both this reply and the nested Result type; call it before parsing so that
     * setProperty's cast receives a Result.
     */
    public void register(SoapSerializationEnvelope envelope)
    {
        envelope.addMapping("http://tempuri.org/", "UpdateUserProfileResponse", getClass());
        new Result().register(envelope);
    }
}
