/*
 * Drives the app's screens end to end against the servers. Another user posts incidents through
 * the SOAP client, and the app fetches them. The tests then open screens with Robolectric, click
 * rows, menus and dialogs, and check started intents, toasts, map markers, system notifications
 * and server state. Set-up signs a new registered user in at a fixed location and creates a second
 * user whose id authors the posts. A per-instance tag keeps titles and addresses unique because
 * the server keeps what earlier tests posted, and asynchronous loads are awaited with
 * AppTestSupport.waitFor rather than fixed idles.
 */
package com.evdarel.khodbalak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.MailTo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.NiceSupportMapFragment.NYXDigital.NiceSupportMapFragment;
import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;
import com.evdarel.khodbalak.core.AccurateGNSLocationManager;
import com.evdarel.khodbalak.core.DataManager;
import com.evdarel.khodbalak.core.IUpdateElementType;
import com.evdarel.khodbalak.core.SettingsData;
import com.evdarel.khodbalak.picasawrapper.PicasaWebWrapper;
import com.evdarel.khodbalak.poweroutage.PowerOutageWrapper;
import com.evdarel.khodbalak.webservice.AddNotification;
import com.evdarel.khodbalak.webservice.GNSServiceSoap;
import com.evdarel.khodbalak.webservice.GNSWebServiceWrapper;
import com.evdarel.khodbalak.webservice.GetChannelUpdates_Mini;
import com.evdarel.khodbalak.webservice.MiniNotification;
import com.evdarel.khodbalak.webservice.OrderBy;
import com.evdarel.khodbalak.webservice.SignUp;
import com.evdarel.khodbalak.webservice.UpdateUserProfile;
import com.google.android.gms.maps.model.LatLng;
import com.loopj.android.image.SmartImageView;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.brickred.socialauth.android.SocialAuthAdapter;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import stubs.GnsServer;

@RunWith(RobolectricTestRunner.class)
public class IncidentJobsTest {
	/**
	 * Intent extra keys read by the incident list and details screens; they must match the keys
	 * those screens use.
	 */
	private static final String CHANNEL_ID = "com.evdarel.khodbalak.IncidentScreen.channelId";
	private static final String DETAILS_ID = "com.evdarel.khodbalak.IncidentDetailsScreen.notificationId";
	private static final String DETAILS_CHANNEL = "com.evdarel.khodbalak.IncidentDetailsScreen.ChannelName";
	/**
	 * nanoTime in base 36, different for each test instance, so this run's titles and email never
	 * match older server data.
	 */
	private final String tag = Long.toString(System.nanoTime(), 36);
	private String email = "u" + tag + "@mail.example", other;

	/** Near Cairo, signed in as a registered user; another user's phone posts incidents. */
	@Before
	public void setUp() throws Exception {
		AppTestSupport.reset();
		AppTestSupport.fixAt(30.04, 31.23);
		// Initialisation with the server and the profile update that registers this user must both
		// succeed before any test runs.
		assertTrue(GNSWebServiceWrapper.GnsApplicationInitialization());
		assertTrue(GNSWebServiceWrapper.updateUserProfile("Ann", "Lee", email, "0100", "Cairo", "secret", "ann", null));
		// SignUp with an empty request creates a second user; only its id is kept, as the author
		// of postByOther's incidents.
		other = new GNSServiceSoap().SignUp(new SignUp()).UserId;
	}

	/**
	 * Posts straight through the SOAP client as the other user, so the app sees the item only
	 * after a fetch. Every post sits at the same point, which the marker and camera assertions
	 * check. The image argument is sent as DetailedAdress, where the photo test passes an uploaded
	 * photo URL.
	 */
	private long postByOther(long channel, String title, String image) throws Exception {
		AddNotification a = new AddNotification();
		a.UserId = other;
		a.ChannelId = channel;
		a.Title = title;
		a.Description = title + " details";
		a.Latitude = 30.05;
		a.Longitude = 31.24;
		a.DetailedAdress = image;
		a.ExpirationDays = 90;
		return new GNSServiceSoap().AddNotification(a).NotificationId;
	}

