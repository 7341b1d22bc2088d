/*
 * Holds the single Result parsed from a RegisterForPowerOutage reply, the target for ksoap2
 * deserialization.
 */
package com.evdarel.khodbalak.poweroutage;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RegisterForPowerOutageResponse extends BaseObject {


    public Result RegisterForPowerOutageResult;

    @Override
    public Object getProperty(int index) {

        // The index is ignored because there is only one property, so every index maps to the same
        // Result.
        return RegisterForPowerOutageResult;

    }

    @Override
    public int getPropertyCount() {
        return 1;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        info.name = "RegisterForPowerOutageResult";
        info.type = new Result().getClass();
    }

    @Override
    public void setProperty(int index, Object value) {
        RegisterForPowerOutageResult = (Result) value;
    }

    @Override
    public void register(SoapSerializationEnvelope envelope) {
        // Mapping this class to its element name and then registering Result lets the envelope
        // build both the outer object and its nested Result while parsing.
        envelope.addMapping("http://tempuri.org/", "RegisterForPowerOutageResponse", this
                .getClass());
        Result inst1 = new Result();
        inst1.register(envelope);
    }
}
