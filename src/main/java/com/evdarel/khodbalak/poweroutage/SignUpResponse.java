/*
 * Deserialization target for a sign-up reply: property 0 is the Result and properties 1 to 3 are
 * the parallel longitude, latitude and address lists. Each index must select the same field in
 * getProperty, getPropertyInfo and setProperty, and getPropertyCount must match, since ksoap2
 * walks indices from 0 to count minus one.
 */
package com.evdarel.khodbalak.poweroutage;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class SignUpResponse extends BaseObject {


    public Result SignUpResult;
    public ArrayOfDouble lngList;
    public ArrayOfDouble latList;
    public ArrayOfString AddressList;

    @Override
    public Object getProperty(int index) {
        Object ret = null;
        switch (index)
        {
            case 0:
                ret=SignUpResult;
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
                info.name = "SignUpResult";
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
                // This cast has no fallback, so a value that is not a Result throws
                // ClassCastException out of setProperty.
                SignUpResult =(Result)value;
                break;
            case 1:
                // A value of the wrong type is replaced by a fresh ArrayOfDouble instead of
                // aborting the parse. A null value passes the cast, so the field stays null.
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
                    // The same fallback applies here. Callers that read AddressList by index still
                    // need it to be as long as the coordinate lists.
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
        // Registering Result and the list types after this class lets the envelope build typed
        // objects for each nested element. latList and lngList share ArrayOfDouble, so both
        // registrations add the same mapping.
        cm.addMapping("http://tempuri.org/", "SignUpResponse", this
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
