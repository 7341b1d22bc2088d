/*
 * Holds one rating record exchanged with the SOAP service and exposes its seven fields to ksoap2
 * by position. getPropertyCount bounds the index range to 0 through 6. getPropertyInfo names and
 * types each slot, getProperty reads it and setProperty writes it, and all three must follow the
 * same index order. register maps the RatingBase element name to this class on an envelope, so a
 * response element with that name decodes into it.
 */
package com.evdarel.khodbalak.webservice;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RatingBase extends BaseObject {

    public long ChannelId;

    public String RateBy;

    public String RateDate;

    public long RateId;

    public long NotificationId;

    public int RateValue;

    public String UserId;

 

    public RatingBase() {


    }


    /**
     * Indices outside 0 to 6 fall through the switch and return null. Numeric fields come back
     * boxed, so index 0 yields a Long and index 1 an Integer.
     */
    @Override
    public Object getProperty(int index) {
        Object result = null;
        switch(index)
        {
            case 0:    result = RateId;break;
            case 1:    result = RateValue;break;
            case 2:    result = RateBy;break;
            case 3:    result = RateDate;break;
            case 4:    result = ChannelId;break;
            case 5:   result = NotificationId;break;
            case 6:    result = UserId;break;

        }
        return result;
    }

    @Override
    public int getPropertyCount() {
        return 7;
    }

    /**
     * Each index gets the element name used on the wire. Reordering or renaming a case here
     * without the same change in getProperty and setProperty would pair values with the wrong
     * element.
     */
    @Override
    public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable properties, PropertyInfo info) {
        switch(index)
        {
            case 0:
                info.name = "RateId";
                info.type = new Long(0).getClass();
                break;
            case 1:
                info.name = "RateValue";
                info.type = PropertyInfo.INTEGER_CLASS;
                break;
            case 2:
                info.name = "RateBy";
                info.type = new String().getClass();
                break;
            case 3:
                info.name = "RateDate";
                info.type = new String().getClass();
                break;
            case 4:
                info.name = "ChannelId";
                info.type = new Long(0).getClass();
                break;
            case 5:
                info.name = "NotificationId";
                info.type = new Long(0).getClass();
                break;
            case 6:
                info.name = "UserId";
                info.type = new String().getClass();
                break;

        }

    }

    /**
     * Numeric slots parse value.toString(), so the text "17" and a boxed 17 both give 17.
     * Non-numeric text throws NumberFormatException, and a null value throws at toString. String
     * slots are cast directly.
     */
    @Override
    public void setProperty(int index, Object value) {
        switch(index)
        {
            case 0:
                this.RateId = Long.parseLong(value.toString());
                break;
            case 1:
                this.RateValue = Integer.parseInt(value.toString());
                break;
            case 2:
                this.RateBy = (String)value;
                break;
            case 3:
                this.RateDate = (String)value;
                break;
            case 4:
                this.ChannelId = Long.parseLong(value.toString());
                break;
            case 5:
                this.NotificationId = Long.parseLong(value.toString());
                break;
            case 6:
                this.UserId = (String)value;
                break;

        }

    }

    public void register(SoapSerializationEnvelope envelope)
    {
        envelope.addMapping("http://tempuri.org/", "RatingBase", this.getClass());

    }
}
