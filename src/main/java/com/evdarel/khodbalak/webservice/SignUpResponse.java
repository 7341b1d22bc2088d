/*
 * Decodes the SignUp reply: a status Result plus the new account's user id and private key as
 * strings. These are exposed to ksoap2 at indices 0, 1 and 2, in one fixed order shared by the
 * three accessors.
 */
package com.evdarel.khodbalak.webservice;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class SignUpResponse extends BaseObject {

    public Result SignUpResult;

    public String UserId;

    public String PrivateKey;

 

    public SignUpResponse() {


    }


    @Override
    public Object getProperty(int index) {
        Object result = null;
        switch(index)
        {
            case 0:   result = SignUpResult;break;
            case 1:    result = UserId;break;
            case 2:    result = PrivateKey;break;

        }
        return result;
    }

    @Override
    public int getPropertyCount() {
        return 3;
    }

    /**
     * Both string slots are typed as String, so they are read as plain text, while index 0 is read
     * as a complex Result.
     */
    @Override
    public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable properties, PropertyInfo info) {
        switch(index)
        {
            case 0:
                info.name = "SignUpResult";
                info.type = new Result().getClass();
                break;
            case 1:
                info.name = "UserId";
                info.type = new String().getClass();
                break;
            case 2:
                info.name = "PrivateKey";
                info.type = new String().getClass();
                break;

        }

    }

    /**
     * Index 2 is the last case, so it needs no break. A case added after it would need one to
     * avoid falling through.
     */
    @Override
    public void setProperty(int index, Object value) {
        switch(index)
        {
            case 0:
                this.SignUpResult = (Result)value;
                break;
            case 1:
                this.UserId = (String)value;
                break;
            case 2:
                this.PrivateKey = (String)value;
        }

    }

    /**
     * Only the Result mapping is added because the other two properties are plain strings.
     */
    public void register(SoapSerializationEnvelope envelope)
    {
        envelope.addMapping("http://tempuri.org/", "SignUpResponse", this.getClass());
        new Result().register(envelope);
    }
}
