package com.evdarel.khodbalak.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.evdarel.khodbalak.webservice.MiniNotification;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

// Queries that load the mini notifications of a channel, filtered by status and flags,
// and map each cursor row onto a MiniNotification by column position.
public class DataManager {

    DataBaseHelper myDbHelper;

    /**
     * Returns the channel's rows with status "A" that are not notified, expired or deleted, newest
     * first. Returns an empty list when nothing matches or the query throws.
     */
    public ArrayList<MiniNotification> getChannelAdsMiniNotifications(
            long ChId) {
        ArrayList<MiniNotification> result = new ArrayList<>();

        SQLiteDatabase db = myDbHelper.getDatabase();

        Cursor cur = null;

        try {
            // CreationDate is sorted as stored. For text in the fixed-width pattern parsed below,
            // text order matches time order, so newest comes first.
            cur = db.rawQuery(
                    "SELECT * FROM MiniNotification WHERE ChannelId = ? "
                            + "AND NotificationStatus = ? AND IsNotied = ? "
                            + "AND IsExpired = ? AND IsDeleted = ? "
                            + "ORDER BY CreationDate DESC",
                    new String[] { String.valueOf(ChId), "A",
                            String.valueOf(0),
                            String.valueOf(0),
                            String.valueOf(0) });
        } catch (Exception e) {
            // A failed query yields the same empty list as a query with no matching rows, so
            // callers cannot tell the two apart.
            GNSTools.log("DataManager", "getChannelAdsMiniNotifications", "!!! Unable to select: " + e);
            GNSTools.closeCursorIfNecessary(cur);
            return result;
        }
        int count = cur.getCount();

        GNSTools.log("DataManager", "getChannelAdsMiniNotifications", count + " Channels");

        // On an empty cursor, moveToFirst returns false and isAfterLast is true, so the loop is
        // skipped and an empty list is returned.
        cur.moveToFirst();

        while (!cur.isAfterLast()) {
            int i = 0;
            SimpleDateFormat ft;

            // The pattern has no zone, so values are parsed in the device's default time zone.
            // Locale.US keeps parsing independent of the device language. A new formatter is built
            // for each row, so no instance is shared between rows or calls.
            ft = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

            MiniNotification mn = new MiniNotification();

            // Columns are read by position from SELECT *, so this order must match the table's
            // column order exactly. There are 23 columns, from IsViewed at 0 to NotificationId at
            // 22. Adding, removing or reordering a column shifts every later field in all five
            // methods. Flags count as true for any positive stored value; 0 and negative values
            // are false.
            mn.IsViewed = cur.getInt(i++) > 0 ? true : false;
            mn.IsNotied = cur.getInt(i++) > 0 ? true : false;
            mn.IsDeleted = cur.getInt(i++) > 0 ? true : false;
            mn.IsExpired = cur.getInt(i++) > 0 ? true : false;

            mn.CreatedByImageURL = cur.getString(i++);
            mn.CreatedByName = cur.getString(i++);
            mn.IsNotifyUser = cur.getInt(i++) > 0 ? true : false;
            mn.Fakecount = cur.getInt(i++);
            mn.RatingValue = cur.getInt(i++);
            mn.ChannelName = cur.getString(i++);
            mn.ChannelId = cur.getLong(i++);
            mn.ImageUrl = cur.getString(i++);
            mn.IsSubscribed = cur.getInt(i++) > 0 ? true : false;

            mn.Latitude = cur.getDouble(i++);
            mn.Longitude = cur.getDouble(i++);

            try {
                // i++ is evaluated before getString runs, so the index advances even when reading
                // or parsing throws, and later fields stay aligned. A null or malformed value
                // leaves LastUpdateDate unassigned and only prints a stack trace.
                mn.LastUpdateDate = ft.parse(cur.getString(i++));
            } catch (Exception e) {
                e.printStackTrace();
            }

            mn.NotificationStatus = cur.getString(i++);

            try {
                mn.CreationDate = ft.parse(cur.getString(i++));
            } catch (Exception e) {
                e.printStackTrace();
            }
            mn.CreatedById = cur.getString(i++);
            mn.Since = cur.getString(i++);
            mn.Description = cur.getString(i++);
            mn.Title = cur.getString(i++);
            mn.NotificationId = cur.getInt(i++);

            result.add(mn);

            cur.moveToNext();
        }
        GNSTools.closeCursorIfNecessary(cur);

        return result;
    }