	/** Stores an item as a push message would, without a server round trip. */
	private static void store(long id, long channel, String status, String title) {
		MiniNotification n = new MiniNotification();
		n.NotificationId = id;
		n.ChannelId = channel;
		n.NotificationStatus = status;
		n.Title = title;
		n.Description = "Pushed";
		n.Latitude = 30.04;
		n.Longitude = 31.23;
		n.CreationDate = new Date();
		DataManager.getInstance().AddMiniNotification(n);
	}

	private static void fetchUpdates() {
		// Fails the test unless the fetch reports more than zero items, so callers must have
		// posted something new first.
		assertTrue(GNSWebServiceWrapper.updateAllChannelsNotofications() > 0);
	}

	private static View row(ListView list, int position) {
		// Builds a fresh row view from the adapter instead of reading a laid-out child, so it
		// works for rows that are not on screen.
		return list.getAdapter().getView(position, null, list);
	}

	/**
	 * Linear search of the adapter by id; -1 means the item is not loaded yet.
	 */
	private static int position(ListView list, long id) {
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (((MiniNotification) list.getAdapter().getItem(i)).NotificationId == id)
				return i;
		return -1;
	}

	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup takes the activity through create, start and resume before it is returned.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static IncedentScreen openChannel(long channel, long id) {
		IncedentScreen s = open(IncedentScreen.class, new Intent().putExtra(CHANNEL_ID, channel));
		// The list loads asynchronously, so the screen is returned only once the wanted item is in
		// its adapter.
		AppTestSupport.waitFor(() -> position(s.mIncedentListView, id) >= 0);
		return s;
	}

	private static View incidentRow(IncedentScreen s, long id) {
		// after a report the screen reloads its list, which is empty until the load ends
		AppTestSupport.waitFor(() -> position(s.mIncedentListView, id) >= 0);
		return row(s.mIncedentListView, position(s.mIncedentListView, id));
	}

	private static IncidentDetailsScreen openDetails(long id) {
		return open(IncidentDetailsScreen.class, new Intent().putExtra(DETAILS_ID, id).putExtra(DETAILS_CHANNEL, "Traffic"));
	}

	private static Marker marker(GoogleMap map, String title) {
		for (Marker m : map.getMarkers())
			if (title.equals(m.getTitle()))
				return m;
		return null;
	}

	private static GoogleMap homeMap(HomeScreen home) {
		// The map sits in a child fragment of the home screen's map fragment; getExtendedMap
		// returns the wrapper whose markers the helpers search by title.
		return ((NiceSupportMapFragment) home.mHomeFragment.mMapFragment.getChildFragmentManager()
				.findFragmentById(R.id.mapFragmentv2)).getExtendedMap();
	}

	private static void assertAt(double lat, double lng, LatLng p) {
		assertEquals(lat, p.latitude, 1e-9);
		assertEquals(lng, p.longitude, 1e-9);
	}

	private static Intent next(Activity a, Class<?> screen) {
		// Takes the next started intent and fails unless it targets the given screen; each call
		// consumes one intent.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(screen.getName(), i.getComponent().getClassName());
		return i;
	}

	private static void confirm() {
		// Clicks the positive button of the latest dialog, then idles the looper so the click's
		// work runs.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String photoFile() throws Exception {
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
		try (FileOutputStream o = new FileOutputStream(f)) {
			// Writes a 16x16 JPEG into the cache dir so the gallery and upload paths have a real
			// file to read.
			Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
		}
		return f.getPath();
	}

