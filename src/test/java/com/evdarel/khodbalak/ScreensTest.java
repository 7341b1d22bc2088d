/*
 * Opens every screen of the app once under Robolectric, after seeding one user profile, one
 * notification in channel 1 and one comment on it, and checks that each screen shows its layout
 * and that data. The data is built through GNSWebServiceWrapper first, so every screen opened
 * afterwards reads the same DataManager state. open() builds and sets up each activity with an
 * optional extras intent. texts() flattens visible TextView text into a pipe-joined string for
 * matching. row() waits for a list adapter to fill, then renders one row through texts().
 */
package com.evdarel.khodbalak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import com.NiceSupportMapFragment.NYXDigital.NiceSupportMapFragment;
import com.androidmapsextensions.GoogleMap;
import com.evdarel.khodbalak.core.DataManager;
import com.evdarel.khodbalak.webservice.GNSWebServiceWrapper;
import com.evdarel.khodbalak.webservice.Notifications;
import com.google.android.gms.maps.SupportMapFragment;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * The Robolectric application, used as the package context of every intent open() builds.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		AppTestSupport.reset();
	}

	/**
	 * Uses the given intent, or an empty one when extras is null, and points it at the screen
	 * class. setup() then drives the activity through create, start and resume, so the returned
	 * activity already has its views inflated.
	 */
	private <T extends Activity> T open(Class<T> screen, Intent extras) {
		return Robolectric.buildActivity(screen, (extras == null ? new Intent() : extras).setClass(app, screen)).setup().get();
	}

	/**
	 * Walks the view tree depth-first and appends each visible TextView's text followed by '|', so
	 * visible labels A then B yield "A|B|". Visibility is checked on each view alone, so a visible
	 * TextView inside a hidden parent is still included.
	 */
	private static String texts(View v) {
		StringBuilder b = new StringBuilder(v instanceof TextView && v.getVisibility() == View.VISIBLE ? ((TextView) v).getText() + "|" : "");
		// The instanceof test sits in the loop condition, so a leaf view runs the loop zero times
		// instead of failing on the cast.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			b.append(texts(((ViewGroup) v).getChildAt(i)));
		return b.toString();
	}

	/**
	 * Waits until the adapter holds more than position items, so position 0 needs at least one. It
	 * then renders that row with no convertView and flattens its text.
	 */
	private static String row(Activity a, int listId, int position) {
		AdapterView<?> list = (AdapterView<?>) a.findViewById(listId);
		AppTestSupport.waitFor(() -> list.getAdapter().getCount() > position);
		return texts(list.getAdapter().getView(position, null, list));
	}

	@Test
	public void eachScreenOpensOnItsLayoutWithTheAppsData() {
		// The device gets a location before initialization; ServicesTest shows initialization
		// fails without one.
		AppTestSupport.fixAt(31.95, 35.91);
		// The nanoTime suffix gives each run a different address to register.
		String email = "sara" + System.nanoTime() + "@mail.example";
		assertTrue(GNSWebServiceWrapper.GnsApplicationInitialization());
		assertTrue(GNSWebServiceWrapper.updateUserProfile("Sara", "Ali", email, "0790000000", "Amman", "secret1", "sara", null));
		Notifications jam = new Notifications();
		jam.ChannelId = 1;
		jam.Title = "Jam";
		jam.Description = "Road blocked";
		jam.Latitude = 32.01;
		jam.Longitude = 35.87;
		assertTrue(GNSWebServiceWrapper.postGeneralNotification(jam));
		// postGeneralNotification returns only a boolean, so the server id is read back from
		// DataManager by taking the first mini notification of channel 1.
		long id = DataManager.getInstance().getChannelAllMiniNotifications(1).get(0).NotificationId;
		assertTrue(GNSWebServiceWrapper.postNotificationComment("Still blocked", id));
		assertEquals(1, GNSWebServiceWrapper.updateAllChannelsNotofications());

		assertEquals(7, ((ViewPager) open(HelpScreen.class, null).findViewById(R.id.pager)).getAdapter().getCount());
		assertTrue(open(LoginScreen.class, null).findViewById(R.id.login_btn).isShown());
		assertTrue(open(RegisterationScreen.class, null).findViewById(R.id.register_btn).isShown());
		assertTrue(open(ForgetPasswordScreen.class, null).findViewById(R.id.retrivepassword_btn).isShown());

		HomeScreen home = open(HomeScreen.class, null);
		// Reaches the map through the home fragment's map fragment and its child fragment manager.
		// The markers appear after the screen is set up, hence the wait before reading the first
		// one.
		GoogleMap map = ((NiceSupportMapFragment) home.mHomeFragment.mMapFragment.getChildFragmentManager().findFragmentById(R.id.mapFragmentv2)).getExtendedMap();
		AppTestSupport.waitFor(() -> !map.getMarkers().isEmpty());
		assertEquals("Jam", map.getMarkers().get(0).getTitle());
		// The bottom bar must show the channel names in this order; contains() allows other labels
		// before or after them.
		assertTrue(texts(home.mHomeFragment.mbottomFragment.getView()).contains("Traffic|Accidents|Fires|Electricity|"));
		assertEquals(7, ((ListView) home.findViewById(R.id.left_drawer)).getAdapter().getCount());

		// The extra keys are literals here, so they must match exactly the keys the screens read.
		// The channel id is passed as a long (1L).
		Activity channel = open(IncedentScreen.class, new Intent().putExtra("com.evdarel.khodbalak.IncidentScreen.channelId", 1L));
		// The row text must start with the title and then contain the description; '|' is escaped
		// because it is a regex metacharacter, and texts() uses it as the separator.
		assertTrue(row(channel, R.id.incedent_listview, 0).matches("Jam\\|.*Road blocked.*"));

		Activity details = open(IncidentDetailsScreen.class, new Intent().putExtra("com.evdarel.khodbalak.IncidentDetailsScreen.notificationId", id)
				.putExtra("com.evdarel.khodbalak.IncidentDetailsScreen.ChannelName", "Traffic"));
		// Row 0 of the comments list shows the notification itself, and row 1 shows the comment
		// posted above.
		assertTrue(row(details, R.id.comments_listView, 0).contains("Jam|"));
		assertTrue(row(details, R.id.comments_listView, 1).contains("Still blocked|"));

		AdapterView<?> channels = (AdapterView<?>) open(AddIncidentScreen.class, null).findViewById(R.id.notification_type_spinner);
		// Spinner items are channel names, and index 3 must be Fires, the fourth label of the home
		// bottom bar.
		assertEquals("Fires", channels.getAdapter().getItem(3));

		// The picker opens centred on the passed coordinates; hidebuttonlocation true must leave
		// add_location_layout GONE, as checked below.
		MapLocationActivity picker = open(MapLocationActivity.class, new Intent().putExtra("com.evdarel.khodbalak.mapviewActivity.loc_latitude", 32.01)
				.putExtra("com.evdarel.khodbalak.mapviewActivity.loc_longitude", 35.87).putExtra("com.evdarel.khodbalak.mapviewActivity.hidebuttonlocation", true));
		// The camera latitude is compared as a double within 1e-9.
		assertEquals(32.01, ((SupportMapFragment) picker.getSupportFragmentManager().findFragmentById(R.id.mapFragment)).getMap().getCameraPosition().target.latitude, 1e-9);
		assertEquals(View.GONE, picker.findViewById(R.id.add_location_layout).getVisibility());

		assertTrue(row(open(NotificationsScreen.class, null), R.id.listView, 0).contains("Jam"));
		// These screens are checked through the whole decor view text, so the order of fields
		// matters: EditProfileScreen must show name, then email, then phone, each followed by '|'.
		assertTrue(texts(open(SettingScreen.class, null).getWindow().getDecorView()).contains("Sara|"));
		assertTrue(texts(open(ChannelSettingScreen.class, null).getWindow().getDecorView()).contains("Electricity|"));
		assertTrue(texts(open(ProfileScreen.class, null).getWindow().getDecorView()).contains("Sara|" + email + "|"));
		assertTrue(texts(open(EditProfileScreen.class, null).getWindow().getDecorView()).contains("Sara|" + email + "|0790000000|"));
		assertTrue(open(ChangePasswordScreen.class, null).findViewById(R.id.change_password).isShown());
	}
}
