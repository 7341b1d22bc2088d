package com.evdarel.khodbalak.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evdarel.khodbalak.webservice.Attachments;
import com.evdarel.khodbalak.webservice.Channels;
import com.evdarel.khodbalak.webservice.Users;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Reads and writes the local SQLite tables through the database from myDbHelper. Dates are kept as
 * text in the pattern yyyy-MM-dd'T'HH:mm:ss with Locale.US, and booleans as 1 or 0. Lookup
 * failures are logged and give an empty or null result instead of throwing.
 */
public class DataManager {
    /**
     * Every method reads this field, so it must be set before any call.
     */
    DataBaseHelper myDbHelper;

// ---------------------------------------------------------------------
//     Attachments Methods
// ---------------------------------------------------------------------

    public ArrayList<Attachments> getAllNotificationAttachements(Long nId) {
        ArrayList<Attachments> attachemntsList = new ArrayList<Attachments>();
        DataBaseHelper myDbHelper = this.myDbHelper;
        SQLiteDatabase db = myDbHelper.getDatabase();
        Cursor cur = null;

        try {
            String sql = "SELECT * FROM Attachements WHERE NotificationId = ? ";
            cur = db.rawQuery(sql, new String[]{nId.toString()});

        } catch (Exception e) {
            GNSTools.log("DataManager", "getAllNotificationAttachements", "!!! Unable to select: " + e);
            GNSTools.closeCursorIfNecessary(cur);
            return attachemntsList;
        }
        int count = cur.getCount();
        GNSTools.log("DataManager", "getAllNotificationAttachements", count + " comments");
        cur.moveToFirst();
        while (cur.isAfterLast() == false) {
            Attachments a = new Attachments();
            // A new formatter per row means no SimpleDateFormat instance is shared; the class is
            // not thread-safe. The pattern has no zone or millis, so text is read in the device's
            // default zone.
            SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            // Columns are read by position from SELECT *, so indices 0 to 9 must follow the
            // Attachements table's column order.
            a.AttachmentsId = cur.getString(0);
            a.OriginalAttachmentsId = cur.getString(1);
            a.NotificationId = cur.getLong(2);
            a.Type = cur.getString(3);
            a.Size = cur.getDouble(4);
            a.LocalPath = cur.getString(5);
            a.URL = cur.getString(6);
            try {
                // A parse failure leaves CreationDate null and the row is still returned.
                a.CreationDate = ft.parse(cur.getString(7));
            } catch (Exception e) {
                e.printStackTrace();
            }
            a.IsDeleted = cur.getLong(8) > 0;
            a.ImageDimensions = cur.getString(9);

            attachemntsList.add(a);

            cur.moveToNext();
        }
        GNSTools.closeCursorIfNecessary(cur);
        return attachemntsList;
    }

    public boolean addAttachementList(ArrayList<Attachments> attachementList) {
        boolean flag = false;
        GNSTools.log("DataManager", "addAttachementList", "+++Call");
        if (attachementList != null) {

            DataBaseHelper myDbHelper = this.myDbHelper;
            SQLiteDatabase db = myDbHelper.getDatabase();

            for (int i = 0; i < attachementList.size(); i++) {
                try {
                    Attachments a = attachementList.get(i);
                    ContentValues values = new ContentValues();
                    SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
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
                    // Each row has its own try, so a failed insert, including a null CreationDate
                    // making format throw, is logged and skipped while the rest go on.
                    db.insertOrThrow("Attachements", null, values);

                } catch (Exception e) {
                    GNSTools.log("DataManager", "addAttachementList", "!!! Insert failed: " + e);
                }
            }
            // True for any non-null list, even if every insert failed.
            flag = true;
        } else {
            GNSTools.log("DataManager", "addAttachementList", "!!! Dont want to save null as attachements");
        }
        return flag;
    }
    public boolean updateAttachement(Attachments a) {
        boolean flag = false;
        GNSTools.log("DataManager", "updateAttachement", "+++Call");
        if (a != null) {

            DataBaseHelper myDbHelper = this.myDbHelper;
            SQLiteDatabase db = myDbHelper.getDatabase();
            try {
                ContentValues values = new ContentValues();
                values.put("LocalPath", a.LocalPath);
                // Only LocalPath is written. An id with no row updates nothing and still returns
                // true.
                db.update("Attachements", values, "AttachmentsId = ? ", new String[]{a.AttachmentsId});
                flag = true;
            } catch (Exception e) {
                GNSTools.log("DataManager", "addAttachementList", "!!! Insert failed: " + e);
            }
        } else {
            GNSTools.log("DataManager", "updateAttachement", "!!! Dont want to save null as attachements");
        }
        return flag;
    }

