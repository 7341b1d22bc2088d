/*
 * Deserialization target for the reply to RegisterForPowerOutageWithMessage: property 0 is the
 * Result and property 1 is the Message text. The indices in getProperty, getPropertyInfo and
 * setProperty must stay aligned, with getPropertyCount matching them.
 */
package com.evdarel.khodbalak.poweroutage;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RegisterForPowerOutageWithMessageResponse extends BaseObject {



    public Result RegisterForPowerOutageWithMessageResult;
    public String Message;

    @Override
    public Object getProperty(int index) {
        // Indices other than 0 and 1 return null.
        Object ret = null;
        switch (index) {
            case 0:
                ret = RegisterForPowerOutageWithMessageResult;
                break;
            case 1:
                ret = Message;
                break;
            default:
                break;
        }
        return ret;
    }

    @Override
    public int getPropertyCount() {
        return 2;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        switch (index){
            case 0:
                info.name = "RegisterForPowerOutageWithMessageResult";
                info.type =  new Result().getClass();
                break;
            case 1:
                info.name = "Message";
                info.type = new String("").getClass();
                break;
            default:
                break;
        }
    }

    @Override
    public void setProperty(int index, Object value) {
        switch (index){
            case 0:
                RegisterForPowerOutageWithMessageResult = (Result) value;
                break;
            case 1:
                // toString turns whatever object the parser supplies into text, but a null value
                // throws NullPointerException here.
                Message = value.toString();
                break;
            default:
                break;
        }
    }

    @Override
    public void register(SoapSerializationEnvelope cm) {
        // Registers this class and then Result, so the nested Result element parses into a Result
        // rather than a SoapObject.
        cm.addMapping("http://tempuri.org/", "RegisterForPowerOutageWithMessageResponse", this
                .getClass());
        Result inst1 = new Result();
        inst1.register(cm);
    }
}
