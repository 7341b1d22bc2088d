package com.evdarel.khodbalak.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.evdarel.khodbalak.webservice.MiniNotification;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Wraps the local SQLite tables for channels and mini notifications. Each method catches its own
 * exceptions, logs them and returns false, an empty list or 0 instead of throwing.
 */
public class DataManager {
	
    /**
     * Not assigned here, so it must be set before any method is called or the first getDatabase()
     * call fails.
     */
    DataBaseHelper myDbHelper;
    
	public boolean removeChannel(long ChId){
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
				ArrayList<Long> notified_channels = new ArrayList<Long>();
				SQLiteDatabase db = myDbHelper.getDatabase();
				Cursor cur = null;
				try {
					cur = db.rawQuery("SELECT * FROM ChannelsTobeDisaplyedOnMap ORDER BY ChannelId ASC", null);
				} catch (Exception e) {
					GNSTools.log("DataManager", "getAllChannelsTobeDisplayedOnMap","!!! Unable to select: " + e);
					GNSTools.closeCursorIfNecessary(cur);
					return notified_channels;
				}
				int iCount = cur.getCount(); 
				GNSTools.log("DataManager", "getAllChannelsTobeDisplayedOnMap", iCount + " Channels");
				// On an empty result, moveToFirst() leaves the cursor after the last row, so the
				// loop is skipped and an empty list is returned.
				cur.moveToFirst();
				while (! cur.isAfterLast()) {
					// Takes column 0 of SELECT * as the channel id.
					Long i = (long) cur.getInt(0);
					 
					notified_channels.add(i);
					cur.moveToNext();
				}
				GNSTools.closeCursorIfNecessary(cur);
				return notified_channels;
			}
			
			//=========================================================== User Subscribed Channels
			  
			public boolean addSubscribeChannelToUser(String userId,long chId){
				SQLiteDatabase db = myDbHelper.getDatabase();
				ContentValues vals = new ContentValues();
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
				ArrayList<Long> notified_channels = new ArrayList<Long>();
				// A null user returns an empty list without touching the database.
				if(userId != null){
					SQLiteDatabase db = myDbHelper.getDatabase();
					Cursor cur = null;
					try {
						cur = db.rawQuery("SELECT * FROM UserChannels WHERE UserId = ? ORDER BY ChannelId ASC", new String[]{userId});
					} catch (Exception e) {
						GNSTools.log("DataManager", "getUserSubscribedChannel","!!! Unable to select: " + e);
						GNSTools.closeCursorIfNecessary(cur);
						return notified_channels;
					}
					int iCount = cur.getCount(); 
					GNSTools.log("DataManager", "getUserSubscribedChannel", iCount + " Channels");
					cur.moveToFirst();
					while (! cur.isAfterLast()) {
						// Column 1 of SELECT * is taken as ChannelId, with UserId in column 0.
						// Reordering the table's columns breaks this.
						notified_channels.add(cur.getLong(1));
						cur.moveToNext();
					}
					GNSTools.closeCursorIfNecessary(cur);
					return notified_channels;
				}
				return notified_channels;
			}
			 
			//============================================================== Mini Notification
			
			public boolean removeChannelIsDeletedAllMiniNotifications(long ChId){
				SQLiteDatabase db = myDbHelper.getDatabase();
				Cursor cur = null;
				try {
					// Binds the text "true", so only rows whose IsDeleted compares equal to that
					// string are removed. The count queries below test IsDeleted against "0"
					// instead.
					int count = db.delete("MiniNotification","ChannelId = ? AND IsDeleted = ? ", new String[] {Long.valueOf(ChId).toString(),String.valueOf(true)});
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
			
			public int getChannelAllMiniNotificationsCount(long chId){
				int iCount  = 0;
				GNSTools.log("DataManager", "getChannelMiniNotificationsNewCount", "getChannelMiniNotificationsNewCount for Channle id: " + chId );
				SQLiteDatabase db = myDbHelper.getDatabase();
				Cursor cur = null;
				try {
					// Unlike the new-count query, this ignores IsViewed and leaves out rows whose
					// status is "D".
					cur = db.rawQuery("SELECT count(*) FROM MiniNotification WHERE ChannelId = ? AND IsExpired = ? AND IsDeleted = ? AND NotificationStatus != ? ",
							new String[]{String.valueOf(chId),String.valueOf(0),String.valueOf(0),String.valueOf("D")});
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
				GNSTools.log("DataManager", "updateChannelMiniNotificationsNotice", "Updating Notifiations Notice in Local DB For Notifications of count: "+notificationsList.size());
				SQLiteDatabase db = myDbHelper.getDatabase();
				// Stops at the first failed update and returns false. There is no transaction, so
				// rows updated before it keep IsNotied = 1.
				for (MiniNotification n : notificationsList) {
					ContentValues values = new ContentValues();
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
				SimpleDateFormat ft = new SimpleDateFormat ("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
				for (MiniNotification n : notificationsList) {
					ContentValues values = new ContentValues();
					// Resetting IsViewed to 0 makes these notifications count as new again in
					// getChannelMiniNotificationsNewCount.
					values.put("IsViewed", String.valueOf(0));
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
					 n.NotificationId = cur.getInt(i++);
					result.add(n);
					cur.moveToNext();
				}
				GNSTools.closeCursorIfNecessary(cur);
				return result;
			}
	
}