    // ---------------------------------------------------------------------
    //     Users Methods
    // ---------------------------------------------------------------------

    public boolean addAnonymousUser(String UserId) {
        GNSTools.log("DataManager", "addUser", "+++Call");
        boolean alreadyExist = true;
        // An existing row is reused as is, so the anonymous defaults below apply only to a new
        // row.
        Users u = getUserById(UserId);
        if (u == null) {
            u = new Users();
            u.UserId = UserId;
            u.AliasName = "anonymous";
            u.FirstName = "anonymous";
            u.UserName = "anonymous";
            u.Email = "anonymous@mail.example";
            u.AliasName = u.UserName;
            alreadyExist = false;
        }
        DataBaseHelper myDbHelper = this.myDbHelper;
        SQLiteDatabase db = myDbHelper.getDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("UserId", u.UserId);
            if (!alreadyExist) {
                values.put("FirstName", u.FirstName);
                values.put("UserName", u.UserName);
                values.put("AliasName", u.AliasName);
                values.put("Email", u.Email);
                db.insertOrThrow("Users", null, values);
            } else {
                // Only UserId is written, matched on the Email of the row already found, so an
                // existing anonymous user keeps every other column.
                db.update("Users", values, "Email = ?", new String[]{u.Email});
            }
        } catch (Exception e) {
            GNSTools.log("DataManager", "addUser", "!!! Insert failed: " + e);
        }
        // Always true, even when the write fails.
        return true;
    }

    public boolean addUser(Users u) {
        boolean flag = false;
        GNSTools.log("DataManager", "addUser", "+++Call");
        if (u != null) {
            boolean alreadyExist = true;
            Users existUser = getUserById(u.UserId);
            if (existUser == null)
                alreadyExist = false;

            DataBaseHelper myDbHelper = this.myDbHelper;
            SQLiteDatabase db = myDbHelper.getDatabase();
            try {
                ContentValues values = new ContentValues();
                SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                // UserId is only set for a new row; an update matches on it, so it is never
                // rewritten.
                if (!alreadyExist)
                    values.put("UserId", u.UserId);
                values.put("OriginalUserId", u.OriginalUserId);
                values.put("PrivateKey", u.PrivateKey);
                try {
                // A null date is left out of the values, so an insert gets the column default and
                // an update keeps the stored value. A format error drops only the dates still to
                // go; the other columns are written anyway.
                if(u.CreationDate!=null)
                    values.put("CreationDate", ft.format(u.CreationDate));
                if(u.LastUpdateDate!=null)
                    values.put("LastUpdateDate", ft.format(u.LastUpdateDate));
                if(u.LastLoginDate!=null)
                    values.put("LastLoginDate", ft.format(u.LastLoginDate));
                }catch (Exception e){}
                values.put("LastLoginLocation", u.LastLoginLocation);
                values.put("LastLong", u.LastLong);
                values.put("LastLat", u.LastLat);
                values.put("ProfilePhotoUrl", u.ProfilePhotoUrl);
                values.put("IsActive", u.IsActive ? 1 : 0);
                values.put("IsBlocked", u.IsBlocked ? 1 : 0);
                values.put("IsSupperUser", u.IsSupperUser ? 1 : 0);
                values.put("IsAdmin", u.IsAdmin ? 1 : 0);

                values.put("UserName", u.UserName);
                values.put("Email", u.Email);
                values.put("Mobile", u.Mobile);
                values.put("Password", u.Password);
                values.put("AliasName", u.AliasName);
                values.put("Gender", u.Gender);
                values.put("FirstName", u.FirstName);
                values.put("LastName", u.LastName);
                values.put("AlternativeMobile", u.AlternativeMobile);
                values.put("CountryId", u.CountryId);
                values.put("CityId", u.CityId);
                values.put("Address", u.Address);
                values.put("ShowPrivateInfo", u.ShowPrivateInfo);
                values.put("ProfileThumbnailUrl", u.ProfileThumbnailUrl);
                values.put("RatingValue", u.RatingValue);
                if(alreadyExist)
                    db.update("Users", values, "UserId = ?", new String[]{u.UserId});
                else
                    db.insertOrThrow("Users", null, values);

            } catch (Exception e) {
                GNSTools.log("DataManager", "addUser", "!!! Insert failed: " + e);
            }

            // Set after the try, so a failed insert or update still returns true; only a null user
            // gives false.
            flag = true;
        } else {
            GNSTools.log("DataManager", "addUser", "!!! Dont want to save null as user");
        }
        return flag;
    }

    public String getAnonymousUserId() {
        String userId = null;
        DataBaseHelper myDbHelper = this.myDbHelper;
        SQLiteDatabase db = myDbHelper.getDatabase();
        Cursor cur = null;

        try {
            String sql = "SELECT * FROM Users WHERE Email = ?";
            // This literal must equal the Email written by addAnonymousUser, or the anonymous row
            // is never found. With several matches the last row's column 0 wins.
            cur = db.rawQuery(sql, new String[]{"anonymous@mail.example"});

        } catch (Exception e) {
            GNSTools.log("DataManager", "getAnonymousUserId", "!!! Unable to select: " + e);
            GNSTools.closeCursorIfNecessary(cur);
            return null;
        }

        int count = cur.getCount();
        GNSTools.log("DataManager", "getAnonymousUserId", count + " Users");

        cur.moveToFirst();
        while (cur.isAfterLast() == false) {

            userId = cur.getString(0);
            cur.moveToNext();

        }

        GNSTools.closeCursorIfNecessary(cur);
        return userId;
    }

    public Users getUserById(String userId) {
        Users u = null;
        // A null or empty id returns null without querying.
        if (userId != null && userId.length() > 0) {
            DataBaseHelper myDbHelper = this.myDbHelper;
            SQLiteDatabase db = myDbHelper.getDatabase();
            Cursor cur = null;

            try {
                String sql = "SELECT * FROM Users WHERE UserId = ?";
                cur = db.rawQuery(sql, new String[]{userId});

            } catch (Exception e) {
                GNSTools.log("DataManager", "getUserById", "!!! Unable to select: " + e);
                GNSTools.closeCursorIfNecessary(cur);
                return null;
            }

            int count = cur.getCount();
            GNSTools.log("DataManager", "getUserById", count + " Users");
            cur.moveToFirst();
            // UserId is expected to be unique; if several rows match, the last one read is
            // returned.
            while (cur.isAfterLast() == false) {
                SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                u = new Users();
                // Columns are read by position from SELECT *, so indices 0 to 28 must follow the
                // Users table's column order.
                u.UserId = cur.getString(0);
                u.OriginalUserId = cur.getString(1);
                u.PrivateKey = cur.getString(2);
                try {
                    // A NULL column stays null. A parse error skips the dates after it in this
                    // block, while the fields below are still filled.
                    u.CreationDate = cur.getString(3)!=null? ft.parse(cur.getString(3)):null;
                    u.LastUpdateDate = cur.getString(4)!=null?ft.parse(cur.getString(4)):null;
                    u.LastLoginDate = cur.getString(5)!=null?ft.parse(cur.getString(5)):null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                u.LastLoginLocation = cur.getString(6);
                u.LastLong = cur.getDouble(7);
                u.LastLat = cur.getDouble(8);
                u.ProfilePhotoUrl = cur.getString(9);
                u.IsActive = cur.getLong(10) > 0;
                u.IsBlocked = cur.getLong(11) > 0;
                u.IsSupperUser = cur.getLong(12) > 0;
                u.IsAdmin = cur.getLong(13) > 0;
                u.UserName = cur.getString(14);
                u.Email = cur.getString(15);
                u.Mobile = cur.getString(16);
                u.Password = cur.getString(17);
                u.AliasName = cur.getString(18);
                u.Gender = cur.getString(19);
                u.FirstName = cur.getString(20);
                u.LastName = cur.getString(21);
                u.AlternativeMobile = cur.getString(22);
                u.CountryId = cur.getInt(23);
                u.CityId = cur.getInt(24);
                u.Address = cur.getString(25);
                u.ShowPrivateInfo = cur.getLong(26) > 0;
                u.ProfileThumbnailUrl = cur.getString(27);
                u.RatingValue = cur.getDouble(28);
                cur.moveToNext();

            }
            GNSTools.closeCursorIfNecessary(cur);
        }
        return u;
    }

    // ---------------------------------------------------------------------
//     Channel Regions Methods
// ---------------------------------------------------------------------

    public boolean addChannelRegionsList(String userId, Long chId, ArrayList<Long> regIdList) {
        // Per-region results are ignored and true is always returned; a null list throws.
        for (int i = 0; i < regIdList.size(); i++) {
            addChannelRegions(userId, chId, regIdList.get(i));
        }
        return true;
    }

    public boolean removeChannelRegionsList(String userId, Long chId, ArrayList<Long> regIdList) {
        // As with adding, per-region results are ignored and true is always returned.
        for (int i = 0; i < regIdList.size(); i++) {
            removeChannelRegions(userId, chId, regIdList.get(i));
        }
        return true;
    }

    public boolean addChannel(Channels ch) {

        // Decides insert or update, so the lookup must run before the write.
        Channels existCh = getChannelWithId(ch.ChannelId);
        DataBaseHelper myDbHelper = this.myDbHelper;
        SQLiteDatabase db = myDbHelper.getDatabase();
        Channels r = ch;
        ContentValues values = new ContentValues();
        values.put("OriginalChannelId", r.OriginalChannelId);
        values.put("Name", r.Name);
        values.put("Description", r.Description);
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        // These two formats run outside the try, so a null CreationDate or LastUpdateDate throws
        // out of the method instead of returning false.
        values.put("CreationDate", ft.format(r.CreationDate));
        values.put("Createdby", r.Createdby);
        values.put("ThumbnailUrl", r.ThumbnailUrl);
        values.put("LastUpdateDate", ft.format(r.LastUpdateDate));
        values.put("Type", r.Type);
        values.put("Visibility", r.Visibility);
        values.put("Moderation", r.Moderation);
        values.put("AdminId", r.AdminId);
        values.put("IsFeatured", r.IsFeatured);
        values.put("RatingValue", r.RatingValue);
        values.put("thumImage", r.thumImage);
        values.put("containsNewNotification", r.containsNewNotifications?1:0);
        try {
            if (existCh == null) {
                values.put("ChannelId", r.ChannelId);
                // Only a new row gets ChannelId and lastUserUpdateDate; an update leaves both as
                // stored. A null date is stored as an empty string, not NULL.
                values.put("lastUserUpdateDate", r.lastUserUpdateDate==null?"":ft.format(r.lastUserUpdateDate));
                db.insertOrThrow("Channels", null, values);
            } else {
                db.update("Channels", values, "ChannelId = ? ", new String[]{r.ChannelId+""});
            }

        } catch (Exception e) {
            GNSTools.log("DataManager", "saveChannels", "!!! Insert failed: " + e);
            return false;
        }
        return true;
    }



    public boolean addChannelRegions(String userId, Long chId, Long regId) {
        DataBaseHelper myDbHelper = this.myDbHelper;
        SQLiteDatabase db = myDbHelper.getDatabase();
        ContentValues values = new ContentValues();
        values.put("UserId", userId);
        values.put("ChannelId", chId);
        values.put("RegionId", regId);

        boolean flag = false;
        try {

            db.insertOrThrow("ChannelsRegions", null, values);
            flag = true;

        } catch (Exception e) {
            GNSTools.log("DataManager", "addChannelRegions", "!!! Insert failed: " + e);
        }
        return flag;
    }

    public boolean removeChannelRegions(String userId, Long chId, Long regId) {
        DataBaseHelper myDbHelper = this.myDbHelper;
        SQLiteDatabase db = myDbHelper.getDatabase();
        ContentValues values = new ContentValues();
        values.put("UserId", userId);
        values.put("ChannelId", chId);
        values.put("RegionId", regId);

        boolean flag = false;
        try {

            // Each argument is bound as text, so chId and regId go through toString(); zero
            // matching rows still returns true because delete does not throw for that.
            db.delete("ChannelsRegions", "UserId = ? and ChannelId = ? and RegionId = ? ", new String[]{userId, chId.toString(), regId.toString()});
            flag = true;

        } catch (Exception e) {
            GNSTools.log("DataManager", "removeChannelRegions", "!!! deletion failed: " + e);
        }
        return flag;
    }




    public ArrayList<Long> getChannelSubscribedRegions(String userId, Long chId) {
        ArrayList<Long> result = new ArrayList<Long>();
        if (userId != null) {
            DataBaseHelper myDbHelper = this.myDbHelper;
            SQLiteDatabase db = myDbHelper.getDatabase();
            Cursor cur = null;

            try {
                String sql = "SELECT * FROM ChannelsRegions WHERE UserId = ? and ChannelId = ? ";
                // A null chId throws inside the try, so the caller gets an empty list rather than
                // an exception.
                cur = db.rawQuery(sql, new String[]{userId, chId.toString()});

            } catch (Exception e) {
                GNSTools.log("DataManager", "getChannelSubscribedRegions", "!!! Unable to select: " + e);
                GNSTools.closeCursorIfNecessary(cur);
                return result;
            }

            int count = cur.getCount();
            GNSTools.log("DataManager", "getChannelSubscribedRegions", count + " Channels");
            cur.moveToFirst();
            while (cur.isAfterLast() == false) {

                // Index 2 is read as the region id, so it relies on the ChannelsRegions column
                // order.
                result.add(cur.getLong(2));
                cur.moveToNext();
            }
            GNSTools.closeCursorIfNecessary(cur);
        }
        return result;
    }

    //--------------------------------------------------------------------------
    //  Settings Table Methods
    //--------------------------------------------------------------------------

    public SettingsData getSettingsForUserId(String UserId) {
        SettingsData _Settings = null;
        DataBaseHelper myDbHelper = this.myDbHelper;
        SQLiteDatabase db = myDbHelper.getDatabase();
        Cursor cur = null;

        try {
            String sql = "SELECT * FROM Settings WHERE UserId = ?";
            cur = db.rawQuery(sql, new String[]{UserId});

        } catch (Exception e) {
            GNSTools.log("DataManager", "getSettingsForUserId", "!!! Unable to select: " + e);
            GNSTools.closeCursorIfNecessary(cur);
            return _Settings;
        }

        int count = cur.getCount();
        GNSTools.log("DataManager", "getSettingsForUserId", count + " Channels");
        cur.moveToFirst();

        // Returns null when no row exists; with several rows the last one wins.
        while (cur.isAfterLast() == false) {
            _Settings = new SettingsData();
            int indx = 0;
            // indx++ walks the columns in table order, so these lines must stay in the same order
            // as the Settings columns.
            _Settings.mute_notifications = cur.getInt(indx++);
            _Settings.UserId = cur.getString(indx++);
            _Settings.receive_notification_from_all_channel = cur.getInt(indx++);
            _Settings.display_all_channels_in_home_page = cur.getInt(indx++);
            _Settings.sound_file_name = cur.getString(indx++);
            _Settings.language_code = cur.getString(indx++);
            cur.moveToNext();
        }
        GNSTools.closeCursorIfNecessary(cur);
        return _Settings;
    }

    public boolean isSettingsExist(SettingsData _Settings) {
        boolean _isExist = false;

        DataBaseHelper myDbHelper = this.myDbHelper;
        SQLiteDatabase db = myDbHelper.getDatabase();
        Cursor cur = null;

        try {
            String sql = "SELECT * FROM Settings WHERE UserId = ?";
            cur = db.rawQuery(sql, new String[]{_Settings.UserId});

        } catch (Exception e) {
            GNSTools.log("DataManager", "isSettingsExist", "!!! Unable to select: " + e);
            GNSTools.closeCursorIfNecessary(cur);
            return false;
        }

        int count = cur.getCount();
        GNSTools.log("DataManager", "isSettingsExist", count + " Channels");

        // Only the row count matters, so the cursor is closed before the test.
        GNSTools.closeCursorIfNecessary(cur);
        if (count > 0)
            _isExist = true;

        return _isExist;
    }

    public boolean addSettingsForUserId(SettingsData _data) {
        boolean flag = false;
        // Chooses insert or update; the update matches on UserId and writes the same UserId back.
        boolean _isSettingsExist = isSettingsExist(_data);
        DataBaseHelper myDbHelper = this.myDbHelper;
        SQLiteDatabase db = myDbHelper.getDatabase();
        ContentValues values = new ContentValues();
        values.put("mute_notifications", _data.mute_notifications);
        values.put("UserId", _data.UserId);
        values.put("receive_notification_from_all_channel", _data.receive_notification_from_all_channel);
        values.put("display_all_channels_in_home_page", _data.display_all_channels_in_home_page);
        values.put("sound_file_name", _data.sound_file_name);
        values.put("language_code", _data.language_code);
        try {
            if (!_isSettingsExist)
                db.insertOrThrow("Settings", null, values);
            else
                db.update("Settings", values, "UserId = ? ", new String[]{_data.UserId});
            flag = true;
        } catch (Exception e) {
            GNSTools.log("DataManager", "addSettingsForUserId", "!!! Insert failed: " + e);
        }
        return flag;
    }

    //--------------------------------------------------------------------------
    //  Channel Settings Table Methods
    //--------------------------------------------------------------------------

    public ArrayList<ChannelSettings> getAllChannelSettingsWithNotificationsForUserId(String UserId, int receiveNotifSettings) {
        ArrayList<ChannelSettings> _channelsSettings = new ArrayList<ChannelSettings>();
        DataBaseHelper myDbHelper = this.myDbHelper;
        SQLiteDatabase db = myDbHelper.getDatabase();
        Cursor cur = null;

        try {
            String sql = "SELECT * FROM ChannelSettings WHERE UserId = ? and receive_notification_from_channel = ?";
            // The flag is bound as text, for example 1 becomes "1".
            cur = db.rawQuery(sql, new String[]{UserId, String.valueOf(receiveNotifSettings)});

        } catch (Exception e) {
            GNSTools.log("DataManager", "getAllChannelSettingsForUserId", "!!! Unable to select: " + e);
            GNSTools.closeCursorIfNecessary(cur);
            return _channelsSettings;
        }

        int count = cur.getCount();
        GNSTools.log("DataManager", "getAllChannelSettingsForUserId", count + " Channels");
        cur.moveToFirst();

        while (cur.isAfterLast() == false) {
            ChannelSettings _tmpChSettings = new ChannelSettings();
            int indx = 0;
            // Read by position in the ChannelSettings column order, starting with
            // register_in_all_incident.
            _tmpChSettings.register_in_all_incident = cur.getInt(indx++);
            _tmpChSettings.ChannelName = cur.getString(indx++);
            _tmpChSettings.UserId = cur.getString(indx++);
            _tmpChSettings.ChannelId = cur.getInt(indx++);
            _tmpChSettings.receive_notification_from_channel = cur.getInt(indx++);
            _tmpChSettings.display_channel_in_home_page = cur.getInt(indx++);
            _channelsSettings.add(_tmpChSettings);
            cur.moveToNext();
        }
        GNSTools.closeCursorIfNecessary(cur);
        return _channelsSettings;
    }


}
