/*
 * Keeps the app's local SQLite data behind one lazily created DataManager, whose constructor opens
 * the database through DataBaseHelper before any other method can run. Small settings live as
 * name/value rows in GlobalsStrings and GlobalsNumbers. Dozens of typed getters and setters funnel
 * into the private get/set pairs for those two tables, each keyed by a fixed string. The rest maps
 * webservice objects such as Regions, Channels, MiniNotification, Notifications, Comments,
 * Attachments and Users to table rows: writers name every column in ContentValues, while readers
 * use SELECT * and take fields by position, so each reader is tied to its table's column order.
 * Several writers look a row up first and then choose insert or update, and list savers either
 * clear a table and refill it or save item by item. Errors are mostly logged and turned into
 * false, 0, null or an empty list, except where a value is formatted or dereferenced outside a
 * try.
 */
package com.evdarel.khodbalak.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDoneException;
import android.database.sqlite.SQLiteStatement;
import android.location.Location;
import com.evdarel.khodbalak.webservice.Attachments;
import com.evdarel.khodbalak.webservice.Channels;
import com.evdarel.khodbalak.webservice.Comments;
import com.evdarel.khodbalak.webservice.LKP_Cities;
import com.evdarel.khodbalak.webservice.LKP_States;
import com.evdarel.khodbalak.webservice.MiniComments;
import com.evdarel.khodbalak.webservice.MiniNotification;
import com.evdarel.khodbalak.webservice.Notifications;
import com.evdarel.khodbalak.webservice.Regions;
import com.evdarel.khodbalak.webservice.Users;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.json.JSONException;
import org.json.JSONObject;

public class DataManager {

    /**
     * Created on the first getInstance call and never reassigned afterwards, so every caller
     * shares one instance and one helper.
     */
    private static DataManager dataSingleton = null;
    /**
     * Assigned once by openDatabase during construction. Every data method asks it for the
     * SQLiteDatabase on each call instead of caching a handle of its own.
     */
    DataBaseHelper myDbHelper;
    private final String CLASS_NAME = "DataManager";

    /**
     * Private, so the only way to get an instance is getInstance. Construction opens the database
     * and, on a freshly created one, calls populateDatabaseWithInitialDataset.
     */
    private DataManager() {
        this.openDatabase();
    }

    /**
     * Synchronized so that two threads calling at once cannot both see null and build two
     * instances, each opening the database. Only this creation step is guarded; the data methods
     * themselves take no lock.
     */
    public synchronized static DataManager getInstance() {
        if (dataSingleton == null) {
            dataSingleton = new DataManager();
        }
        return dataSingleton;
    }

    /**
     * Refuses cloning, so the instance handed out by getInstance stays the only one.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    private void openDatabase() {
        GNSTools.log(CLASS_NAME, "openDatabase", "Opening Database");

        myDbHelper = new DataBaseHelper(GNSApplication.getAppContext());

        int result;
        try {
            // The returned code is kept so that the initial-dataset step further down runs only
            // when this call reports GNSConstants.DB_CREATED.
            result = myDbHelper.createDataBase();
        } catch (IOException ioe) {
            // An IOException becomes an unchecked Error that leaves the constructor and the
            // getInstance call. Because the assignment to dataSingleton never happens, it stays
            // null and the next getInstance tries again.
            throw new Error("Unable to create database");
        }

        try {
            // Opening runs after createDataBase. Its SQLException is passed on unchanged, so a
            // failed open also aborts construction and leaves no instance behind.
            myDbHelper.openDataBase();
        } catch (SQLException sqle) {
            throw sqle;
        }

        // Checked only after the open, so populating runs on a database that is both newly created
        // and already open; an existing database is left as it is.
        if (result == GNSConstants.DB_CREATED) {
            this.populateDatabaseWithInitialDataset();
        }
    }

    private void populateDatabaseWithInitialDataset() {
        GNSTools.log(CLASS_NAME, "populateDatabaseWithInitialDataset", "Populating Database");
    }

    /**
     * Asks SQLite for the rowid of the most recent successful insert on this connection. Returns
     * -1 when the query throws or the cursor does not hold exactly one row. testDB is the caller
     * shown here.
     */
    private int lastInsertedRowId() {
        int ret = -1;
        SQLiteDatabase db = myDbHelper.getDatabase();
        Cursor cur = null;
        try {
            cur = db.rawQuery("SELECT last_insert_rowid();", null);
        } catch (Exception e) {
            GNSTools.log(CLASS_NAME, "lastInsertedRowId", "!!! Unable to select; " + e);
            GNSTools.closeCursorIfNecessary(cur);
            return ret;
        }

        // A scalar SELECT with no FROM yields exactly one row, so this branch only guards against
        // an unexpected cursor shape.
        if (cur.getCount() != 1) {
            GNSTools.log(CLASS_NAME, "lastInsertedRowId", "!!! Cursor count != 1");
            GNSTools.closeCursorIfNecessary(cur);
        } else {
            cur.moveToFirst();
            ret = cur.getInt(0);
            GNSTools.closeCursorIfNecessary(cur);
        }
        return ret;
    }

    /**
     * True only when the Active-UserId global names a stored user whose Email equals
     * GNSConstants.ANONYOUMS_USER_MAIL. A missing id gives false without a query, because
     * getUserById returns null for a null or empty id, and so does an id with no Users row.
     */
    public boolean isCurrentUserIsAnonymous() {

        String ActiveUserId = getInstance().getActiveUserId();

        Users u = getInstance().getUserById(ActiveUserId);

        return u != null && u.Email.equals(GNSConstants.ANONYOUMS_USER_MAIL) ? true : false;
    }

    /**
     * Upserts one name/value pair in GlobalsStrings: it counts the rows for the name, inserts on 0
     * and updates on 1. Any other count skips both writes and still reports true. The count and
     * the write are separate statements with no transaction around them.
     */
    private boolean setGlobalsString(String name, String value) {
        boolean result = false;
        SQLiteDatabase db = myDbHelper.getDatabase();
        Cursor cur = null;
        try {
            // The name is bound as a parameter, so text containing quotes or SQL keywords is
            // matched literally as a key.
            cur = db.rawQuery("SELECT * FROM GlobalsStrings WHERE name = ?", new String[]{name});
        } catch (Exception e) {
            GNSTools.log(CLASS_NAME, "setGlobalsString", "!!! Unable to select: " + e);
            GNSTools.closeCursorIfNecessary(cur);
            return result;
        }
        int count = cur.getCount();
        if (count == 0) {
            ContentValues values = new ContentValues();
            values.put("name", name);
            values.put("value", value);
            try {
                // insertOrThrow turns a failed insert into an exception, which is logged and
                // reported as false after the cursor is handed to closeCursorIfNecessary.
                db.insertOrThrow("GlobalsStrings", null, values);
            } catch (Exception e) {
                GNSTools.log(CLASS_NAME, "setGlobalsString", "!!! Insert failed: " + e);
                GNSTools.closeCursorIfNecessary(cur);
                return result;
            }
        }
        if (count == 1) {
            ContentValues values = new ContentValues();
            values.put("value", value);
            try {
                // Only the value column is written, because the name in the where clause already
                // identifies the row.
                db.update("GlobalsStrings", values, "name=?", new String[]{name});
            } catch (Exception e) {
                GNSTools.log(CLASS_NAME, "setGlobalsString", "!!! Update failed: " + e);
                GNSTools.closeCursorIfNecessary(cur);
                return result;
            }
        }
        GNSTools.closeCursorIfNecessary(cur);
        result = true;
        return result;

    }

    /**
     * Returns the stored text for name, or null when no row exists or the select throws. Wrappers
     * such as getNationalId turn that null into an empty string; the others pass it on.
     */
    private String getGlobalsString(String name) {
        String ret = null;
        SQLiteDatabase db = myDbHelper.getDatabase();
        Cursor cur = null;
        try {
            cur = db.rawQuery("SELECT * FROM GlobalsStrings WHERE name = ?", new String[]{name});
        } catch (Exception e) {
            GNSTools.log(CLASS_NAME, "getGlobalsString", "!!! Unable to select: " + e);
            GNSTools.closeCursorIfNecessary(cur);
            return ret;
        }
        int count = cur.getCount();
        if (count == 0) {
            GNSTools.closeCursorIfNecessary(cur);
        } else {
            cur.moveToFirst();
            // Column 2 of SELECT * is taken as the value, so the table's first two columns must
            // stay ahead of it. With several matching rows the first one is read.
            ret = cur.getString(2);
            GNSTools.closeCursorIfNecessary(cur);
        }
        return ret;
    }

    /**
     * Same count-then-insert-or-update flow as setGlobalsString, against GlobalsNumbers. That
     * table is shared by the long, float and bool setters, so a name written by two of them is
     * still one row holding whichever value came last.
     */
    public boolean setGlobalsLong(String name, long value) {
        boolean result = false;
        SQLiteDatabase db = myDbHelper.getDatabase();
        Cursor cur = null;
        try {
            cur = db.rawQuery("SELECT * FROM GlobalsNumbers WHERE name = ?", new String[]{name});
        } catch (Exception e) {
            GNSTools.log(CLASS_NAME, "setGlobalsLong", "!!! Unable to select: " + e);
            GNSTools.closeCursorIfNecessary(cur);
            return result;
        }
        int count = cur.getCount();
        if (count == 0) {
            ContentValues values = new ContentValues();
            values.put("name", name);
            values.put("value", value);
            try {
                db.insertOrThrow("GlobalsNumbers", null, values);
            } catch (Exception e) {
                GNSTools.log(CLASS_NAME, "setGlobalsLong", "!!! Insert failed: " + e);
                GNSTools.closeCursorIfNecessary(cur);
                return result;
            }
        }
        if (count == 1) {
            ContentValues values = new ContentValues();
            values.put("value", value);
            try {
                db.update("GlobalsNumbers", values, "name=?", new String[]{name});
            } catch (Exception e) {
                GNSTools.log(CLASS_NAME, "setGlobalsLong", "!!! Update failed: " + e);
                GNSTools.closeCursorIfNecessary(cur);
                return result;
            }
        }
        GNSTools.closeCursorIfNecessary(cur);
        result = true;
        return result;

    }

    /**
     * Reads a GlobalsNumbers value by name. It returns 0 when the name is absent or the select
     * fails, so a stored 0 and a missing entry look the same to callers such as getVoiceLevel or
     * getNewNotificationCount.
     */
    public long getGlobalsLong(String name) {
        long ret = 0;
        SQLiteDatabase db = myDbHelper.getDatabase();
        Cursor cur = null;
        try {
            cur = db.rawQuery("SELECT * FROM GlobalsNumbers WHERE name = ?", new String[]{name});
        } catch (Exception e) {
            GNSTools.log(CLASS_NAME, "GlobalsNumbers", "!!! Unable to select: " + e);
            GNSTools.closeCursorIfNecessary(cur);
            return ret;
        }

        int count = cur.getCount();
        if (count == 0) {
            GNSTools.closeCursorIfNecessary(cur);
        } else {
            cur.moveToFirst();
            // As in getGlobalsString, column 2 is the value; a bool stored by setGlobalsBool reads
            // here as 1 or 0.
            ret = cur.getLong(2);
            GNSTools.closeCursorIfNecessary(cur);
        }
        return ret;
    }

    /**
     * Reads one GlobalsNumbers value as text and parses it with Float.parseFloat. -1 is the result
     * for an empty or null name, for no row and for any other failure, so a stored -1 cannot be
     * told apart from absence.
     */
    public float getGlobalsFloat(String name) {

        float result = -1f;
        if (name == null || name.length() == 0) {
            return result;
        }

        SQLiteDatabase db = myDbHelper.getDatabase();
        // A compiled statement takes the place of a cursor here; limit 1 means
        // simpleQueryForString sees at most one row even when the name appears twice.
        SQLiteStatement s = db.compileStatement("SELECT value FROM GlobalsNumbers WHERE name = ? limit 1");
        s.bindString(1, name);

        try {
            // A stored 2.5 comes back as the text "2.5" and parses to 2.5f. When no row matches,
            // simpleQueryForString throws SQLiteDoneException, which the first catch below turns
            // into the -1 result.
            String storedValue = s.simpleQueryForString();

            result = Float.parseFloat(storedValue);
            GNSTools.log(CLASS_NAME, "getGlobalsFloat", "String : " + storedValue + " give float : " + result);
        } catch (SQLiteDoneException e) {
            GNSTools.log(CLASS_NAME, "getGlobalsFloat", "0 row returned. Returning -1..");
        } catch (Exception e) {
            GNSTools.log(CLASS_NAME, "getGlobalsFloat", "!!! Unable to select: " + e);
        }
        // Both catches fall through to this close, so the statement is released on the found,
        // not-found and failure paths alike.
        s.close();

        return result;
    }

    /**
     * Writes a float into GlobalsNumbers through the same count-then-write flow; getGlobalsFloat
     * is the reader that parses it back, and getTestingLatitiude and getTestingLongigutde wrap
     * that reader.
     */
    public boolean setGlobalsFloat(String name, float value) {
        boolean result = false;
        SQLiteDatabase db = myDbHelper.getDatabase();
        Cursor cur = null;
        try {
            cur = db.rawQuery("SELECT * FROM GlobalsNumbers WHERE name = ?", new String[]{name});
        } catch (Exception e) {
            GNSTools.log(CLASS_NAME, "setGlobalsFloat", "!!! Unable to select: " + e);
            GNSTools.closeCursorIfNecessary(cur);
            return result;
        }
        int count = cur.getCount();
        if (count == 0) {
            ContentValues values = new ContentValues();
            values.put("name", name);
            values.put("value", value);
            try {
                db.insertOrThrow("GlobalsNumbers", null, values);
            } catch (Exception e) {
                GNSTools.log(CLASS_NAME, "setGlobalsFloat", "!!! Insert failed: " + e);
                GNSTools.closeCursorIfNecessary(cur);
                return result;
            }
        }
        if (count == 1) {
            ContentValues values = new ContentValues();
            values.put("value", value);
            try {
                db.update("GlobalsNumbers", values, "name=?", new String[]{name});
            } catch (Exception e) {
                GNSTools.log(CLASS_NAME, "setGlobalsFloat", "!!! Update failed: " + e);
                GNSTools.closeCursorIfNecessary(cur);
                return result;
            }
        }
        GNSTools.closeCursorIfNecessary(cur);
        result = true;
        return result;
    }

    /**
     * Stores true as 1 and false as 0 in GlobalsNumbers, then follows the same
     * count-then-insert-or-update flow as the other setters. getGlobalsBool reads any nonzero
     * value back as true.
     */
    public boolean setGlobalsBool(String name, boolean value) {
        boolean result = false;
        int iValue;
        if (value == false) {
            iValue = 0;
        } else {
            iValue = 1;
        }
        SQLiteDatabase db = myDbHelper.getDatabase();
        Cursor cur = null;
        try {
            cur = db.rawQuery("SELECT * FROM GlobalsNumbers WHERE name = ?", new String[]{name});
        } catch (Exception e) {
            GNSTools.log(CLASS_NAME, "setGlobalsLong", "!!! Unable to select: " + e);
            GNSTools.closeCursorIfNecessary(cur);
            return result;
        }
        int count = cur.getCount();
        if (count == 0) {//not found , add it
            ContentValues values = new ContentValues();
            values.put("name", name);
            values.put("value", iValue);
            try {
                db.insertOrThrow("GlobalsNumbers", null, values);
            } catch (Exception e) {
                GNSTools.log(CLASS_NAME, "setGlobalsLong", "!!! Insert failed: " + e);
                GNSTools.closeCursorIfNecessary(cur);
                return result;
            }
        }
        if (count == 1) {//found update it
            ContentValues values = new ContentValues();
            values.put("value", iValue);
            try {
                db.update("GlobalsNumbers", values, "name=?", new String[]{name});
            } catch (Exception e) {
                GNSTools.log(CLASS_NAME, "setGlobalsLong", "!!! Update failed: " + e);
                GNSTools.closeCursorIfNecessary(cur);
                return result;
            }
        }
        GNSTools.closeCursorIfNecessary(cur);
        result = true;

        return result;
    }

