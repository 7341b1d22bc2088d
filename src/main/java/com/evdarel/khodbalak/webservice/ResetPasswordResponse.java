/*
 * Decodes the reply of the ResetPassword operation, which carries a single Result element.
 */
package com.evdarel.khodbalak.webservice;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class ResetPasswordResponse extends BaseObject {

    public Result ResetPasswordResult;

 

    public ResetPasswordResponse() {


    }


    /**
     * With only one property, every index maps to ResetPasswordResult. The index argument is
     * ignored here and in the other accessors.
     */
    @Override
    public Object getProperty(int index) {
        return ResetPasswordResult;
    }

    @Override
    public int getPropertyCount() {
        return 1;
    }

    @Override
    public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable properties, PropertyInfo info) {
        info.name = "ResetPasswordResult";
        info.type = new Result().getClass();
    }

    /**
     * The cast expects the envelope to have decoded the element as a Result, using the mapping
     * added in register. Any other object type throws ClassCastException.
     */
    @Override
    public void setProperty(int index, Object value) {
        this.ResetPasswordResult = (Result)value;
    }

    public void register(SoapSerializationEnvelope envelope)
    {
        envelope.addMapping("http://tempuri.org/", "ResetPasswordResponse", this.getClass());
        new Result().register(envelope);
    }
}
