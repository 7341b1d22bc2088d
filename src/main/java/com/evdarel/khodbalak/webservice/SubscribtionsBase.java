/*
 * Holds the same nine subscription fields as Subscribtions but is mapped under the element name
 * SubscribtionsBase, letting the ksoap2 serializer read, describe and fill them by index 0 to 8.
 * getProperty, getPropertyInfo and setProperty must keep one index order, and getPropertyCount
 * must match it. Unlike Subscribtions, setProperty here has no null defaults: numeric, string and
 * boolean values are converted directly. register must run on an envelope before parsing so that
 * this type is created.
 */
package com.evdarel.khodbalak.webservice;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class SubscribtionsBase extends BaseObject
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
     * Fields are returned boxed, so RegionId 3 comes back as a Long 3; unknown indexes give null.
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
        // The types set here tell the serializer how each value is written and read, so keep them
        // in step with the field types and the index order.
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
        // Each numeric case parses the value's text, so "15" becomes 15; a null value throws
        // NullPointerException from toString, and non-digit text throws NumberFormatException, and
        // neither is caught here.
        switch (i)
        {
            case 0:
                SubscribtionsId = Long.parseLong(o.toString());
                break;
            case 1:
                SubscriberUserId = (String) o;
                break;
            case 2:
                ChannelId = Long.parseLong(o.toString());
                break;
            case 3:
                NotificationId = Long.parseLong(o.toString());
                break;
            case 4:
                RegionId = Long.parseLong(o.toString());
                break;
            case 5:
                UserId = (String) o;
                break;
            case 6:
                // The default time zone applies and text after the seconds is ignored; a parse
                // failure or a null value is printed and leaves the date unchanged.
                try
                { SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                    SubscribtionDate = ft.parse(o.toString());
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;

            case 7:
                // Only the text "true", in any letter case, yields true; a null value throws here
                // because toString is called directly.
                IsUnSubscribed = Boolean.parseBoolean(o.toString());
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
     * Maps the SubscribtionsBase element of the service namespace to this class for reading
     * responses.
     */
    public void register(SoapSerializationEnvelope envelope)
    {
        envelope.addMapping("http://tempuri.org/", "SubscribtionsBase", getClass());
    }
}