    /**
     * Reads a GlobalsNumbers value and treats any nonzero number as true. No row or a failed
     * select gives false, which becomes the default for every flag built on this method.
     */
    public boolean getGlobalsBool(String name) {
        boolean ret = false;
        SQLiteDatabase db = myDbHelper.getDatabase();
        Cursor cur = null;
        try {
            cur = db.rawQuery("SELECT * FROM GlobalsNumbers WHERE name = ?", new String[]{name});
        } catch (Exception e) {
            GNSTools.log(CLASS_NAME, "GlobalsNumbers", "!!! Unable to select: " + e);
            GNSTools.closeCursorIfNecessary(cur);
            return ret;
        }

        int count = cur.getCount();
        if (count == 0) {
            GNSTools.closeCursorIfNecessary(cur);
        } else {
            cur.moveToFirst();
            ret = false;
            if (cur.getLong(2) != 0) {
                ret = true;
            }
            GNSTools.closeCursorIfNecessary(cur);
        }
        return ret;
    }

    /**
     * Self-check that inserts one Name/Value row into the Globals table and logs the rowid
     * reported by lastInsertedRowId. An insert failure is logged and ends the check before the
     * rowid is read.
     */
    public void testDB() {
        SQLiteDatabase db = myDbHelper.getDatabase();
        GNSTools.log(CLASS_NAME, "testDB", "* Starting DataManager self test");

        GNSTools.log(CLASS_NAME, "testDB", "Insertion in Gobals");
        ContentValues stateValues = new ContentValues();
        stateValues.put("Name", "Description");
        stateValues.put("Value", "Read that!");

        try {
            db.insertOrThrow("Globals", null, stateValues);
        } catch (Exception e) {
            GNSTools.log(CLASS_NAME, "testDB", "!!! Insert failed: " + e);
            return;
        }
        int lastInserted = lastInsertedRowId();
        GNSTools.log(CLASS_NAME, "testDB", "Last inserted id is " + lastInserted);
    }

