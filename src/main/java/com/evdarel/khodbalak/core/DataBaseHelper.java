/*
 * Builds every cache table from TABLES the first time the database file is opened, then hands out
 * one shared writable handle. createDataBase opens the database, which runs onCreate only for a
 * new file, and uses mCreated to report which case happened. openDataBase must then be called, or
 * getDatabase returns null.
 */
package com.evdarel.khodbalak.core;

import java.io.IOException;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the local cache database in code. Column order follows DataManager's positional readers.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	/**
	 * The statements run in array order inside onCreate, which SQLiteOpenHelper wraps in a
	 * transaction. Tables with no primary key or UNIQUE column, such as Regions, States, Cities
	 * and ChannelsRegions, accept duplicate rows. The composite keys in UserChannels,
	 * ChannelSettings and ChannelsLocations let one user hold many channels and places.
	 */
	private static final String[] TABLES = {
		"CREATE TABLE GlobalsStrings (_id INTEGER PRIMARY KEY, name TEXT UNIQUE, value TEXT)",
		"CREATE TABLE GlobalsNumbers (_id INTEGER PRIMARY KEY, name TEXT UNIQUE, value NUMERIC)",
		"CREATE TABLE Regions (RegionId INTEGER, RegionName TEXT, CountryId INTEGER, CityId INTEGER, StateId INTEGER, "
				+ "Longitude REAL, Latitude REAL, Coverage REAL, Type TEXT)",
		"CREATE TABLE States (StateID INTEGER, Name TEXT, ArabicName TEXT, Longitude REAL, Latitude REAL, CityID INTEGER, "
				+ "Zoom INTEGER, StateOrder INTEGER)",
		"CREATE TABLE Cities (CityID INTEGER, OriginalCityID INTEGER, Name TEXT, ArabicName TEXT, CountryId INTEGER, "
				+ "Latitude REAL, Longitude REAL, Zoom INTEGER, CityOrder INTEGER)",
		"CREATE TABLE CashedImage (_id INTEGER PRIMARY KEY, ImageKey TEXT UNIQUE, ImagData BLOB)",
		"CREATE TABLE Channels (containsNewNotification INTEGER, ChannelId INTEGER PRIMARY KEY, OriginalChannelId INTEGER, "
				+ "Name TEXT, Description TEXT, CreationDate TEXT, Createdby TEXT, ThumbnailUrl TEXT, LastUpdateDate TEXT, "
				+ "Type TEXT, Visibility TEXT, Moderation TEXT, AdminId TEXT, IsFeatured INTEGER, RatingValue REAL, "
				+ "thumImage BLOB, lastUserUpdateDate TEXT)",
		"CREATE TABLE ChannelsTobeDisaplyedOnMap (ChannelId INTEGER PRIMARY KEY)",
		"CREATE TABLE UserChannels (UserId TEXT, ChannelId INTEGER, PRIMARY KEY (UserId, ChannelId))",
		"CREATE TABLE MiniNotification (IsViewed INTEGER, IsNotied INTEGER, IsDeleted INTEGER, IsExpired INTEGER, "
				+ "CreatedByImageURL TEXT, CreatedByName TEXT, IsNotifyUser INTEGER, Fakecount INTEGER, RatingValue REAL, "
				+ "ChannelName TEXT, ChannelId INTEGER, ImageUrl TEXT, IsSubscribed INTEGER, Latitude REAL, Longitude REAL, "
				+ "LastUpdateDate TEXT, NotificationStatus TEXT, CreationDate TEXT, CreatedById TEXT, Since TEXT, "
				+ "Description TEXT, Title TEXT, NotificationId INTEGER PRIMARY KEY)",
		"CREATE TABLE Notifications (NotificationId INTEGER PRIMARY KEY, Title TEXT, Description TEXT, ChannelId INTEGER, "
				+ "CreationDate TEXT, ExpirationDate TEXT, NotificationStatus TEXT, Longitude REAL, Latitude REAL, "
				+ "Coverage INTEGER, DetailedAdress TEXT, ContactInfo TEXT, NotificationBody TEXT, CreatedBy TEXT, "
				+ "GoogleAddress TEXT, IsClosed INTEGER, IsExpired INTEGER, ViewCount INTEGER, RatingValue REAL, "
				+ "Fakecount INTEGER, IsDeleted INTEGER, LastUpdateDate TEXT, LastUpdatedComments TEXT, lastUserUpdateDate TEXT)",
		"CREATE TABLE Comments (CommentId INTEGER PRIMARY KEY, NotificationId INTEGER, CreationDate TEXT, Body TEXT, "
				+ "IsBlocked INTEGER, IsPublic INTEGER, RelatedComment INTEGER, CreatedById TEXT, IsDeleted INTEGER)",
		"CREATE TABLE MiniComments (CommentId INTEGER PRIMARY KEY, NotificationId INTEGER, Body TEXT, Since TEXT, "
				+ "CreatedById TEXT, CreatedByName TEXT, CreatedByImageURL TEXT, CreationDate TEXT, RatingValue REAL)",
		"CREATE TABLE Attachements (AttachmentsId TEXT PRIMARY KEY, OriginalAttachmentsId TEXT, NotificationId INTEGER, "
				+ "Type TEXT, Size REAL, LocalPath TEXT, URL TEXT, CreationDate TEXT, IsDeleted INTEGER, ImageDimensions TEXT)",
		"CREATE TABLE Users (UserId TEXT PRIMARY KEY, OriginalUserId TEXT, PrivateKey TEXT, CreationDate TEXT, "
				+ "LastUpdateDate TEXT, LastLoginDate TEXT, LastLoginLocation TEXT, LastLong REAL, LastLat REAL, "
				+ "ProfilePhotoUrl TEXT, IsActive INTEGER, IsBlocked INTEGER, IsSupperUser INTEGER, IsAdmin INTEGER, "
				+ "UserName TEXT, Email TEXT, Mobile TEXT, Password TEXT, AliasName TEXT, Gender TEXT, FirstName TEXT, "
				+ "LastName TEXT, AlternativeMobile TEXT, CountryId INTEGER, CityId INTEGER, Address TEXT, "
				+ "ShowPrivateInfo INTEGER, ProfileThumbnailUrl TEXT, RatingValue REAL)",
		"CREATE TABLE ChannelsRegions (UserId TEXT, ChannelId INTEGER, RegionId INTEGER)",
		"CREATE TABLE Settings (mute_notifications INTEGER, UserId TEXT PRIMARY KEY, "
				+ "receive_notification_from_all_channel INTEGER, display_all_channels_in_home_page INTEGER, "
				+ "sound_file_name TEXT, language_code TEXT)",
		"CREATE TABLE ChannelSettings (register_in_all_incident INTEGER, ChannelName TEXT, UserId TEXT, ChannelId INTEGER, "
				+ "receive_notification_from_channel INTEGER, display_channel_in_home_page INTEGER, "
				+ "PRIMARY KEY (UserId, ChannelId))",
		"CREATE TABLE ChannelsLocations (UserId TEXT, Longitude TEXT, Latitiude TEXT, ChannelId INTEGER, Address TEXT, "
				+ "PRIMARY KEY (UserId, ChannelId, Longitude, Latitiude))",
		"CREATE TABLE AppUpdates (_id INTEGER PRIMARY KEY, IsViewed INTEGER, IsExpired INTEGER, ElemId INTEGER, "
				+ "Thumbinal TEXT, Body TEXT, CreationDate TEXT, UpdateType INTEGER)",
		"CREATE TABLE UserPowerOutage (UserId TEXT PRIMARY KEY, isRegistered INTEGER)"
	};

	/**
	 * Set only in onCreate, so it is true only when this helper instance created the file.
	 */
	private boolean mCreated = false;
	private SQLiteDatabase mDataBase;

	public DataBaseHelper(Context context) {
		// The name and version come from GNSConstants; a higher DB_VERSION makes an existing file
		// go through onUpgrade instead of onCreate.
		super(context, GNSConstants.DB_NAME, null, GNSConstants.DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// onCreate runs only for a new file, so the statements need no IF NOT EXISTS.
		for (String sql : TABLES) {
			db.execSQL(sql);
		}
		mCreated = true;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public int createDataBase() throws IOException {
		// Opening the database is what triggers onCreate. On a first launch this returns
		// DB_CREATED, and on later launches DB_ALREADY_PRESENT. The helper keeps the opened
		// database, so openDataBase afterwards gets the same handle.
		getWritableDatabase();
		return mCreated ? GNSConstants.DB_CREATED : GNSConstants.DB_ALREADY_PRESENT;
	}

	public void openDataBase() {
		mDataBase = getWritableDatabase();
	}

	/**
	 * Null until openDataBase has run.
	 */
	public SQLiteDatabase getDatabase() {
		return mDataBase;
	}
}