	@Test
	public void homeMapShowsIncidentsOfMapChannelsAndGridOpensChannel() throws Exception {
		// Crash goes to channel 1 and Outage to channel 10; the map must show Crash and not
		// Outage.
		postByOther(1, "Crash " + tag, null);
		postByOther(10, "Outage " + tag, null);
		fetchUpdates();
		HomeScreen home;
		// Channel 99 is tied to the try block, so the channel list is fetched and the home screen
		// opened inside it.
		try (AutoCloseable floods = GnsServer.addChannel(99, "Floods")) {
			assertTrue(GNSWebServiceWrapper.updateChannelsList());
			home = open(HomeScreen.class, null);
		}
		GoogleMap map = homeMap(home);
		AppTestSupport.waitFor(() -> marker(map, "Crash " + tag) != null);
		assertAt(30.05, 31.24, marker(map, "Crash " + tag).getPosition());
		assertNull(marker(map, "Outage " + tag));
		// a new fix centres the map on it
		AccurateGNSLocationManager.getInstance().getLocation(home, 1000, (l, timeout) -> { });
		// The request just made has a no-op callback; the fix that follows must move the camera
		// target to latitude 30.5.
		AppTestSupport.fixAt(30.5, 31.5);
		AppTestSupport.waitFor(() -> map.getCameraPosition().target.latitude == 30.5);

		ViewPager pager = home.mHomeFragment.mbottomFragment.mPager;
		// The bottom pager has two pages, and page 1 holds the channel grid.
		assertEquals(2, pager.getAdapter().getCount());
		pager.setCurrentItem(1, false);
		// A condition that always holds just runs one idle pass, letting the selected page build
		// its view.
		AppTestSupport.waitFor(() -> true);
		View page = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
		GridView grid = (GridView) page.findViewById(R.id.channels_gridview);
		// The grid holds a single item, channel 99, which the click below must open.
		assertEquals(1, grid.getAdapter().getCount());
		// the channel's image, cached under its URL when the channel came
		ImageView image = (ImageView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.channel_grid_image);
		assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
		grid.performItemClick(null, 0, 0);
		assertEquals(99L, next(home, IncedentScreen.class).getLongExtra(CHANNEL_ID, 0));

		// a turned screen shows its channel pages again
		ViewPager turned = Robolectric.buildActivity(HomeScreen.class).setup().recreate().get().mHomeFragment.mbottomFragment.mPager;
		AppTestSupport.waitFor(() -> true);
		// recreate rebuilds the activity as a configuration change would; the new pager must again
		// have both pages attached as children.
		assertEquals(2, turned.getChildCount());
	}

	@Test
	public void drawerItemsOpenTheirScreens() {
		HomeScreen home = open(HomeScreen.class, null);
		ListView drawer = (ListView) home.findViewById(R.id.left_drawer);
		// Each entry is the screen a drawer position opens; null skips position 5, the feedback
		// item, which is checked in its own test.
		Class<?>[] screens = { NotificationsScreen.class, SettingScreen.class, ProfileScreen.class, ChannelSettingScreen.class,
				HelpScreen.class, null, LoginScreen.class };
		for (int p = 0; p < screens.length; p++)
			if (screens[p] != null) {
				drawer.performItemClick(null, p, p);
				next(home, screens[p]);
			}
	}

	@Test
	public void feedbackDrawerItemSendsEmailToAppAddress() {
		HomeScreen home = open(HomeScreen.class, null);
		((ListView) home.findViewById(R.id.left_drawer)).performItemClick(null, 5, 5);
		// The started intent carries the mail intent in EXTRA_INTENT; MailTo reads the recipient
		// from its data.
		Intent mail = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("feedback@mail.example", MailTo.parse(mail.getDataString()).getTo());
	}

	@Test
	public void channelListsIncidentsNewestFirstWithoutAdAndOpensDetails() throws Exception {
		// The 1.1 s pause gives the two posts creation times at least a whole second apart, so
		// newest-first order can be told.
		long older = postByOther(2, "Older " + tag, null);
		Thread.sleep(1100);
		long newer = postByOther(2, "Newer " + tag, null);
		fetchUpdates();
		IncedentScreen s = openChannel(2, newer);
		ListView list = s.mIncedentListView;
		assertTrue(position(list, newer) < position(list, older));
		// The ad banner must stay hidden on this channel's screen.
		assertEquals(View.GONE, s.findViewById(R.id.ad_banner_image).getVisibility());
		list.performItemClick(null, position(list, older), 0);
		Intent details = next(s, IncidentDetailsScreen.class);
		assertEquals(older, details.getLongExtra(DETAILS_ID, 0));
		// The channel name sent with the intent is the one the channel list gave for channel 2.
		assertEquals("Accidents", details.getStringExtra(DETAILS_CHANNEL));
	}

