/*
 * Decodes the SignIn reply, which holds a status Result and the signed-in user's record, exposed
 * to ksoap2 as indices 0 and 1. register adds mappings for both nested types so they arrive as
 * Result and Users objects.
 */
package com.evdarel.khodbalak.webservice;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class SignInResponse extends BaseObject {

    public Result SignInResult;

    public Users user;

 

    public SignInResponse() {


    }


    @Override
    public Object getProperty(int index) {
        Object result = null;
        switch(index)
        {
            case 0:   result = SignInResult;break;
            case 1:   result = user;break;

        }
        return result;
    }

    @Override
    public int getPropertyCount() {
        return 2;
    }

    /**
     * Declaring both slots with their model classes marks them as complex elements rather than
     * text.
     */
    @Override
    public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable properties, PropertyInfo info) {
        switch(index)
        {
            case 0:
                info.name = "SignInResult";
                info.type = new Result().getClass();
                break;
            case 1:
                info.name = "user";
                info.type = new Users().getClass();
                break;

        }

    }

    /**
     * Both casts expect the nested elements to have been decoded through the mappings from
     * register, and an element of any other type throws ClassCastException. If the reply has no
     * user element, this case is never reached and user stays null.
     */
    @Override
    public void setProperty(int index, Object value) {
        switch(index)
        {
            case 0:
                this.SignInResult = (Result)value;
                break;
            case 1:
                this.user = (Users)value;
                break;

        }

    }

    public void register(SoapSerializationEnvelope envelope)
    {
        envelope.addMapping("http://tempuri.org/", "SignInResponse", this.getClass());
        new Result().register(envelope);
        new Users().register(envelope);
    }
}
