/*
 * Holds one subscription record for SOAP exchange: nine public fields are exposed to the ksoap2
 * serializer by index, where getProperty reads a field, getPropertyInfo names and types it, and
 * setProperty fills it from the incoming value. The three methods must agree on one index order, 0
 * to 8, and getPropertyCount must equal the number of cases. register maps the element name to
 * this class in an envelope, and must run before a response holding it is parsed so the serializer
 * creates this type.
 */
package com.evdarel.khodbalak.webservice;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class Subscribtions extends BaseObject
{
    public long SubscribtionsId;
    public String SubscriberUserId;
    public long ChannelId;
    public long NotificationId;
    public long RegionId;
    public String UserId;
    public Date SubscribtionDate;
    public boolean IsUnSubscribed;
    public Date UnSubscribed;

    /**
     * Primitive fields come back boxed, so ChannelId 7 is returned as a Long 7; an index outside 0
     * to 8 falls through to null.
     */
    @Override
    public Object getProperty(int i) {

        switch (i){
            case 0:
                return SubscribtionsId;
            case 1:
                return SubscriberUserId;
            case 2:
                return ChannelId;
            case 3:
                return NotificationId;
            case 4:
                return RegionId;
            case 5:
                return UserId;
            case 6:
                return SubscribtionDate;
            case 7:
                return IsUnSubscribed;
            case 8:
                return UnSubscribed;
        }
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 9;
    }

    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        // The index order here must match getProperty and setProperty; an unknown index leaves
        // propertyInfo as it was.
        switch (i)
        {
            case 0:
                propertyInfo.name = "SubscribtionsId";
                propertyInfo.type = new Long(0).getClass();
                break;
            case 1:
                propertyInfo.name = "SubscriberUserId";
                propertyInfo.type = new String().getClass();
                break;
            case 2:
                propertyInfo.name = "ChannelId";
                propertyInfo.type = new Long(0).getClass();
                break;
            case 3:
                propertyInfo.name = "NotificationId";
                propertyInfo.type = new Long(0).getClass();
                break;
            case 4:
                propertyInfo.name = "RegionId";
                propertyInfo.type = new Long(0).getClass();
                break;
            case 5:
                propertyInfo.name = "UserId";
                propertyInfo.type = new String().getClass();
                break;
            case 6:
                propertyInfo.name = "SubscribtionDate";
                propertyInfo.type = new Date().getClass();
                break;
            case 7:
                propertyInfo.name = "IsUnSubscribed";
                propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;
                break;
            case 8:
                propertyInfo.name = "UnSubscribed";
                propertyInfo.type = new Date().getClass();
                break;
        }
    }

    @Override
    public void setProperty(int i, Object o) {
        // The numeric and boolean cases turn a null value into 0 or false rather than failing, and
        // otherwise parse the value's text, so "42" becomes 42.
        switch (i)
        {
            case 0:
                SubscribtionsId = o != null ? Long.parseLong(o.toString()) : 0;
                break;
            case 1:
                SubscriberUserId = (String) o;
                break;
            case 2:
                ChannelId = o != null ? Long.parseLong(o.toString()) : 0;
                break;
            case 3:
                NotificationId = o != null ? Long.parseLong(o.toString()) : 0;
                break;
            case 4:
                RegionId = o != null ? Long.parseLong(o.toString()) : 0;
                break;
            case 5:
                UserId = o != null ? (String) o : null;
                break;
            case 6:
                // Parsing uses the JVM's default time zone, and text after the seconds, such as
                // fractional digits, is ignored; a null or unparsable value is caught and printed,
                // leaving the field unchanged.
                try
                { SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                    SubscribtionDate = ft.parse(o.toString());
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;

            case 7:
                // Boolean.parseBoolean accepts only "true" in any letter case, so "True" gives
                // true and "1" gives false.
                IsUnSubscribed = o != null ? Boolean.parseBoolean(o.toString()) : false;
                break;
            case 8:
                try
                { SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                    UnSubscribed = ft.parse(o.toString());
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Maps the Subscribtions element of the service namespace to this class, so the envelope
     * builds this type when it reads that element.
     */
    public void register(SoapSerializationEnvelope envelope)
    {
        envelope.addMapping("http://tempuri.org/", "Subscribtions", getClass());
    }
}