	@Test
	public void detailsListCommentsFetchedFromServer() throws Exception {
		long id = postByOther(1, "Jam " + tag, null);
		fetchUpdates();
		assertTrue(GNSWebServiceWrapper.postNotificationComment("Road closed " + tag, id));
		IncidentDetailsScreen d = openDetails(id);
		// The first row is the incident itself and the second is the comment, hence a count of 2.
		AppTestSupport.waitFor(() -> d.mCommentAdaptor.getCount() == 2);
		TextView title = (TextView) row(d.mIncidentCommentsListView, 0).findViewById(R.id.notification_title_text);
		assertEquals("Jam " + tag, title.getText().toString());
		TextView body = (TextView) row(d.mIncidentCommentsListView, 1).findViewById(R.id.comment_body_text);
		assertEquals("Road closed " + tag, body.getText().toString());
	}

	@Test
	public void postedCommentReachesServerAndShowsInList() throws Exception {
		long id = postByOther(1, "Jam " + tag, null);
		fetchUpdates();
		IncidentDetailsScreen d = openDetails(id);
		d.mCommentBodyText.setText("On my way " + tag);
		// Posting runs in the background; the adapter reaching two rows shows the comment came
		// back into the list after the incident row.
		d.mPostCommentBtn.performClick();
		AppTestSupport.waitFor(() -> d.mCommentAdaptor.getCount() == 2);
		assertEquals("On my way " + tag, d.mCommentAdaptor.getItem(1).Body);
		assertTrue(ShadowToast.showedToast("Comment posted."));
	}

	private int serverFakeCount(long channel, long id) throws Exception {
		// Asks the server directly for the channel's updates, ordered by last update, and returns
		// the item's fake count, or -1 if the item is absent.
		GetChannelUpdates_Mini q = new GetChannelUpdates_Mini();
		q.ChannelId = channel;
		q.UseServerDate = true;
		q.FromDate = new Date();
		q.Order = OrderBy.LastUpdateDate;
		for (Object n : new GNSServiceSoap().GetChannelUpdates_Mini(q).RetNotifications)
			if (((MiniNotification) n).NotificationId == id)
				return ((MiniNotification) n).Fakecount;
		return -1;
	}

