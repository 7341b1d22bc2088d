/*
 * Holds one notification as 28 properties addressed by a fixed index, in the indexed form the
 * ksoap2 library serializes. getPropertyCount, getProperty, getPropertyInfo and setProperty share
 * one index scheme from 0 to 27. That index order, not the order the fields are declared in,
 * defines the wire layout, and all three switches must agree on it. setProperty turns incoming
 * values into field types by parsing numbers, booleans and dates from their text. register adds
 * the envelope mapping for this class and for its five collection types. equals and hashCode give
 * equality by title, description and coordinates, and compareTo orders notifications by creation
 * date.
 */
package com.evdarel.khodbalak.webservice;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * The natural ordering is ascending CreationDate, so sorting a list of these puts the oldest
 * creation date first.
 */
public class Notifications extends BaseObject implements Comparable<Notifications> {

    public boolean IsDeleted;

    public long ChannelId;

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

    /**
     * setProperty fills the four Date fields from text in the yyyy-MM-dd'T'HH:mm:ss form. If
     * parsing fails, the field keeps its prior value, which is null on a new object.
     */
    public Date ExpirationDate;

    public String CreatedBy;

    public String NotificationBody;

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
     * This field is not among the 28 indexed properties, so getProperty, getPropertyInfo and
     * setProperty never read or write it.
     */
    public Date lastUserUpdateDate;

    /**
     * Returns the field for an index from 0 to 27, with primitives autoboxed: long to Long, double
     * to Double, int to Integer and boolean to Boolean. Any other index leaves the switch and
     * returns null. Index 7 is Longitude and index 8 is Latitude, matching getPropertyInfo.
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
        }
        return null;
    }

    /**
     * This count must equal the number of cases in each switch. Adding a property means raising it
     * and adding a case at the same index to all three switches; otherwise the new index reads as
     * null and gets no name.
     */
    public int getPropertyCount() {
        return 28;
    }

    /**
     * Fills in the element name and class for an index. Creating a throwaway instance and calling
     * getClass yields its class, so new Long(0).getClass() is Long.class, the same kind of wrapper
     * class that the PropertyInfo constants give for Integer and Boolean. An index outside 0 to 27
     * leaves info as it was passed, and properties is not read.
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
     * Stores an incoming value at an index. Long, int, double and boolean fields go through
     * value.toString(), so both boxed values and text are accepted. For example, the text 42 at
     * index 17 sets ViewCount to 42. At those indexes a null value throws NullPointerException,
     * and non-numeric text throws NumberFormatException out of this method. Unknown indexes are
     * ignored.
     */
    public void setProperty(int index, Object value) {
        switch (index) {
            case 0:
                this.NotificationId = Long.parseLong(value.toString());
                break;
            case 1:
                // Text fields take the value by a direct cast: null is stored as null, and any
                // non-String value throws ClassCastException, which is not caught here.
                this.Title = ((String) value);
                break;
            case 2:
                this.Description = ((String) value);
                break;
            case 3:
                this.ChannelId = Long.parseLong(value.toString());
                break;
            case 4:
                // Any exception here, including one from a null value or from text without the 'T'
                // separator, is caught and printed, and CreationDate keeps what it held before.
                // The pattern sets no time zone, so the time is read in the JVM default zone.
                // Parsing starts at the beginning of the text and ignores anything after the
                // seconds, such as a fractional part. A new SimpleDateFormat is built on each
                // call, so no instance is shared between calls.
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
                // Boolean.parseBoolean gives true only for the text true, in any letter case.
                // Other text, such as 1 or yes, yields false rather than an error.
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
                // A value of any other type fails the cast and is replaced by a newly constructed
                // ArrayOfRating instead of the error propagating. A null value passes the cast and
                // sets the field to null. Indexes 24 to 27 follow the same rule for their own
                // collection types.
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
     * Maps the element name Notifications in the service namespace to this class. It then builds
     * one instance of each of the five collection types and calls its register with the same
     * envelope.
     */
    public void register(SoapSerializationEnvelope envelope) {
        envelope.addMapping("http://tempuri.org/", "Notifications", this.getClass());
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

    /**
     * Two notifications are equal when Title and Description match by String.equals and both
     * coordinates are exactly equal as doubles. Other fields are ignored, so two objects with the
     * same title, description, latitude 30.0 and longitude 31.0 but different NotificationId
     * values are equal. This object's Title and Description must be non-null.
     */
    @Override
    public boolean equals(Object obj) {
        Notifications other = (Notifications) obj;
        if (!this.Title.equals(other.Title))
            return false;
        if (!this.Description.equals(other.Description))
            return false;
        if (this.Latitude != other.Latitude)
            return false;
        if (this.Longitude != other.Longitude)
            return false;
        return true;
    }

    /**
     * The hash uses Title alone, which stays consistent with equals because equal objects always
     * have equal titles. Title must be non-null.
     */
    @Override
    public int hashCode() {
        return Title.hashCode();
    }

    /**
     * Orders by CreationDate in ascending order. Both objects need a non-null CreationDate.
     */
    @Override
    public int compareTo(Notifications another) {
        return this.CreationDate.compareTo(another.CreationDate);
    }

}
