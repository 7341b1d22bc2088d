/*
 * Exercises DataManager's local storage through its public calls, each test on a freshly opened
 * database: users and the anonymous user, channels with their flags and subscriptions, mini
 * notifications and their status rules, notification details, per-user settings, and single-value
 * globals. Values go in as the app's web-service objects and are read back field by field. That
 * checks both the insert-or-update rules and that every column survives the round trip. Where no
 * getter exists, one helper reads a table through a read-only SQLite handle.
 */
package com.evdarel.khodbalak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import com.evdarel.khodbalak.core.ChannelSettings;
import com.evdarel.khodbalak.core.DataManager;
import com.evdarel.khodbalak.core.GNSConstants;
import com.evdarel.khodbalak.core.GNSTools;
import com.evdarel.khodbalak.core.SettingsData;
import com.evdarel.khodbalak.webservice.Channels;
import com.evdarel.khodbalak.webservice.MiniNotification;
import com.evdarel.khodbalak.webservice.Notifications;
import com.evdarel.khodbalak.webservice.Users;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {
	/**
	 * The pattern has second precision and no zone. Round-trip assertions compare against dates
	 * parsed the same way, so storage must keep at least whole seconds.
	 */
	private final SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
	private DataManager dm;

	@Before
	public void setUp() {
		AppTestSupport.reset();
		dm = DataManager.getInstance();
	}

	private Date date(String s) throws Exception {
		return ft.parse(s);
	}

	@Test
	public void userIsStoredUpdatedAndTheAnonymousOneIsRecognised() throws Exception {
		// An anonymous user is made active first; isCurrentUserIsAnonymous must turn false once a
		// registered user becomes active.
		dm.addAnonymousUser("anon-1");
		dm.setActiveUserId("anon-1");
		assertTrue(dm.isCurrentUserIsAnonymous());
		assertEquals("anon-1", dm.getAnonymousUserId());

		Users u = new Users();
		u.UserId = "u-1";
		u.Email = "ali@mail.example";
		u.FirstName = "Ali";
		u.LastName = "Omar";
		u.Mobile = "0100";
		u.IsActive = true;
		u.LastLat = 30.05;
		u.RatingValue = 4.5;
		u.CreationDate = date("2020-01-31T14:05:09");
		dm.addUser(u);
		u.FirstName = "Aly";
		// The second addUser has the same UserId, so the test expects it to update the existing
		// row rather than add one, and the new first name reads back.
		dm.addUser(u);
		dm.setActiveUserId("u-1");

		Users back = dm.getUserById("u-1");
		assertEquals("ali@mail.example", back.Email);
		assertEquals("Aly", back.FirstName);
		assertEquals("Omar", back.LastName);
		assertEquals("0100", back.Mobile);
		assertTrue(back.IsActive);
		// IsAdmin was never set, so this checks that the default false is stored and read back.
		assertFalse(back.IsAdmin);
		assertEquals(30.05, back.LastLat, 1e-9);
		assertEquals(4.5, back.RatingValue, 1e-9);
		assertEquals(u.CreationDate, back.CreationDate);
		assertFalse(dm.isCurrentUserIsAnonymous());

		// Registering the same user twice must overwrite the flag: the single row reads 1, then 0.
		dm.addUserRegisterForPowerOutage("u-1", true);
		assertEquals(1, powerOutageFlag("u-1"));
		dm.addUserRegisterForPowerOutage("u-1", false);
		assertEquals(0, powerOutageFlag("u-1"));
	}

	/**
	 * No DataManager getter exposes this flag, so the app's database file is opened read-only and
	 * the column is read directly.
	 */
	private long powerOutageFlag(String userId) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath(GNSConstants.DB_NAME).getPath(),
				null, SQLiteDatabase.OPEN_READONLY);
		try {
			// longForQuery reads the first column of the first row; the handle is closed in
			// finally even when the query throws.
			return DatabaseUtils.longForQuery(db, "SELECT isRegistered FROM UserPowerOutage WHERE UserId = ?", new String[] { userId });
		} finally {
			db.close();
		}
	}

	/**
	 * Description and thumbnail are derived from name and id: id 10 named Electricity gets the
	 * description "Electricity news" and a c10.png thumbnail, which later assertions rely on.
	 */
	private Channels channel(long id, String name, String created) throws Exception {
		Channels c = new Channels();
		c.ChannelId = id;
		c.Name = name;
		c.Description = name + " news";
		c.ThumbnailUrl = "http://127.0.0.1/c" + id + ".png";
		c.CreationDate = date(created);
		c.LastUpdateDate = c.CreationDate;
		return c;
	}

	@Test
	public void channelsKeepFieldsFlagsOrderAndSubscriptions() throws Exception {
		Channels power = channel(10, "Electricity", "2020-01-02T00:00:00");
		// The channels are saved with id 10 before id 1, yet getAllChannels must list Traffic (id
		// 1) first.
		dm.saveChannels(Arrays.asList(power, channel(1, "Traffic", "2020-01-01T00:00:00")));
		// The user update date and the new-notifications flag are set around a second addChannel
		// that renames channel 10; the assertions expect the name to change and both values to be
		// kept.
		dm.updateChannelUserLastUpdateDate(10L, date("2020-02-01T10:00:00"));
		power.Name = "Power";
		dm.addChannel(power);
		dm.updateChannelhasNewNotifications(10, true);

		ArrayList<Channels> all = dm.getAllChannels();
		assertEquals(2, all.size());
		assertEquals("Traffic", all.get(0).Name);
		// Channel 1 never had either per-user value set, so it reads back false and null.
		assertFalse(all.get(0).containsNewNotifications);
		assertNull(all.get(0).lastUserUpdateDate);
		Channels back = dm.getChannelWithId(10L);
		assertEquals("Power", back.Name);
		assertEquals("Electricity news", back.Description);
		assertEquals("http://127.0.0.1/c10.png", back.ThumbnailUrl);
		assertEquals(power.CreationDate, back.CreationDate);
		assertEquals(date("2020-02-01T10:00:00"), back.lastUserUpdateDate);
		assertTrue(back.containsNewNotifications);
		assertEquals("Traffic", dm.getChannelNameWithId(1L));

		// Subscriptions are per user. u gets 10 and 1, v gets 3; u's list must come back as 1 then
		// 10 and leave out v's channel.
		dm.addSubscribeChannelToUser("u", 10);
		dm.addSubscribeChannelToUser("u", 1);
		dm.addSubscribeChannelToUser("v", 3);
		assertEquals(Arrays.asList(1L, 10L), dm.getUserSubscribedChannel("u"));
		dm.addChannelTobeDisplayedOnMap(10);
		assertEquals(Arrays.asList(10L), dm.getAllChannelsTobeDisplayedOnMap());
	}

	/**
	 * The item's day of month is its id, so ids must be single digits for the date string to
	 * parse; every item sits on channel 10.
	 */
	private MiniNotification note(long id, String status, boolean notifyUser) throws Exception {
		MiniNotification n = new MiniNotification();
		n.NotificationId = id;
		n.ChannelId = 10;
		n.ChannelName = "Electricity";
		n.Title = "Outage " + id;
		n.Description = "No power";
		n.CreatedById = "u";
		n.NotificationStatus = status;
		n.IsNotifyUser = notifyUser;
		n.Latitude = 30.05;
		n.Longitude = 31.23;
		n.CreationDate = date("2020-01-0" + id + "T08:00:00");
		return n;
	}

	@Test
	public void miniNotificationFlagsDecideWhatIsNewCriticalOrShown() throws Exception {
		// Of the three items, the expired one is left out, so two count as new and two are listed.
		dm.AddMiniNotification(note(1, "C", true));
		dm.AddMiniNotification(note(2, "O", false));
		MiniNotification expired = note(3, "C", true);
		expired.IsExpired = true;
		dm.AddMiniNotification(expired);
		assertEquals(2, dm.getChannelMiniNotificationsNewCount(10));
		assertEquals(2, dm.getChannelAllMiniNotifications(10).size());

		// Each update takes a notification id. Viewing item 1 drops the new count from 2 to 1.
		// After the fake and comment updates, the test expects Fakecount 1 and RatingValue 1.0.
		dm.updateChannelMiniNotificationsViewed(1);
		dm.updateChannelMiniNotificationsFakeCount(1);
		dm.updateChannelMiniNotificationsCommentsCount(1);
		assertEquals(1, dm.getChannelMiniNotificationsNewCount(10));
		MiniNotification back = dm.getMiniNotificationById(1L);
		assertTrue(back.IsViewed);
		assertEquals(1, back.Fakecount);
		assertEquals(1.0, back.RatingValue, 1e-9);
		assertEquals("Outage 1", back.Title);
		assertEquals("C", back.NotificationStatus);
		assertEquals(31.23, back.Longitude, 1e-9);
		assertEquals(date("2020-01-01T08:00:00"), back.CreationDate);

		// a row is updated in place; its flags are rewritten only while its status is "O"
		dm.AddMiniNotification(note(1, "C", true));
		// Item 1's status is C, so the re-add above must leave the IsViewed set earlier untouched.
		assertTrue(dm.getMiniNotificationById(1L).IsViewed);
		dm.updateChannelMiniNotificationsViewed(2);
		// Item 2 is viewed and then re-added with status O, so its flags are rewritten and
		// IsViewed goes back to false.
		dm.AddMiniNotification(note(2, "O", false));
		assertFalse(dm.getMiniNotificationById(2L).IsViewed);
		// Both re-adds updated rows in place, so the list still has two items.
		assertEquals(2, dm.getChannelAllMiniNotifications(10).size());

		// The test expects exactly one critical item and one global item among the two. Once the
		// critical list is passed to updateChannelMiniNotificationsNotice, that item no longer
		// counts as critical.
		List<MiniNotification> critical = dm.getChannelCiticalMiniNotifications(10);
		assertEquals(1, critical.size());
		assertEquals(1, dm.getChannelGloablMiniNotifications(10).size());
		dm.updateChannelMiniNotificationsNotice(new ArrayList<>(critical));
		assertEquals(0, dm.getChannelCiticalMiniNotifications(10).size());

		// A deleted item is stored and then purged. The purge call returns true, item 4 is gone,
		// and items 1 and 2 remain.
		MiniNotification deleted = note(4, "C", true);
		deleted.IsDeleted = true;
		dm.AddMiniNotification(deleted);
		assertTrue(dm.removeChannelIsDeletedAllMiniNotifications(10));
		assertNull(dm.getMiniNotificationById(4L));
		assertEquals(2, dm.getChannelAllMiniNotifications(10).size());
	}

	@Test
	public void notificationDetailsKeepTheUserUpdateDate() throws Exception {
		// Details are written first through the list call and then through the single call;
		// lastUserUpdateDate must survive both paths.
		Notifications n = new Notifications();
		n.NotificationId = 7;
		n.ChannelId = 10;
		n.CreationDate = n.ExpirationDate = n.LastUpdateDate = n.LastUpdatedComments = date("2020-01-01T08:00:00");
		n.lastUserUpdateDate = date("2020-01-02T09:00:00");
		dm.AddNotificationDetailsList(Arrays.asList(n));
		assertEquals(date("2020-01-02T09:00:00"), dm.getNotificationDetailsById(7L).lastUserUpdateDate);

		// a row with no comment date
		n.NotificationId = 8;
		n.ChannelId = 11;
		// The same object is reused with a new id and channel. A null comment date must store
		// without failing, and updateNotificationUserLastUpdateDate on id 8 must show in the
		// channel 11 list.
		n.LastUpdatedComments = null;
		dm.AddNotificationDetails(n);
		dm.updateNotificationUserLastUpdateDate(8L, date("2020-01-03T10:00:00"));
		assertEquals(date("2020-01-03T10:00:00"), dm.getChannelAllNotifications(11).get(0).lastUserUpdateDate);
	}

	/**
	 * Builds settings for user u with the home-page flag always 1 and the receive flag chosen by
	 * the caller.
	 */
	private ChannelSettings channelSettings(long id, int receive) {
		ChannelSettings c = new ChannelSettings();
		c.UserId = "u";
		c.ChannelId = id;
		c.ChannelName = "Channel " + id;
		c.receive_notification_from_channel = receive;
		c.display_channel_in_home_page = 1;
		return c;
	}

	@Test
	public void settingsAndChannelSettingsAreInsertedThenUpdated() {
		SettingsData s = new SettingsData();
		s.UserId = "u";
		s.receive_notification_from_all_channel = 1;
		s.display_all_channels_in_home_page = 1;
		s.sound_file_name = "content://settings/system/notification_sound";
		s.language_code = "ARABIC";
		// Saving twice for the same user updates the one row, so mute_notifications reads 1 and
		// the other fields keep their values; a user with no row gives null.
		dm.addSettingsForUserId(s);
		s.mute_notifications = 1;
		dm.addSettingsForUserId(s);
		SettingsData back = dm.getSettingsForUserId("u");
		assertEquals(1, back.mute_notifications);
		assertEquals(1, back.receive_notification_from_all_channel);
		assertEquals("content://settings/system/notification_sound", back.sound_file_name);
		assertEquals("ARABIC", back.language_code);
		assertNull(dm.getSettingsForUserId("v"));

		// Channel 1 is saved twice, first receiving and then not, and the second save replaces the
		// first. That leaves two rows for u: 10 receiving and 1 not. So filtering on 1 returns
		// channel 10 alone, and the count for 0 is 1.
		dm.addChannelSettings(channelSettings(10, 1));
		dm.addChannelSettings(channelSettings(1, 1));
		dm.addChannelSettings(channelSettings(1, 0));
		assertEquals(2, dm.getAllChannelSettingsForUserId("u").size());
		ArrayList<ChannelSettings> hearing = dm.getAllChannelSettingsWithNotificationsForUserId("u", 1);
		assertEquals(1, hearing.size());
		assertEquals(10, hearing.get(0).ChannelId);
		assertEquals("Channel 10", hearing.get(0).ChannelName);
		assertEquals(1, hearing.get(0).display_channel_in_home_page);
		assertEquals(1, dm.getAllChannelSettingsCountForUserId("u", 0));
		assertEquals(0, dm.getChannelSettingsForChannelId("u", 1).receive_notification_from_channel);
	}

	@Test
	public void globalsKeepOneValuePerName() throws Exception {
		// A fresh database has no first-run flag, read as false; setting false again must
		// overwrite the stored true.
		assertFalse(dm.getIsNotFirstRunFlag());
		dm.setIsNotFirstRunFlag(true);
		assertTrue(dm.getIsNotFirstRunFlag());
		dm.setIsNotFirstRunFlag(false);
		assertFalse(dm.getIsNotFirstRunFlag());

		// The test expects setNewNotificationCount to add to the stored count, 2 then 3 giving 5,
		// while 0 resets it.
		dm.setNewNotificationCount(2);
		dm.setNewNotificationCount(3);
		assertEquals(5, dm.getNewNotificationCount());
		dm.setNewNotificationCount(0);
		assertEquals(0, dm.getNewNotificationCount());

		// The email holds a single value, so the second set replaces the first; the channels
		// update date stays null until it is set.
		dm.setUserEmail("a@mail.example");
		dm.setUserEmail("b@mail.example");
		assertEquals("b@mail.example", dm.getUserEmail());
		assertNull(dm.getChannelsLastUpdateDate());
		dm.setChannlesLastUpdateDate(date("2020-03-04T05:06:07"));
		assertEquals(date("2020-03-04T05:06:07"), dm.getChannelsLastUpdateDate());

		// a push id stored under another app version counts as none
		dm.setGCMRegisterationId("reg-1", "0.0-old");
		// The test expects the stored version to be compared with the running one; the same id
		// saved with getCurrentApplicationVersion reads back unchanged.
		assertEquals("", dm.getGCMRegisterationId());
		dm.setGCMRegisterationId("reg-1", GNSTools.getCurrentApplicationVersion());
		assertEquals("reg-1", dm.getGCMRegisterationId());
	}
}