	private static String fakeThroughRow(IncedentScreen s, long id) {
		// The toast count is read before the click, so waiting for it to grow catches this
		// report's toast and not an older one.
		int toasts = ShadowToast.shownToastCount();
		incidentRow(s, id).findViewById(R.id.fake_toolbar_text_view).performClick();
		confirm();
		AppTestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void markAsFakeRaisesServerCountAndPowerOutageItemSendsCorrection() throws Exception {
		long id = postByOther(1, "Fake " + tag, null);
		fetchUpdates();
		// Reporting an ordinary item reaches the server and raises its fake count to 1.
		assertEquals("Report sent.", fakeThroughRow(openChannel(1, id), id));
		assertEquals(1, serverFakeCount(1, id));

		// A power-outage item with status O on channel 10: reporting it must fail until the user
		// signs up through PowerOutageWrapper, and then the same report succeeds.
		store(-7, 10, "O", "");
		IncedentScreen electricity = openChannel(10, -7);
		assertFalse("Report sent.".equals(fakeThroughRow(electricity, -7)));
		assertTrue(PowerOutageWrapper.SignUp(DataManager.getInstance().getActiveUserId(), email, "secret", "0100", "", 31.23, 30.04));
		assertEquals("Report sent.", fakeThroughRow(electricity, -7));
	}

	@Test
	public void viewOnMapPutsCameraAtIncident() throws Exception {
		long id = postByOther(3, "Fire " + tag, null);
		fetchUpdates();
		IncedentScreen s = openChannel(3, id);
		incidentRow(s, id).findViewById(R.id.map_toolbar_text_view).performClick();
		MapLocationActivity m = open(MapLocationActivity.class, next(s, MapLocationActivity.class));
		// The map opens centred on the incident's point, and the add-location button stays hidden.
		assertAt(30.05, 31.24, m.map.getCameraPosition().target);
		assertEquals(View.GONE, m.mAddLocationBtn.getVisibility());
	}

	@Test
	public void shareIncidentAndAppThroughSocialMediaAndEmail() throws Exception {
		long id = postByOther(1, "Jam " + tag, null);
		fetchUpdates();
		IncedentScreen s = openChannel(1, id);
		View share = incidentRow(s, id).findViewById(R.id.share_toolbar_text_view);
		share.performClick();
		// Item 0 of the share dialog posts to a social network after confirmation, checked in
		// SocialAuthAdapter.posts; item 2 starts an email whose subject is the incident title.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		confirm();
		List<String> posts = SocialAuthAdapter.posts;
		assertTrue(posts.get(posts.size() - 1).startsWith("Jam " + tag));
		share.performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		Intent mail = shadowOf(s).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("Jam " + tag, mail.getStringExtra(Intent.EXTRA_SUBJECT));

		HomeScreen home = open(HomeScreen.class, null);
		// The home screen's share buttons post the app's share text to each network once
		// confirmed.
		home.findViewById(R.id.facebook_btn).performClick();
		confirm();
		assertTrue(posts.get(posts.size() - 1).contains("Get Khodbalak: http://share.example/app"));
		home.findViewById(R.id.twitter_btn).performClick();
		confirm();
		assertTrue(posts.get(posts.size() - 1).contains("http://share.example/app"));
	}

	@Test
	public void viewIncidentPhotoLoadsItFromAlbumServer() throws Exception {
		// The uploaded photo's URL is set as the other user's Gender field and sent as the
		// incident's DetailedAdress, so both the author image and the attachment can load it.
		String url = PicasaWebWrapper.getInstance().postPhoto(photoFile(), "t", "d");
		UpdateUserProfile profile = new UpdateUserProfile();
		profile.UserId = other;
		profile.Email = "o" + email;
		profile.Password = "pw";
		profile.Gender = url;
		new GNSServiceSoap().UpdateUserProfile(profile);
		long id = postByOther(2, "Smoke " + tag, url);
		fetchUpdates();
		// Item -8 on the same channel has no author photo; it is used below to reuse the row.
		store(-8, 2, "C", "");
		IncedentScreen s = openChannel(2, id);
		incidentRow(s, id).findViewById(R.id.notification_attachment_image_view).performClick();
		// The attachment opens in a dialog whose view is the image; a drawable appearing shows the
		// download finished.
		SmartImageView photo = (SmartImageView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		AppTestSupport.waitFor(() -> photo.getDrawable() != null);

		// the author's photo goes when the row is reused for an item whose author has none
		View row = incidentRow(s, id);
		ImageView author = (ImageView) row.findViewById(R.id.profile_image);
		AppTestSupport.waitFor(() -> author.getDrawable() != null);
		// Passing the old row as convertView rebinds it to item -8; the author image must be
		// cleared instead of keeping the previous photo.
		s.mIncedentListView.getAdapter().getView(position(s.mIncedentListView, -8), row, s.mIncedentListView);
		assertNull(author.getDrawable());
	}

	@Test
	public void postNewIncidentWithGalleryPhotoAndPlacePickedOnMap() throws Exception {
		AddIncidentScreen add = open(AddIncidentScreen.class, null);
		AppTestSupport.fixAt(30.04, 31.23);
		// The screen asks for a fix when it opens; the test waits for that to finish before
		// submitting.
		AppTestSupport.waitFor(() -> !add.mgettingLocation);
		// Submitting with neither a title nor a description only shows a toast and keeps the
		// screen open.
		add.mAddNotificationBtnLayout.performClick();
		assertEquals("Please enter a title or description.", ShadowToast.getTextOfLatestToast());

		add.mNotificationTitleText.setText("Flood " + tag);
		add.mNotificationDescriptionText.setText("Water on the road");
		// The lookup below reads channel 2, so that is the channel spinner position 2 must stand
		// for.
		add.mChannelSpinner.setSelection(2);
		add.mAddPhotoBtnLayout.performClick();
		// Item 1 of the photo dialog opens the gallery with an ACTION_PICK intent.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = shadowOf(add).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		Uri photo = Uri.parse("content://gallery.example/images/7");
		String path = photoFile();
		// The resolver answers the picked URI with a cursor that returns the photo file's path for
		// any column, so the screen resolves the pick to that file.
		shadowOf(add.getContentResolver()).setCursor(photo, new BaseCursor() {
			public boolean moveToFirst() {
				return true;
			}

			public int getColumnIndex(String column) {
				return 0;
			}

			public String getString(int column) {
				return path;
			}

			public void close() {
			}
		});
		shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));

		add.mMapLocationBtn.performClick();
		Intent place = next(add, MapLocationActivity.class);
		MapLocationActivity map = open(MapLocationActivity.class, place);
		// A long click sets the place. The add button returns it as the activity's result, which
		// is then fed back to the add screen.
		map.map.getOnMapLongClickListener().onMapLongClick(new LatLng(30.07, 31.28));
		map.mAddLocationBtn.performClick();
		shadowOf(add).receiveResult(place, Activity.RESULT_OK, shadowOf(map).getResultIntent());
		AppTestSupport.waitFor(() -> !add.mgettingLocation);
		add.mAddNotificationBtnLayout.performClick();
		// The screen finishes after a successful post. The stored item must then carry status C
		// and an image URL the server answers with HTTP 200.
		AppTestSupport.waitFor(add::isFinishing);
		assertTrue(ShadowToast.showedToast("Incident posted."));

		MiniNotification posted = null;
		for (MiniNotification n : DataManager.getInstance().getChannelAllNonVolatileMiniNotifications(2))
			if (n.Title.equals("Flood " + tag))
				posted = n;
		assertNotNull(posted);
		assertEquals("C", posted.NotificationStatus);
		assertEquals(200, ((HttpURLConnection) new URL(posted.ImageUrl).openConnection()).getResponseCode());
		// Opening the channel loads the new item; the home map must mark it at the place picked on
		// the map, not at the fix.
		openChannel(2, posted.NotificationId);
		GoogleMap home = homeMap(open(HomeScreen.class, null));
		AppTestSupport.waitFor(() -> marker(home, "Flood " + tag) != null);
		assertAt(30.07, 31.28, marker(home, "Flood " + tag).getPosition());
	}

