package com.evdarel.khodbalak.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.evdarel.khodbalak.webservice.Channels;
import com.evdarel.khodbalak.webservice.LKP_Cities;
import com.evdarel.khodbalak.webservice.LKP_States;
import com.evdarel.khodbalak.webservice.Regions;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Local SQLite store for the region, state and city lookup tables, cached images and channels,
 * plus setters for stored settings. Failures are logged and reported as false, 0, null or an empty
 * list rather than thrown.
 */
public class DataManager {
	
	public boolean setTwitterToken(String s)
	{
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
		return setGlobalsString("Active-UserId",s);
	}
	
	
	public boolean setAutoFaceBookPost(boolean p)
	{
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
	DataBaseHelper myDbHelper;
	
	
	// -------------------------------------------------------------------------------------------
	public boolean saveRegions(List<Regions> regions)
	{
		//replace all regions in the local db
		GNSTools.log("DataManager", "saveRegions","+++Call");

		//validate parameter, if it is null, return immediatly without executing any thing
		if(regions == null)
		{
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
		GNSTools.log("DataManager", "addCashedImage","Add Channel images to cash: " + imageKey);

		SQLiteDatabase db = myDbHelper.getDatabase();
		
		//save result as new record
		//fill content value
		ContentValues values = new ContentValues();
		

		try
		{
			values.put("ImageKey", imageKey);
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
		String dateStr = ft.format(date);
		
		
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

			db.update("Channels", values, "ChannelId = ?", new String[]{String.valueOf(ChId)});
		}
		catch(Exception e)
		{
			GNSTools.log("DataManager", "updateChannelhasNewNotifications","!!! Update failed: " + e);
			return false;
		}
		
		return true;
		
	}
	
}