    /**
     * Same filters as getChannelAdsMiniNotifications, but the status may be "G" or "O".
     */
    public ArrayList<MiniNotification> getChannelGloablMiniNotifications(
            long ChId) {
        ArrayList<MiniNotification> result = new ArrayList<>();

        SQLiteDatabase db = myDbHelper.getDatabase();

        Cursor cur = null;

        try {
            cur = db.rawQuery(
                    "SELECT * FROM MiniNotification WHERE ChannelId = ? "
                            + "AND NotificationStatus IN (? , ?) AND IsNotied = ? "
                            + "AND IsExpired = ? AND IsDeleted = ? "
                            + "ORDER BY CreationDate DESC",
                    new String[] { String.valueOf(ChId), "G", "O",
                            String.valueOf(0),
                            String.valueOf(0),
                            String.valueOf(0) });
        } catch (Exception e) {
            GNSTools.log("DataManager", "getChannelVolatileMiniNotifications", "!!! Unable to select: " + e);
            GNSTools.closeCursorIfNecessary(cur);
            return result;
        }
        int count = cur.getCount();

        GNSTools.log("DataManager", "getChannelVolatileMiniNotifications", count + " Channels");

        cur.moveToFirst();

        while (!cur.isAfterLast()) {
            int i = 0;
            SimpleDateFormat ft;

            ft = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

            MiniNotification mn = new MiniNotification();

            // Same positional mapping as in getChannelAdsMiniNotifications; every copy must change
            // together with the table.
            mn.IsViewed = cur.getInt(i++) > 0 ? true : false;
            mn.IsNotied = cur.getInt(i++) > 0 ? true : false;
            mn.IsDeleted = cur.getInt(i++) > 0 ? true : false;
            mn.IsExpired = cur.getInt(i++) > 0 ? true : false;

            mn.CreatedByImageURL = cur.getString(i++);
            mn.CreatedByName = cur.getString(i++);
            mn.IsNotifyUser = cur.getInt(i++) > 0 ? true : false;
            mn.Fakecount = cur.getInt(i++);
            mn.RatingValue = cur.getInt(i++);
            mn.ChannelName = cur.getString(i++);
            mn.ChannelId = cur.getLong(i++);
            mn.ImageUrl = cur.getString(i++);
            mn.IsSubscribed = cur.getInt(i++) > 0 ? true : false;

            mn.Latitude = cur.getDouble(i++);
            mn.Longitude = cur.getDouble(i++);

            try {
                mn.LastUpdateDate = ft.parse(cur.getString(i++));
            } catch (Exception e) {
                e.printStackTrace();
            }

            mn.NotificationStatus = cur.getString(i++);

            try {
                mn.CreationDate = ft.parse(cur.getString(i++));
            } catch (Exception e) {
                e.printStackTrace();
            }
            mn.CreatedById = cur.getString(i++);
            mn.Since = cur.getString(i++);
            mn.Description = cur.getString(i++);
            mn.Title = cur.getString(i++);
            mn.NotificationId = cur.getInt(i++);

            result.add(mn);

            cur.moveToNext();
        }
        GNSTools.closeCursorIfNecessary(cur);

        return result;
    }