	@Test
	public void placePickedWhileTheFixIsAwaitedStaysAndATimeOutIsTold() throws Exception {
		AddIncidentScreen add = open(AddIncidentScreen.class, null);
		add.mMapLocationBtn.performClick();
		// The place arrives while the first fix is still awaited; the picked place must win over
		// the later fix and be shown as "lat, lng".
		shadowOf(add).receiveResult(next(add, MapLocationActivity.class), Activity.RESULT_OK,
				new Intent().putExtra("EXTRA_LATITUDE", 30.07).putExtra("EXTRA_LONGITUDE", 31.28));
		AppTestSupport.fixAt(30.04, 31.23);
		AppTestSupport.waitFor(() -> !add.mgettingLocation);
		assertEquals(30.07, add.mCurrLoc.getLatitude(), 1e-9);
		assertEquals("30.07, 31.28", add.mLocationAddess.getText().toString());

		// With no fix anywhere, after 21 s of looper time the screen must have stopped waiting and
		// shown the timeout message.
		AppTestSupport.noFix();
		AddIncidentScreen none = open(AddIncidentScreen.class, null);
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(21));
		assertFalse(none.mgettingLocation);
		assertEquals(none.getString(R.string.failed_to_getlocation_timeout_message), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void refreshAlertsNearbyAndGlobalItemsWithSoundUnlessMutedAndCountsThem() throws Exception {
		// what earlier tests left on the server comes first
		GNSWebServiceWrapper.updateAllChannelsNotofications();
		long near = postByOther(1, "Near " + tag, null);
		// The global item is stored locally, as a push would store it, so it raises an alert but
		// is not counted among fetched items.
		store(-9, 2, "G", "Global " + tag);
		// RingtoneManager makes a MediaPlayer for each notification sound
		List<MediaPlayer> sounds = new ArrayList<>();
		// Every MediaPlayer created counts as a sound played, which lets the test tell a sounded
		// refresh from a silent one.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(player));
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		// The Traffic list is opened before the refresh so the test can see it reload with the new
		// item.
		IncedentScreen traffic = open(IncedentScreen.class, new Intent().putExtra(CHANNEL_ID, 1L));
		// seeing the updates list clears the badge
		open(NotificationsScreen.class, null);
		HomeScreen home = open(HomeScreen.class, null);

		// The refresh menu item runs the fetch in the background and shows a toast when it is
		// done.
		shadowOf(home).clickMenuItem(R.id.action_refresh_notifications);
		AppTestSupport.waitFor(() -> ShadowToast.showedToast("Incidents updated."));
		List<String> alerts = new ArrayList<>();
		for (Notification n : shadowOf(nm).getAllNotifications())
			alerts.add(n.extras.getString(Notification.EXTRA_TITLE) + ": " + n.extras.getString(Notification.EXTRA_TEXT));
		assertTrue(alerts.toString(), alerts.contains("Global " + tag + ": Pushed"));
		// Fetched items are gathered into one "New updates" alert that names the channel.
		assertTrue(alerts.toString(), alerts.stream().anyMatch(a -> a.startsWith("New updates: ") && a.contains("Traffic: ")));
		assertFalse(sounds.isEmpty());
		GoogleMap map = homeMap(home);
		AppTestSupport.waitFor(() -> marker(map, "Near " + tag) != null && position(traffic.mIncedentListView, near) >= 0);
		TextView badge = (TextView) row((ListView) home.findViewById(R.id.left_drawer), 0).findViewById(R.id.drawer_item_left_btn);
		assertEquals(View.VISIBLE, badge.getVisibility());
		// one new row in the updates list: "Near" (the global item came by push, not in the fetch)
		assertEquals("1", badge.getText().toString());

		// Muting is saved in the active user's settings; the next refresh must still toast, but
		// post no alert and play no sound.
		SettingsData settings = DataManager.getInstance().getSettingsForUserId(DataManager.getInstance().getActiveUserId());
		settings.mute_notifications = 1;
		DataManager.getInstance().addSettingsForUserId(settings);
		postByOther(1, "Near again " + tag, null);
		nm.cancelAll();
		sounds.clear();
		int toasts = ShadowToast.shownToastCount();
		shadowOf(home).clickMenuItem(R.id.action_refresh_notifications);
		AppTestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts);
		assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
		assertTrue(sounds.isEmpty());
	}

