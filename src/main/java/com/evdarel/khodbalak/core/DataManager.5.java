package com.evdarel.khodbalak.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import com.evdarel.khodbalak.webservice.MiniNotification;
import com.evdarel.khodbalak.webservice.Notifications;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Reads and writes MiniNotification and Notifications rows. Reads use SELECT * and take fields by
 * column position, so any change to a table's column order must be matched in every reader below.
 */
public class DataManager {
	DataBaseHelper myDbHelper;
	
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
	public boolean IsNotificationExist(Notifications pNot) {
		boolean r=false;
		
		String userId = DataManager.getInstance().getActiveUserId();
		SQLiteDatabase db = myDbHelper.getDatabase();
		Cursor cur=null;
		try {								
			cur = db.rawQuery("SELECT * FROM MiniNotification WHERE Title = ? AND Description = ? AND ChannelId = ? AND CreatedById = ?",new String[] { pNot.Title, pNot.Description, pNot.ChannelId + "", userId});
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
			Location.distanceBetween(n.Latitude, n.Longitude, pNot.Latitude, pNot.Longitude, results);
			if(results[0] < 10)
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
					
					values.put("IsDeleted",n.IsDeleted ? 1 : 0);
					values.put("IsExpired",n.IsExpired ? 1 : 0);
					values.put("CreatedByImageURL",n.CreatedByImageURL);
					values.put("CreatedByName",n.CreatedByName);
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
				MiniNotification currN = getMiniNotificationById(n.NotificationId);				
				if(currN  == null) {
					values.put("IsViewed",n.IsViewed ? 1 : 0);
					values.put("IsNotied",n.IsNotied ? 1 : 0);
					db.insertOrThrow("MiniNotification", null, values);						
				}else {
					// flags of an existing row are only overwritten while its status is "O"
					if(currN.NotificationStatus.equals("O")) {
						values.put("IsViewed",n.IsViewed ? 1 : 0);
						values.put("IsNotied",n.IsNotied ? 1 : 0);
					}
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
			// lastUserUpdateDate is reached only when both earlier dates parse. A failure in
			// either leaves it unset.
			try{
				n.LastUpdateDate = ft.parse(cur.getString(21));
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
	
}
