/*
 * Holds one rating as seven indexed properties for ksoap2 serialization, mapped under the element
 * name Rating. getProperty, getPropertyInfo and setProperty share the index order 0 to 6. Numeric
 * fields are parsed from value.toString(), while text fields, including RateDate, are cast to
 * String.
 */
package com.evdarel.khodbalak.webservice;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class Rating extends BaseObject {

    public String RateBy;

    public long ChannelId;

    public long RateId;

    public int RateValue;

    public long NotificationId;

    public String UserId;

    /**
     * RateDate stays a String. Unlike the notification dates it is never parsed, so any text
     * format is kept exactly as received.
     */
    public String RateDate;

    /**
     * Returns the field for indexes 0 to 6, with the long fields and the int autoboxed. Any other
     * index falls through to null.
     */
    public Object getProperty(int propertyIndex) {

        switch (propertyIndex) {
            case 0:
                return RateId;
            case 1:
                return RateValue;
            case 2:
                return RateBy;
            case 3:
                return RateDate;
            case 4:
                return ChannelId;
            case 5:
                return NotificationId;
            case 6:
                return UserId;
        }
        return null;
    }

    public int getPropertyCount() {
        return 7;
    }

    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        switch (index) {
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
     * At the numeric indexes 0, 1, 4 and 5, a null value throws NullPointerException and
     * non-numeric text throws NumberFormatException. The text indexes accept null. Indexes beyond
     * 6 are ignored.
     */
    public void setProperty(int index, Object value) {
        switch (index) {
            case 0:
                this.RateId = Long.parseLong(value.toString());
                break;
            case 1:
                this.RateValue = Integer.parseInt(value.toString());
                break;
            case 2:
                this.RateBy = ((String) value);
                break;
            case 3:
                this.RateDate = ((String) value);
                break;
            case 4:
                this.ChannelId = Long.parseLong(value.toString());
                break;
            case 5:
                this.NotificationId = Long.parseLong(value.toString());
                break;
            case 6:
                this.UserId = ((String) value);
                break;
        }
    }

    /**
     * Adds only the Rating mapping, since this class holds no collection fields that would need
     * their own register calls.
     */
    public void register(SoapSerializationEnvelope envelope) {
        envelope.addMapping("http://tempuri.org/", "Rating", this.getClass());
    }

}
