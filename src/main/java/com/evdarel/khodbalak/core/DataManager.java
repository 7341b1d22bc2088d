package com.evdarel.khodbalak.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDoneException;
import android.database.sqlite.SQLiteStatement;
import com.evdarel.khodbalak.webservice.Users;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class DataManager {

    private static DataManager dataSingleton = null;
    DataBaseHelper myDbHelper;
    private final String CLASS_NAME = "DataManager";

    private DataManager() {
        this.openDatabase();
    }

    public synchronized static DataManager getInstance() {
        if (dataSingleton == null) {
            dataSingleton = new DataManager();
        }
        return dataSingleton;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    private void openDatabase() {
        GNSTools.log(CLASS_NAME, "openDatabase", "Opening Database");

        myDbHelper = new DataBaseHelper(GNSApplication.getAppContext());

        int result;
        try {
            result = myDbHelper.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }

        try {
            myDbHelper.openDataBase();
        } catch (SQLException sqle) {
            throw sqle;
        }

        if (result == 1) {
            this.populateDatabaseWithInitialDataset();
        }
    }

    private void populateDatabaseWithInitialDataset() {
        GNSTools.log(CLASS_NAME, "populateDatabaseWithInitialDataset", "Populating Database");
    }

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

    public boolean isCurrentUserIsAnonymous() {

        String ActiveUserId = getInstance().getActiveUserId();

        Users u = getInstance().getUserById(ActiveUserId);

        boolean result = u != null && u.Email.equals("anonymous@khodbalak.com") ? true : false;

        return result;
    }

    private boolean setGlobalsString(String name, String value) {
        boolean result = false;
        SQLiteDatabase db = myDbHelper.getDatabase();
        Cursor cur = null;
        try {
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
            ret = cur.getString(2);
            GNSTools.closeCursorIfNecessary(cur);
        }
        return ret;
    }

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
            ret = cur.getLong(2);
            GNSTools.closeCursorIfNecessary(cur);
        }
        return ret;
    }

    public float getGlobalsFloat(String name) {

        float result = -1f;
        if (name == null || name.length() == 0) {
            return result;
        }

        SQLiteDatabase db = myDbHelper.getDatabase();
        SQLiteStatement s = db.compileStatement("SELECT value FROM GlobalsNumbers WHERE name = ? limit 1");
        s.bindString(1, name);

        try {
            String plop = s.simpleQueryForString();
            float latitudeTemp = Float.parseFloat(plop);

            result = latitudeTemp;
            GNSTools.log(CLASS_NAME, "getGlobalsFloat", "String : " + plop + " give float : " + result);
        } catch (SQLiteDoneException s_etd) {
            GNSTools.log(CLASS_NAME, "getGlobalsFloat", "0 row returned. Returning -1..");
        } catch (Exception e) {
            GNSTools.log(CLASS_NAME, "getGlobalsFloat", "!!! Unable to select: " + e);
        }

        return result;
    }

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

    public void setForceUpdateDataFromServer(boolean refresh) {
        setGlobalsBool("ForceRefresh", refresh);
    }

    public boolean getForceUpdateDataFromServer() {
        return getGlobalsBool("ForceRefresh");
    }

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

    public void setNewNotificationCount(long nCount) {
        long nCurrCount = nCount;
        if (nCount != 0) {
            nCurrCount = getNewNotificationCount() + nCount;
        }
        setGlobalsLong("NewNotificationCount", nCurrCount);
    }

    public long getNewNotificationCount() {
        return getGlobalsLong("NewNotificationCount");
    }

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

    public boolean setChannlesLastUpdateDate(Date lastupdateTime) {
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        return setGlobalsString("channelsLastUpdateDate", ft.format(lastupdateTime));
    }

    public void setPowerOutageNotificationIdCount(long nCount) {
        long nCurrCount = nCount;
        setGlobalsLong("PowerOutageNotificationIdCount", nCurrCount);
    }

    public long getPowerOutageNotificationIdCount() {
        return getGlobalsLong("PowerOutageNotificationIdCount");
    }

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

    public boolean setAllChannelsNotificationsLastUpdateDate(Date lastupdateTime) {
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        return setGlobalsString("channelsNotificationsLastUpdateDate", ft.format(lastupdateTime));
    }

    // -------------------------------
    // API Credentials
    // -------------------------------
    public String getUsernameFacebook() {
        return getGlobalsString("Facebook-Username");
    }

    public String getPasswordFacebook() {
        return getGlobalsString("Facebook-Password");
    }

    public String getFacebookExpires() {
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
        return getGlobalsString("Twitter-HashTags");
    }

    public String getNationalId() {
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
        return getGlobalsString("Active-UserId");
    }

    public boolean getAutoFaceBookPost() {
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
        return getGlobalsString("VoiceType-Name");
    }

    public boolean setVoiceType(String voiceName) {
        return setGlobalsString("VoiceType-Name", voiceName);
    }

    public String getUserFirstName() {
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
        return getGlobalsBool("RegisterPowerOutage");
    }

    public boolean setNotificationsForPowerOutage(boolean isRegister) {
        return setGlobalsBool("RegisterPowerOutage", isRegister);
    }

    public float getTestingLatitiude() {
        float lat = getGlobalsFloat("testingLatitiude");
        if (lat < 0) {
            lat = 0;
        }
        return lat;
    }

    public boolean setTestingLatitiude(String lat) {
        return setGlobalsFloat("testingLatitiude", Float.parseFloat(lat));
    }

    public float getTestingLongigutde() {
        float longitude = getGlobalsFloat("testingLongitude");
        if (longitude < 0) {
            longitude = 0;
        }
        return longitude;
    }

    public boolean setTestingLongigutde(String longitude) {
        return setGlobalsFloat("testingLongitude", Float.parseFloat(longitude));
    }

    public String getGCMRegisterationId() {
        String regId = getGlobalsString("GcmRegisterationId");

        if (regId != null) {
            String currStoredAppVersion = GNSTools.getCurrentApplicationVersion();

            String storedAppVersion = getGlobalsString("GCMRegId_CurrAppVer");
            if (currStoredAppVersion.equals(storedAppVersion)) {
                return regId;
            }
        }
        return "";
    }

    public boolean setGCMRegisterationId(String regId, String currAppVersion) {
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
        return setGlobalsBool("Khodbalak-LoggedIn", state);
    }

    public boolean setIsFacebookLoggedIn(boolean state) {
        return setGlobalsBool("Facebook-LoggedIn", state);
    }

    public boolean setIsTwitterLoggedIn(boolean state) {
        return setGlobalsBool("Twitter-LoggedIn", state);
    }


    public boolean setUsernameFacebook(String username) {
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
}
