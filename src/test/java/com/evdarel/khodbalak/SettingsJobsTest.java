/*
 * Drives the settings screens, the background refresh, push messages, connectivity changes and the
 * splash start-up. It checks what ends up in DataManager, the notification manager and the
 * power-outage service. signUp registers a user at a location with both services, and
 * reportByOther posts an incident as a second user straight through GNSServiceSoap. refresh starts
 * the refresh task and waits for its toast, while dialog, ok and tag drive the latest alert
 * dialog. Much of the work finishes after the triggering call returns, so tests poll with
 * AppTestSupport.waitFor and idle the main looper after clicks and broadcasts.
 */
package com.evdarel.khodbalak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.evdarel.khodbalak.core.AccurateGNSLocationManager;
import com.evdarel.khodbalak.core.ChannelSettings;
import com.evdarel.khodbalak.core.DataManager;
import com.evdarel.khodbalak.core.GNSApplication;
import com.evdarel.khodbalak.core.GNSConstants;
import com.evdarel.khodbalak.core.GNSTools;
import com.evdarel.khodbalak.core.NotificationsLoader;
import com.evdarel.khodbalak.core.OnInternetIntentService;
import com.evdarel.khodbalak.core.SettingsData;
import com.evdarel.khodbalak.poweroutage.GetRegisteredPowerOutage;
import com.evdarel.khodbalak.poweroutage.MediatorServiceSoap;
import com.evdarel.khodbalak.poweroutage.PowerOutageWrapper;
import com.evdarel.khodbalak.webservice.AddNotification;
import com.evdarel.khodbalak.webservice.GNSServiceSoap;
import com.evdarel.khodbalak.webservice.GNSWebServiceWrapper;
import com.evdarel.khodbalak.webservice.MiniNotification;
import com.evdarel.khodbalak.webservice.SignUp;
import com.google.android.gms.maps.model.LatLng;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import stubs.GnsServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

	Context ctx;
	DataManager dm;
	String email;
	NotificationManager nm;
	/**
	 * Counts MediaPlayer instances created since setUp; JUnit builds a new test instance per test,
	 * so the count starts at 0 in each.
	 */
	int sounds;

	@Before
	public void setUp() {
		AppTestSupport.reset();
		ctx = GNSApplication.getAppContext();
		dm = DataManager.getInstance();
		nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		// each notification sound the app plays loads a MediaPlayer
		ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds++);
	}

	/** The device gets a location fix there. */
	void at(double lat, double lng) {
		// Idling the main looper afterwards runs whatever the new location queued on the main
		// thread before the caller continues.
		AppTestSupport.fixAt(lat, lng);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A registered user, signed up with GNS and the power-outage service while at lat/lng. */
	void signUp(double lat, double lng) {
		// The location is set first because initialization runs with it.
		at(lat, lng);
		// A random UUID gives each test its own email address.
		email = "u" + UUID.randomUUID() + "@mail.example";
		assertTrue(GNSWebServiceWrapper.GnsApplicationInitialization());
		assertTrue(GNSWebServiceWrapper.updateUserProfile("Mona", "Ali", email, "0100", "Cairo", "secret", "", ""));
		// The power-outage sign-up takes longitude before latitude, hence lng, lat.
		assertTrue(PowerOutageWrapper.SignUp(dm.getActiveUserId(), email, "secret", "0100", "", lng, lat));
	}

	SettingsData settings() {
		// Read fresh from DataManager on each call, so assertions see values saved by the screens.
		return dm.getSettingsForUserId(dm.getActiveUserId());
	}

	/** Another user reports an incident in channel 1 near Cairo; returns its id. */
	static long reportByOther() throws Exception {
		// Calls GNSServiceSoap directly, bypassing GNSWebServiceWrapper, so the app only learns of
		// the incident through a later refresh, push or connectivity job. The reporting user id
		// comes from a SignUp sent with an empty request.
		GNSServiceSoap s = new GNSServiceSoap();
		AddNotification n = new AddNotification();
		n.UserId = s.SignUp(new SignUp()).UserId;
		n.ChannelId = 1;
		n.Title = "Road closed";
		n.Description = "Crash";
		n.DetailedAdress = "";
		n.Latitude = 30.06;
		n.Longitude = 31.24;
		n.ExpirationDays = 1;
		return s.AddNotification(n).NotificationId;
	}

	void refresh() {
		// Clears earlier toasts, so the wait ends only on a toast shown by this refresh; the
		// refresh is taken as finished once it shows one.
		ShadowToast.reset();
		GNSTools.startRefreshTask(null);
		AppTestSupport.waitFor(() -> ShadowToast.shownToastCount() > 0);
	}

	/**
	 * Renders row i with no convertView; tests also pass a row made for another position as
	 * convertView to check that reused rows act on their new position.
	 */
	static View row(ListView list, int i) {
		return list.getAdapter().getView(i, null, list);
	}

	static AlertDialog dialog() {
		// Idles the main looper, so a dialog posted by a click is already shown when the latest
		// one is fetched.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void ok(AlertDialog d) {
		// Clicks the positive button and idles, so work its handler posts runs before returning.
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void muteIsSavedAndARefreshThenNeitherNotifiesNorSounds() throws Exception {
		signUp(30.05, 31.23);
		SettingScreen screen = Robolectric.buildActivity(SettingScreen.class).setup().get();
		ToggleButton toggle = (ToggleButton) screen.findViewById(R.id.notifications_togglebtn);
		// Notifications start unmuted, and one tap saves mute_notifications as 1 at once.
		assertTrue(toggle.isChecked());
		toggle.performClick();
		assertEquals(1, settings().mute_notifications);
		long near = reportByOther();
		refresh();
		// While muted, the refresh still stores the nearby incident, but no system notification is
		// posted and no sound player is created.
		assertNotNull(dm.getMiniNotificationById(near));
		assertEquals(0, shadowOf(nm).size());
		assertEquals(0, sounds);

		// Unmuting and refreshing with a second incident must give exactly one notification and at
		// least one sound.
		toggle.performClick();
		assertEquals(0, settings().mute_notifications);
		reportByOther();
		refresh();
		assertEquals(1, shadowOf(nm).size());
		assertTrue(sounds > 0);
	}

	@Test
	public void specificChannelsAreAddedByTheDialogAndRemovedByARowsDelete() {
		signUp(30.05, 31.23);
		SettingScreen screen = Robolectric.buildActivity(SettingScreen.class).setup().get();
		View layout = screen.findViewById(R.id.channel_notification_layout);
		ListView list = (ListView) screen.findViewById(R.id.channels_listView);
		((Spinner) screen.findViewById(R.id.notifications_spinner)).setSelection(1);
		// Selecting index 1 of notifications_spinner shows the channel list, saves
		// receive_notification_from_all_channel as 0 and lists four channels.
		AppTestSupport.waitFor(() -> layout.getVisibility() == View.VISIBLE);
		assertEquals(0, settings().receive_notification_from_all_channel);
		assertEquals(4, list.getAdapter().getCount());

		// a row first made for channel 2, reused for channel 1, deletes channel 1
		list.getAdapter().getView(0, row(list, 1), list).findViewById(R.id.delete_btn).performClick();
		// The reused row must delete channel 1, the position it was rebound to, leaving channel 2
		// enabled and three rows.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals(0, dm.getChannelSettingsForChannelId(dm.getActiveUserId(), 1).receive_notification_from_channel);
		assertEquals(1, dm.getChannelSettingsForChannelId(dm.getActiveUserId(), 2).receive_notification_from_channel);

		// The add button opens a dialog listing all channels; checking the first row and
		// confirming enables channel 1 again and restores four rows.
		screen.findViewById(R.id.channels_notification_add_btn_txt).performClick();
		AlertDialog d = dialog();
		ListView all = (ListView) d.findViewById(R.id.listView);
		row(all, 0).findViewById(R.id.selected_checkbox).performClick();
		ok(d);
		assertEquals(4, list.getAdapter().getCount());
		assertEquals(1, dm.getChannelSettingsForChannelId(dm.getActiveUserId(), 1).receive_notification_from_channel);

		((Spinner) screen.findViewById(R.id.notifications_spinner)).setSelection(0);
		// Index 0 hides the list again and saves receive_notification_from_all_channel as 1.
		AppTestSupport.waitFor(() -> layout.getVisibility() == View.GONE);
		assertEquals(1, settings().receive_notification_from_all_channel);

		// the home screen's channel choice is saved too
		((Spinner) screen.findViewById(R.id.homescreen_channel_spinner)).setSelection(1);
		AppTestSupport.waitFor(() -> settings().display_all_channels_in_home_page == 0);
	}

	@Test
	public void soundPickedInTheSystemPickerIsSavedAndShown() {
		signUp(30.05, 31.23);
		// Keeps the controller so the activity can be paused and resumed around the result, as
		// when a picker activity returns.
		ActivityController<SettingScreen> c = Robolectric.buildActivity(SettingScreen.class).setup();
		c.get().findViewById(R.id.sound_add_btn_txt).performClick();
		// The sound button must start the system ringtone picker for a result.
		IntentForResult picker = shadowOf(c.get()).getNextStartedActivityForResult();
		assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.intent.getAction());
		// Any content URI string serves here, since it is only compared back as text.
		String sound = "content://media/internal/audio/media/7";
		// The result is delivered between pause and resume; after resume the picked URI must be
		// saved as sound_file_name and shown in default_sound_uri_txt.
		c.pause();
		shadowOf(c.get()).receiveResult(picker.intent, Activity.RESULT_OK,
				new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, Uri.parse(sound)));
		c.resume();
		assertEquals(sound, settings().sound_file_name);
		assertEquals(sound, ((TextView) c.get().findViewById(R.id.default_sound_uri_txt)).getText().toString());
	}

	@Test
	public void signOutOpensLoginAndEndsTheSession() {
		signUp(30.05, 31.23);
		SettingScreen screen = Robolectric.buildActivity(SettingScreen.class).setup().get();
		// Sign-out must start LoginScreen, finish the settings screen, clear the logged-in flag
		// and leave the active user id empty.
		screen.findViewById(R.id.signout_btn_txt).performClick();
		assertEquals(LoginScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
		assertFalse(dm.getIsUserLoggedIn());
		assertEquals("", dm.getActiveUserId());
	}

	/**
	 * Asks the power-outage service directly which latitudes it holds for this test's email; tests
	 * compare the list's string form, such as "[30.05]".
	 */
	List<?> registeredLatitudes() throws Exception {
		GetRegisteredPowerOutage q = new GetRegisteredPowerOutage();
		q.Email = email;
		return new MediatorServiceSoap().GetRegisteredPowerOutage(q).latList;
	}

	/** Opens the electricity channel's settings with "specific regions" chosen. */
	static ChannelSettingScreen electricity() {
		// Index 1 of channel_notif_spinner chooses specific regions; the screen is returned once
		// location_layout is visible.
		ChannelSettingScreen s = Robolectric.buildActivity(ChannelSettingScreen.class).setup().get();
		((Spinner) s.findViewById(R.id.channel_notif_spinner)).setSelection(1);
		AppTestSupport.waitFor(() -> s.findViewById(R.id.location_layout).getVisibility() == View.VISIBLE);
		return s;
	}

	static void tag(String name) {
		// The dialog's whole view is an EditText; it receives the place name before the dialog is
		// confirmed.
		AlertDialog d = dialog();
		((EditText) shadowOf(d).getView()).setText(name);
		ok(d);
	}

	static String message() {
		// Message text of the latest alert dialog, fetched after idling the main looper.
		return shadowOf(dialog()).getMessage().toString();
	}

	@Test
	public void electricityTogglesAndRegistrationFieldsAreSaved() {
		signUp(30.05, 31.23);
		ActivityController<ChannelSettingScreen> c = Robolectric.buildActivity(ChannelSettingScreen.class).setup();
		// Both taps turn channel 10 off, for the home page and for notifications, as checked after
		// stop.
		c.get().findViewById(R.id.channel_showinhomescreen_togglebtn).performClick();
		c.get().findViewById(R.id.channel_notification_togglebtn).performClick();
		EditText id = (EditText) c.get().findViewById(R.id.user_NationalId);
		id.setText("29001011234567");
		// IME_ACTION_DONE saves the national id at once, while account, area and daily numbers are
		// only saved when the activity is paused and stopped.
		id.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("29001011234567", dm.getNationalId());
		((EditText) c.get().findViewById(R.id.user_accountNumber)).setText("4411");
		((EditText) c.get().findViewById(R.id.user_Area)).setText("7");
		((EditText) c.get().findViewById(R.id.user_Daily)).setText("3");
		c.pause().stop();
		assertEquals("4411", dm.getAccountNumber());
		assertEquals("7", dm.getAreaNumber());
		assertEquals("3", dm.getDialyNumber());
		ChannelSettings ch = dm.getChannelSettingsForChannelId(dm.getActiveUserId(), 10);
		assertEquals(0, ch.display_channel_in_home_page);
		assertEquals(0, ch.receive_notification_from_channel);
	}

	@Test
	public void currentPlaceIsRegisteredOnlyInsideTheCoveredArea() throws Exception {
		// The user signs up where the electricity channel has no coverage.
		signUp(48.85, 2.35);
		ChannelSettingScreen s = electricity();
		ListView list = (ListView) s.findViewById(R.id.location_address_listView);
		// no fix comes: the lookup ends and says so, and the next tap looks again
		AppTestSupport.noFix();
		s.findViewById(R.id.add_in_curr_location_btn).performClick();
		// 26 seconds of main-looper time is enough to pass the location lookup's time limit and
		// show its toast.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(26));
		assertEquals(s.getString(R.string.failed_to_getlocation_timeout_message), ShadowToast.getTextOfLatestToast());
		s.findViewById(R.id.add_in_curr_location_btn).performClick();
		// The location arrives after the tap; tag() then names the place in the dialog that
		// follows.
		at(48.85, 2.35);
		tag("Hotel");
		// mgettingLocation stays true while a lookup runs; once it clears, the out-of-coverage
		// message must be shown and no place listed.
		AppTestSupport.waitFor(() -> !s.mgettingLocation);
		assertTrue(message().startsWith(s.getString(R.string.electricity_channel_outof_coverage_message)));
		assertEquals(0, list.getAdapter().getCount());

		s.findViewById(R.id.add_in_curr_location_btn).performClick();
		// Inside coverage, the place is listed, registered with the service and stored under
		// channel 10.
		at(30.05, 31.23);
		tag("Home");
		AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 1);
		// no geocoded address here: the place is named by its coordinates
		assertEquals("Home: 30.05, 31.23", ((TextView) row(list, 0).findViewById(R.id.address_text)).getText().toString());
		// The service holds only this latitude, so the out-of-coverage place was never registered.
		assertEquals("[30.05]", registeredLatitudes().toString());
		assertEquals("Home: 30.05, 31.23", dm.getChannelLocationsForUserId(dm.getActiveUserId(), 10L).get(0).Address);
	}

	@Test
	public void mapPlaceNeedsTheFieldsThenIsRegisteredReportedBackAndDeleted() throws Exception {
		signUp(48.85, 2.35);
		// The device location stays at 30.05 from here on; the map pick later must not change it.
		at(30.05, 31.23);
		ChannelSettingScreen s = electricity();
		// With national id, account, area and daily fields empty, the map button only shows a
		// message asking for them.
		s.findViewById(R.id.add_in_map_location_btn).performClick();
		assertTrue(message().startsWith(s.getString(R.string.electricity_channel_empty_user_registeration_info_message)));
		((EditText) s.findViewById(R.id.user_NationalId)).setText("29001011234567");
		((EditText) s.findViewById(R.id.user_accountNumber)).setText("4411");
		((EditText) s.findViewById(R.id.user_Area)).setText("7");
		((EditText) s.findViewById(R.id.user_Daily)).setText("3");
		s.findViewById(R.id.add_in_map_location_btn).performClick();
		// Once the fields are filled, the button starts MapLocationActivity for a result. The test
		// runs that activity with the same intent, long-presses a point and taps
		// add_location_layout. It then returns that activity's result code and intent to the
		// settings screen.
		IntentForResult pick = shadowOf(s).getNextStartedActivityForResult();
		MapLocationActivity map = Robolectric.buildActivity(MapLocationActivity.class, pick.intent).setup().get();
		map.map.getOnMapLongClickListener().onMapLongClick(new LatLng(29.96, 31.25));
		map.findViewById(R.id.add_location_layout).performClick();
		shadowOf(s).receiveResult(pick.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
		// The picked point is named Work and must be registered at latitude 29.96.
		tag("Work");
		ListView list = (ListView) s.findViewById(R.id.location_address_listView);
		AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("[29.96]", registeredLatitudes().toString());
		// picking a place leaves the device's own location as it was
		assertEquals(30.05, AccurateGNSLocationManager.getInstance().getLastKnownBestLocation().getLatitude(), 1e-9);

		// Correcting the power outage reports back with a toast, awaited because it appears after
		// the click returns.
		s.findViewById(R.id.correct_poweroutage_btn).performClick();
		String back = s.getString(R.string.channel_setting_correct_poweroutage_message);
		AppTestSupport.waitFor(() -> back.equals(ShadowToast.getTextOfLatestToast()));

		// Adds a second place at the current location so that two rows can be deleted.
		s.findViewById(R.id.add_in_curr_location_btn).performClick();
		at(30.05, 31.23);
		tag("Home");
		AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 2);
		// both deleted before either delete ends, the second through a row made for the first
		row(list, 0).findViewById(R.id.delete_btn).performClick();
		// Afterwards neither the service nor DataManager may hold any place.
		list.getAdapter().getView(1, row(list, 0), list).findViewById(R.id.delete_btn).performClick();
		AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 0);
		assertEquals("[]", registeredLatitudes().toString());
		assertEquals(0, dm.getChannelLocationsForUserId(dm.getActiveUserId(), 10L).size());
	}

	void broadcast(Intent intent) {
		// Idling after sending lets receivers registered in the app run before the method returns.
		ctx.sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The push service delivers a message; the receiver waits for a location fix. */
	void push(String message) {
		// Sent as a push receive intent in the app's package category. The message is a type
		// digit, a dash and a payload, such as "0-" or "5-" followed by JSON.
		broadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(ctx.getPackageName()).putExtra("message", message));
		at(30.05, 31.23);
	}

	@Test
	public void pushTypes0And1Refresh() throws Exception {
		signUp(30.05, 31.23);
		// Types 0 and 1 with an empty payload each must make the app fetch the other user's new
		// incident.
		for (String type : new String[] { "0", "1" }) {
			long id = reportByOther();
			push(type + "-");
			AppTestSupport.waitFor(() -> dm.getMiniNotificationById(id) != null);
		}
	}

	@Test
	public void pushType5AddsAPowerOutageItemToTheElectricityChannelAndAlerts() {
		signUp(30.05, 31.23);
		// Each type 5 payload carries a place name and coordinates as strings; both pushes must
		// become separate items.
		push("5-{\"Location\":\"Maadi\",\"Lat\":\"29.96\",\"Lng\":\"31.25\"}");
		push("5-{\"Location\":\"Zamalek\",\"Lat\":\"30.06\",\"Lng\":\"31.22\"}");
		Bundle channel = new Bundle();
		// The loader gets the electricity channel id as a one-element long array in its bundle.
		channel.putLongArray(GNSConstants.EXTRA_CHANNEL_ID, new long[] { GNSConstants.CHANNEL_ELECTRICITY_ID });
		List<String> texts = new ArrayList<>(), listed = new ArrayList<>(), alerted = new ArrayList<>();
		// Each item's text is the place name, a blank line and the electricity postfix string, for
		// example "Maadi\n\n" followed by that string.
		for (String place : new String[] { "Maadi", "Zamalek" })
			texts.add(place + "\n\n" + ctx.getString(R.string.electricity_channel_desc_postfix_message));
		// the push refresh runs in the background
		AppTestSupport.waitFor(() -> {
			// Cleared on each poll, so the list holds only the notifications currently posted.
			alerted.clear();
			for (Notification n : shadowOf(nm).getAllNotifications())
				alerted.add(n.extras.getString(Notification.EXTRA_TEXT));
			return alerted.containsAll(texts);
		});
		// Loads the electricity channel's items on the test thread; both texts must be listed as
		// well as posted.
		for (MiniNotification n : new NotificationsLoader(ctx, channel).loadInBackground())
			listed.add(n.Description);
		assertTrue(listed.containsAll(texts));
	}

	@Test
	public void connectivityBackWithAUserRunsABackgroundRefresh() throws Exception {
		signUp(30.05, 31.23);
		long id = reportByOther();
		// Connectivity with no-connectivity false must start OnInternetIntentService; the test
		// builds and starts that service itself with the intercepted intent.
		broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));
		Intent started = shadowOf((Application) ctx).getNextStartedService();
		assertEquals(OnInternetIntentService.class.getName(), started.getComponent().getClassName());
		Robolectric.buildService(OnInternetIntentService.class, started).create().startCommand(0, 1);
		AppTestSupport.waitFor(() -> {
			// A location is given again on every poll until the incident is stored.
			at(30.05, 31.23);
			return dm.getMiniNotificationById(id) != null;
		});

		// a lost connection lets go of the wake lock taken for its broadcast
		broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
		// The second start uses start id 2; the wait ends once the latest wake lock is no longer
		// held.
		Robolectric.buildService(OnInternetIntentService.class, shadowOf((Application) ctx).getNextStartedService()).create().startCommand(0, 2);
		AppTestSupport.waitFor(() -> !ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void splashWithAUserFetchesSubscribesAndCachesNewChannels() throws Exception {
		signUp(30.05, 31.23);
		// addChannel offers channel 20, Water, until the try block closes it. The splash must
		// fetch it, cache its thumbnail and create its settings before then.
		try (AutoCloseable added = GnsServer.addChannel(20, "Water")) {
			Robolectric.buildActivity(SplashScreen.class).setup();
			AppTestSupport.waitFor(() -> dm.getChannelWithId(20L) != null
					&& GNSTools.getBitmapFromDatabase(dm.getChannelWithId(20L).ThumbnailUrl) != null
					&& dm.getChannelSettingsForChannelId(dm.getActiveUserId(), 20) != null);
		}
		// After start-up the user is subscribed to channel 20 with its notifications on.
		assertTrue(dm.getUserSubscribedChannel(dm.getActiveUserId()).contains(20L));
		assertEquals(1, dm.getChannelSettingsForChannelId(dm.getActiveUserId(), 20).receive_notification_from_channel);
	}
}
