/*
 * Common status object carried inside each response here. State decides success, FriendlyMessage
 * carries server text, and ServerDateTime holds the server's timestamp. setProperty converts raw
 * parsed values into these typed fields by index.
 */
package com.evdarel.khodbalak.poweroutage;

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
    @Override
    public Object getProperty(int index) {
        Object ret = null;
        switch(index){
            case 0:
                ret=State;
                break;
            case 1:
                ret=FriendlyMessage;
                break;
            case 2:
                ret=ServerDateTime;
                break;
            default:
                break;

        }
        return ret;
    }

    @Override
    public int getPropertyCount() {
        return 3;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        switch(index){
            case 0:
                info.name = "State";
                // values()[0] is used only for its class, so any constant gives ResultState.class.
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
            default:
                break;

        }


    }

    @Override
    public void setProperty(int index, Object value) {
        switch(index){
            case 0:
                // valueOf matches the text exactly against a constant name, so the server must
                // send a name such as Success. An unknown or differently cased name throws
                // IllegalArgumentException, a null value throws, and neither is caught here.
                State = ResultState.valueOf(value.toString());
                break;
            case 1:
                FriendlyMessage=(String) value;
                break;
            case 2:
                try
                {
                    // No time zone is set, so the text is read in the default zone. parse(String)
                    // may stop before the end of the text, so trailing fractional seconds or a
                    // zone suffix are ignored. Text that does not match the pattern leaves
                    // ServerDateTime unchanged.
                    SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                    ServerDateTime = ft.parse(value.toString());
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
                break;
            default:
                break;

        }

    }

    @Override
    public void register(SoapSerializationEnvelope envelope) {
        envelope.addMapping("http://tempuri.org/", "Result", this.getClass());
    }
}
