/*
 * Deserialization target for the SignUpWithPassword reply, read by PowerOutageWrapper.SignUp.
 * Property 0 holds the Result that is checked for Success. Properties 1 to 3 hold the longitude,
 * latitude and address lists, whose first entries become the stored location. Indices must stay
 * aligned across getProperty, getPropertyInfo and setProperty, with getPropertyCount returning 4
 * to match.
 */
package com.evdarel.khodbalak.poweroutage;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class SignUpWithPasswordResponse extends BaseObject {

    public Result SignUpWithPasswordResult;
    public ArrayOfDouble lngList;
    public ArrayOfDouble latList;
    public ArrayOfString AddressList;

    @Override
    public Object getProperty(int index) {
        Object ret = null;
        switch (index)
        {
            case 0:
                ret=SignUpWithPasswordResult;
                break;

            case 1:
                ret=lngList;
                break;

            case 2:
                ret=latList;
                break;
            case 3:
                ret=AddressList;
                break;
            default:
                break;
        }
        return ret;
    }

    @Override
    public int getPropertyCount() {
        return 4;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {

        switch (index) {
            case 0:
                info.name = "SignUpWithPasswordResult";
                info.type = new Result().getClass();
                break;
            case 1:
                info.name = "lngList";
                info.type = new ArrayOfDouble().getClass();
                break;
            case 2:
                info.name = "latList";
                info.type = new ArrayOfDouble().getClass();
                break;
            case 3:
                info.name = "AddressList";
                info.type = new ArrayOfString().getClass();
                break;
            default:
                break;
        }
    }

    @Override
    public void setProperty(int index, Object value) {
        switch(index){
            case 0:
                // A value that is not a Result throws ClassCastException here, unlike the list
                // fields below.
                SignUpWithPasswordResult =(Result)value;
                break;
            case 1:
                // A wrongly typed value becomes a fresh ArrayOfDouble. Null passes the cast and
                // leaves the field null, which makes the caller's latList.size() throw and SignUp
                // return false.
                try {
                    lngList = (ArrayOfDouble) value;
                }catch (ClassCastException ex){
                    lngList = new ArrayOfDouble();
                }
                break;
            case 2:
                try {
                    latList = (ArrayOfDouble)value;
                }catch (ClassCastException ex){
                    latList = new ArrayOfDouble();
                }
                break;
            case 3:
                try {
                    // AddressList is read at index 0 whenever latList is non-empty, so a shorter
                    // address list also ends in SignUp returning false.
                    AddressList = (ArrayOfString)value;
                }catch (ClassCastException ex){
                    AddressList = new ArrayOfString();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void register(SoapSerializationEnvelope cm) {
        // Result, ArrayOfDouble and ArrayOfString are registered after this class so nested
        // elements parse into those types instead of SoapObject.
        cm.addMapping("http://tempuri.org/", "SignUpWithPasswordResponse", this
                .getClass());
        Result inst1 = new Result();
        inst1.register(cm);
        ArrayOfDouble inst2 = new ArrayOfDouble();
        inst2.register(cm);
        ArrayOfDouble inst3 = new ArrayOfDouble();
        inst3.register(cm);
        ArrayOfString inst4 = new ArrayOfString();
        inst4.register(cm);
    }
}