    /**
     * Same filters as getChannelAdsMiniNotifications, with status "D".
     */
    public ArrayList<MiniNotification> getChannelVolatileMiniNotifications(
            long ChId) {
        ArrayList<MiniNotification> result = new ArrayList<>();

        SQLiteDatabase db = myDbHelper.getDatabase();

        Cursor cur = null;

        try {
            cur = db.rawQuery(
                    "SELECT * FROM MiniNotification WHERE ChannelId = ? "
                            + "AND NotificationStatus = ? AND IsNotied = ? "
                            + "AND IsExpired = ? AND IsDeleted = ? "
                            + "ORDER BY CreationDate DESC",
                    new String[] { String.valueOf(ChId), "D",
                            String.valueOf(0),
                            String.valueOf(0),
                            String.valueOf(0) });
        } catch (Exception e) {
            GNSTools.log("DataManager", "getChannelVolatileMiniNotifications", "!!! Unable to select: " + e);
            GNSTools.closeCursorIfNecessary(cur);
            return result;
        }
        int count = cur.getCount();

        GNSTools.log("DataManager", "getChannelVolatileMiniNotifications", count + " Channels");

        cur.moveToFirst();

        while (!cur.isAfterLast()) {
            int i = 0;
            SimpleDateFormat ft;

            ft = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

            MiniNotification mn = new MiniNotification();

            // Same positional mapping as in getChannelAdsMiniNotifications; every copy must change
            // together with the table.
            mn.IsViewed = cur.getInt(i++) > 0 ? true : false;
            mn.IsNotied = cur.getInt(i++) > 0 ? true : false;
            mn.IsDeleted = cur.getInt(i++) > 0 ? true : false;
            mn.IsExpired = cur.getInt(i++) > 0 ? true : false;

            mn.CreatedByImageURL = cur.getString(i++);
            mn.CreatedByName = cur.getString(i++);
            mn.IsNotifyUser = cur.getInt(i++) > 0 ? true : false;
            mn.Fakecount = cur.getInt(i++);
            mn.RatingValue = cur.getInt(i++);
            mn.ChannelName = cur.getString(i++);
            mn.ChannelId = cur.getLong(i++);
            mn.ImageUrl = cur.getString(i++);
            mn.IsSubscribed = cur.getInt(i++) > 0 ? true : false;

            mn.Latitude = cur.getDouble(i++);
            mn.Longitude = cur.getDouble(i++);

            try {
                mn.LastUpdateDate = ft.parse(cur.getString(i++));
            } catch (Exception e) {
                e.printStackTrace();
            }

            mn.NotificationStatus = cur.getString(i++);

            try {
                mn.CreationDate = ft.parse(cur.getString(i++));
            } catch (Exception e) {
                e.printStackTrace();
            }
            mn.CreatedById = cur.getString(i++);
            mn.Since = cur.getString(i++);
            mn.Description = cur.getString(i++);
            mn.Title = cur.getString(i++);
            mn.NotificationId = cur.getInt(i++);

            result.add(mn);

            cur.moveToNext();
        }
        GNSTools.closeCursorIfNecessary(cur);

        return result;
    }

    /**
     * Returns rows with status "C" that also have IsNotifyUser = 1 and are not notified, expired
     * or deleted, newest first.
     */
    public ArrayList<MiniNotification> getChannelCiticalMiniNotifications(
            long ChId) {
        ArrayList<MiniNotification> result = new ArrayList<>();

        ArrayList<MiniNotification> resultAllnotif = this
                .getChannelAllMiniNotifications(ChId);
        GNSTools.log("DataManager", "Channels Contains Notifications: ", resultAllnotif.size() + "");

        SQLiteDatabase db = myDbHelper.getDatabase();

        Cursor cur = null;

        try {
            cur = db.rawQuery(
                    "SELECT * FROM MiniNotification WHERE ChannelId = ? "
                            + "AND NotificationStatus = ? AND IsNotifyUser = ? "
                            + "AND IsNotied = ? AND IsExpired = ? "
                            + "AND IsDeleted = ? ORDER BY CreationDate DESC",
                    new String[] { String.valueOf(ChId), "C",
                            String.valueOf(1),
                            String.valueOf(0),
                            String.valueOf(0),
                            String.valueOf(0) });
        } catch (Exception e) {
            GNSTools.log("DataManager", "getChannelCiticalMiniNotifications", "!!! Unable to select: " + e);
            GNSTools.closeCursorIfNecessary(cur);
            return result;
        }
        int count = cur.getCount();

        GNSTools.log("DataManager", "getChannelAllMiniNotifications", count + " Channels");

        cur.moveToFirst();

        while (!cur.isAfterLast()) {
            int i = 0;
            SimpleDateFormat ft;

            ft = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

            MiniNotification mn = new MiniNotification();

            // Same positional mapping as in getChannelAdsMiniNotifications; every copy must change
            // together with the table.
            mn.IsViewed = cur.getInt(i++) > 0 ? true : false;
            mn.IsNotied = cur.getInt(i++) > 0 ? true : false;
            mn.IsDeleted = cur.getInt(i++) > 0 ? true : false;
            mn.IsExpired = cur.getInt(i++) > 0 ? true : false;

            mn.CreatedByImageURL = cur.getString(i++);
            mn.CreatedByName = cur.getString(i++);
            mn.IsNotifyUser = cur.getInt(i++) > 0 ? true : false;
            mn.Fakecount = cur.getInt(i++);
            mn.RatingValue = cur.getInt(i++);
            mn.ChannelName = cur.getString(i++);
            mn.ChannelId = cur.getLong(i++);
            mn.ImageUrl = cur.getString(i++);
            mn.IsSubscribed = cur.getInt(i++) > 0 ? true : false;

            mn.Latitude = cur.getDouble(i++);
            mn.Longitude = cur.getDouble(i++);

            try {
                mn.LastUpdateDate = ft.parse(cur.getString(i++));
            } catch (Exception e) {
                e.printStackTrace();
            }

            mn.NotificationStatus = cur.getString(i++);

            try {
                mn.CreationDate = ft.parse(cur.getString(i++));
            } catch (Exception e) {
                e.printStackTrace();
            }
            mn.CreatedById = cur.getString(i++);
            mn.Since = cur.getString(i++);
            mn.Description = cur.getString(i++);
            mn.Title = cur.getString(i++);
            mn.NotificationId = cur.getInt(i++);

            result.add(mn);

            cur.moveToNext();
        }
        GNSTools.closeCursorIfNecessary(cur);

        return result;
    }

