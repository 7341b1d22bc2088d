/*
 * Carries the same 28 notification properties as Notifications, in the same index order, but is
 * mapped under the element name NotificationsBase. getProperty, getPropertyInfo and setProperty
 * share one index scheme from 0 to 27 that defines the wire layout. setProperty converts text or
 * boxed values into typed fields and parses the four date fields from text. register adds this
 * class's mapping and calls register on each of the five collection types. Unlike Notifications,
 * it defines no equals, hashCode or compareTo of its own.
 */
package com.evdarel.khodbalak.webservice;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class NotificationsBase extends BaseObject {

    public boolean IsDeleted;

    public long ChannelId;

    /**
     * Longitude is served at index 7 and Latitude at index 8, which is not the order the fields
     * are declared in.
     */
    public double Longitude;

    public int Coverage;

    public boolean IsClosed;

    public double RatingValue;

    public String Title;

    public boolean IsExpired;

    public double Latitude;

    public ArrayOfComments CommentsCollection;

    public String NotificationStatus;

    public int Fakecount;

    public String ContactInfo;

    public Date ExpirationDate;

    public String CreatedBy;

    public String NotificationBody;

    /**
     * setProperty fills CreationDate, ExpirationDate, LastUpdateDate and LastUpdatedComments by
     * parsing text in the yyyy-MM-dd'T'HH:mm:ss form. If parsing fails, the field keeps its prior
     * value, which is null on a new object.
     */
    public Date CreationDate;

    public Date LastUpdateDate;

    public String DetailedAdress;

    public Date LastUpdatedComments;

    public int ViewCount;

    public ArrayOfNotificationKeys NotificationKeysCollection;

    public long NotificationId;

    public String Description;

    public ArrayOfAttachments AttachmentsCollection;

    public ArrayOfRating RatingCollection;

    public String GoogleAddress;

    public ArrayOfSubscribtions SubscribtionsCollection;

    /**
     * Maps an index to its field value, with the long, int, double and boolean fields autoboxed.
     * The default branch returns null for any index outside 0 to 27.
     */
    public Object getProperty(int propertyIndex) {
        switch (propertyIndex) {
            case 0:
                return NotificationId;
            case 1:
                return Title;
            case 2:
                return Description;
            case 3:
                return ChannelId;
            case 4:
                return CreationDate;
            case 5:
                return ExpirationDate;
            case 6:
                return NotificationStatus;
            case 7:
                return Longitude;
            case 8:
                return Latitude;
            case 9:
                return Coverage;
            case 10:
                return DetailedAdress;
            case 11:
                return ContactInfo;
            case 12:
                return NotificationBody;
            case 13:
                return CreatedBy;
            case 14:
                return GoogleAddress;
            case 15:
                return IsClosed;
            case 16:
                return IsExpired;
            case 17:
                return ViewCount;
            case 18:
                return RatingValue;
            case 19:
                return Fakecount;
            case 20:
                return IsDeleted;
            case 21:
                return LastUpdateDate;
            case 22:
                return LastUpdatedComments;
            case 23:
                return RatingCollection;
            case 24:
                return NotificationKeysCollection;
            case 25:
                return CommentsCollection;
            case 26:
                return SubscribtionsCollection;
            case 27:
                return AttachmentsCollection;
            default:
                return null;
        }
    }

    /**
     * This counts indexes 0 to 27. Adding a property means raising it and adding a case at the
     * same index to each of the three switches.
     */
    public int getPropertyCount() {
        return 28;
    }

    /**
     * Names each index and gives its class. The name strings are the element names matched in the
     * payload, so changing one changes which element feeds that field. Integer and Boolean types
     * come from the PropertyInfo constants, while Long, Double, String and Date come from getClass
     * on a fresh instance; both forms give the wrapper class. Indexes outside the switch leave
     * info untouched, and properties is not read.
     */
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        switch (index) {
            case 0:
                info.name = "NotificationId";
                info.type = new Long(0).getClass();
                break;
            case 1:
                info.name = "Title";
                info.type = new String().getClass();
                break;
            case 2:
                info.name = "Description";
                info.type = new String().getClass();
                break;
            case 3:
                info.name = "ChannelId";
                info.type = new Long(0).getClass();
                break;
            case 4:
                info.name = "CreationDate";
                info.type = new Date().getClass();
                break;
            case 5:
                info.name = "ExpirationDate";
                info.type = new Date().getClass();
                break;
            case 6:
                info.name = "NotificationStatus";
                info.type = new String().getClass();
                break;
            case 7:
                info.name = "Longitude";
                info.type = new Double(0).getClass();
                break;
            case 8:
                info.name = "Latitude";
                info.type = new Double(0).getClass();
                break;
            case 9:
                info.name = "Coverage";
                info.type = PropertyInfo.INTEGER_CLASS;
                break;
            case 10:
                info.name = "DetailedAdress";
                info.type = new String().getClass();
                break;
            case 11:
                info.name = "ContactInfo";
                info.type = new String().getClass();
                break;
            case 12:
                info.name = "NotificationBody";
                info.type = new String().getClass();
                break;
            case 13:
                info.name = "CreatedBy";
                info.type = new String().getClass();
                break;
            case 14:
                info.name = "GoogleAddress";
                info.type = new String().getClass();
                break;
            case 15:
                info.name = "IsClosed";
                info.type = PropertyInfo.BOOLEAN_CLASS;
                break;
            case 16:
                info.name = "IsExpired";
                info.type = PropertyInfo.BOOLEAN_CLASS;
                break;
            case 17:
                info.name = "ViewCount";
                info.type = PropertyInfo.INTEGER_CLASS;
                break;
            case 18:
                info.name = "RatingValue";
                info.type = new Double(0).getClass();
                break;
            case 19:
                info.name = "Fakecount";
                info.type = PropertyInfo.INTEGER_CLASS;
                break;
            case 20:
                info.name = "IsDeleted";
                info.type = PropertyInfo.BOOLEAN_CLASS;
                break;
            case 21:
                info.name = "LastUpdateDate";
                info.type = new Date().getClass();
                break;
            case 22:
                info.name = "LastUpdatedComments";
                info.type = new Date().getClass();
                break;
            case 23:
                info.name = "RatingCollection";
                info.type = new ArrayOfRating().getClass();
                break;
            case 24:
                info.name = "NotificationKeysCollection";
                info.type = new ArrayOfNotificationKeys().getClass();
                break;
            case 25:
                info.name = "CommentsCollection";
                info.type = new ArrayOfComments().getClass();
                break;
            case 26:
                info.name = "SubscribtionsCollection";
                info.type = new ArrayOfSubscribtions().getClass();
                break;
            case 27:
                info.name = "AttachmentsCollection";
                info.type = new ArrayOfAttachments().getClass();
                break;
        }
    }

    /**
     * Converts each incoming value into its field. Long, int and double fields parse
     * value.toString(): the text 42 at index 17 sets ViewCount to 42, while the text abc throws
     * NumberFormatException. For those indexes a null value throws NullPointerException. Indexes
     * outside 0 to 27 are ignored.
     */
    public void setProperty(int index, Object value) {
        switch (index) {
            case 0:
                this.NotificationId = Long.parseLong(value.toString());
                break;
            case 1:
                // String fields are cast directly, so null is stored as null and a non-String
                // value throws ClassCastException.
                this.Title = ((String) value);
                break;
            case 2:
                this.Description = ((String) value);
                break;
            case 3:
                this.ChannelId = Long.parseLong(value.toString());
                break;
            case 4:
                // On any exception, including a null value or text missing the 'T' separator, the
                // stack trace is printed and CreationDate keeps its prior value. The pattern names
                // no time zone, so the time is interpreted in the JVM default zone. Text after the
                // seconds is not consumed and does not cause a failure.
                try {

                    SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                    this.CreationDate = ft.parse(value.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 5:
                try {

                    SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                    this.ExpirationDate = ft.parse(value.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 6:
                this.NotificationStatus = ((String) value);
                break;
            case 7:
                this.Longitude = Double.parseDouble(value.toString());
                break;
            case 8:
                this.Latitude = Double.parseDouble(value.toString());
                break;
            case 9:
                this.Coverage = Integer.parseInt(value.toString());
                break;
            case 10:
                this.DetailedAdress = ((String) value);
                break;
            case 11:
                this.ContactInfo = ((String) value);
                break;
            case 12:
                this.NotificationBody = ((String) value);
                break;
            case 13:
                this.CreatedBy = ((String) value);
                break;
            case 14:
                this.GoogleAddress = ((String) value);
                break;
            case 15:
                // The parse is case-insensitive, and only the text true yields true. Unexpected
                // text such as 1 or yes gives false rather than an error.
                this.IsClosed = Boolean.parseBoolean(value.toString());
                break;
            case 16:
                this.IsExpired = Boolean.parseBoolean(value.toString());
                break;
            case 17:
                this.ViewCount = Integer.parseInt(value.toString());
                break;
            case 18:
                this.RatingValue = Double.parseDouble(value.toString());
                break;
            case 19:
                this.Fakecount = Integer.parseInt(value.toString());
                break;
            case 20:
                this.IsDeleted = Boolean.parseBoolean(value.toString());
                break;
            case 21:
                try {

                    SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                    this.LastUpdateDate = ft.parse(value.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 22:
                try {

                    SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                    this.LastUpdatedComments = ft.parse(value.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 23:
                // When the value is not an ArrayOfRating, the cast fails and the field gets a
                // freshly constructed ArrayOfRating instead of the exception propagating. A null
                // value passes the cast and leaves the field null. The other four collection
                // indexes use the same rule.
                try {
                    this.RatingCollection = ((ArrayOfRating) value);
                } catch (ClassCastException e) {
                    this.RatingCollection = new ArrayOfRating();
                }

                break;
            case 24:
                try {
                    this.NotificationKeysCollection = ((ArrayOfNotificationKeys) value);
                } catch (ClassCastException e) {
                    this.NotificationKeysCollection = new ArrayOfNotificationKeys();
                }
                break;
            case 25:
                try {
                    this.CommentsCollection = ((ArrayOfComments) value);
                } catch (ClassCastException e) {
                    this.CommentsCollection = new ArrayOfComments();
                }
                break;
            case 26:
                try {
                    this.SubscribtionsCollection = ((ArrayOfSubscribtions) value);
                } catch (ClassCastException e) {
                    this.SubscribtionsCollection = new ArrayOfSubscribtions();
                }
                break;
            case 27:
                try {
                    this.AttachmentsCollection = ((ArrayOfAttachments) value);
                } catch (ClassCastException e) {
                    this.AttachmentsCollection = new ArrayOfAttachments();
                }
                break;
        }
    }

    /**
     * Registers the element name NotificationsBase in the service namespace for this class. It
     * then calls register with the same envelope on a new instance of each of the five collection
     * types.
     */
    public void register(SoapSerializationEnvelope envelope) {
        envelope.addMapping("http://tempuri.org/", "NotificationsBase", this.getClass());
        ArrayOfRating RatingCollectionObject = new ArrayOfRating();
        RatingCollectionObject.register(envelope);
        ArrayOfNotificationKeys NotificationKeysCollectionObject = new ArrayOfNotificationKeys();
        NotificationKeysCollectionObject.register(envelope);
        ArrayOfComments CommentsCollectionObject = new ArrayOfComments();
        CommentsCollectionObject.register(envelope);
        ArrayOfSubscribtions SubscribtionsCollectionObject = new ArrayOfSubscribtions();
        SubscribtionsCollectionObject.register(envelope);
        ArrayOfAttachments AttachmentsCollectionObject = new ArrayOfAttachments();
        AttachmentsCollectionObject.register(envelope);
    }

}