    public void executeCommand(String jsonCommand) {
        JSONObject js;
        try {
            js = new JSONObject(jsonCommand);
            String tabelName = js.getString("TabelName");
            String set = js.getString("Set");
            String where = js.getString("Where");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stored under ForceRefresh in GlobalsNumbers as 1 or 0; getForceUpdateDataFromServer reads
     * false until this has been called with true.
     */
    public void setForceUpdateDataFromServer(boolean refresh) {
        setGlobalsBool("ForceRefresh", refresh);
    }

    public boolean getForceUpdateDataFromServer() {
        return getGlobalsBool("ForceRefresh");
    }

    /**
     * Because getGlobalsBool defaults to false, a fresh database reads as a first run until this
     * is called with true.
     */
    public void setIsNotFirstRunFlag(boolean isnotfirstRun) {
        setGlobalsBool("IsNotFirstRunFlag", isnotfirstRun);
    }

    public boolean getIsNotFirstRunFlag() {
        return getGlobalsBool("IsNotFirstRunFlag");
    }

    public void setNewNotificationFlag(boolean refresh) {
        setGlobalsBool("NewNotificationFlag", refresh);
    }

    public boolean getNewNotificationFlag() {
        return getGlobalsBool("NewNotificationFlag");
    }

    /**
     * A nonzero nCount is added to the stored count, while 0 resets it. For example, with 3
     * stored, passing 2 stores 5 and passing 0 stores 0. A negative value is added too, so passing
     * -1 lowers 5 to 4.
     */
    public void setNewNotificationCount(long nCount) {
        long nCurrCount = nCount;
        if (nCount != 0) {
            nCurrCount = getNewNotificationCount() + nCount;
        }
        setGlobalsLong("NewNotificationCount", nCurrCount);
    }

    /**
     * Returns 0 until a count has been stored, through getGlobalsLong's default.
     */
    public long getNewNotificationCount() {
        return getGlobalsLong("NewNotificationCount");
    }

    /**
     * Returns null when the date was never stored or its text does not parse: parse(null) throws
     * and the empty catch swallows it. The pattern has no zone, so the text is read in the
     * device's default time zone.
     */
    public Date getChannelsLastUpdateDate() {
        Date lastChannlesUpdateTime = null;
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        try {
            String dateTemp = getGlobalsString("channelsLastUpdateDate");
            lastChannlesUpdateTime = ft.parse(dateTemp);

        } catch (Exception e) {
        }
        return lastChannlesUpdateTime;
    }

    /**
     * The date must not be null, since format throws before anything is stored. The pattern has no
     * milliseconds, so the value read back by getChannelsLastUpdateDate is truncated to the
     * second.
     */
    public boolean setChannlesLastUpdateDate(Date lastupdateTime) {
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        return setGlobalsString("channelsLastUpdateDate", ft.format(lastupdateTime));
    }

    /**
     * Overwrites the stored value directly, unlike setNewNotificationCount, which adds a nonzero
     * argument to the current count.
     */
    public void setPowerOutageNotificationIdCount(long nCount) {
        setGlobalsLong("PowerOutageNotificationIdCount", nCount);
    }

    public long getPowerOutageNotificationIdCount() {
        return getGlobalsLong("PowerOutageNotificationIdCount");
    }

    /**
     * Same null-on-absent-or-unparsable rule as getChannelsLastUpdateDate, under its own key
     * channelsNotificationsLastUpdateDate.
     */
    public Date getAllChannelsNotificationsLastUpdateDate() {
        Date lastChannlesUpdateTime = null;
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        try {
            String dateTemp = getGlobalsString("channelsNotificationsLastUpdateDate");
            lastChannlesUpdateTime = ft.parse(dateTemp);

        } catch (Exception e) {
        }
        return lastChannlesUpdateTime;
    }

    /**
     * Writes the same pattern that getAllChannelsNotificationsLastUpdateDate parses. A null date
     * throws from format before the write.
     */
    public boolean setAllChannelsNotificationsLastUpdateDate(Date lastupdateTime) {
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        return setGlobalsString("channelsNotificationsLastUpdateDate", ft.format(lastupdateTime));
    }

    // -------------------------------
    // API Credentials
    // -------------------------------
    public String getUsernameFacebook() {
        // Each getter in this group returns the GlobalsStrings value, or null when nothing was
        // stored. The matching setters further down must use the very same key text, here
        // Facebook-Username, or reads return null.
        return getGlobalsString("Facebook-Username");
    }

    public String getPasswordFacebook() {
        return getGlobalsString("Facebook-Password");
    }

    public String getFacebookExpires() {
        // The expiry is kept as whatever text setFacebookExpires was given; nothing in this class
        // parses it as a date or number.
        return getGlobalsString("Facebook-Expires");
    }

    public String getFacebookToken() {
        return getGlobalsString("Facebook-Token");
    }

    public String getUsernameTwitter() {
        return getGlobalsString("Twitter-Username");
    }

    public String getPasswordTwitter() {
        return getGlobalsString("Twitter-Password");
    }

    public String getTwitterToken() {
        return getGlobalsString("Twitter-Token");
    }

    public String getTwitterSecret() {
        return getGlobalsString("Twitter-Secret");
    }

    public String getUsernameEmail() {
        return getGlobalsString("Email-Username");
    }

    public String getPasswordEmail() {
        return getGlobalsString("Email-Password");
    }

    public String getTwitterHashTags() {
        // The hash tags are one text value, returned exactly as passed to setTwitterHashTags with
        // no splitting.
        return getGlobalsString("Twitter-HashTags");
    }

    public String getNationalId() {
        // A missing value becomes "", so callers can use the result without a null check; an id
        // never set and one set to "" look the same.
        String r = getGlobalsString("NationalId");
        if (r == null) {
            r = "";
        }
        return r;
    }

    public boolean setNationalId(String nationalId) {
        return setGlobalsString("NationalId", nationalId);
    }

    public String getAccountNumber() {
        // Same null-to-empty rule as getNationalId. getAreaNumber and getDialyNumber below follow
        // it too.
        String r = getGlobalsString("Account-Number");
        if (r == null) {
            r = "";
        }
        return r;
    }

    public boolean setAccountNumber(String accountNumber) {
        return setGlobalsString("Account-Number", accountNumber);
    }

    public String getAreaNumber() {
        String r = getGlobalsString("Area-Number");
        if (r == null) {
            r = "";
        }
        return r;
    }

    public boolean setAreaNumber(String areaNumber) {
        return setGlobalsString("Area-Number", areaNumber);
    }

    public String getDialyNumber() {
        String r = getGlobalsString("Dialy-Number");
        if (r == null) {
            r = "";
        }
        return r;
    }

    public boolean setDialyNumber(String dialyNumber) {
        return setGlobalsString("Dialy-Number", dialyNumber);
    }

    public String getActiveUserId() {
        // Returns null until setActiveUserId runs. isCurrentUserIsAnonymous and
        // IsNotificationExist both depend on this value.
        return getGlobalsString("Active-UserId");
    }

    public boolean getAutoFaceBookPost() {
        // Flags in this group default to false when never stored, since getGlobalsBool returns
        // false for a missing name.
        return getGlobalsBool("facebook-AutoPost");

    }

    public boolean getAutoTwitterPost() {
        return getGlobalsBool("twitter-AutoPost");
    }

    /**
     * Is User logged in to FB
     */
    public boolean getIsFacebookLoggedIn() {
        return getGlobalsBool("Facebook-LoggedIn");
    }

    /**
     * Is User logged in to Twitter
     */
    public boolean getIsTwitterLoggedIn() {
        return getGlobalsBool("Twitter-LoggedIn");
    }

    public long getVoiceLevel() {
        // Returns 0 when the level was never stored; setVoiceLevel writes the same Voice-Level
        // key.
        return getGlobalsLong("Voice-Level");
    }

    public boolean setVoiceLevel(long l) {
        return setGlobalsLong("Voice-Level", l);
    }

    public long getDistanceLevel() {
        return getGlobalsLong("Distance-Level");
    }

    public boolean setDistanceLevel(long l) {
        return setGlobalsLong("Distance-Level", l);
    }

    public String getVoiceType() {
        // Returns null when no voice type was stored, unlike the id getters above that map null to
        // "".
        return getGlobalsString("VoiceType-Name");
    }

    public boolean setVoiceType(String voiceName) {
        return setGlobalsString("VoiceType-Name", voiceName);
    }

    public String getUserFirstName() {
        // Each User-* key is one GlobalsStrings row, separate from the Users table written by
        // addUser; the getters return null until the matching setter has run.
        return getGlobalsString("User-FirstName");
    }

    public boolean setUserFirstName(String name) {
        return setGlobalsString("User-FirstName", name);
    }

    public String getUserLastName() {
        return getGlobalsString("User-LastName");
    }

    public boolean setUserLastName(String lName) {
        return setGlobalsString("User-LastName", lName);
    }

    public String getUserEmail() {
        return getGlobalsString("User-Email");
    }

    public boolean setUserEmail(String mail) {
        return setGlobalsString("User-Email", mail);
    }

    public String getUserMobile() {
        return getGlobalsString("User-Mobile");
    }

    public boolean setUserMobile(String mobile) {
        return setGlobalsString("User-Mobile", mobile);
    }

    public String getUserAddress() {
        return getGlobalsString("User-Address");
    }

    public boolean setUserAddress(String address) {
        return setGlobalsString("User-Address", address);
    }

    public String getUserPassword() {
        return getGlobalsString("User-Password");
    }

    public boolean setUserPassword(String password) {
        return setGlobalsString("User-Password", password);
    }

    public boolean getNotificationsForPowerOutage() {
        // Kept in GlobalsNumbers as 1 or 0, separately from the per-user UserPowerOutage rows
        // written by addUserRegisterForPowerOutage.
        return getGlobalsBool("RegisterPowerOutage");
    }

    public boolean setNotificationsForPowerOutage(boolean isRegister) {
        return setGlobalsBool("RegisterPowerOutage", isRegister);
    }

    public float getTestingLatitiude() {
        // -1 from getGlobalsFloat means no value and is mapped to 0 here, so a stored -1 also
        // reads as 0. A stored 30.5 comes back unchanged.
        float lat = getGlobalsFloat("testingLatitiude");
        if (lat == -1f) {
            lat = 0;
        }
        return lat;
    }

    public boolean setTestingLatitiude(String lat) {
        // The text must parse as a float; parseFloat throws NumberFormatException for bad input
        // and NullPointerException for null, before anything is stored.
        return setGlobalsFloat("testingLatitiude", Float.parseFloat(lat));
    }

    public float getTestingLongigutde() {
        // Same -1-to-0 mapping as getTestingLatitiude, for the testingLongitude key.
        float longitude = getGlobalsFloat("testingLongitude");
        if (longitude == -1f) {
            longitude = 0;
        }
        return longitude;
    }

    public boolean setTestingLongigutde(String longitude) {
        return setGlobalsFloat("testingLongitude", Float.parseFloat(longitude));
    }

    public String getGCMRegisterationId() {
        // A stored id is returned only when the version saved beside it equals the current app
        // version; otherwise, or when no id exists, "" comes back. For example, an id saved under
        // "3" reads as "" once the app reports "4".
        String regId = getGlobalsString("GcmRegisterationId");

        if (regId != null) {
            String currAppVersion = GNSTools.getCurrentApplicationVersion();

            String storedAppVersion = getGlobalsString("GCMRegId_CurrAppVer");
            if (currAppVersion.equals(storedAppVersion)) {
                return regId;
            }
        }
        return "";
    }

    public boolean setGCMRegisterationId(String regId, String currAppVersion) {
        // The version is written first and its result is not checked; the returned value reports
        // only whether the id write succeeded.
        setGlobalsString("GCMRegId_CurrAppVer", currAppVersion);
        return setGlobalsString("GcmRegisterationId", regId);
    }

    /**
     * Is User logged in to khodbalak
     */
    public boolean getIsUserLoggedIn() {
        return getGlobalsBool("Khodbalak-LoggedIn");
    }

    public boolean setIsUserLoggedIn(boolean state) {
        // Stored as 1 or 0 under Khodbalak-LoggedIn; getIsUserLoggedIn reads false until this is
        // called with true.
        return setGlobalsBool("Khodbalak-LoggedIn", state);
    }

    public boolean setIsFacebookLoggedIn(boolean state) {
        return setGlobalsBool("Facebook-LoggedIn", state);
    }

    public boolean setIsTwitterLoggedIn(boolean state) {
        return setGlobalsBool("Twitter-LoggedIn", state);
    }


    public boolean setUsernameFacebook(String username) {
        // These setters mirror the getters above key for key; changing a key on one side makes the
        // other side read null.
        return setGlobalsString("Facebook-Username", username);
    }

    public boolean setPasswordFacebook(String pwd) {
        return setGlobalsString("Facebook-Password", pwd);
    }

    public boolean setFacebookExpires(String expires) {
        return setGlobalsString("Facebook-Expires", expires);
    }

    public boolean setFacebookToken(String token) {
        return setGlobalsString("Facebook-Token", token);
    }

    public boolean setUsernameTwitter(String username) {
        return setGlobalsString("Twitter-Username", username);
    }

    public boolean setPasswordTwitter(String pwd) {
        return setGlobalsString("Twitter-Password", pwd);
    }

		/**
	* Local SQLite store for the region, state and city lookup tables, cached images and channels,
	* plus setters for stored settings. Failures are logged and reported as false, 0, null or an empty
	* list rather than thrown.
	*/

	
	public boolean setTwitterToken(String s)
	{
		// Writes the value that getTwitterToken reads; any earlier value under Twitter-Token is
		// replaced in place.
		return setGlobalsString("Twitter-Token",s);
	}
	
	public boolean setTwitterSecret(String s)
	{
		return setGlobalsString("Twitter-Secret",s);
	}
	
	public boolean setUsernameEmail(String s)
	{
		return setGlobalsString("Email-Username",s);
	}
	
	public boolean setPasswordEmail(String s)
	{
		return setGlobalsString("Email-Password",s); 
	}
	
	public boolean setActiveUserId(String s)
	{
		// Sets the id that isCurrentUserIsAnonymous and IsNotificationExist's duplicate check both
		// read.
		return setGlobalsString("Active-UserId",s);
	}
	
	
	public boolean setAutoFaceBookPost(boolean p)
	{
		// Stored as 1 or 0 under facebook-AutoPost; getAutoFaceBookPost reads it back as a
		// boolean.
		return setGlobalsBool("facebook-AutoPost",p);
	}
	public boolean setAutoTwitterPost(boolean p)
	{
		return setGlobalsBool("twitter-AutoPost",p);
	}
	
	public boolean setTwitterHashTags(String s)
	{
		return setGlobalsString("Twitter-HashTags",s);
	}
	
	/**
	 * Every data method reaches the database through this helper, so it must be set before any of
	 * them is called.
	 */
	
	
	// -------------------------------------------------------------------------------------------
	public boolean saveRegions(List<Regions> regions)
	{
		//replace all regions in the local db
		GNSTools.log("DataManager", "saveRegions","+++Call");

		//validate parameter, if it is null, return immediatly without executing any thing
		if(regions == null)
		{
			// A null list is refused here before the delete, so the stored regions are kept
			// intact.
			GNSTools.log("DataManager", "saveRegions","!!! Dont want to save null as Regions");
			return false;
		}
		
		SQLiteDatabase db = myDbHelper.getDatabase();
		
		//clear the table first
		try
		{
			// Delete and inserts run outside one transaction, so once this succeeds the old rows
			// are gone. If a later insert fails, the method returns false with only the rows
			// inserted so far left in the table. An empty list clears the table and returns true.
			db.delete("Regions", null, null);
		}
		catch(Exception e)
		{
			GNSTools.log("DataManager", "saveRegions","!!! Unable to delete: " + e);
			return false;
		}
		
		//run and insert new record into database
		for(int i = 0; i < regions.size(); i++)
		{
			//fill content value
			ContentValues values = new ContentValues();
			// Every column is written by name, but getRegionsWithId and getAllRegions read them
			// back by position, so a new column needs changes on both sides.
			Regions r = regions.get(i);
			values.put("RegionId", r.RegionId);
			values.put("RegionName", r.RegionName);
			values.put("CountryId", r.CountryId);
			values.put("CityId", r.CityId);
			values.put("StateId", r.StateId);
			values.put("Longitude", r.Longitude);
			values.put("Latitude", r.Latitude);
			values.put("Coverage", r.Coverage);
			values.put("Type", r.Type);
			

			//insert record
			try
			{
				// insertOrThrow turns a failed insert into an exception here, which stops the loop
				// at the first bad row instead of skipping it.
				db.insertOrThrow("Regions", null, values);
			}
			catch(Exception e)
			{
				GNSTools.log("DataManager", "saveRegions","!!! Insert failed: " + e);
				return false;
			}
		}
		
		// Reached only when the delete and every insert succeeded.
		return true;	
	}
	
	public int getAllRegionsCount()
	{
		SQLiteDatabase db;

		
		db = myDbHelper.getDatabase();
		
		//run the query.
		Cursor cur = null;
		try {
			// Counts by loading every row into the cursor; the ORDER BY does not change the count.
			cur = db.rawQuery("SELECT * FROM Regions ORDER BY RegionId ASC", null);
		} 
		catch (Exception e) {
			GNSTools.log("DataManager", "getAllRegions","!!! Unable to select: " + e);
			GNSTools.closeCursorIfNecessary(cur);
			return 0;
		}
		
		// An empty table gives 0, the same value a failed select returns.
		int count = cur.getCount();
		GNSTools.closeCursorIfNecessary(cur);
		return count;
	}
	
	public Regions getRegionsWithId(Long rId)
	{
		Regions r = null;
		SQLiteDatabase db;

		
		db = myDbHelper.getDatabase();
		
		//run the query.
		Cursor cur = null;
		try {
			// rId must not be null; toString throws before the query runs. Several matching rows
			// leave the last one in r, and none leaves null.
			cur = db.rawQuery("SELECT * FROM Regions WHERE RegionId = ?", new String[]{rId.toString()});
		} 
		catch (Exception e) {
			GNSTools.log("DataManager", "getRegionsWithId","!!! Unable to select: " + e);
			GNSTools.closeCursorIfNecessary(cur);
			return r;
		}
		
		//do the enumarting to fill the result
		int count = cur.getCount();
		GNSTools.log("DataManager", "getRegionsWithId",count + " regions");
		// On an empty cursor moveToFirst leaves it after the last row, so the loop does not run
		// and r stays null.
		cur.moveToFirst();
		while(!cur.isAfterLast()) {
			//fill result
			r = new Regions();
			// Columns are read by position, so this depends on the Regions table's column order;
			// getAllRegions reads the same order.
			r.RegionId = cur.getInt(0);
			r.RegionName = cur.getString(1);
			r.CountryId = cur.getInt(2);
			r.CityId = cur.getInt(3);
			r.StateId = cur.getInt(4);
			r.Longitude = cur.getDouble(5);
			r.Latitude = cur.getDouble(6);
			r.Coverage = cur.getDouble(7);
			r.Type = cur.getString(8);
			cur.moveToNext();
		}
		
		GNSTools.closeCursorIfNecessary(cur);
		return r;
	}
	
	public ArrayList<Regions> getAllRegions()
	{
		ArrayList<Regions> result = new ArrayList<Regions>();
		Regions r = null;
		SQLiteDatabase db;

		
		db = myDbHelper.getDatabase();
		
		//run the query.
		Cursor cur = null;
		try {
			// Rows come back in ascending RegionId, so the list is ordered by id rather than by
			// name or position.
			cur = db.rawQuery("SELECT * FROM Regions ORDER BY RegionId ASC", null);
		} 
		catch (Exception e) {
			GNSTools.log("DataManager", "getAllRegions","!!! Unable to select: " + e);
			GNSTools.closeCursorIfNecessary(cur);
			return result;
		}
		
		//do the enumarting to fill the result
		int count = cur.getCount();
		GNSTools.log("DataManager", "getAllRegions",count + " regions");
		cur.moveToFirst();
		while(!cur.isAfterLast()) {
			//fill result
			r = new Regions();
			r.RegionId = cur.getInt(0);
			r.RegionName = cur.getString(1);
			r.CountryId = cur.getInt(2);
			r.CityId = cur.getInt(3);
			r.StateId = cur.getInt(4);
			r.Longitude = cur.getDouble(5);
			r.Latitude = cur.getDouble(6);
			r.Coverage = cur.getDouble(7);
			r.Type = cur.getString(8);
			
			cur.moveToNext();
			// The row is added after moveToNext; r was already filled for this row and the next
			// pass builds a new object, so this order does not change the result.
			result.add(r);
		}
		
		GNSTools.closeCursorIfNecessary(cur);
		return result;
	}
	
	// states -----------------------------------------------------------------------------------------------
	public boolean saveStates(List<LKP_States> states)
	{
		//replace all states in the local db
		GNSTools.log("DataManager", "saveStates","+++Call");

		//validate parameter, if it is null, return immediatly without executing any thing
		if(states == null)
		{
			// A null list returns false without deleting, so the stored states remain.
			GNSTools.log("DataManager", "saveStates","!!! Dont want to save null as States");
			return false;
		}
		
		SQLiteDatabase db = myDbHelper.getDatabase();
		
		//clear the table first
		try
		{
			// Same delete-then-insert pattern as saveRegions with no enclosing transaction; a
			// false return can leave the table partly filled.
			db.delete("States", null, null);
		}
		catch(Exception e)
		{
			GNSTools.log("DataManager", "saveRegions","!!! Unable to delete: " + e);
			return false;
		}
		
		//run and insert new record into database
		for(int i = 0; i < states.size(); i++)
		{
			//fill content value
			ContentValues values = new ContentValues();
			LKP_States r = states.get(i);
			// StateOrder is stored so that getAllStates and getAllStatesCount can sort on it.
			values.put("StateID", r.StateID);
			values.put("Name", r.Name);
			values.put("ArabicName", r.ArabicName);
			values.put("Longitude", r.Longitude);
			values.put("Latitude", r.Latitude);
			values.put("Zoom", r.Zoom);
			values.put("StateOrder", r.StateOrder);

			//insert record
			try
			{
				db.insertOrThrow("States", null, values);
			}
			catch(Exception e)
			{
				GNSTools.log("DataManager", "saveRegions","!!! Insert failed: " + e);
				return false;
			}
		}
		
		return true;	
	}
	
	public int getAllStatesCount()
	{
		SQLiteDatabase db;

		
		db = myDbHelper.getDatabase();
		
		//run the query.
		Cursor cur = null;
		try {
			// Counts every States row; the ORDER BY does not change the total.
			cur = db.rawQuery("SELECT * FROM States ORDER BY StateOrder ASC", null);
		} 
		catch (Exception e) {
			GNSTools.log("DataManager", "getAllRegions","!!! Unable to select: " + e);
			GNSTools.closeCursorIfNecessary(cur);
			return 0;
		}
		
		int count = cur.getCount();
		GNSTools.closeCursorIfNecessary(cur);
		return count;
	}
	
	public ArrayList<LKP_States> getAllStates()
	{
		ArrayList<LKP_States> result = new ArrayList<LKP_States>();
		LKP_States r = null;
		SQLiteDatabase db;

		
		db = myDbHelper.getDatabase();
		
		//run the query.
		Cursor cur = null;
		try {
			// Sorted by StateOrder ascending, so the list follows the stored order value rather
			// than StateID.
			cur = db.rawQuery("SELECT * FROM States ORDER BY StateOrder ASC", null);
		} 
		catch (Exception e) {
			GNSTools.log("DataManager", "getAllStates","!!! Unable to select: " + e);
			GNSTools.closeCursorIfNecessary(cur);
			return result;
		}
		
		//do the enumarting to fill the result
		int count = cur.getCount();
		GNSTools.log("DataManager", "getAllStates",count + " States");
		cur.moveToFirst();
		while(!cur.isAfterLast()) {
			//fill result
			r = new LKP_States();
			// Positional reads tie this to the States table's column order.
			r.StateID = cur.getInt(0);
			r.Name = cur.getString(1);
			r.ArabicName = cur.getString(2);
			r.Longitude = cur.getDouble(3);
			r.Latitude = cur.getDouble(4);
			// Column 5 is not read, so Zoom and StateOrder come from positions 6 and 7.
			r.Zoom = cur.getInt(6);
			r.StateOrder = cur.getInt(7);
			
			cur.moveToNext();
			result.add(r);
		}
		
		GNSTools.closeCursorIfNecessary(cur);
		return result;
	}
	
	// cities ----------------------------------------------------------------------------------------
	public boolean saveCities(List<LKP_Cities> cities)
	{
		//save all Cities to local db
		GNSTools.log("DataManager", "saveCities","+++Call");

		//validate parameter, if it is null, return immediatly without executing any thing
		if(cities == null)
		{
			// A null list is refused before the delete, leaving the stored cities in place.
			GNSTools.log("DataManager", "saveCities","!!! Dont want to save null as States");
			return false;
		}
		
		SQLiteDatabase db = myDbHelper.getDatabase();
		
		//clear the table first
		try
		{
			// Same delete-then-insert pattern as saveRegions with no enclosing transaction; a
			// false return can leave the table partly filled.
			db.delete("Cities", null, null);
		}
		catch(Exception e)
		{
			GNSTools.log("DataManager", "saveCities","!!! Unable to delete: " + e);
			return false;
		}
		
		//run and insert new record into database
		for(int i = 0; i < cities.size(); i++)
		{
			//fill content value
			ContentValues values = new ContentValues();
			LKP_Cities r = cities.get(i);
			values.put("CityID", r.CityID);
			values.put("OriginalCityID", r.OriginalCityID);
			values.put("Name", r.Name);
			values.put("ArabicName", r.ArabicName);
			values.put("CountryId", r.CountryId);
			values.put("Latitude", r.Latitude);
			values.put("Longitude", r.Longitude);
			values.put("Zoom", r.Zoom);
			values.put("CityOrder", r.CityOrder);

			//insert record
			try
			{
				db.insertOrThrow("Cities", null, values);
			}
			catch(Exception e)
			{
				GNSTools.log("DataManager", "saveCities","!!! Insert failed: " + e);
				return false;
			}
		}
		
		return true;	
	}
	
	public int getAllCitiesCount()
	{
		SQLiteDatabase db;

		db = myDbHelper.getDatabase();
		
		//run the query.
		Cursor cur = null;
		try {
			cur = db.rawQuery("SELECT * FROM Cities ORDER BY CityOrder ASC", null);
		} 
		catch (Exception e) {
			GNSTools.log("DataManager", "getAllCitiesCount","!!! Unable to select: " + e);
			GNSTools.closeCursorIfNecessary(cur);
			return 0;
		}
		
		int count = cur.getCount();
		GNSTools.closeCursorIfNecessary(cur);
		return count;
	}
	
	public ArrayList<LKP_Cities> getAllCities()
	{
		ArrayList<LKP_Cities> result = new ArrayList<LKP_Cities>();
		LKP_Cities r = null;
		SQLiteDatabase db;

		db = myDbHelper.getDatabase();
		
		//run the query.
		Cursor cur = null;
		try {
			// Sorted by CityOrder, the same order the count query uses.
			cur = db.rawQuery("SELECT * FROM Cities ORDER BY CityOrder ASC", null);
		} 
		catch (Exception e) {
			GNSTools.log("DataManager", "getAllCities","!!! Unable to select: " + e);
			GNSTools.closeCursorIfNecessary(cur);
			return result;
		}
		
		//do the enumerating to fill the result
		int count = cur.getCount();
		GNSTools.log("DataManager", "getAllCities",count + " Cities");
		cur.moveToFirst();
		while(!cur.isAfterLast()) {
			//fill result
			r = new LKP_Cities();
			// Positional reads run from CityID at 0 through CityOrder at 8, so the Cities table
			// must keep that column order.
			r.CityID = cur.getInt(0);
			r.OriginalCityID = cur.getInt(1);
			r.Name = cur.getString(2);
			r.ArabicName = cur.getString(3);
			r.CountryId = cur.getInt(4);
			r.Latitude = cur.getDouble(5);
			r.Longitude = cur.getDouble(6);
			r.Zoom = cur.getInt(7);
			r.CityOrder = cur.getInt(8);
			
			cur.moveToNext();
			result.add(r);
		}
		
		GNSTools.closeCursorIfNecessary(cur);
		return result;
	}
	
	//***************************************************************************************************************************************
	//cashed images
	public byte[] getCashedImage(String imageKey)
	{
		byte[] imageData = null;
		SQLiteDatabase db;
		
		db = myDbHelper.getDatabase();
		
		//run the query.
		Cursor cur = null;
		try {
			// Matches on the exact key; addCashedImage keeps at most one row per key by deleting
			// before it inserts.
			cur = db.rawQuery("SELECT * FROM CashedImage WHERE ImageKey = ?", new String[]{imageKey});
		} 
		catch (Exception e) {
			GNSTools.log("DataManager", "getCashedImage","!!! Unable to select: " + e);
			GNSTools.closeCursorIfNecessary(cur);
			return null;
		}
		int count = cur.getCount();
		GNSTools.log("DataManager", "getCashedImage",count + " images");
		cur.moveToFirst();
		// Column 2 holds the blob. If several rows matched, the last one's bytes are returned, and
		// no match returns null.
		while(!cur.isAfterLast()) {
			//fill result
			imageData = cur.getBlob(2);
			
			cur.moveToNext();
		}
		
		GNSTools.closeCursorIfNecessary(cur);
		return imageData;
	}
	
	public boolean addCashedImage(String imageKey,byte[] blob)
	{
		// Replaces the cached bytes for imageKey in two steps, delete then insert, with no
		// transaction around them.
		GNSTools.log("DataManager", "addCashedImage","Add Channel images to cash: " + imageKey);

		SQLiteDatabase db = myDbHelper.getDatabase();
		
		//save result as new record
		//fill content value
		ContentValues values = new ContentValues();
		

		try
		{
			values.put("ImageKey", imageKey);
			// The column is named ImagData; getCashedImage reaches it only by position 2, so the
			// name and the position must stay in step.
			values.put("ImagData", blob);
			//drop any older copy of this image first; failures here are ignored
			try
			{
				// Removes any earlier copy under the same key so each key keeps at most one row. A
				// failed delete is ignored and the insert still runs.
				db.delete("CashedImage", "ImageKey = ? ",new String[]{imageKey});
			}
			catch(Exception e)
			{
				
			}
			
			// insert reports failure by returning -1 rather than throwing, so this method returns
			// true even when the row was not stored.
			db.insert("CashedImage", null, values);
			
		}
		catch(Exception e)
		{
			GNSTools.log("DataManager", "addCashedImage","!!! Update failed: " + e);
			return false;
		}
		
		return true;
		
	}
	
	//***************************************************************************************************************************************
	//Channels
	public boolean saveChannels(List<Channels> chl)
	{
		//save all channels to local db
		GNSTools.log("DataManager", "saveChannels", "+++Call");

		//validate parameter, if it is null, return immediatly without executing any thing
		if(chl == null)
		{
			GNSTools.log("DataManager", "saveChannels", "!!! Dont want to save null as Channels");
			return false;
		}
		
		//run and insert new record into database
		for(int i = 0; i < chl.size(); i++)
		{
			// The result of each addChannel call is not checked, so any non-null list returns
			// true.
			Channels r = chl.get(i);
			// Each channel is upserted by addChannel, so unlike saveRegions the table is not
			// cleared first, and channels missing from the list stay stored. A null element, or a
			// channel with a null CreationDate or LastUpdateDate, throws out of this loop.
			addChannel(r);
		}
		
		return true;
	}
	
	public boolean updateChannelUserLastUpdateDate(Long chId,Date date)
	{
		// chId must not be null; toString here throws before any database work.
		GNSTools.log("DataManager", "updateChannelUserLastUpdateDate","Updating Channel LastUser Update Date : " + chId.toString());

		SQLiteDatabase db = myDbHelper.getDatabase();
		
		//fill content value
		ContentValues values = new ContentValues();
		
		// Same pattern and locale that the channel readers parse with, so the stored text reads
		// back; Locale.US keeps the digits ASCII whatever the device locale.
		SimpleDateFormat ft = new SimpleDateFormat ("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
		// The date must not be null; format runs outside the try and would throw before the
		// update.
		String dateStr = ft.format(date);
		
		
		// Only lastUserUpdateDate changes, so the dates that addChannel wrote from the Channels
		// object keep their stored values.
		values.put("lastUserUpdateDate", dateStr);

		try
		{
			// A ChannelId with no row updates nothing and the method still returns true.
			db.update("Channels", values, "ChannelId = ?", new String[]{String.valueOf(chId)});
		}
		catch(Exception e)
		{
			GNSTools.log("DataManager", "updateChannelUserLastUpdateDate","!!! Update failed: " + e);
			return false;
		}
		
		return true;
	}
	
	public boolean updateChannelThumbinal(Channels ch)
	{
		// ch must not be null; the log call reads ch.ChannelId before anything else.
		GNSTools.log("DataManager", "updateChannelThumbinal","Updating Channel Thubinal: " + ch.ChannelId);

		SQLiteDatabase db = myDbHelper.getDatabase();
		
		//fill content value
		ContentValues values = new ContentValues();
		

		try
		{
			// Only the thumImage blob is rewritten; every other channel column keeps its stored
			// value.
			values.put("thumImage", ch.thumImage);

			db.update("Channels", values, "ChannelId = ?", new String[]{String.valueOf(ch.ChannelId)});
		}
		catch(Exception e)
		{
			GNSTools.log("DataManager", "updateChannelThumbinal","!!! Update failed: " + e);
			return false;
		}
		
		return true;
	}
	
	public Channels getChannelWithId(Long chId)
	{
		Channels ch = null;
		SQLiteDatabase db;

		db = myDbHelper.getDatabase();
		
		//run the query.
		Cursor cur = null;
		try {
			// "" + chId turns a null id into the text "null", which matches no numeric ChannelId,
			// so the result is null rather than an exception.
			cur = db.rawQuery("SELECT * FROM Channels WHERE ChannelId = ?", new String[]{"" + chId});
		} 
		catch (Exception e) {
			GNSTools.log("DataManager", "getChannelwithId","!!! Unable to select: " + e);
			GNSTools.closeCursorIfNecessary(cur);
			return ch;
		}
		
		//do the enumerating to fill the result
		int count = cur.getCount();
		GNSTools.log("DataManager", "getChannelwithId",count + " Channels");
		cur.moveToFirst();
		// With several matching rows the last one wins; with none the method returns null.
		while(!cur.isAfterLast()) {
			//fill result
			ch = new Channels();
			// Column 0 is written as 1 or 0 by updateChannelhasNewNotifications; any positive
			// value reads as true.
			ch.containsNewNotifications = (cur.getInt(0) > 0);
			// Positions 1 to 15 follow the Channels column order, and getAllChannels uses the same
			// positions, so both must change together if the columns move.
			ch.ChannelId = cur.getInt(1);
			ch.OriginalChannelId = cur.getInt(2);
			ch.Name = cur.getString(3);
			ch.Description = cur.getString(4);
			
			SimpleDateFormat ft = new SimpleDateFormat ("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
			// All three dates share one try, so a parse failure leaves that date and the ones
			// after it unset while the other fields are still filled.
			try {
				String dateTemp = cur.getString(5);
				ch.CreationDate = ft.parse(dateTemp);
				dateTemp = cur.getString(8);
				ch.LastUpdateDate = ft.parse(dateTemp);
				dateTemp = cur.getString(16);
				// An empty text in column 16 means the user-side update date was never set, and it
				// maps to null.
				if(dateTemp.length() <= 0)
					ch.lastUserUpdateDate = null;
				else
					ch.lastUserUpdateDate = ft.parse(dateTemp);
				
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// These columns are read after the date block, so they are filled even when one of the
			// dates fails to parse.
			ch.Createdby = cur.getString(6);
			ch.ThumbnailUrl = cur.getString(7);
			ch.Type = cur.getString(9);
			ch.Visibility = cur.getString(10);
			ch.Moderation = cur.getString(11);
			ch.AdminId = cur.getString(12);
			// parseBoolean gives true only for the text "true" in any letter case; anything else,
			// null included, gives false.
			ch.IsFeatured = Boolean.parseBoolean( cur.getString(13));
			ch.RatingValue = cur.getDouble(14);
			// The thumbnail bytes come back whole in the Channels object.
			ch.thumImage = cur.getBlob(15);
			
			cur.moveToNext();
		}
		
		GNSTools.closeCursorIfNecessary(cur);
		return ch;
	}
	
	public String getChannelNameWithId(Long chId)
	{
		String channelName = null;
		SQLiteDatabase db;

		db = myDbHelper.getDatabase();
		
		//run the query.
		Cursor cur = null;
		try {
			// Selecting only Name makes column 0 the name whatever the table layout; a null id
			// becomes the text "null" and matches nothing.
			cur = db.rawQuery("SELECT Name FROM Channels WHERE ChannelId = ?", new String[]{"" + chId});
		} 
		catch (Exception e) {
			GNSTools.log("DataManager", "getChannelwithId","!!! Unable to select: " + e);
			GNSTools.closeCursorIfNecessary(cur);
			return null;
		}
		
		//do the enumerating to fill the result
		int count = cur.getCount();
		GNSTools.log("DataManager", "getChannelwithId",count + " Channels");
		cur.moveToFirst();
		// Several rows leave the last name read; none leaves null.
		while(!cur.isAfterLast()) {
			//fill result
			channelName = cur.getString(0);
			
			cur.moveToNext();
		}
		
		GNSTools.closeCursorIfNecessary(cur);
		return channelName;
	}
	
	
	public ArrayList<Channels> getAllChannels()
	{
		ArrayList<Channels> result = new ArrayList<Channels>();
		Channels r = null;
		SQLiteDatabase db;

		db = myDbHelper.getDatabase();
		
		//run the query.
		Cursor cur = null;
		try {
			// Dates are parsed with the fixed-width yyyy-MM-dd'T'HH:mm:ss pattern, so ascending
			// text order puts the oldest channel first.
			cur = db.rawQuery("SELECT * FROM Channels ORDER BY CreationDate ASC", null);
		} 
		catch (Exception e) {
			GNSTools.log("DataManager", "getAllChannels","!!! Unable to select: " + e);
			GNSTools.closeCursorIfNecessary(cur);
			return result;
		}
		
		//do the enumerating to fill the result
		int count = cur.getCount();
		GNSTools.log("DataManager", "getAllChannels",count + " Channels");
		cur.moveToFirst();
		while(!cur.isAfterLast()) {
			//fill result
			r = new Channels();
			
			r.containsNewNotifications = (cur.getInt(0) > 0);
			r.ChannelId = cur.getInt(1);
			r.OriginalChannelId = cur.getInt(2);
			r.Name = cur.getString(3);
			r.Description = cur.getString(4);
			SimpleDateFormat ft = new SimpleDateFormat ("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
			try {
				String dateTempStr = cur.getString(5);
				r.CreationDate = ft.parse(dateTempStr);
				dateTempStr = cur.getString(8);
				r.LastUpdateDate = ft.parse(dateTempStr);
				dateTempStr = cur.getString(16);
				
				// An empty column 16 means the date was never set, matching the empty string
				// addChannel stores for a null lastUserUpdateDate.
				if(dateTempStr.length() <= 0)
					r.lastUserUpdateDate = null;
				else
					r.lastUserUpdateDate = ft.parse(dateTempStr);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			r.Createdby = cur.getString(6);
			r.ThumbnailUrl = cur.getString(7);
			r.Type = cur.getString(9);
			r.Visibility = cur.getString(10);
			r.Moderation = cur.getString(11);
			r.AdminId = cur.getString(12);
			r.IsFeatured = Boolean.parseBoolean( cur.getString(13));
			r.RatingValue = cur.getDouble(14);
			// Every channel carries its full thumbnail blob, so the returned list holds all stored
			// thumbnails in memory at once.
			r.thumImage = cur.getBlob(15);
			
			
			cur.moveToNext();
			result.add(r);
		}
		
		GNSTools.closeCursorIfNecessary(cur);
		return result;
	}
	
	public boolean updateChannelhasNewNotifications(long ChId,boolean containsNewNotification)
	{
		GNSTools.log("DataManager", "updateChannelhasNewNotifications","Updating Channel newCount notification: " + ChId);

		
		SQLiteDatabase db = myDbHelper.getDatabase();
		
		//fill content value
		ContentValues values = new ContentValues();
		

		try
		{
			// Stored as 1 or 0 so readers that test for a value above 0 get the flag back.
			values.put("containsNewNotification", containsNewNotification ? 1 : 0);

			// An id with no row changes nothing and still returns true, since only an exception
			// counts as failure.
			db.update("Channels", values, "ChannelId = ?", new String[]{String.valueOf(ChId)});
		}
		catch(Exception e)
		{
			GNSTools.log("DataManager", "updateChannelhasNewNotifications","!!! Update failed: " + e);
			return false;
		}
		
		return true;
		
	}
	

		/**
	* Wraps the local SQLite tables for channels and mini notifications. Each method catches its own
	* exceptions, logs them and returns false, an empty list or 0 instead of throwing.
	*/

	
    /**
     * Not assigned here, so it must be set before any method is called or the first getDatabase()
     * call fails.
     */
    
	public boolean removeChannel(long ChId){
		// Deletes only the Channels row; rows for the same id in ChannelsTobeDisaplyedOnMap,
		// UserChannels, ChannelsRegions and MiniNotification are not touched by this method.
		SQLiteDatabase db = myDbHelper.getDatabase();
		Cursor cur = null;
		try {
			// Deleting an id that is not present removes 0 rows and still returns true.
			int count = db.delete("Channels","ChannelId = ? ", new String[] {Long.valueOf(ChId).toString()});
			GNSTools.log("DataManager", "removeChannel",  count + "fixes deleted");
		} catch (Exception e) {
			GNSTools.log("DataManager", "removeChannel","!!! Unable to select: " + e);
			GNSTools.closeCursorIfNecessary(cur);
			return false;
		}
		return true;
	}
	
	//=========================================================== Channel to be Displayed On Map
		  
		    public boolean addChannelTobeDisplayedOnMap(long chId){
				SQLiteDatabase db = myDbHelper.getDatabase();
				ContentValues vals = new ContentValues();
				// Only the channel id is stored; getAllChannelsTobeDisplayedOnMap reads it back
				// from column 0.
				vals.put("ChannelId", chId);
				try {
					// Any insert failure, including a constraint violation on the row, is turned
					// into false instead of propagating.
					db.insertOrThrow("ChannelsTobeDisaplyedOnMap", null, vals);
				} catch (Exception e) {
					GNSTools.log("DataManager", "addChannelTobeDisplayedOnMap", "!!! Insert failed: " + e);
					return false;
				}
				return true;
			}
		  
			public boolean removeChannelFromDisplayedOnMap(long ChId){
				SQLiteDatabase db = myDbHelper.getDatabase();
				Cursor cur = null;
				try {
					// Removes every row carrying this id; zero matches still returns true.
					int count = db.delete("ChannelsTobeDisaplyedOnMap","ChannelId = ? ", new String[] {Long.valueOf(ChId).toString()});
					GNSTools.log("DataManager", "removeChannelFromDisplayedOnMap",  count + "fixes deleted");
				} catch (Exception e) {
					GNSTools.log("DataManager", "removeChannelFromDisplayedOnMap","!!! Unable to select: " + e);
					GNSTools.closeCursorIfNecessary(cur);
					return false;
				}
				return true;
			}
			
			public ArrayList<Long> getAllChannelsTobeDisplayedOnMap(){
				ArrayList<Long> channelIds = new ArrayList<Long>();
				SQLiteDatabase db = myDbHelper.getDatabase();
				Cursor cur = null;
				try {
					// Sorted by ChannelId, so the ids come back in ascending order.
					cur = db.rawQuery("SELECT * FROM ChannelsTobeDisaplyedOnMap ORDER BY ChannelId ASC", null);
				} catch (Exception e) {
					GNSTools.log("DataManager", "getAllChannelsTobeDisplayedOnMap","!!! Unable to select: " + e);
					GNSTools.closeCursorIfNecessary(cur);
					return channelIds;
				}
				int iCount = cur.getCount(); 
				GNSTools.log("DataManager", "getAllChannelsTobeDisplayedOnMap", iCount + " Channels");
				// On an empty result, moveToFirst() leaves the cursor after the last row, so the
				// loop is skipped and an empty list is returned.
				cur.moveToFirst();
				while (! cur.isAfterLast()) {
					// Takes column 0 of SELECT * as the channel id.
					Long channelId = (long) cur.getInt(0);
					 
					channelIds.add(channelId);
					cur.moveToNext();
				}
				GNSTools.closeCursorIfNecessary(cur);
				return channelIds;
			}
			
			//=========================================================== User Subscribed Channels
			  
			public boolean addSubscribeChannelToUser(String userId,long chId){
				SQLiteDatabase db = myDbHelper.getDatabase();
				ContentValues vals = new ContentValues();
				// One row per user/channel pair; whether a repeated pair is rejected depends on
				// the table's constraints, and a rejected insert returns false.
				vals.put("UserId", userId);
				vals.put("ChannelId", chId);
				try {
					db.insertOrThrow("UserChannels", null, vals);
				} catch (Exception e) {
					GNSTools.log("DataManager", "addSubscribeChannelToUser", "!!! Insert failed: " + e);
					return false;
				}
				return true;
			}
			
			public boolean removeSubscribeChannelFromUser(String userId,long chId){
				SQLiteDatabase db = myDbHelper.getDatabase();
				Cursor cur = null;
				try {
					// Both user and channel must match, so other users' subscriptions to the
					// channel stay. Zero matches still returns true.
					int count = db.delete("UserChannels","UserId = ? and ChannelId = ? ", new String[] {userId,Long.valueOf(chId).toString()});
					GNSTools.log("DataManager", "deleteTrack",  count + "fixes deleted");
				} catch (Exception e) {
					GNSTools.log("DataManager", "getUserSubscribedChannel","!!! Unable to select: " + e);
					GNSTools.closeCursorIfNecessary(cur);
					return false;
				}
				return true;
			}
			
			public ArrayList<Long> getUserSubscribedChannel(String userId){
				ArrayList<Long> channelIds = new ArrayList<Long>();
				// A null user returns an empty list without touching the database.
				if(userId != null){
					SQLiteDatabase db = myDbHelper.getDatabase();
					Cursor cur = null;
					try {
						cur = db.rawQuery("SELECT * FROM UserChannels WHERE UserId = ? ORDER BY ChannelId ASC", new String[]{userId});
					} catch (Exception e) {
						GNSTools.log("DataManager", "getUserSubscribedChannel","!!! Unable to select: " + e);
						GNSTools.closeCursorIfNecessary(cur);
						return channelIds;
					}
					int iCount = cur.getCount(); 
					GNSTools.log("DataManager", "getUserSubscribedChannel", iCount + " Channels");
					cur.moveToFirst();
					while (! cur.isAfterLast()) {
						// Column 1 of SELECT * is taken as ChannelId, with UserId in column 0.
						// Reordering the table's columns breaks this.
						channelIds.add(cur.getLong(1));
						cur.moveToNext();
					}
					GNSTools.closeCursorIfNecessary(cur);
					return channelIds;
				}
				return channelIds;
			}
			 
			//============================================================== Mini Notification
			
			public boolean removeChannelIsDeletedAllMiniNotifications(long ChId){
				SQLiteDatabase db = myDbHelper.getDatabase();
				Cursor cur = null;
				try {
					// IsDeleted is stored as 1 or 0, as the count queries below test it.
					int count = db.delete("MiniNotification","ChannelId = ? AND IsDeleted = ? ", new String[] {Long.valueOf(ChId).toString(),String.valueOf(1)});
					GNSTools.log("DataManager", "deleteChannelMiniNotification",  count + "fixes deleted");
				} catch (Exception e) {
					GNSTools.log("DataManager", "removeChannelAllMiniNotifications","!!! Unable to select: " + e);
					GNSTools.closeCursorIfNecessary(cur);
					return false;
				}
				return true;
			}
			
			public boolean removeChannelAllMiniNotifications(long ChId){
				SQLiteDatabase db = myDbHelper.getDatabase();
				Cursor cur = null;
				try {
					// Unlike the IsDeleted variant above, this drops every mini notification of
					// the channel whatever its flags.
					int count = db.delete("MiniNotification","ChannelId = ? ", new String[] {Long.valueOf(ChId).toString()});
					GNSTools.log("DataManager", "deleteChannelMiniNotification",  count + "fixes deleted");
				} catch (Exception e) {
					GNSTools.log("DataManager", "removeChannelAllMiniNotifications","!!! Unable to select: " + e);
					GNSTools.closeCursorIfNecessary(cur);
					return false;
				}
				return true;
			}
			
			public boolean updateChannelMiniNotificationsCommentsCount(long nId){
				boolean result = false;
				// A full row read is done just to get the current rating; getMiniNotificationById
				// returns null for an unknown id, which skips the write.
				MiniNotification n = getMiniNotificationById(nId);
				if(n != null ){
					GNSTools.log("DataManager", "updateChannelMiniNotificationsFakeCount", "Updating Critical Notifiations in Local DB For Notification Id: "+nId);
					SQLiteDatabase db = myDbHelper.getDatabase(); 
					ContentValues values = new ContentValues();
					// Reads the row first and writes back its stored rating plus one, so a stored
					// 4 becomes 5. An unknown id returns false without writing.
					values.put("RatingValue", String.valueOf(n.RatingValue += 1.0));
					try {
						// update() reports zero matched rows as a count, not an exception, so a
						// vanished row still yields true.
						db.update("MiniNotification", values, "NotificationId = ?", new String[] {String.valueOf(nId)});
						result = true;
					} catch (Exception e) {
						GNSTools.log("DataManager", "updateChannelMiniNotificationsFakeCount","!!! Update failed: " + e);
					}
				}
				return result;
			}
			public boolean updateChannelMiniNotificationsFakeCount(long nId){
				boolean result = false;
				MiniNotification n = getMiniNotificationById(nId);
				if(n != null ){
					GNSTools.log("DataManager", "updateChannelMiniNotificationsFakeCount", "Updating Critical Notifiations in Local DB For Notification Id: "+nId);
					SQLiteDatabase db = myDbHelper.getDatabase(); 
					ContentValues values = new ContentValues();
					// Pre-increment, so the new value is written. A stored Fakecount of 2 is
					// written as "3".
					values.put("Fakecount", String.valueOf(++n.Fakecount));
					try {
						db.update("MiniNotification", values, "NotificationId = ?", new String[] {String.valueOf(nId)});
						result = true;
					} catch (Exception e) {
						GNSTools.log("DataManager", "updateChannelMiniNotificationsFakeCount","!!! Update failed: " + e);
					}
				}
				return result;
			}
			
			public boolean updateChannelMiniNotificationsViewed(long nId){
				
						GNSTools.log("DataManager", "updateChannelMiniNotificationsViewed", "Updating Critical Notifiations in Local DB For Notification Id: "+nId);
						SQLiteDatabase db = myDbHelper.getDatabase(); 
						ContentValues values = new ContentValues();
						// After this write the row drops out of
						// getChannelMiniNotificationsNewCount, which counts only rows whose
						// IsViewed is 0.
						values.put("IsViewed", String.valueOf(1));
						try {
							// Returns true even when no row has this id, because only an exception
							// counts as failure.
							db.update("MiniNotification", values, "NotificationId = ?", new String[] {String.valueOf(nId)});
						} catch (Exception e) {
							GNSTools.log("DataManager", "updateChannelMiniNotificationsViewed","!!! Update failed: " + e);
							return false;
						}
				
				return true;
			}
			
			/**
			 * Counts the channel's unread rows. updateChannelMiniNotificationsViewed takes a row
			 * out of this count, and updateMiniNotificationLastUserUpdateDate puts it back by
			 * resetting IsViewed.
			 */
			public int getChannelMiniNotificationsNewCount(long chId){
				int iCount  = 0;
				GNSTools.log("DataManager", "getChannelMiniNotificationsNewCount", "getChannelMiniNotificationsNewCount for Channle id: " + chId );
				SQLiteDatabase db = myDbHelper.getDatabase();
				Cursor cur = null;
				try {
					// Flags are bound as the string "0". Only rows not yet viewed, expired or
					// deleted are counted.
					cur = db.rawQuery("SELECT count(*) FROM MiniNotification WHERE ChannelId = ? AND IsViewed = ? AND IsExpired = ? AND IsDeleted = ?",
							new String[]{String.valueOf(chId),String.valueOf(0),String.valueOf(0),String.valueOf(0)});
				} catch (Exception e) {
					GNSTools.log("DataManager", "getChannelVolatileMiniNotifications","!!! Unable to select: " + e);
					GNSTools.closeCursorIfNecessary(cur);
					return iCount;
				}
				// count(*) always yields exactly one row, so moving to the first row and reading
				// column 0 needs no empty check.
				cur.moveToFirst();
				// The count is read as an int; 0 is also what a failed select returns, so callers
				// cannot tell the two apart.
				iCount = cur.getInt(0);
				GNSTools.closeCursorIfNecessary(cur);
				return iCount;
			}
			
			public int getUserMiniNotificationsNewCount(String UserId){
				int iCount  = 0;
				GNSTools.log("DataManager", "getUserMiniNotificationsNewCount", "getUserMiniNotificationsNewCount for User id: " + UserId );
				SQLiteDatabase db = myDbHelper.getDatabase();
				Cursor cur = null;
				try {
					// Counts by creator rather than by channel, and ignores IsViewed.
					cur = db.rawQuery("SELECT count(*) FROM MiniNotification WHERE CreatedById = ? AND IsDeleted = ? AND IsExpired = ? ",
							new String[]{UserId,String.valueOf(0),String.valueOf(0)});
				} catch (Exception e) {
					GNSTools.log("DataManager", "getChannelVolatileMiniNotifications","!!! Unable to select: " + e);
					GNSTools.closeCursorIfNecessary(cur);
					return iCount;
				}
				cur.moveToFirst();
				iCount = cur.getInt(0);
				GNSTools.closeCursorIfNecessary(cur);
				return iCount;
			}
			
			/**
			 * Uses the same expired and deleted filters as getChannelAllMiniNotifications but also
			 * skips status "D", so the two can differ: with three live rows of which one has
			 * status "D", the list holds 3 and this count is 2.
			 */
			public int getChannelAllMiniNotificationsCount(long chId){
				int iCount  = 0;
				GNSTools.log("DataManager", "getChannelMiniNotificationsNewCount", "getChannelMiniNotificationsNewCount for Channle id: " + chId );
				SQLiteDatabase db = myDbHelper.getDatabase();
				Cursor cur = null;
				try {
					// Unlike the new-count query, this ignores IsViewed and leaves out rows whose
					// status is "D".
					cur = db.rawQuery("SELECT count(*) FROM MiniNotification WHERE ChannelId = ? AND IsExpired = ? AND IsDeleted = ? AND NotificationStatus != ? ",
							new String[]{String.valueOf(chId),String.valueOf(0),String.valueOf(0),"D"});
				} catch (Exception e) {
					GNSTools.log("DataManager", "getChannelVolatileMiniNotifications","!!! Unable to select: " + e);
					GNSTools.closeCursorIfNecessary(cur); 
					return iCount;
				}
				cur.moveToFirst();
				iCount = cur.getInt(0);
				GNSTools.closeCursorIfNecessary(cur);
				return iCount;
			}
			
			public boolean updateChannelMiniNotificationsNotice(ArrayList<MiniNotification> notificationsList){
				// The list must not be null, because its size is read for the log line before the
				// loop.
				GNSTools.log("DataManager", "updateChannelMiniNotificationsNotice", "Updating Notifiations Notice in Local DB For Notifications of count: "+notificationsList.size());
				SQLiteDatabase db = myDbHelper.getDatabase();
				// Stops at the first failed update and returns false. There is no transaction, so
				// rows updated before it keep IsNotied = 1.
				for (MiniNotification n : notificationsList) {
					ContentValues values = new ContentValues();
					// Setting IsNotied to 1 removes the row from
					// getChannelMiniNotificationsWithStatus and from the Ads, Global, Volatile and
					// Critical queries, which all ask for IsNotied = 0.
					values.put("IsNotied", String.valueOf(1));
					try {
						db.update("MiniNotification", values, "NotificationId = ?", new String[] {String.valueOf(n.NotificationId)});
					} catch (Exception e) {
						GNSTools.log("DataManager", "updateChannelMiniNotificationsNotice","!!! Update failed: " + e);
						return false;
					}
				}
				return true;
			}
			
			public boolean updateChannelCriticalMiniNotificationsNotice(ArrayList<MiniNotification> notificationsList){
				// Does the same per-row IsNotied = 1 update as
				// updateChannelMiniNotificationsNotice, with the same stop-at-first-failure rule
				// and the same non-null list requirement.
				GNSTools.log("DataManager", "updateChannelCriticalMiniNotificationsNotice", "Updating Critical Notifiations in Local DB For Notifications of count: "+notificationsList.size());
				SQLiteDatabase db = myDbHelper.getDatabase();
				for (MiniNotification n : notificationsList) {
					ContentValues values = new ContentValues();
					values.put("IsNotied", String.valueOf(1));
					try {
						db.update("MiniNotification", values, "NotificationId = ?", new String[] {String.valueOf(n.NotificationId)});
					} catch (Exception e) {
						GNSTools.log("DataManager", "updateChannelCriticalMiniNotificationsNotice","!!! Update failed: " + e);
						return false;
					}
				}
				return true;
			}
			
			public boolean updateMiniNotificationLastUserUpdateDate(ArrayList<MiniNotification> notificationsList){
				GNSTools.log("DataManager", "updateMiniNotificationLastUserUpdateDate", "Updating Critical Notifiations in Local DB For Notifications of count: "+notificationsList.size());
				SQLiteDatabase db = myDbHelper.getDatabase();
				// One formatter serves the whole loop. new Date() is called on each pass, so rows
				// written later in a long list can carry a later second.
				SimpleDateFormat ft = new SimpleDateFormat ("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
				for (MiniNotification n : notificationsList) {
					ContentValues values = new ContentValues();
					// Resetting IsViewed to 0 makes these notifications count as new again in
					// getChannelMiniNotificationsNewCount.
					values.put("IsViewed", String.valueOf(0));
					// LastUpdateDate is set to the device's current time, not to a server value;
					// updateMiniNotificationUserLastUpdateDate is the variant that writes a given
					// date and leaves IsViewed alone.
					values.put("LastUpdateDate", ft.format(new Date()));
					try {
						db.update("MiniNotification", values, "NotificationId = ?", new String[] {String.valueOf(n.NotificationId)});
					} catch (Exception e) {
						GNSTools.log("DataManager", "updateMiniNotificationLastUserUpdateDate","!!! Update failed: " + e);
						return false;
					}
				}
				return true;
			}
			
			/**
			 * General form of the status queries below: the caller picks the status, and the same
			 * unnoticed, unexpired and undeleted filters apply. An unknown status simply returns
			 * an empty list.
			 */
			public ArrayList<MiniNotification> getChannelMiniNotificationsWithStatus(long chId,String notiStatus) {
				ArrayList<MiniNotification> result= new ArrayList<MiniNotification>();
				SQLiteDatabase db = myDbHelper.getDatabase();
				Cursor cur = null;
				
				try {
					// Newest first. Only rows with the given status that are not yet noticed,
					// expired or deleted are returned.
					cur = db.rawQuery("SELECT * FROM MiniNotification WHERE ChannelId = ? AND NotificationStatus = ? AND IsNotied = ? AND IsExpired = ? AND IsDeleted = ? ORDER BY CreationDate DESC",
							new String[]{String.valueOf(chId),notiStatus,String.valueOf(0),String.valueOf(0),String.valueOf(0)});
					
				} catch (Exception e) {
					GNSTools.log("DataManager", "getChannelVolatileMiniNotifications","!!! Unable to select: " + e);
					GNSTools.closeCursorIfNecessary(cur);
					return result;
				}
				
				int iCount = cur.getCount(); 
				GNSTools.log("DataManager", "getChannelVolatileMiniNotifications", iCount + " Channels");
				cur.moveToFirst();
				while (! cur.isAfterLast()) {
					// Same pattern as the one used when writing LastUpdateDate. A stored value
					// such as "2020-01-31T14:05:09" parses back without a time zone, in local
					// time.
					SimpleDateFormat ft = new SimpleDateFormat ("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
					MiniNotification n = new MiniNotification();
					int i = 0;
					// Reads by position from SELECT *, so the field order below must match the
					// MiniNotification table's column order exactly. Adding or reordering a column
					// shifts every later field.
					n.IsViewed = cur.getInt(i++) > 0;
					n.IsNotied = cur.getInt(i++) > 0;
					n.IsDeleted = cur.getInt(i++) > 0;
					n.IsExpired = cur.getInt(i++) > 0;
					n.CreatedByImageURL = cur.getString(i++);
					n.CreatedByName = cur.getString(i++);
					n.IsNotifyUser = cur.getInt(i++) > 0;
					n.Fakecount = cur.getInt(i++);
					// RatingValue is taken with getInt, so a fractional stored rating such as 4.5
					// reads as 4.
					n.RatingValue = cur.getInt(i++);
					n.ChannelName = cur.getString(i++);
					n.ChannelId = cur.getLong(i++);
					n.ImageUrl = cur.getString(i++);
					n.IsSubscribed = cur.getInt(i++) > 0;
					n.Latitude = cur.getDouble(i++);
					n.Longitude = cur.getDouble(i++);
					try {
						// The i++ runs before parse() can throw, so a bad or null date still
						// advances the index and later columns stay aligned. The date field is
						// then left unset.
						n.LastUpdateDate = ft.parse(cur.getString(i++));
					} catch (Exception e) {
						e.printStackTrace();
					}
					 // NotificationStatus sits between the two dates at position 16, with
					 // LastUpdateDate at 15 and CreationDate at 17.
					 n.NotificationStatus = cur.getString(i++);
					 try {
						n.CreationDate = ft.parse(cur.getString(i++));
					} catch (Exception e) {
						e.printStackTrace();
					}
					 n.CreatedById = cur.getString(i++);
					 n.Since = cur.getString(i++);
					 n.Description = cur.getString(i++);
					 n.Title = cur.getString(i++);
					 // NotificationId is the last column, position 22, read with getInt.
					 n.NotificationId = cur.getInt(i++);
					result.add(n);
					cur.moveToNext();
				}
				GNSTools.closeCursorIfNecessary(cur);
				return result;
			}
	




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

            // The status is read back even though the query fixed it, so every item returned here
            // carries "A".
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
            // IN (?, ?) with "G" and "O" returns both kinds interleaved by CreationDate, newest
            // first, not grouped by status.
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
            // Status "D" is exactly what getChannelAllNonVolatileMiniNotifications and
            // getChannelAllMiniNotificationsCount leave out, so a "D" row appears here but not in
            // those.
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
            // IsNotifyUser is bound as "1", so only rows stored with that flag set are returned;
            // AddMiniNotification writes the flag as 1 or 0.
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


		/**
	* Reads and writes MiniNotification and Notifications rows. Reads use SELECT * and take fields by
	* column position, so any change to a table's column order must be matched in every reader below.
	*/

	
	/**
	 * Returns the channel's rows that are neither expired nor deleted, newest first. It returns an
	 * empty list when the query fails.
	 */
	public ArrayList<MiniNotification> getChannelAllMiniNotifications(long ChId) {
		ArrayList<MiniNotification> result=new ArrayList<MiniNotification>();
		SQLiteDatabase db = myDbHelper.getDatabase();
		Cursor cur=null;
		try {	        				
			// CreationDate is stored as fixed-width text, so this text sort gives chronological
			// order.
			cur = db.rawQuery("SELECT * FROM MiniNotification WHERE ChannelId = ? AND IsExpired = ? AND IsDeleted = ? ORDER BY CreationDate DESC",new String[] {String.valueOf(ChId),String.valueOf(0),String.valueOf(0)});								
		} catch (Exception e) {
			GNSTools.log("DataManager", "getChannelAllMiniNotifications", "!!! Unable to select: " + e);
			GNSTools.closeCursorIfNecessary(cur);
			return result;
		}  	

		int count = cur.getCount();
		GNSTools.log("DataManager", "getChannelAllMiniNotifications", count + " Channels");
		cur.moveToFirst();

		while (cur.isAfterLast() == false) {

			// Locale.US keeps digits ASCII. The pattern has no zone, so writing and parsing both
			// use the device's default time zone.
			SimpleDateFormat ft =new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
			MiniNotification n = new MiniNotification();
			// columns are read in table order
			int i=0;
			n.IsViewed = cur.getInt(i++) > 0;
			n.IsNotied =cur.getInt(i++) > 0;
			n.IsDeleted=cur.getInt(i++) > 0;
			n.IsExpired=cur.getInt(i++) > 0;
			n.CreatedByImageURL = cur.getString(i++);
			n.CreatedByName = cur.getString(i++);
			n.IsNotifyUser = cur.getInt(i++) > 0;
			n.Fakecount = cur.getInt(i++);
			n.RatingValue = cur.getInt(i++);
			n.ChannelName = cur.getString(i++);
			n.ChannelId = cur.getLong(i++);
			n.ImageUrl = cur.getString(i++);
			n.IsSubscribed = cur.getInt(i++)>0;
			n.Latitude = cur.getDouble(i++);
			n.Longitude = cur.getDouble(i++);				
			try{
				// The index advances before parse runs, so a bad or missing date leaves the field
				// unset without shifting the columns that follow.
				String lastDate =cur.getString(i++);
				if(lastDate!=null)
					n.LastUpdateDate = ft.parse(lastDate);
			}catch(Exception ex){ex.printStackTrace();}
			n.NotificationStatus = cur.getString(i++);
			try{
				// A null CreationDate makes parse throw; the catch leaves the field unset.
				n.CreationDate = ft.parse(cur.getString(i++));
			}catch(Exception ex){ex.printStackTrace();}

			n.CreatedById=cur.getString(i++);
			n.Since=cur.getString(i++);
			n.Description=cur.getString(i++);
			n.Title=cur.getString(i++);				
			n.NotificationId=cur.getInt(i++);
			result.add(n);
			cur.moveToNext ();
		}
		GNSTools.closeCursorIfNecessary(cur);
		return result;
	}
	
	/**
	 * A duplicate needs an exact match on title, description and channel, with CreatedById equal
	 * to the active user.
	 */
	public boolean IsNotificationExist(Notifications notification) {
		boolean r=false;
		
		// The creator to match is the Active-UserId global. If it, the title or the description is
		// null, binding throws and the catch reports no duplicate.
		String userId = DataManager.getInstance().getActiveUserId();
		SQLiteDatabase db = myDbHelper.getDatabase();
		Cursor cur=null;
		try {								
			// Candidates must match title, description, channel and creator exactly; only those
			// rows reach the distance test below.
			cur = db.rawQuery("SELECT * FROM MiniNotification WHERE Title = ? AND Description = ? AND ChannelId = ? AND CreatedById = ?",new String[] { notification.Title, notification.Description, notification.ChannelId + "", userId});
		} catch (Exception e) {
			GNSTools.log("DataManager", "getMiniNotificationById", "!!! Unable to select: " + e);
			GNSTools.closeCursorIfNecessary(cur);
			// Any query failure is reported as no duplicate.
			return false;
		}  	

		int count = cur.getCount();
		GNSTools.log("DataManager", "IsNotificationExist potential duplicates ", count + " miniMonitification");
		cur.moveToFirst();
		// a match closer than 10 meters counts as a duplicate
		while (cur.isAfterLast() == false) {	
			MiniNotification n = new MiniNotification();
			// Positions 13 and 14 are Latitude and Longitude in the column order read by
			// getChannelAllMiniNotifications. results[0] is the distance in meters.
			n.Latitude = cur.getDouble(13);
			n.Longitude = cur.getDouble(14);
			float[] results = new float[2];
			// The loop stops at the first candidate nearer than
			// GNSConstants.LOCATION_DUPLICATE_DISTAVE; rows with the same text but farther away do
			// not count as duplicates.
			Location.distanceBetween(n.Latitude, n.Longitude, notification.Latitude, notification.Longitude, results);
			if(results[0] < GNSConstants.LOCATION_DUPLICATE_DISTAVE)
			{
				r = true;
				break;
			}
			cur.moveToNext ();
		}
		GNSTools.closeCursorIfNecessary(cur);
		return r;
	}
	
	/**
	 * Returns null when nothing matches or the query fails. If several rows match, the last one
	 * read wins.
	 */
	public MiniNotification getMiniNotificationById(Long nId){
		MiniNotification n=null;
		SQLiteDatabase db = myDbHelper.getDatabase();
		Cursor cur=null;
		try {								
			// A null nId becomes the text "null", which matches no row, so the result is null
			// rather than an exception.
			cur = db.rawQuery("SELECT * FROM MiniNotification WHERE NotificationId = ?",new String[] { nId+""});
		} catch (Exception e) {
			GNSTools.log("DataManager", "getMiniNotificationById", "!!! Unable to select: " + e);
			GNSTools.closeCursorIfNecessary(cur);
			return null;
		}  	

		int count = cur.getCount();
		GNSTools.log("DataManager", "getMiniNotificationById", count + " miniMonitification");
		cur.moveToFirst();
		while (cur.isAfterLast() == false) {	
			SimpleDateFormat ft =new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
			n = new MiniNotification();
			int i=0;
			// Same 23-column positional layout as getChannelAllMiniNotifications; a column change
			// must be mirrored here as well.
			n.IsViewed = cur.getInt(i++) > 0;
			n.IsNotied =cur.getInt(i++) > 0;
			n.IsDeleted=cur.getInt(i++) > 0;
			n.IsExpired=cur.getInt(i++) > 0;
			n.CreatedByImageURL = cur.getString(i++);
			n.CreatedByName = cur.getString(i++);
			n.IsNotifyUser = cur.getInt(i++) > 0;
			n.Fakecount = cur.getInt(i++);
			n.RatingValue = cur.getInt(i++);
			n.ChannelName = cur.getString(i++);
			n.ChannelId = cur.getLong(i++);
			n.ImageUrl = cur.getString(i++);
			n.IsSubscribed = cur.getInt(i++)>0;
			n.Latitude = cur.getDouble(i++);
			n.Longitude = cur.getDouble(i++);				
			try{
				String lastDate =cur.getString(i++);
				if(lastDate!=null)
					n.LastUpdateDate = ft.parse(lastDate);
			}catch(Exception ex){ex.printStackTrace();}
			n.NotificationStatus = cur.getString(i++);
			try{
				n.CreationDate = ft.parse(cur.getString(i++));
			}catch(Exception ex){ex.printStackTrace();}

			n.CreatedById=cur.getString(i++);
			n.Since=cur.getString(i++);
			n.Description=cur.getString(i++);
			n.Title=cur.getString(i++);				
			n.NotificationId=cur.getInt(i++);
			cur.moveToNext ();
		}
		GNSTools.closeCursorIfNecessary(cur);
		return n;
	}
	
	
	/**
	 * A failed item is logged and skipped. The loop continues, and the result is true for any
	 * non-null list.
	 */
	public boolean AddMiniNotificationList(List<MiniNotification> nl){
		GNSTools.log("DataManager", "AddMiniNotificationList", "+++Call");
		if(nl!=null){
			SQLiteDatabase db = myDbHelper.getDatabase();
			SimpleDateFormat ft =new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
			for (int i = 0; i < nl.size(); i++) {
				try{
					MiniNotification n = nl.get(i);
					
					ContentValues values = new ContentValues();
					
					// Flags are stored as 1 or 0, so the readers' > 0 tests and the queries' = 0
					// filters apply to them.
					values.put("IsDeleted",n.IsDeleted ? 1 : 0);
					values.put("IsExpired",n.IsExpired ? 1 : 0);
					values.put("CreatedByImageURL",n.CreatedByImageURL);
					values.put("CreatedByName",n.CreatedByName);
					// IsNotifyUser is put as a Boolean here, where AddMiniNotification puts 1 or 0
					// for the same column.
					values.put("IsNotifyUser",n.IsNotifyUser);
					values.put("Fakecount",n.Fakecount);
					values.put("RatingValue",n.RatingValue);
					values.put("ChannelName",n.ChannelName);
					values.put("ChannelId",n.ChannelId);			
					values.put("ImageUrl",n.ImageUrl);
					values.put("IsSubscribed",n.IsSubscribed ? 1 : 0);
					values.put("Latitude",n.Latitude);
					values.put("Longitude",n.Longitude);
					values.put("NotificationStatus",n.NotificationStatus);
					// A null date leaves the column out, so an update keeps the stored value.
					if(n.CreationDate !=null)
						values.put("CreationDate",ft.format(n.CreationDate));
					values.put("CreatedById",n.CreatedById);
					values.put("Since",n.Since);
					values.put("Description",n.Description);
					values.put("Title",n.Title);						
					// NotificationId is in the values even on update, where it equals the
					// where-clause id, so the row keeps its key.
					values.put("NotificationId",n.NotificationId);
					// This lookup decides between insert and update. In this list version, an
					// update never rewrites IsViewed or IsNotied.
					MiniNotification currN = getMiniNotificationById(n.NotificationId);
					// viewed/notified flags are only set on first insert
					if(currN  == null) {
						values.put("IsViewed",n.IsViewed ? 1 : 0);
						values.put("IsNotied",n.IsNotied ? 1 : 0);
						db.insertOrThrow("MiniNotification", null, values);						
					}else {
						db.update("MiniNotification", values, "NotificationId = ?", new String[] {String.valueOf(n.NotificationId)});
					}
				}catch(Exception ex){
					GNSTools.log("DataManager", "AddNotificationDetailsList", "!!! Insert failed: " + ex);
				}				
			}
			return true;
		}else{
			GNSTools.log("DataManager", "AddMiniNotificationList", "!!! Dont want to save null as mininotifications");
			return false;
		}
	}
		
	/**
	 * Returns false for null input or when the insert or update throws.
	 */
	public boolean AddMiniNotification(MiniNotification n){
		GNSTools.log("DataManager", "AddMiniNotification", "+++Call");
		if(n!=null){
			SQLiteDatabase db = myDbHelper.getDatabase();
			SimpleDateFormat ft =new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
			try{
				ContentValues values = new ContentValues();							
				values.put("IsDeleted",n.IsDeleted ? 1 : 0);
				values.put("IsExpired",n.IsExpired ? 1 : 0);
				values.put("CreatedByImageURL",n.CreatedByImageURL);
				values.put("CreatedByName",n.CreatedByName);
				values.put("IsNotifyUser",n.IsNotifyUser ? 1 : 0);
				values.put("Fakecount",n.Fakecount);
				values.put("RatingValue",n.RatingValue);
				values.put("ChannelName",n.ChannelName);
				values.put("ChannelId",n.ChannelId);			
				values.put("ImageUrl",n.ImageUrl);
				values.put("IsSubscribed",n.IsSubscribed ? 1 : 0);
				values.put("Latitude",n.Latitude);
				values.put("Longitude",n.Longitude);
				values.put("NotificationStatus",n.NotificationStatus);
				if(n.CreationDate !=null)
					values.put("CreationDate",ft.format(n.CreationDate));
				values.put("CreatedById",n.CreatedById);
				values.put("Since",n.Since);
				values.put("Description",n.Description);
				values.put("Title",n.Title);
				values.put("NotificationId",n.NotificationId);
				// The lookup also gives the stored status, which decides below whether the
				// incoming flags may replace the stored ones.
				MiniNotification currN = getMiniNotificationById(n.NotificationId);				
				if(currN  == null) {
					values.put("IsViewed",n.IsViewed ? 1 : 0);
					values.put("IsNotied",n.IsNotied ? 1 : 0);
					db.insertOrThrow("MiniNotification", null, values);						
				}else {
					// flags of an existing row are only overwritten while its status is "O"
					if("O".equals(currN.NotificationStatus)) {
						values.put("IsViewed",n.IsViewed ? 1 : 0);
						values.put("IsNotied",n.IsNotied ? 1 : 0);
					}
					// For a stored status of "O", the incoming IsViewed and IsNotied replace the
					// stored ones. For any other status, such as "C", the stored flags survive
					// while every other column is rewritten.
					db.update("MiniNotification", values, "NotificationId = ?", new String[] {String.valueOf(n.NotificationId)});
				}
				return true;
			}catch(Exception ex){
				GNSTools.log("DataManager", "AddMiniNotification", "!!! Insert failed: " + ex);
				return false;
			}				
		}else{
			GNSTools.log("DataManager", "AddMiniNotification", "!!! Dont want to save null as mininotifications");
			return false;
		}
	}
	
		
	/**
	 * nId and date are used before the try, so a null in either throws to the caller. The result
	 * is true even when no row matches.
	 */
	public boolean updateMiniNotificationUserLastUpdateDate(Long nId, Date date) {
		GNSTools.log("DataManager", "updateNotificationUserLastUpdateDate", "Updating Notifiation LastUser Update Date : " + nId.toString());
		SQLiteDatabase db = myDbHelper.getDatabase();
		ContentValues values = new ContentValues();	
		SimpleDateFormat ft =new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
		// Only LastUpdateDate changes; IsViewed keeps its stored value, unlike
		// updateMiniNotificationLastUserUpdateDate, which resets it to 0.
		values.put("LastUpdateDate", ft.format(date));
		try {
			db.update("MiniNotification", values, "NotificationId = ?", new String[] {String.valueOf(nId)});
		} catch (Exception e) {
			GNSTools.log("DataManager", "updateNotificationUserLastUpdateDate", 
					"!!! Update failed: " + e);
			return false;
		}
		return true;
	}
	
	/**
	 * Writes lastUserUpdateDate in the Notifications table, not LastUpdateDate in
	 * MiniNotification.
	 */
	public boolean updateNotificationUserLastUpdateDate(Long nId, Date date) {
		GNSTools.log("DataManager", "updateNotificationUserLastUpdateDate", "Updating Notifiation LastUser Update Date : " + nId.toString());
		SQLiteDatabase db = myDbHelper.getDatabase();
		ContentValues values = new ContentValues();	
		SimpleDateFormat ft =new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
		// As in the MiniNotification variant, a null nId or date throws before the try is reached.
		values.put("lastUserUpdateDate", ft.format(date));
		try {
			db.update("Notifications", values, "NotificationId = ?", new String[] {String.valueOf(nId)});
		} catch (Exception e) {
			GNSTools.log("DataManager", "updateNotificationUserLastUpdateDate", 
					"!!! Update failed: " + e);
			return false;
		}
		return true;
	}
	
	/**
	 * Returns every Notifications row of the channel, newest CreationDate first, or an empty list
	 * when the select fails.
	 */
	public ArrayList<Notifications> getChannelAllNotifications(long ChId) {
		ArrayList<Notifications> result=new ArrayList<Notifications>();
		SQLiteDatabase db = myDbHelper.getDatabase();
		Cursor cur=null;
		try {	        				
			// Unlike the mini query, expired and deleted rows are included.
			cur = db.rawQuery("SELECT * FROM Notifications WHERE ChannelId = ? ORDER BY CreationDate DESC",new String[] {String.valueOf(ChId)});
		} catch (Exception e) {
			GNSTools.log("DataManager", "getChannelAllMiniNotifications", "!!! Unable to select: " + e);
			GNSTools.closeCursorIfNecessary(cur);
			return result;
		}  	

		int count = cur.getCount();
		GNSTools.log("DataManager", "getChannelAllNotifications", count + " Channels");
		cur.moveToFirst();

		while (cur.isAfterLast() == false) {

			SimpleDateFormat ft =new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
			Notifications n = new Notifications();
			// Positions 0 to 23 follow the Notifications column order, the same layout
			// getNotificationDetailsById reads.
			n.NotificationId = cur.getInt(0);
			n.Title = cur.getString(1);
			n.Description = cur.getString(2);
			n.ChannelId = cur.getInt(3);
			try{
				// Both dates share one try, so a failed CreationDate also leaves ExpirationDate
				// unset.
				n.CreationDate = ft.parse(cur.getString(4));
				n.ExpirationDate = ft.parse(cur.getString(5));
			}catch(Exception ex){ex.printStackTrace();}
			n.NotificationStatus = cur.getString(6);
			// Longitude comes before Latitude in this table, the reverse of MiniNotification.
			n.Longitude = cur.getDouble(7);
			n.Latitude= cur.getDouble(8);
			n.Coverage = cur.getInt(9);
			n.DetailedAdress=cur.getString(10);
			n.ContactInfo = cur.getString(11);
			n.NotificationBody=cur.getString(12);
			n.CreatedBy=cur.getString(13);
			n.GoogleAddress=cur.getString(14);
			n.IsClosed=cur.getInt(15) > 0;
			n.IsExpired=cur.getInt(16) > 0;
			n.ViewCount=cur.getInt(17);
			n.RatingValue=cur.getDouble(18);
			n.Fakecount=cur.getInt(19);	
			n.IsDeleted=cur.getInt(20) > 0;
			// lastUserUpdateDate is reached only when LastUpdateDate parses and the comment
			// date, if stored, parses too. A failure in either leaves it unset.
			try{
				n.LastUpdateDate = ft.parse(cur.getString(21));
				if(cur.getString(22)!=null)
					n.LastUpdatedComments = ft.parse(cur.getString(22));
				String lastDate =cur.getString(23);
				if(lastDate!=null)
					n.lastUserUpdateDate = ft.parse(lastDate);
				else
					n.lastUserUpdateDate = null;
			}catch(Exception ex){ex.printStackTrace();}
			result.add(n);
			cur.moveToNext ();
		}
		GNSTools.closeCursorIfNecessary(cur);
		return result;
	}
	

		/**
	* Maps rows of the Notifications, Comments, MiniComments and Attachements tables to and from the
	* webservice objects. Writers name each column, but readers use SELECT * and read by position, so
	* the table's column order must match the indexes used there.
	*/


    /**
     * Every method dereferences this, so it must be assigned before the first call.
     */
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
            // A failure on LastUpdateDate skips the two dates after it. LastUpdatedComments and
            // lastUserUpdateDate may be null in the table and are then left unset.
            try {
                n.LastUpdateDate = ft.parse(cur.getString(21));
                if (cur.getString(22) != null)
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
                // These two dates are formatted inside the per-item try, so a null in either skips
                // the whole item.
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
                // IsClosed, IsExpired and IsDeleted are put as Booleans here, while
                // updateNotificationDetails and AddNotificationDetails put 1 or 0.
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
                    tempDate = ft.format(n.lastUserUpdateDate);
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
            // NotificationId is not among the values, so the key itself is never rewritten; it
            // only selects the row.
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
        // An existing row sends the call to updateNotificationDetails, whose result is returned as
        // is.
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
        // Booleans are stored as 1 or 0, which getAllNotificationComments reads back with > 0.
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
        // RatingValue is stored as given; getMiniCommentsById and getAllNotificationMiniComments
        // read it back with getLong.
        values.put("RatingValue", c.RatingValue);

        // Insert, or update when the comment is already stored.
        try {
            // This lookup decides between insert and update, so it has to come before the write.
            MiniComments currComment = getInstance().getMiniCommentsById(c.CommentId);
            if (currComment == null) {
                db.insertOrThrow("MiniComments", null, values);
            }else {
                // On update every column is rewritten, CommentId included, with the same value it
                // is matched on.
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
            // Columns 0 to 8 follow the Comments order: CommentId, NotificationId, CreationDate,
            // Body, IsBlocked, IsPublic, RelatedComment, CreatedById, IsDeleted.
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
            // MiniComments has its own order, with CreationDate at 7 and RatingValue at 8, unlike
            // Comments, where the date is at 2.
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
            // Same positional layout as getMiniCommentsById; both must change with the
            // MiniComments table.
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
                        // Each call does its own lookup and write, so a list that repeats one
                        // CommentId ends with the last such item's values stored.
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
        // IsDeleted is stored as 1 or 0 and read back by getAllNotificationAttachements with
        // getLong > 0; updateAttachement later rewrites only LocalPath, matching on AttachmentsId.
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

		/**
	* Reads and writes the local SQLite tables through the database from myDbHelper. Dates are kept as
	* text in the pattern yyyy-MM-dd'T'HH:mm:ss with Locale.US, and booleans as 1 or 0. Lookup
	* failures are logged and give an empty or null result instead of throwing.
	*/

    /**
     * Every method reads this field, so it must be set before any call.
     */

// ---------------------------------------------------------------------
//     Attachments Methods
// ---------------------------------------------------------------------

    public ArrayList<Attachments> getAllNotificationAttachements(Long nId) {
        ArrayList<Attachments> attachemntsList = new ArrayList<Attachments>();
        SQLiteDatabase db = myDbHelper.getDatabase();
        Cursor cur = null;

        try {
            String sql = "SELECT * FROM Attachements WHERE NotificationId = ? ";
            // A null nId throws inside this try, and the caller gets an empty list.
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
            // These defaults apply only to a new row; the Email set below is the marker that
            // getAnonymousUserId and isCurrentUserIsAnonymous look for.
            u.AliasName = "anonymous";
            u.FirstName = "anonymous";
            u.UserName = "anonymous";
            u.Email = GNSConstants.ANONYOUMS_USER_MAIL;
            u.AliasName = u.UserName;
            alreadyExist = false;
        }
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
            // The lookup decides between update and insert. A user whose UserId is null or empty
            // is never found, because getUserById skips the query, so such a user always takes the
            // insert path.
            Users existUser = getUserById(u.UserId);
            if (existUser == null)
                alreadyExist = false;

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
                // Booleans become 1 or 0, matching the > 0 reads in getUserById.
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
                // ShowPrivateInfo is put as a Boolean rather than 1 or 0 and is read back with
                // getLong > 0.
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

    /**
     * Finds the row written by addAnonymousUser through its marker Email and returns its id, or
     * null when none exists or the select fails.
     */
    public String getAnonymousUserId() {
        String userId = null;
        SQLiteDatabase db = myDbHelper.getDatabase();
        Cursor cur = null;

        try {
            String sql = "SELECT * FROM Users WHERE Email = ?";
            // This literal must equal the Email written by addAnonymousUser, or the anonymous row
            // is never found. With several matches the last row's column 0 wins.
            cur = db.rawQuery(sql, new String[]{GNSConstants.ANONYOUMS_USER_MAIL});

        } catch (Exception e) {
            GNSTools.log("DataManager", "getAnonymousUserId", "!!! Unable to select: " + e);
            GNSTools.closeCursorIfNecessary(cur);
            return null;
        }

        int count = cur.getCount();
        GNSTools.log("DataManager", "getAnonymousUserId", count + " Users");

        cur.moveToFirst();
        while (cur.isAfterLast() == false) {

            // Column 0 is UserId in the Users layout that getUserById reads.
            userId = cur.getString(0);
            cur.moveToNext();

        }

        GNSTools.closeCursorIfNecessary(cur);
        return userId;
    }

    /**
     * Loads one Users row into a Users object, filling all 29 columns by position. It returns null
     * for a null or empty id, for no match and for a failed select.
     */
    public Users getUserById(String userId) {
        Users u = null;
        // A null or empty id returns null without querying.
        if (userId != null && userId.length() > 0) {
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
                // Flags at positions 10 to 13 are written as 1 or 0 by addUser and read here with
                // getLong > 0.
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
                // CountryId and CityId come from positions 23 and 24 as ints.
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

    /**
     * Upserts one channel keyed on ChannelId; saveChannels calls it for each item. ch must not be
     * null, because its ChannelId is read for the lookup first.
     */
    public boolean addChannel(Channels ch) {

        // Decides insert or update, so the lookup must run before the write.
        Channels existCh = getChannelWithId(ch.ChannelId);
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
        // The flag is written on both insert and update, so saving a channel replaces the marker
        // set by updateChannelhasNewNotifications with the object's own value.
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
        SQLiteDatabase db = myDbHelper.getDatabase();
        ContentValues values = new ContentValues();
        values.put("UserId", userId);
        // One row per user, channel and region; getChannelSubscribedRegions later reads the region
        // id from column 2.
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

    /**
     * Deletes the rows for one user, channel and region triple. A null chId or regId throws inside
     * the try and gives false.
     */
    public boolean removeChannelRegions(String userId, Long chId, Long regId) {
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
        // A null user returns an empty list without querying.
        if (userId != null) {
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
        SQLiteDatabase db = myDbHelper.getDatabase();
        Cursor cur = null;

        try {
            String sql = "SELECT * FROM Settings WHERE UserId = ?";
            // UserId is bound as given; a null id makes the bind throw, and the catch returns
            // null.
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

    /**
     * Answers by row count only, so any number of matching rows reads as existing. A null argument
     * throws inside the try and reads as not existing.
     */
    public boolean isSettingsExist(SettingsData _Settings) {
        boolean _isExist = false;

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

    /**
     * Insert-or-update of the Settings row for _data.UserId, chosen by isSettingsExist. It returns
     * false only when the write throws.
     */
    public boolean addSettingsForUserId(SettingsData _data) {
        boolean flag = false;
        // Chooses insert or update; the update matches on UserId and writes the same UserId back.
        boolean _isSettingsExist = isSettingsExist(_data);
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



		/**
	* Each method fetches the database from myDbHelper and turns any exception into a logged default
	* (0, an empty list, null or false). Callers therefore cannot tell "no rows" from "query failed".
	*/


	/**
	 * Counts this user's channel settings whose receive_notification_from_channel equals the flag.
	 * The flag is bound as its decimal text, e.g. 1 becomes "1".
	 */
	public int getAllChannelSettingsCountForUserId(String UserId,int receiveNotificationSettings)
	{
		int elemCount = 0;
		SQLiteDatabase db = myDbHelper.getDatabase();
		Cursor cur = null;
		try
		{
			cur = db.rawQuery("SELECT * FROM ChannelSettings WHERE UserId = ? and receive_notification_from_channel = ?", new String[]
			{ UserId, String.valueOf(receiveNotificationSettings) });
		}
		catch (Exception e)
		{
			GNSTools.log("DataManager", "getAllChannelSettingsForUserId", "!!! Unable to select: " + e);
			GNSTools.closeCursorIfNecessary(cur);
			return elemCount;
		}
		// Counts the rows loaded into the cursor; no match and a failed select both give 0.
		elemCount = cur.getCount();
		GNSTools.closeCursorIfNecessary(cur);
		return elemCount;
	}

	/**
	 * Returns every settings row for the user, or an empty list when there are none or the query
	 * fails. Positional reads assume the table's column order: register_in_all_incident,
	 * ChannelName, UserId, ChannelId, receive_notification_from_channel,
	 * display_channel_in_home_page.
	 */
	public ArrayList<ChannelSettings> getAllChannelSettingsForUserId(String UserId)
	{
		ArrayList<ChannelSettings> _channelsSettings = new ArrayList<ChannelSettings>();
		SQLiteDatabase db = myDbHelper.getDatabase();
		Cursor cur = null;
		try
		{
			cur = db.rawQuery("SELECT * FROM ChannelSettings WHERE UserId = ?", new String[]
			{ UserId });
		}
		catch (Exception e)
		{
			GNSTools.log("DataManager", "getAllChannelSettingsForUserId", "!!! Unable to select: " + e);
			GNSTools.closeCursorIfNecessary(cur);
			return _channelsSettings;
		}
		int rowCount = cur.getCount();
		GNSTools.log("DataManager", "getAllChannelSettingsForUserId", String.valueOf(rowCount) + " Channels");

		// Columns are read by position, in table order.
		for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext())
		{
			ChannelSettings _tmpChSettings = new ChannelSettings();
			int Col = 0;
			_tmpChSettings.register_in_all_incident = cur.getInt(Col++);
			_tmpChSettings.ChannelName = cur.getString(Col++);
			_tmpChSettings.UserId = cur.getString(Col++);
			_tmpChSettings.ChannelId = cur.getInt(Col++);
			_tmpChSettings.receive_notification_from_channel = cur.getInt(Col++);
			_tmpChSettings.display_channel_in_home_page = cur.getInt(Col++);

			_channelsSettings.add(_tmpChSettings);
		}
		GNSTools.closeCursorIfNecessary(cur);
		return _channelsSettings;
	}

	/**
	 * Returns null when no row matches or the query throws, so callers must check for null.
	 */
	public ChannelSettings getChannelSettingsForChannelId(String UserId, long channelId)
	{

		ChannelSettings _Settings = null;
		SQLiteDatabase db = myDbHelper.getDatabase();
		Cursor cur = null;
		try
		{
			// channelId is bound as its decimal text, for example 42 becomes "42".
			cur = db.rawQuery("SELECT * FROM ChannelSettings WHERE UserId = ? and ChannelId = ?", new String[]
			{ UserId, "" + channelId });
		}
		catch (Exception e)
		{
			GNSTools.log("DataManager", "getChannelSettingsForChannelId", "!!! Unable to select: " + e);
			GNSTools.closeCursorIfNecessary(cur);
			return _Settings;
		}
		int rowCount = cur.getCount();
		GNSTools.log("DataManager", "getChannelLocationForUserId", String.valueOf(rowCount) + " Channels");

		// The last matching row wins.
		for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext())
		{
			_Settings = new ChannelSettings();
			int Col = 0;
			_Settings.register_in_all_incident = cur.getInt(Col++);
			_Settings.ChannelName = cur.getString(Col++);
			_Settings.UserId = cur.getString(Col++);
			_Settings.ChannelId = cur.getInt(Col++);
			_Settings.receive_notification_from_channel = cur.getInt(Col++);
			_Settings.display_channel_in_home_page = cur.getInt(Col++);
		}
		GNSTools.closeCursorIfNecessary(cur);
		return _Settings;
	}

	/**
	 * A failed query reports false, which makes addChannelSettings take the insert path.
	 */
	public boolean isChannelSettingsExist(ChannelSettings _chSettings)
	{
		// Starts true and is cleared only when the select succeeds with no rows.
		boolean res = true;
		SQLiteDatabase db = myDbHelper.getDatabase();
		Cursor cur = null;
		try
		{
			cur = db.rawQuery("SELECT * FROM ChannelSettings WHERE UserId = ? and ChannelId = ? ", new String[]
			{ _chSettings.UserId, _chSettings.ChannelId + "" });
		}
		catch (Exception e)
		{
			GNSTools.log("DataManager", "isChannelSettingsExist", "!!! Unable to select: " + e);
			GNSTools.closeCursorIfNecessary(cur);
			return false;
		}
		int rowCount = cur.getCount();
		GNSTools.log("DataManager", "isChannelSettingsExist", String.valueOf(rowCount) + " Channels");
		GNSTools.closeCursorIfNecessary(cur);
		if (rowCount <= 0)
			res = false;
		return res;
	}

	/**
	 * Upsert keyed on (UserId, ChannelId). The existence check and the write are separate
	 * statements. The result is false only if the write throws. An update that touches no row
	 * still returns true.
	 */
	public boolean addChannelSettings(ChannelSettings _chsettings)
	{
		boolean res = true;
		boolean _isChannelSettingsExist = isChannelSettingsExist(_chsettings);

		SQLiteDatabase db = myDbHelper.getDatabase();
		ContentValues values = new ContentValues();
		values.put("UserId", _chsettings.UserId);
		// ChannelId is boxed to Long for the values, while the where clause below binds the same
		// id as text.
		values.put("ChannelId", Long.valueOf(_chsettings.ChannelId));
		values.put("ChannelName", _chsettings.ChannelName);
		values.put("receive_notification_from_channel", _chsettings.receive_notification_from_channel);
		values.put("display_channel_in_home_page", _chsettings.display_channel_in_home_page);
		values.put("register_in_all_incident", _chsettings.register_in_all_incident);
		try
		{
			if (!_isChannelSettingsExist)
			{
				db.insertOrThrow("ChannelSettings", null, values);
			}
			else
			{
				db.update("ChannelSettings", values, "UserId = ? and ChannelId = ? ", new String[]
				{ _chsettings.UserId, String.valueOf(_chsettings.ChannelId) });
			}

		}
		catch (Exception e)
		{
			GNSTools.log("DataManager", "addChannelSettings", "!!! Insert failed: " + e);
			res = false;
		}
		return res;
	}

	/**
	 * Deletes only rows whose four key values match exactly. Coordinates are compared as Java's
	 * text form of the double, e.g. 31.5 becomes "31.5". That is the same form addChannelLocation
	 * stores.
	 */
	public boolean removeChannelLocationItem(ChannelsLocations _chLoc)
	{
		boolean res = true;
		SQLiteDatabase db = myDbHelper.getDatabase();
		Cursor cur = null;
		try
		{
			int deletedCount = db.delete("ChannelsLocations", "UserId = ? and ChannelId = ? and Longitude = ? and Latitiude = ?", new String[]
			{ _chLoc.UserId, _chLoc.ChannelId + "", _chLoc.longitude + "", _chLoc.latitude + "" });

			// deletedCount may be 0 when nothing matched; the method still returns true.
			GNSTools.log("DataManager", "removeChannelLocations", String.valueOf(deletedCount) + "fixes deleted");
		}
		catch (Exception e)
		{
			GNSTools.log("DataManager", "removeChannelLocations", "!!! Unable to select: " + e);
			GNSTools.closeCursorIfNecessary(cur);
			return false;
		}

		return res;
	}

	/**
	 * Removes every location of one channel for the user. It returns true even when no row was
	 * deleted, and false only when delete throws.
	 */
	public boolean removeChannelLocationsForUserId(String UserId, Long ChId)
	{
		boolean res = true;
		SQLiteDatabase db = myDbHelper.getDatabase();
		Cursor cur = null;
		try
		{
			// ChId goes through string concatenation, so a null becomes "null" and deletes
			// nothing.
			db.delete("ChannelsLocations", "UserId = ? and ChannelId = ? ", new String[]
			{ UserId, ChId + "" });
		}
		catch (Exception e)
		{
			GNSTools.log("DataManager", "getChannelLocationForUserId", "!!! Unable to select: " + e);
			GNSTools.closeCursorIfNecessary(cur);
			return false;
		}
		GNSTools.closeCursorIfNecessary(cur);
		return res;
	}

	/**
	 * Positional reads assume the column order UserId, Longitude, Latitiude, ChannelId, Address.
	 */
	public ArrayList<ChannelsLocations> getChannelLocationsForUserId(String UserId, Long ChId)
	{
		ArrayList<ChannelsLocations> _channelsLocations = new ArrayList<ChannelsLocations>();
		SQLiteDatabase db = myDbHelper.getDatabase();
		Cursor cur = null;
		try
		{
			cur = db.rawQuery("SELECT * FROM ChannelsLocations WHERE UserId = ? and ChannelId = ? ", new String[]
			{ UserId, ChId + "" });
		}
		catch (Exception e)
		{
			GNSTools.log("DataManager", "getChannelLocationForUserId", "!!! Unable to select: " + e);
			GNSTools.closeCursorIfNecessary(cur);
			return _channelsLocations;
		}
		int rowCount = cur.getCount();
		GNSTools.log("DataManager", "getChannelLocationForUserId", String.valueOf(rowCount) + " Channels");

		// Columns are read by position, in table order.
		for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext())
		{
			ChannelsLocations _tmpChLocation = new ChannelsLocations();
			int Col = 0;
			_tmpChLocation.UserId = cur.getString(Col++);
			// Coordinates that addChannelLocation stored as text come back through getDouble, so
			// "31.5" reads as 31.5.
			_tmpChLocation.longitude = cur.getDouble(Col++);
			_tmpChLocation.latitude = cur.getDouble(Col++);
			_tmpChLocation.ChannelId = cur.getInt(Col++);
			_tmpChLocation.Address = cur.getString(Col++);

			_channelsLocations.add(_tmpChLocation);
		}
		GNSTools.closeCursorIfNecessary(cur);
		return _channelsLocations;
	}

	/**
	 * A row matches only if its stored coordinate text equals the double's text form exactly.
	 */
	public boolean isChannnelLocationExist(ChannelsLocations _chLoc)
	{
		boolean res = true;
		SQLiteDatabase db = myDbHelper.getDatabase();
		Cursor cur = null;
		try
		{
			cur = db.rawQuery("SELECT * FROM ChannelsLocations WHERE UserId = ? and ChannelId = ? and Longitude = ? and Latitiude = ?", new String[]
			{ _chLoc.UserId, _chLoc.ChannelId + "", _chLoc.longitude + "", _chLoc.latitude + "" });
		}
		catch (Exception e)
		{
			GNSTools.log("DataManager", "isChannnelLocationExist", "!!! Unable to select: " + e);
			GNSTools.closeCursorIfNecessary(cur);
			return false;
		}
		int rowCount = cur.getCount();
		GNSTools.log("DataManager", "isChannnelLocationExist", String.valueOf(rowCount) + " Channels");
		GNSTools.closeCursorIfNecessary(cur);
		if (rowCount <= 0)
			res = false;
		return res;
	}

	/**
	 * Upsert keyed on UserId, ChannelId and both coordinates. Because all four are the key, an
	 * update in effect only rewrites Address.
	 */
	public boolean addChannelLocation(ChannelsLocations _chLoc)
	{
		boolean res = true;
		boolean _isChannelLocExist = isChannnelLocationExist(_chLoc);
		SQLiteDatabase db = myDbHelper.getDatabase();
		ContentValues values = new ContentValues();
		values.put("UserId", _chLoc.UserId);
		// Coordinates are stored as text so that later lookups, which bind longitude + "" and
		// latitude + "", find the same values.
		values.put("Longitude", _chLoc.longitude + "");
		values.put("Latitiude", _chLoc.latitude + "");
		values.put("Address", _chLoc.Address);
		// ChannelId is stored as an Integer, while the lookups bind it as text.
		values.put("ChannelId", Integer.valueOf(_chLoc.ChannelId));

		try
		{
			if (!_isChannelLocExist)
			{
				db.insertOrThrow("ChannelsLocations", null, values);
			}
			else
			{
				// The where clause repeats the four values used by the existence check, so it
				// targets the same rows found there.
				long _id = db.update("ChannelsLocations", values, "UserId = ? and ChannelId = ?  and Longitude = ? and Latitiude = ?", new String[]
				{ _chLoc.UserId, _chLoc.ChannelId + "", _chLoc.longitude + "", _chLoc.latitude + "" });
			}

		}
		catch (Exception e)
		{
			GNSTools.log("DataManager", "addChannelLocation", "!!! Insert failed: " + e);
			res = false;
		}
		return res;
	}

	/**
	 * Marks one AppUpdates row as viewed by _id. The result is true even if no row has that _id.
	 */
	public boolean updateAppUpdateElemViewed(long nId)
	{
		boolean res = true;
		GNSTools.log("DataManager", "updateAppUpdateElemViewed", "Updating AppUpdateElem IsViewed Id: " + nId);
		SQLiteDatabase db = myDbHelper.getDatabase();
		ContentValues values = new ContentValues();
		// IsViewed is put as the string "1"; getAllAppUpdateElems reads it with getInt != 0.
		values.put("IsViewed", String.valueOf(1));
		try
		{
			db.update("AppUpdates", values, "_id = ?", new String[]
			{ String.valueOf(nId) });
		}
		catch (Exception e)
		{
			GNSTools.log("DataManager", "updateAppUpdateElemViewed", "!!! Update failed: " + e);
			res = false;
		}
		return res;
	}

	/**
	 * Counts every row in AppUpdates, expired or not.
	 */
	public int getAppUpdateElemCount(IUpdateElementType elem)
	{
		SQLiteDatabase db = myDbHelper.getDatabase();
		Cursor cur = null;
		try
		{
			String sql = "SELECT * FROM AppUpdates";
			cur = db.rawQuery(sql, null);
		}
		catch (Exception e)
		{
			GNSTools.log("DataManager", "getAppUpdateElemCount", "!!! Unable to select: " + e);
			GNSTools.closeCursorIfNecessary(cur);
			return 0;
		}
		int count = cur.getCount();
		GNSTools.closeCursorIfNecessary(cur);
		return count;
	}

	/**
	 * Returns only non-expired elements, newest CreationDate first. Positional reads assume the
	 * column order _id, IsViewed, IsExpired, ElemId, Thumbinal, Body, CreationDate, UpdateType.
	 * UpdateElementTypeFactory picks the concrete element type from the filled data object.
	 */
	public ArrayList<IUpdateElementType> getAllAppUpdateElems()
	{

		ArrayList<IUpdateElementType> elems = new ArrayList<IUpdateElementType>();
		SQLiteDatabase db = myDbHelper.getDatabase();
		Cursor cur = null;
		try
		{
			// IsExpired is bound as "0", so elements stored with IsExpired = 1 are left out.
			cur = db.rawQuery("SELECT * FROM AppUpdates WHERE IsExpired = ? ORDER BY CreationDate DESC", new String[]
			{ String.valueOf(0) });
		}
		catch (Exception e)
		{
			GNSTools.log("DataManager", "getAllAppUpdateElems", "!!! Unable to select: " + e);
			GNSTools.closeCursorIfNecessary(cur);
			return elems;
		}
		for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext())
		{
			IUpdateElementType.UpdadteElementDataObject data = new IUpdateElementType.UpdadteElementDataObject();
			int Col = 0;
			data._id = cur.getInt(Col++);
			// Any nonzero stored value counts as true.
			data.isViewed = cur.getInt(Col++) != 0;
			data.isExpire = cur.getInt(Col++) != 0;
			data.ElemId = cur.getInt(Col++);
			data.Thumbinal = cur.getString(Col++);
			data.Body = cur.getString(Col++);
			data.CreationDateString = cur.getString(Col++);
			data.UpdateType = cur.getInt(Col++);
			// The factory receives the filled data object and returns the element instance added
			// to the list.
			elems.add(UpdateElementTypeFactory.getUpdateElementType(data));
		}
		GNSTools.closeCursorIfNecessary(cur);
		return elems;
	}

	/**
	 * An element's identity is ElemId, Thumbinal, Body and UpdateType together. CreationDate and
	 * the viewed and expired flags are not compared.
	 */
	public boolean isUpdateElementExist(IUpdateElementType elem)
	{
		boolean res = true;
		SQLiteDatabase db = myDbHelper.getDatabase();
		Cursor cur = null;
		try
		{
			// All four values are bound as text; a null thumbnail URL or body makes the bind
			// throw, which the catch reports as not existing.
			cur = db.rawQuery("SELECT * FROM AppUpdates WHERE ElemId = ? and Thumbinal = ? and Body = ? and UpdateType = ?", new String[]
			{ elem.getElemId() + "", elem.getThumbinalURL(), elem.getBodyInfoText(), elem.getUpdateElemType() + "" });
		}
		catch (Exception e)
		{
			GNSTools.log("DataManager", "isChannnelLocationExist", "!!! Unable to select: " + e);
			GNSTools.closeCursorIfNecessary(cur);
			return false;
		}
		int rowCount = cur.getCount();
		GNSTools.log("DataManager", "isUpdateElementExist", String.valueOf(rowCount) + " Channels");
		GNSTools.closeCursorIfNecessary(cur);
		if (rowCount <= 0)
			res = false;
		return res;
	}

	public boolean addAppUpdateElem(IUpdateElementType elem)
	{
		boolean res = true;
		// Keep at most 10 elements: drop the oldest before a new one is added.
		if (geAppUpdateElemCount() >= 10 && !isUpdateElementExist(elem))
			deleteOldest();
		// This check comes after the possible deleteOldest, so it sees the table as it is after
		// the trim.
		boolean _isElemExist = isUpdateElementExist(elem);
		// With 10 rows stored and a new element, deleteOldest removes the smallest _id first,
		// leaving 9 before the insert brings the total back to 10. An element already stored skips
		// the trim and is updated in place.
		SQLiteDatabase db = myDbHelper.getDatabase();
		ContentValues values = new ContentValues();
		values.put("ElemId", elem.getElemId());
		values.put("Thumbinal", elem.getThumbinalURL());
		values.put("Body", elem.getBodyInfoText());
		values.put("CreationDate", elem.getCreationDateAsString());
		values.put("UpdateType", elem.getUpdateElemType());
		// IsExpired and IsViewed come from the element itself, so re-adding a stored element
		// replaces those flags with the element's values.
		values.put("IsExpired", elem.getIsExpired());
		values.put("IsViewed", elem.getIsViewed());

		try
		{
			if (_isElemExist)
			{
				db.update("AppUpdates", values, "ElemId = ? and Thumbinal = ? and Body = ? and UpdateType = ?", new String[]
				{ elem.getElemId() + "", elem.getThumbinalURL(), elem.getBodyInfoText(), elem.getUpdateElemType() + "" });
			}
			else
			{
				db.insertOrThrow("AppUpdates", null, values);
			}

		}
		catch (Exception e)
		{
			GNSTools.log("DataManager", "addAppUpdateElem", "!!! Insert failed: " + e);
			res = false;
		}
		return res;
	}

	public int geAppUpdateElemCount()
	{
		SQLiteDatabase db = myDbHelper.getDatabase();
		Cursor cur = null;
		int count = 0;
		try
		{
			// Same whole-table count as getAppUpdateElemCount but with no argument; this is the
			// one addAppUpdateElem uses.
			String sqlRes = "SELECT * FROM AppUpdates";
			cur = db.rawQuery(sqlRes, null);
		}
		catch (Exception e)
		{
			GNSTools.log("DataManager", "deleteOldest", "!!! Unable to select: " + e);
			GNSTools.closeCursorIfNecessary(cur);
			return 0;
		}
		count = cur.getCount();
		GNSTools.closeCursorIfNecessary(cur);
		return count;
	}

	/**
	 * "Oldest" means the smallest _id, not the earliest CreationDate. It returns false when the
	 * select or the delete throws.
	 */
	public boolean deleteOldest()
	{
		boolean res = true;
		SQLiteDatabase db = myDbHelper.getDatabase();
		Cursor cur = null;
		int elemToDelId;
		try
		{
			String sqlRes = "SELECT MIN(_id) FROM AppUpdates";

			cur = db.rawQuery(sqlRes, null);
			// MIN always yields exactly one row, even on an empty table, where that row holds
			// NULL.
			cur.moveToFirst();
			// On an empty table MIN gives NULL, which getInt reads as 0, so the delete targets _id
			// 0.
			elemToDelId = cur.getInt(0);
			db.delete("AppUpdates", "_id = ?", new String[]
			{ String.valueOf(elemToDelId) });
		}
		catch (Exception e)
		{
			GNSTools.log("DataManager", "deleteOldest", "!!! Unable to select: " + e);
			GNSTools.closeCursorIfNecessary(cur);
			return false;
		}
		GNSTools.closeCursorIfNecessary(cur);
		return res;
	}

	/**
	 * A user counts as registered if any UserPowerOutage row exists, whatever its isRegistered
	 * value.
	 */
	public boolean isUserRegisterForPowerOutageExist(String UserId)
	{
		boolean res = true;
		SQLiteDatabase db = myDbHelper.getDatabase();
		Cursor cur = null;
		try
		{
			cur = db.rawQuery("SELECT * FROM UserPowerOutage WHERE UserId = ?", new String[]
			{ UserId });
		}
		catch (Exception e)
		{
			GNSTools.log("DataManager", "isUserRegisterForPowerOutageExist", "!!! Unable to select: " + e);
			GNSTools.closeCursorIfNecessary(cur);
			return false;
		}
		int rowCount = cur.getCount();
		GNSTools.log("DataManager", "isUserRegisterForPowerOutageExist", String.valueOf(rowCount) + " user");
		GNSTools.closeCursorIfNecessary(cur);
		if (rowCount <= 0)
			res = false;
		return res;
	}

	/**
	 * Upsert keyed on UserId alone, so each user keeps at most one row written through this
	 * method.
	 */
	public boolean addUserRegisterForPowerOutage(String UserId, boolean isRegister)
	{
		boolean res = true;
		boolean _isElemExist = isUserRegisterForPowerOutageExist(UserId);
		SQLiteDatabase db = myDbHelper.getDatabase();
		ContentValues values = new ContentValues();
		values.put("UserId", UserId);
		// Stored as 1 or 0. Passing false after true updates this value but keeps the row, so
		// isUserRegisterForPowerOutageExist still finds it.
		values.put("isRegistered", (isRegister) ? 1 : 0);
		try
		{
			if (_isElemExist)
			{
				db.update("UserPowerOutage", values, "UserId = ?", new String[]
				{ UserId });
			}
			else
			{
				db.insertOrThrow("UserPowerOutage", null, values);
			}

		}
		catch (Exception e)
		{
			GNSTools.log("DataManager", "addAppUpdateElem", "!!! Insert failed: " + e);
			res = false;
		}
		return res;
	}


}