    /**
     * Returns every non-expired, non-deleted row of the channel whose status is neither "D" nor
     * "A", newest first. Unlike the other queries, it does not filter on IsNotied, so rows already
     * notified are included. A NULL NotificationStatus makes NOT IN yield NULL, so such rows are
     * excluded too.
     */
    public ArrayList<MiniNotification> getChannelAllNonVolatileMiniNotifications(
            long ChId) {
        ArrayList<MiniNotification> result = new ArrayList<>();

        SQLiteDatabase db = myDbHelper.getDatabase();

        Cursor cur = null;

        try {
            cur = db.rawQuery(
                    "SELECT * FROM MiniNotification WHERE ChannelId = ? "
                            + "AND IsExpired = ? AND IsDeleted = ? "
                            + "AND NotificationStatus NOT IN ( ? , ? ) "
                            + "ORDER BY CreationDate DESC",
                    new String[] { String.valueOf(ChId),
                            String.valueOf(0),
                            String.valueOf(0), "D", "A" });
        } catch (Exception e) {
            GNSTools.log("DataManager", "getChannelAllMiniNotifications", "!!! Unable to select: " + e);
            GNSTools.closeCursorIfNecessary(cur);
            return result;
        }
        int count = cur.getCount();

        GNSTools.log("DataManager", "getChannelAllMiniNotifications", count + " Channels");

        cur.moveToFirst();

        while (!cur.isAfterLast()) {
            int i = 0;
            SimpleDateFormat ft;

            ft = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

            MiniNotification mn = new MiniNotification();

            // Same positional mapping as in getChannelAdsMiniNotifications, except for the null
            // check on LastUpdateDate; every copy must change together with the table.
            mn.IsViewed = cur.getInt(i++) > 0 ? true : false;
            mn.IsNotied = cur.getInt(i++) > 0 ? true : false;
            mn.IsDeleted = cur.getInt(i++) > 0 ? true : false;
            mn.IsExpired = cur.getInt(i++) > 0 ? true : false;

            mn.CreatedByImageURL = cur.getString(i++);
            mn.CreatedByName = cur.getString(i++);
            mn.IsNotifyUser = cur.getInt(i++) > 0 ? true : false;
            mn.Fakecount = cur.getInt(i++);
            mn.RatingValue = cur.getInt(i++);
            mn.ChannelName = cur.getString(i++);
            mn.ChannelId = cur.getLong(i++);
            mn.ImageUrl = cur.getString(i++);
            mn.IsSubscribed = cur.getInt(i++) > 0 ? true : false;

            mn.Latitude = cur.getDouble(i++);
            mn.Longitude = cur.getDouble(i++);

            try {
                String date = cur.getString(i++);
                // Skipping null here avoids the stack trace. An empty or malformed string still
                // throws and leaves the field unassigned.
                if (date != null) {
                    // LastUpdateDate may be stored as null
                    mn.LastUpdateDate = ft.parse(date);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            mn.NotificationStatus = cur.getString(i++);

            try {
                // Unlike LastUpdateDate above, there is no null check here, so a null CreationDate
                // prints a stack trace and leaves the field unassigned.
                mn.CreationDate = ft.parse(cur.getString(i++));
            } catch (Exception e) {
                e.printStackTrace();
            }
            mn.CreatedById = cur.getString(i++);
            mn.Since = cur.getString(i++);
            mn.Description = cur.getString(i++);
            mn.Title = cur.getString(i++);
            mn.NotificationId = cur.getInt(i++);

            result.add(mn);

            cur.moveToNext();
        }
        GNSTools.closeCursorIfNecessary(cur);

        return result;
    }

}