	@Test
	public void updatesListShowsNewIncidentAndOpensItsDetails() throws Exception {
		long id = postByOther(3, "Smoke " + tag, null);
		fetchUpdates();
		NotificationsScreen updates = open(NotificationsScreen.class, null);
		ListView list = updates.mListView;
		int p = 0;
		while (!((IUpdateElementType) list.getAdapter().getItem(p)).getBodyInfoText().equals("Smoke " + tag))
			p++;
		assertEquals("Smoke " + tag, ((TextView) row(list, p).findViewById(R.id.notification_title_text)).getText().toString());
		list.performItemClick(null, p, p);
		Intent details = next(updates, IncidentDetailsScreen.class);
		assertEquals(id, details.getLongExtra(DETAILS_ID, 0));
		assertEquals("Fires", details.getStringExtra(DETAILS_CHANNEL));
	}

	@Test
	public void listAndMapReloadWhenAnUpdateComesAsTheLastReloadFinishes() throws Exception {
		// Item -12 is stored after both views have loaded. Each view is asked to refresh twice in
		// quick succession, and both must end up showing it, so a refresh asked for while another
		// runs must not be lost.
		store(-11, 1, "C", "First " + tag);
		IncedentScreen traffic = openChannel(1, -11);
		HomeScreen home = open(HomeScreen.class, null);
		AppTestSupport.waitFor(() -> marker(homeMap(home), "First " + tag) != null);
		store(-12, 1, "C", "Second " + tag);
		for (int i = 0; i < 2; i++) {
			traffic.refreshIncidentListView();
			home.mHomeFragment.mMapFragment.refreshFragmentView();
			Thread.sleep(300);
		}
		AppTestSupport.waitFor(() -> position(traffic.mIncedentListView, -12) >= 0 && marker(homeMap(home), "Second " + tag) != null);
	}
}
