/*
 * Holds the single Result parsed from an UpdateUserGoogleId reply, which PowerOutageWrapper checks
 * for Success.
 */
package com.evdarel.khodbalak.poweroutage;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class UpdateUserGoogleIdResponse extends BaseObject {

    public Result UpdateUserGoogleIdResult;

    @Override
    public Object getProperty(int index) {
        // With one property, every index returns the same Result.
        return UpdateUserGoogleIdResult;
    }

    @Override
    public int getPropertyCount() {
        return 1;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable hashtable, PropertyInfo pi) {
        pi.name = "UpdateUserGoogleIdResult";
        pi.type = new Result().getClass();
    }

    @Override
    public void setProperty(int index, Object value) {
        // A value that is not a Result throws ClassCastException. A null value is stored as null,
        // which makes the caller's State check throw and the wrapper return false.
        UpdateUserGoogleIdResult = (Result) value;
    }

    @Override
    public void register(SoapSerializationEnvelope smc) {
        smc.addMapping("http://tempuri.org/", "UpdateUserGoogleIdResponse", this
                .getClass());
        Result inst1 = new Result();
        inst1.register(smc);
    }
}
