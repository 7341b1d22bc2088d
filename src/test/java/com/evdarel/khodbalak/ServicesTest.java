/*
 * Exercises the app's service layer end to end. GNSWebServiceWrapper covers start-up, sign-up,
 * sign-in, password reset, notifications, comments and fake marks; KhodbalakControler runs the
 * notification refresh; PowerOutageWrapper handles electricity places; PicasaWebWrapper and
 * Picasaput upload photos. setUp grants fine location and sets a location before every test. Most
 * tests then call GnsApplicationInitialization first, which sets the active user id checked in the
 * first test. Results are read back through the DataManager singleton, and failure details through
 * GNSApplication.mLastActionResult.
 */
package com.evdarel.khodbalak;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import com.evdarel.khodbalak.core.ChannelsLocations;
import com.evdarel.khodbalak.core.DataManager;
import com.evdarel.khodbalak.core.GNSApplication;
import com.evdarel.khodbalak.core.GNSConstants;
import com.evdarel.khodbalak.core.GNSTools;
import com.evdarel.khodbalak.core.KhodbalakControler;
import com.evdarel.khodbalak.picasawrapper.PicasaWebWrapper;
import com.evdarel.khodbalak.picasawrapper.Picasaput;
import com.evdarel.khodbalak.poweroutage.PowerOutageWrapper;
import com.evdarel.khodbalak.webservice.Channels;
import com.evdarel.khodbalak.webservice.GNSWebServiceWrapper;
import com.evdarel.khodbalak.webservice.MiniComments;
import com.evdarel.khodbalak.webservice.MiniNotification;
import com.evdarel.khodbalak.webservice.Notifications;
import com.evdarel.khodbalak.webservice.ResultState;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
	/**
	 * Singleton data store behind every assertion; fetched again after reset in each setUp.
	 */
	private DataManager dm;

	@Before
	public void setUp() {
		AppTestSupport.reset();
		dm = DataManager.getInstance();
		Application app = RuntimeEnvironment.getApplication();
		// Every test starts with location permission and a location at 30.05, 31.23; the
		// no-location test removes the location again.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		AppTestSupport.fixAt(30.05, 31.23);
	}

	/**
	 * Posts a channel-2 notification with the given title. Because the post call returns only a
	 * boolean, its server id is found by scanning channel 2's stored mini notifications for that
	 * title. Titles must therefore differ between posts in one test, or the first match wins.
	 */
	private long postNotification(String title) {
		Notifications n = new Notifications();
		n.ChannelId = 2;
		n.Title = title;
		n.Description = "Two cars on the ring road";
		n.Latitude = 30.06;
		n.Longitude = 31.24;
		assertTrue(GNSWebServiceWrapper.postGeneralNotification(n));
		for (MiniNotification m : dm.getChannelAllMiniNotifications(2))
			if (title.equals(m.Title))
				return m.NotificationId;
		// Reached when the post reported success but nothing with that title was stored.
		throw new AssertionError("posted notification not stored");
	}

	@Test
	public void firstStartLoadsChannelsThenSignsUpAnonymously() {
		assertTrue(GNSWebServiceWrapper.GnsApplicationInitialization());
		List<Long> ids = new ArrayList<>();
		for (Channels c : dm.getAllChannels())
			ids.add(c.ChannelId);
		// A null comparator sorts in natural order, so the comparison does not depend on the order
		// getAllChannels returns; the ids must be exactly 1, 2, 3, 10.
		ids.sort(null);
		assertEquals(Arrays.asList(1L, 2L, 3L, 10L), ids);
		// Compared with the sorted list, so getAllChannelsTobeDisplayedOnMap must return the ids
		// in ascending order.
		assertEquals(ids, dm.getAllChannelsTobeDisplayedOnMap());
		// Channel 10's thumbnail must already be in the image cache once initialization returns.
		assertNotNull(dm.getCashedImage(dm.getChannelWithId(10L).ThumbnailUrl));
		assertNotNull(dm.getChannelsLastUpdateDate());
		assertFalse(dm.getActiveUserId().isEmpty());
		assertTrue(dm.isCurrentUserIsAnonymous());

		// A user whose push id is gone (a new app version) keeps the account.
		String id = dm.getActiveUserId();
		// Waits for the push id to be stored before clearing it; clearing it earlier could be
		// overwritten when the id arrives.
		AppTestSupport.waitFor(() -> !dm.getGCMRegisterationId().isEmpty());
		// Stores an empty push id under the current app version and then initializes again; the
		// active user id must not change.
		dm.setGCMRegisterationId("", GNSTools.getCurrentApplicationVersion());
		assertTrue(GNSWebServiceWrapper.GnsApplicationInitialization());
		assertEquals(id, dm.getActiveUserId());
	}

	@Test
	public void firstStartWithoutALocationBroadcastsTheFailedSignUp() throws Exception {
		// Removes the location set in setUp, so initialization must report failure.
		AppTestSupport.noFix();
		assertFalse(GNSWebServiceWrapper.GnsApplicationInitialization());
		// Takes the last broadcast the app sent. Its REQUEST_SIGNUP_STATUS extra must be false;
		// the default of true makes a missing extra fail the assertion.
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertFalse(sent.get(sent.size() - 1).getBooleanExtra(GNSConstants.REQUEST_SIGNUP_STATUS, true));
	}

	@Test
	public void registerThenSignInAndAWrongPasswordIsRefused() {
		assertTrue(GNSWebServiceWrapper.GnsApplicationInitialization());
		String id = dm.getActiveUserId();
		// Registers the anonymous user in place: the id from initialization stays, and
		// getAllChannelSettingsCountForUserId(id, 1) must then return 4.
		assertTrue(GNSWebServiceWrapper.updateUserProfile("Mona", "Adel", "mona@mail.example", "0100", "Giza", "secret1", "mona", ""));
		assertFalse(dm.isCurrentUserIsAnonymous());
		assertEquals(4, dm.getAllChannelSettingsCountForUserId(id, 1));

		assertFalse(GNSWebServiceWrapper.signInUser("mona@mail.example", "wrong"));
		// The failure reason is read from the static GNSApplication.mLastActionResult, so it is
		// checked right after the failing call.
		assertEquals(ResultState.InvalidCredentials, GNSApplication.mLastActionResult.State);
		// Clears the logged-in flag, so it is the successful sign-in that follows that must set it
		// again.
		dm.setIsUserLoggedIn(false);
		assertTrue(GNSWebServiceWrapper.signInUser("mona@mail.example", "secret1"));
		assertTrue(dm.getIsUserLoggedIn());
		assertEquals(id, dm.getActiveUserId());
		assertEquals("Mona", dm.getUserById(id).FirstName);
	}

	@Test
	public void resetPasswordSendsANewOneThatSignsIn() {
		assertTrue(GNSWebServiceWrapper.GnsApplicationInitialization());
		assertTrue(GNSWebServiceWrapper.updateUserProfile("Sara", "Ali", "sara@mail.example", "0101", "Cairo", "old-pw", "sara", ""));
		assertTrue(GNSWebServiceWrapper.resetPassword("sara@mail.example"));
		// Signs in with the password recorded for that address in GnsServer.resetMails, showing
		// that the reset replaced old-pw.
		assertTrue(GNSWebServiceWrapper.signInUser("sara@mail.example", stubs.GnsServer.resetMails.get("sara@mail.example")));
		assertFalse(GNSWebServiceWrapper.resetPassword("nobody@mail.example"));
		assertEquals(ResultState.EmailNotExist, GNSApplication.mLastActionResult.State);
	}

	@Test
	public void aPostedNotificationComesBackThroughTheUpdate() {
		assertTrue(GNSWebServiceWrapper.GnsApplicationInitialization());
		long id = postNotification("Crash at the bridge");
		// A notification posted from this device is stored with status "N"; once it comes back
		// through the refresh below it carries "C".
		assertEquals("N", dm.getMiniNotificationById(id).NotificationStatus);
		// another user's device, which has not seen it
		assertTrue(GNSWebServiceWrapper.signUp("other-device"));
		// Drops channel 2's local items, so the notification must come back from the refresh and
		// not from the earlier post.
		dm.removeChannelAllMiniNotifications(2);

		// After the refresh, the returned item must have its channel name filled in and be flagged
		// to notify the user. It must also set both the channel's and the app's new-notification
		// flags and the last-update date.
		assertTrue(KhodbalakControler.updateAllChannelsNotifications(true));
		MiniNotification back = dm.getMiniNotificationById(id);
		assertEquals("Crash at the bridge", back.Title);
		assertEquals("C", back.NotificationStatus);
		assertEquals("Accidents", back.ChannelName);
		assertTrue(back.IsNotifyUser);
		assertEquals(30.06, back.Latitude, 1e-9);
		assertTrue(dm.getChannelWithId(2L).containsNewNotifications);
		assertTrue(dm.getNewNotificationFlag());
		assertNotNull(dm.getAllChannelsNotificationsLastUpdateDate());
	}

	@Test
	public void aCommentIsPostedThenFetched() {
		assertTrue(GNSWebServiceWrapper.GnsApplicationInitialization());
		long id = postNotification("Smoke in the street");
		assertTrue(GNSWebServiceWrapper.postNotificationComment("I can see it too", id));
		// One comment raises the notification's RatingValue to 1.0.
		assertEquals(1.0, dm.getMiniNotificationById(id).RatingValue, 1e-9);
		// Each post is followed by a comment update, and the stored list must end with exactly two
		// bodies, so the second update must not add the first comment again.
		assertTrue(GNSWebServiceWrapper.updateNotificationComments(id));
		assertTrue(GNSWebServiceWrapper.postNotificationComment("Now it is gone", id));
		assertTrue(GNSWebServiceWrapper.updateNotificationComments(id));

		List<String> bodies = new ArrayList<>();
		for (MiniComments c : dm.getAllNotificationMiniComments(id))
			bodies.add(c.Body);
		assertEquals(2, bodies.size());
		assertTrue(bodies.containsAll(Arrays.asList("I can see it too", "Now it is gone")));
	}

	@Test
	public void markAsFakeCountsOncePerUser() {
		assertTrue(GNSWebServiceWrapper.GnsApplicationInitialization());
		long id = postNotification("Fire downtown");
		assertTrue(GNSWebServiceWrapper.postNotificationAsFakeComment(id));
		assertEquals(1, dm.getMiniNotificationById(id).Fakecount);
		// A second fake mark from the same user is refused with ResultState.Failed; after a full
		// refresh the count is still 1.
		assertFalse(GNSWebServiceWrapper.postNotificationAsFakeComment(id));
		assertEquals(ResultState.Failed, GNSApplication.mLastActionResult.State);
		assertTrue(KhodbalakControler.updateAllChannelsNotifications(true));
		assertEquals(1, dm.getMiniNotificationById(id).Fakecount);
	}

	/**
	 * Builds a channel-10 place for a user at the given coordinates, always with the address Home.
	 */
	private ChannelsLocations place(String user, double lat, double lng) {
		ChannelsLocations l = new ChannelsLocations();
		l.UserId = user;
		l.ChannelId = 10;
		l.latitude = lat;
		l.longitude = lng;
		l.Address = "Home";
		return l;
	}

	@Test
	public void powerOutagePlacesAreRegisteredDeletedAndCorrected() {
		String mail = "hany@mail.example";
		// SignUp takes longitude before latitude (31.23, 30.05), unlike place(); afterwards the
		// user already holds one channel-10 location.
		assertTrue(PowerOutageWrapper.SignUp("u-9", mail, "pw", "0102", "gcm-1", 31.23, 30.05));
		assertEquals(1, dm.getChannelLocationsForUserId("u-9", 10L).size());

		ArrayList<ChannelsLocations> away = new ArrayList<>(Arrays.asList(place("u-9", 48.85, 2.35)));
		// The power-outage ResultState is a different type from the imported webservice one, hence
		// the full name. This place is refused with CodeNotFound.
		assertEquals(com.evdarel.khodbalak.poweroutage.ResultState.CodeNotFound,
				PowerOutageWrapper.registerForPowerOutage(mail, away, "", "", "", "").State);
		ArrayList<ChannelsLocations> alex = new ArrayList<>(Arrays.asList(place("u-9", 31.2, 29.92)));
		assertEquals(com.evdarel.khodbalak.poweroutage.ResultState.Success,
				PowerOutageWrapper.registerForPowerOutage(mail, alex, "", "", "", "").State);
		// The accepted place is added next to the one stored at sign-up, giving two.
		assertEquals(2, dm.getChannelLocationsForUserId("u-9", 10L).size());

		assertTrue(PowerOutageWrapper.deleteRegisterForPowerOutage(mail, alex));
		// The same places cannot be deleted twice; the second call fails.
		assertFalse(PowerOutageWrapper.deleteRegisterForPowerOutage(mail, alex));
		assertTrue(PowerOutageWrapper.CorrectElectrictyOff(mail, 31.23, 30.05));
		assertTrue(PowerOutageWrapper.correctPowerOutage(mail, 31.23, 30.05));
		// Correction fails for an email the power-outage service does not hold.
		assertFalse(PowerOutageWrapper.correctPowerOutage("nobody@mail.example", 31.23, 30.05));
	}

	@Test
	public void anUploadedPhotoIsServedBackAtItsUrl() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		// Writes a 40x30 red PNG into the cache directory as the upload source.
		File f = new File(ctx.getCacheDir(), "photo.png");
		Bitmap bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bmp.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(f)) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ByteArrayOutputStream sent = new ByteArrayOutputStream();
		// The expected bytes are what FixCaptureImageRotation returns for the file, compressed as
		// JPEG at quality 100. The served bytes must equal these exactly, so the upload must
		// encode the image the same way.
		GNSTools.FixCaptureImageRotation(f.getPath()).compress(Bitmap.CompressFormat.JPEG, 100, sent);

		// postPhoto returns the URL the photo is served from; the URL itself is the failure
		// message if it does not point at 127.0.0.1.
		String url = PicasaWebWrapper.getInstance().postPhoto(f.getPath(), "t", "d");
		assertTrue(url, url.startsWith("http://127.0.0.1:"));
		try (InputStream in = new URL(url).openStream()) {
			assertArrayEquals(sent.toByteArray(), in.readAllBytes());
		}
		// Signs in with a password that a form body would alter unencoded.
		assertFalse(new Picasaput("gns.account@mail.example", "&pw+1").postPhoto("p.jpg", new ByteArrayInputStream(sent.toByteArray())).isEmpty());
	}
}
