package com.evdarel.khodbalak.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evdarel.khodbalak.webservice.Attachments;
import com.evdarel.khodbalak.webservice.Comments;
import com.evdarel.khodbalak.webservice.MiniComments;
import com.evdarel.khodbalak.webservice.Notifications;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Maps rows of the Notifications, Comments, MiniComments and Attachements tables to and from the
 * webservice objects. Writers name each column, but readers use SELECT * and read by position, so
 * the table's column order must match the indexes used there.
 */
public class DataManager {

    /**
     * Every method dereferences this, so it must be assigned before the first call.
     */
    DataBaseHelper myDbHelper;
    /**
     * Returns null when no row matches or the query fails. A null nId becomes the text "null",
     * which matches no row.
     */
    public Notifications getNotificationDetailsById(Long nId){
        Notifications n = null;

        SQLiteDatabase db = myDbHelper.getDatabase();
        Cursor cur = null;
        try {
            cur = db.rawQuery("SELECT * FROM Notifications WHERE NotificationId = ?", new String[] {nId + ""});
        } catch (Exception e) {
            GNSTools.log("DataManager", "getNotificationDetailsById", "!!! Unable to select: " + e);
            GNSTools.closeCursorIfNecessary(cur);
            return null;
        }

        int count = cur.getCount();
        GNSTools.log("DataManager", "getNotificationDetailsById", "" + count + " Notifications");
        // If several rows share the id, each overwrites n and the last one read is returned.
        cur.moveToFirst();
        while (cur.isAfterLast() == false) {
            // Dates are stored as text in this pattern. Locale.US keeps the digits ASCII whatever
            // the device locale, so what the writers format parses back here. SimpleDateFormat is
            // not thread-safe, so each loop pass builds its own.
            SimpleDateFormat ft =
                    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            n = new Notifications();
            n.NotificationId = cur.getInt(0);
            n.Title = cur.getString(1);
            n.Description = cur.getString(2);
            n.ChannelId = cur.getInt(3);
            // Both dates share one try. If CreationDate is null or malformed, ExpirationDate is
            // not parsed either and both stay unset.
            try {
                n.CreationDate = ft.parse(cur.getString(4));
                n.ExpirationDate = ft.parse(cur.getString(5));
            } catch (Exception e) {
                e.printStackTrace();
            }
            n.NotificationStatus = cur.getString(6);
            n.Longitude = cur.getDouble(7);
            n.Latitude = cur.getDouble(8);
            n.Coverage = cur.getInt(9);
            n.DetailedAdress = cur.getString(10);
            n.ContactInfo = cur.getString(11);
            n.NotificationBody = cur.getString(12);
            n.CreatedBy = cur.getString(13);
            n.GoogleAddress = cur.getString(14);
            // Flags are stored as numbers, and any positive value reads as true.
            n.IsClosed = cur.getInt(15) > 0;
            n.IsExpired = cur.getInt(16) > 0;
            n.ViewCount = cur.getInt(17);
            n.RatingValue = cur.getDouble(18);
            n.Fakecount = cur.getInt(19);
            n.IsDeleted = cur.getInt(20) > 0;
            // A failure on LastUpdateDate skips the two dates after it. lastUserUpdateDate may be
            // null in the table and is then left unset.
            try {
                n.LastUpdateDate = ft.parse(cur.getString(21));
                n.LastUpdatedComments = ft.parse(cur.getString(22));
                String lastuserUpdate = cur.getString(23);
                if (lastuserUpdate != null){
                    n.lastUserUpdateDate = ft.parse(lastuserUpdate);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            cur.moveToNext();
        }
        GNSTools.closeCursorIfNecessary(cur);
        return n;

    }

    /**
     * Inserts each item on its own. A failing item, such as one with a null CreationDate or one
     * that breaks a table constraint, is logged and skipped, and the loop goes on. Returns false
     * only for a null list, and true otherwise, even for an empty list or when every insert
     * failed.
     */
    public boolean AddNotificationDetailsList(List<Notifications> nl) {
        GNSTools.log("DataManager", "AddNotificationDetailsList", "+++Call");

        if (nl == null) {
            GNSTools.log("DataManager", "AddNotificationDetailsList", "!!! Dont want to save null as notifications");
            return false;
        }
        SQLiteDatabase db = myDbHelper.getDatabase();
        for (int i = 0; i < nl.size(); i++) {
            try {
                Notifications n = nl.get(i);
                ContentValues values = new ContentValues();
                SimpleDateFormat ft =
                        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

                // Column values.
                values.put("NotificationId", n.NotificationId);
                values.put("Title", n.Title);
                values.put("Description", n.Description);
                values.put("ChannelId", n.ChannelId);
                values.put("CreationDate", ft.format(n.CreationDate));
                values.put("ExpirationDate", ft.format(n.ExpirationDate));
                values.put("NotificationStatus", n.NotificationStatus);
                values.put("Longitude", n.Longitude);
                values.put("Latitude", n.Latitude);
                values.put("Coverage", n.Coverage);
                values.put("DetailedAdress", n.DetailedAdress);
                values.put("ContactInfo", n.ContactInfo);
                values.put("NotificationBody", n.NotificationBody);
                values.put("CreatedBy", n.CreatedBy);
                values.put("GoogleAddress", n.GoogleAddress);
                values.put("IsClosed", n.IsClosed);
                values.put("IsExpired", n.IsExpired);
                values.put("ViewCount", n.ViewCount);
                values.put("RatingValue", n.RatingValue);
                values.put("Fakecount", n.Fakecount);
                values.put("IsDeleted", n.IsDeleted);
                String tempDate;
                // If one of these dates is null, formatting throws and the remaining date columns
                // are left out of the row. The insert still goes ahead.
                try {
                    tempDate = ft.format(n.LastUpdateDate);
                    values.put("LastUpdateDate", tempDate);
                    tempDate = ft.format(n.LastUpdatedComments);
                    values.put("LastUpdatedComments", tempDate);
                    tempDate = ft.format(n.LastUpdateDate);
                    values.put("lastUserUpdateDate", tempDate);
                } catch (Exception e) {

                }
                // Insert.
                db.insertOrThrow("Notifications", null, values);
            } catch (Exception e) {
                GNSTools.log("DataManager", "saveCities", "!!! Insert failed: " + e);
            }
        }

        return true;



    }

    /**
     * Rewrites every column except NotificationId in the row with n's id. Returns false for a null
     * n or when update throws. True does not mean a row matched, since the count of changed rows
     * is not checked. CreationDate and ExpirationDate must be non-null, because formatting null
     * throws out of this method before anything is written.
     */
    public boolean updateNotificationDetails(Notifications n) {
        if (n != null) {

            GNSTools.log("DataManager", "updateNotificationDetails","Updating Notifiation LastUser Update Date : " + n.NotificationId);
            SQLiteDatabase db = myDbHelper.getDatabase();
            ContentValues values = new ContentValues();
            SimpleDateFormat ft =
                    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

            // Column values.
            values.put("Title", n.Title);
            values.put("Description", n.Description);
            values.put("ChannelId", n.ChannelId);
            values.put("CreationDate", ft.format(n.CreationDate));
            values.put("ExpirationDate", ft.format(n.ExpirationDate));
            values.put("NotificationStatus", n.NotificationStatus);
            values.put("Longitude", n.Longitude);
            values.put("Latitude", n.Latitude);
            values.put("Coverage", n.Coverage);
            values.put("DetailedAdress", n.DetailedAdress);
            values.put("ContactInfo", n.ContactInfo);
            values.put("NotificationBody", n.NotificationBody);
            values.put("CreatedBy", n.CreatedBy);
            values.put("GoogleAddress", n.GoogleAddress);
            values.put("IsClosed", n.IsClosed ? 1 : 0);
            values.put("IsExpired", n.IsExpired ? 1 : 0);
            values.put("ViewCount", n.ViewCount);
            values.put("RatingValue", n.RatingValue);
            values.put("Fakecount", n.Fakecount);
            values.put("IsDeleted", n.IsDeleted ? 1 : 0);

            String tempDate;
            // Date columns left out after a null here keep their stored values, since update only
            // touches the columns present in values.
            try {
                tempDate = ft.format(n.LastUpdateDate);
                values.put("LastUpdateDate", tempDate);
                tempDate = ft.format(n.LastUpdatedComments);
                values.put("LastUpdatedComments", tempDate);
                tempDate = ft.format(n.lastUserUpdateDate);
                values.put("lastUserUpdateDate", ft.format(n.lastUserUpdateDate));
            } catch (Exception e) {

            }
            // Update.
            try {
                db.update("Notifications", values, "NotificationId = ?", new String[]{String.valueOf(n.NotificationId)});
                return true;
            } catch (Exception e) {
                GNSTools.log("DataManager", "updateNotificationDetails", "!!! Update failed: " + e);

            }
        }
        return false;
    }
    /**
     * Insert or update: if a row with the same id already exists, it is updated instead. The
     * lookup and the write are separate statements, so the check is not atomic with the write. The
     * same non-null rule for CreationDate and ExpirationDate applies as in
     * updateNotificationDetails.
     */
    public boolean AddNotificationDetails(Notifications n) {
        GNSTools.log("DataManager", "AddNotificationDetails", "+++Call");
        if (n == null) {
            GNSTools.log("DataManager", "AddNotificationDetails", "!!! Dont want to save null as mininotifications");
            return false;

        }
        if (getNotificationDetailsById(n.NotificationId) != null) {
            return updateNotificationDetails(n);
        }else {

            SQLiteDatabase db = myDbHelper.getDatabase();
            ContentValues values = new ContentValues();
            SimpleDateFormat ft =
                    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

            // Column values.
            values.put("NotificationId", n.NotificationId);
            values.put("Title", n.Title);
            values.put("Description", n.Description);
            values.put("ChannelId", n.ChannelId);
            values.put("CreationDate", ft.format(n.CreationDate));
            values.put("ExpirationDate", ft.format(n.ExpirationDate));
            values.put("NotificationStatus", n.NotificationStatus);
            values.put("Longitude", n.Longitude);
            values.put("Latitude", n.Latitude);
            values.put("Coverage", n.Coverage);
            values.put("DetailedAdress", n.DetailedAdress);
            values.put("ContactInfo", n.ContactInfo);
            values.put("NotificationBody", n.NotificationBody);
            values.put("CreatedBy", n.CreatedBy);
            values.put("GoogleAddress", n.GoogleAddress);
            values.put("IsClosed", n.IsClosed ? 1 : 0);
            values.put("IsExpired", n.IsExpired ? 1 : 0);
            values.put("ViewCount", n.ViewCount);
            values.put("RatingValue", n.RatingValue);
            values.put("Fakecount", n.Fakecount);
            values.put("IsDeleted", n.IsDeleted ? 1 : 0);

            String tempDate;
            // A null date here leaves it, and the date columns after it, out of the inserted row.
            try {
                tempDate = ft.format(n.LastUpdateDate);
                values.put("LastUpdateDate", tempDate);
                tempDate = ft.format(n.LastUpdatedComments);
                values.put("LastUpdatedComments", tempDate);
                tempDate = ft.format(n.lastUserUpdateDate);
                values.put("lastUserUpdateDate", tempDate);
            } catch (Exception e) {

            }
            // Insert.
            try {
                db.insertOrThrow("Notifications", null, values);
                return true;
            } catch (Exception e) {
                GNSTools.log("DataManager", "AddMiniNotification", "!!! Insert failed: " + e);

            }

        }
        return false;

    }
    /**
     * Plain insert. A constraint violation makes insertOrThrow fail, and the method returns false.
     * CreationDate must be non-null, because it is formatted outside the try.
     */
    public boolean AddComments(Comments c) {
        GNSTools.log("DataManager", "AddComments", "+++Call");
        if (c == null) {
            GNSTools.log("DataManager", "AddComments", "!!! Dont want to save null as Comments");
            return false;

        }
        SQLiteDatabase db = myDbHelper.getDatabase();
        ContentValues values = new ContentValues();
        SimpleDateFormat ft =
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

        // Column values.
        values.put("CommentId", c.CommentId);
        values.put("NotificationId", c.NotificationId);
        values.put("CreationDate", ft.format(c.CreationDate));
        values.put("Body", c.Body);
        values.put("IsBlocked", c.IsBlocked ? 1 : 0);
        values.put("IsPublic", c.IsPublic ? 1 : 0);
        values.put("RelatedComment", c.RelatedComment);
        values.put("CreatedById", c.CreatedById);
        values.put("IsDeleted", c.IsDeleted ? 1 : 0);
        // Insert.
        try {
            db.insertOrThrow("Comments", null, values);
            return true;
        } catch (Exception e) {
            GNSTools.log("DataManager", "AddComments", "!!! Insert failed: " + e);

        }
        return false;
    }

    /**
     * Per-item insert, as in AddNotificationDetailsList. Failures are logged and skipped, and any
     * non-null list returns true.
     */
    public boolean addCommentsList(ArrayList<Comments> cl) {

        GNSTools.log("DataManager", "addCommentsList", "+++Call");
        boolean isSuccsess = false;

        if (cl == null) {
            GNSTools.log("DataManager", "addCommentsList", "!!! Dont want to save null as comments");
            return isSuccsess;
        }
        SQLiteDatabase db = myDbHelper.getDatabase();
        for (int i = 0; i < cl.size(); i++) {
            try {
                Comments c = cl.get(i);
                ContentValues values = new ContentValues();
                SimpleDateFormat ft =
                        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

                // Column values.
                values.put("CommentId", c.CommentId);
                values.put("NotificationId", c.NotificationId);
                values.put("CreationDate", ft.format(c.CreationDate));
                values.put("Body", c.Body);
                values.put("IsBlocked", c.IsBlocked ? 1 : 0);
                values.put("IsPublic", c.IsPublic ? 1 : 0);
                values.put("RelatedComment", c.RelatedComment);
                values.put("CreatedById", c.CreatedById);
                values.put("IsDeleted", c.IsDeleted ? 1 : 0);
                // Insert.
                db.insertOrThrow("Comments", null, values);
            } catch (Exception e) {
                GNSTools.log("DataManager", "addCommentsList", "!!! Insert failed: " + e);
            }
        }

        return true;
    }

    /**
     * Insert or update keyed on CommentId. A failing lookup or write returns false. A null
     * CreationDate throws before that try is reached.
     */
    public boolean AddMiniComments(MiniComments c) {
        GNSTools.log("DataManager", "AddMiniComments", "+++Call");
        if (c == null) {
            GNSTools.log("DataManager", "AddMiniComments", "!!! Dont want to save null as Comments");
            return false;

        }
        SQLiteDatabase db = myDbHelper.getDatabase();
        ContentValues values = new ContentValues();
        SimpleDateFormat ft =
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

        // Column values.
        values.put("CommentId", c.CommentId);
        values.put("NotificationId", c.NotificationId);
        values.put("Body", c.Body);
        values.put("Since", c.Since);
        values.put("CreatedById", c.CreatedById);
        values.put("CreatedByName", c.CreatedByName);
        values.put("CreatedByName", c.CreatedByName);
        values.put("CreatedByImageURL", c.CreatedByImageURL);
        values.put("CreationDate", ft.format(c.CreationDate));
        values.put("RatingValue", c.RatingValue);

        // Insert, or update when the comment is already stored.
        try {
            // This lookup decides between insert and update, so it has to come before the write.
            MiniComments currComment = getInstance().getMiniCommentsById(c.CommentId);
            if (currComment == null) {
                db.insertOrThrow("MiniComments", null, values);
            }else {
                db.update("MiniComments", values, "CommentId = ?", new String[]{String.valueOf(c.CommentId)});
            }
            return true;
        } catch (Exception e) {
            GNSTools.log("DataManager", "AddMiniComments", "!!! Insert failed: " + e);

        }
        return false;
    }
    /**
     * Returns comments newest first. The date text is fixed-width with the largest unit first, so
     * sorting the strings sorts by time. A null nId throws inside the try and yields an empty
     * list.
     */
    public ArrayList<Comments> getAllNotificationComments(Long nId) {
        ArrayList<Comments> result = new ArrayList<Comments>();

        SQLiteDatabase db = myDbHelper.getDatabase();
        Cursor cur = null;
        try {
            cur = db.rawQuery("SELECT * FROM Comments WHERE NotificationId = ? ORDER BY CreationDate DESC", new String[] {nId.toString()});
        } catch (Exception e) {
            GNSTools.log("DataManager", "getAllNotificationComments", "!!! Unable to select: " + e);
            GNSTools.closeCursorIfNecessary(cur);
            return result;
        }

        int count = cur.getCount();
        GNSTools.log("DataManager", "getAllNotificationComments", "" + count + " comments");
        cur.moveToFirst();
        while (cur.isAfterLast() == false) {
            Comments c = new Comments();
            SimpleDateFormat ft =
                    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            c.CommentId = cur.getLong(0);
            c.NotificationId = cur.getLong(1);
            // An unparsable date leaves CreationDate unset, and the row is still returned.
            try { c.CreationDate = ft.parse(cur.getString(2)); } catch (Exception e){e.printStackTrace();}
            c.Body = cur.getString(3);
            c.IsBlocked = cur.getLong(4) > 0;
            c.IsPublic = cur.getLong(5) > 0;
            c.RelatedComment = cur.getLong(6);
            c.CreatedById = cur.getString(7);
            c.IsDeleted = cur.getLong(8) > 0;
            result.add(c);
            cur.moveToNext();
        }
        GNSTools.closeCursorIfNecessary(cur);
        return result;
    }

    /**
     * Returns null when nothing matches, when commentId is null, or when the query fails. With
     * several matching rows the loop keeps the last one read, which under the DESC order is the
     * oldest.
     */
    public MiniComments getMiniCommentsById(Long commentId) {
        MiniComments c = null;
        SQLiteDatabase db = myDbHelper.getDatabase();
        Cursor cur = null;
        try {
            cur = db.rawQuery("SELECT * FROM MiniComments WHERE CommentId = ? ORDER BY CreationDate DESC", new String[] {commentId.toString()});
        } catch (Exception e) {
            GNSTools.log("DataManager", "getMiniCommentsById", "!!! Unable to select: " + e);
            GNSTools.closeCursorIfNecessary(cur);
            return null;
        }
        int count = cur.getCount();
        GNSTools.log("DataManager", "getAllNotificationMiniComments", "" + count + " MiniComments");
        cur.moveToFirst();
        while (cur.isAfterLast() == false) {
            c = new MiniComments();
            SimpleDateFormat ft =
                    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            c.CommentId = cur.getLong(0);
            c.NotificationId = cur.getLong(1);
            c.Body = cur.getString(2);
            c.Since = cur.getString(3);
            c.CreatedById = cur.getString(4);
            c.CreatedByName = cur.getString(5);
            c.CreatedByImageURL = cur.getString(6);
            try { c.CreationDate = ft.parse(cur.getString(7)); } catch (Exception e){e.printStackTrace();}
            c.RatingValue = cur.getLong(8);
            cur.moveToNext();
        }
        GNSTools.closeCursorIfNecessary(cur);
        return c;
    }
    /**
     * Same ordering and null handling as getAllNotificationComments, applied to MiniComments.
     */
    public ArrayList<MiniComments> getAllNotificationMiniComments(Long nId) {
        ArrayList<MiniComments> result = new ArrayList<MiniComments>();

        SQLiteDatabase db = myDbHelper.getDatabase();
        Cursor cur = null;
        try {
            cur = db.rawQuery("SELECT * FROM MiniComments WHERE NotificationId = ? ORDER BY CreationDate DESC", new String[] {nId.toString()});
        } catch (Exception e) {
            GNSTools.log("DataManager", "getAllNotificationMiniComments", "!!! Unable to select: " + e);
            GNSTools.closeCursorIfNecessary(cur);
            return result;
        }

        int count = cur.getCount();
        GNSTools.log("DataManager", "getAllNotificationMiniComments", "" + count + " MiniComments");
        cur.moveToFirst();
        while (cur.isAfterLast() == false) {
            MiniComments c = new MiniComments();
            SimpleDateFormat ft =
                    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            c.CommentId = cur.getLong(0);
            c.NotificationId = cur.getLong(1);
            c.Body = cur.getString(2);
            c.Since = cur.getString(3);
            c.CreatedById = cur.getString(4);
            c.CreatedByName = cur.getString(5);
            c.CreatedByImageURL = cur.getString(6);
            try { c.CreationDate = ft.parse(cur.getString(7)); } catch (Exception e){e.printStackTrace();}
            c.RatingValue = cur.getLong(8);
            result.add(c);
            cur.moveToNext();
        }
        GNSTools.closeCursorIfNecessary(cur);
        return result;
    }
    /**
     * Delegates to AddMiniComments, so each item is inserted or updated by CommentId. The per-item
     * results are not collected, and any non-null list returns true.
     */
    public boolean addMiniCommentsList(ArrayList<MiniComments> cl) {

        GNSTools.log("DataManager", "addCommentsList", "+++Call");
        if (cl != null) {
            myDbHelper.getDatabase();
            for (int i = 0; i < cl.size(); i++) {
                        AddMiniComments(cl.get(i));
            }

            return true;
        }else {
            GNSTools.log("DataManager", "addCommentsList", "!!! Dont want to save null as comments");
            return false;
        }

    }
    /**
     * Insert only, into the Attachements table. A constraint violation returns false. CreationDate
     * must be non-null, because it is formatted outside the try.
     */
    public boolean AddAttachement(Attachments a) {
        GNSTools.log("DataManager", "AddAttachement", "+++Call");
        if (a == null) {
            GNSTools.log("DataManager", "AddAttachement", "!!! Dont want to save null as Attachement");
            return false;

        }
        SQLiteDatabase db = myDbHelper.getDatabase();
        ContentValues values = new ContentValues();
        SimpleDateFormat ft =
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

        // Column values.
        values.put("AttachmentsId", a.AttachmentsId);
        values.put("OriginalAttachmentsId", a.OriginalAttachmentsId);
        values.put("CreationDate", ft.format(a.CreationDate));
        values.put("NotificationId", a.NotificationId);
        values.put("Type", a.Type);
        values.put("Size", a.Size);
        values.put("LocalPath", a.LocalPath);
        values.put("URL", a.URL);
        values.put("IsDeleted", a.IsDeleted ? 1 : 0);
        values.put("ImageDimensions", a.ImageDimensions);
        // Insert.
        try {
            db.insertOrThrow("Attachements", null, values);
            return true;
        } catch (Exception e) {
            GNSTools.log("DataManager", "AddAttachement", "!!! Insert failed: " + e);

        }
        return false;


    }
}
