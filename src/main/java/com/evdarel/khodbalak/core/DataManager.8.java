package com.evdarel.khodbalak.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;

/**
 * Each method fetches the database from myDbHelper and turns any exception into a logged default
 * (0, an empty list, null or false). Callers therefore cannot tell "no rows" from "query failed".
 */
public class DataManager
{
	DataBaseHelper myDbHelper;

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
		int IntChannelCount = cur.getCount();
		GNSTools.log("DataManager", "getAllChannelSettingsForUserId", String.valueOf(IntChannelCount) + " Channels");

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
			cur = db.rawQuery("SELECT * FROM ChannelSettings WHERE UserId = ? and ChannelId = ?", new String[]
			{ UserId, "" + channelId });
		}
		catch (Exception e)
		{
			GNSTools.log("DataManager", "getChannelSettingsForChannelId", "!!! Unable to select: " + e);
			GNSTools.closeCursorIfNecessary(cur);
			return _Settings;
		}
		int IntChannelCount = cur.getCount();
		GNSTools.log("DataManager", "getChannelLocationForUserId", String.valueOf(IntChannelCount) + " Channels");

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
		int IntChannelCount = cur.getCount();
		GNSTools.log("DataManager", "isChannelSettingsExist", String.valueOf(IntChannelCount) + " Channels");
		GNSTools.closeCursorIfNecessary(cur);
		if (IntChannelCount <= 0)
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
		int IntChannelCount = cur.getCount();
		GNSTools.log("DataManager", "getChannelLocationForUserId", String.valueOf(IntChannelCount) + " Channels");

		// Columns are read by position, in table order.
		for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext())
		{
			ChannelsLocations _tmpChLocation = new ChannelsLocations();
			int Col = 0;
			_tmpChLocation.UserId = cur.getString(Col++);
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
		int IntChannelCount = cur.getCount();
		GNSTools.log("DataManager", "isChannnelLocationExist", String.valueOf(IntChannelCount) + " Channels");
		GNSTools.closeCursorIfNecessary(cur);
		if (IntChannelCount <= 0)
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
		values.put("ChannelId", Integer.valueOf(_chLoc.ChannelId));

		try
		{
			if (!_isChannelLocExist)
			{
				db.insertOrThrow("ChannelsLocations", null, values);
			}
			else
			{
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
			IUpdateElementType.UpdadteElementDataObject obj = new IUpdateElementType.UpdadteElementDataObject();
			int Col = 0;
			obj._id = cur.getInt(Col++);
			// Any nonzero stored value counts as true.
			obj.isViewed = cur.getInt(Col++) != 0;
			obj.isExpire = cur.getInt(Col++) != 0;
			obj.ElemId = cur.getInt(Col++);
			obj.Thumbinal = cur.getString(Col++);
			obj.Body = cur.getString(Col++);
			obj.CreationDateString = cur.getString(Col++);
			obj.UpdateType = cur.getInt(Col++);
			IUpdateElementType _updateElement = UpdateElementTypeFactory.getUpdateElementType(obj);
			elems.add(_updateElement);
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
			cur = db.rawQuery("SELECT * FROM AppUpdates WHERE ElemId = ? and Thumbinal = ? and Body = ? and UpdateType = ?", new String[]
			{ elem.getElemId() + "", elem.getThumbinalURL(), elem.getBodyInfoText(), elem.getUpdateElemType() + "" });
		}
		catch (Exception e)
		{
			GNSTools.log("DataManager", "isChannnelLocationExist", "!!! Unable to select: " + e);
			GNSTools.closeCursorIfNecessary(cur);
			return false;
		}
		int IntChannelCount = cur.getCount();
		GNSTools.log("DataManager", "isUpdateElementExist", String.valueOf(IntChannelCount) + " Channels");
		GNSTools.closeCursorIfNecessary(cur);
		if (IntChannelCount <= 0)
			res = false;
		return res;
	}

	public boolean addAppUpdateElem(IUpdateElementType elem)
	{
		boolean res = true;
		// Keep at most 10 elements: drop the oldest first.
		if (geAppUpdateElemCount() >= 10)
			deleteOldest();
		// This check comes after the possible deleteOldest, so it sees the table as it is after
		// the trim.
		boolean _isElemExist = isUpdateElementExist(elem);
		SQLiteDatabase db = myDbHelper.getDatabase();
		ContentValues values = new ContentValues();
		values.put("ElemId", elem.getElemId());
		values.put("Thumbinal", elem.getThumbinalURL());
		values.put("Body", elem.getBodyInfoText());
		values.put("CreationDate", elem.getCreationDateAsString());
		values.put("UpdateType", elem.getUpdateElemType());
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
		int IntChannelCount = cur.getCount();
		GNSTools.log("DataManager", "isUserRegisterForPowerOutageExist", String.valueOf(IntChannelCount) + " user");
		GNSTools.closeCursorIfNecessary(cur);
		if (IntChannelCount <= 0)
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
		values.put("isRegistered", (isRegister) ? 0 : 1);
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
