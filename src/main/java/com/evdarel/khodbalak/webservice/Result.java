/*
 * Models the status block the service sends back: an outcome state, a message for display and the
 * server's clock time. The three fields are exposed to ksoap2 as indices 0 to 2.
 */
package com.evdarel.khodbalak.webservice;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class Result extends BaseObject {

    public ResultState State;

    public String FriendlyMessage;

    public Date ServerDateTime;

 

    public Result() {


    }


    /**
     * The state goes out as its string value through toValue rather than as the enum object, so
     * index 0 serializes as text such as "Success".
     */
    @Override
    public Object getProperty(int index) {
        Object result = null;
        switch(index)
        {
            case 0:    result = State.toValue();break;
            case 1:    result = FriendlyMessage;break;
            case 2:   result = ServerDateTime;break;

        }
        return result;
    }

    @Override
    public int getPropertyCount() {
        return 3;
    }

    @Override
    public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable properties, PropertyInfo info) {
        switch(index)
        {
            case 0:
                info.name = "State";
                info.type = ResultState.values()[0].getClass();
                break;
            case 1:
                info.name = "FriendlyMessage";
                info.type = new String().getClass();
                break;
            case 2:
                info.name = "ServerDateTime";
                info.type = new Date().getClass();
                break;

        }

    }

    @Override
    public void setProperty(int index, Object value) {
        switch(index)
        {
            // valueOf matches the enum constant name. Because each ResultState's value equals its
            // name, it accepts the strings toValue produces, but a string that names no constant
            // throws IllegalArgumentException.
            case 0:
                this.State = ResultState.valueOf(value.toString());
                break;
            case 1:
                this.FriendlyMessage = (String)value;
                break;
            case 2:
                // Parses year-month-day, a literal T, then hour-minute-second, in the device's
                // default time zone. Trailing text after the seconds is ignored. On a parse
                // failure the stack trace is printed and ServerDateTime keeps its previous value.
                try {
                    SimpleDateFormat ft = new SimpleDateFormat ("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                    this.ServerDateTime = ft.parse(value.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }

    }

    public void register(SoapSerializationEnvelope envelope)
    {
        envelope.addMapping("http://tempuri.org/", "Result", this.getClass());

    }
}
