/*
 * Checks three core behaviours without any screen: the location manager's single callback with
 * either a fix or a timeout flag, the notifications loader's channel filter, and the mapping of a
 * failed sign-in to a message resource. Every test starts from AppTestSupport.reset. The location
 * test advances the main looper's clock to get past its 5 s limit.
 */
package com.evdarel.khodbalak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import com.evdarel.khodbalak.core.AccurateGNSLocationManager;
import com.evdarel.khodbalak.core.DataManager;
import com.evdarel.khodbalak.core.GNSConstants;
import com.evdarel.khodbalak.core.GNSTools;
import com.evdarel.khodbalak.core.NotificationsLoader;
import com.evdarel.khodbalak.webservice.GNSWebServiceWrapper;
import com.evdarel.khodbalak.webservice.MiniNotification;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Collects each location callback as a {location, timedOut} pair, so the tests can count the
	 * calls and read both values.
	 */
	private final List<Object[]> calls = new ArrayList<>();

	@Before
	public void setUp() {
		AppTestSupport.reset();
	}

	@Test
	public void locationCallsBackOnceWithTheFixOrAtTheTimeout() {
		// The fix arrives after the request is made. Idling 6 s, past the 5000 ms limit, shows
		// that the timeout adds no second callback once the fix was delivered.
		AccurateGNSLocationManager.getInstance().getLocation(app, 5000, (l, t) -> calls.add(new Object[] { l, t }));
		AppTestSupport.fixAt(31.95, 35.91);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals(1, calls.size());
		assertEquals(31.95, ((Location) calls.get(0)[0]).getLatitude(), 1e-9);
		assertEquals(false, calls.get(0)[1]);

		// No new fix is given, so the test expects this request to end through its timeout, with
		// the flag true.
		AccurateGNSLocationManager.getInstance().getLocation(app, 5000, (l, t) -> calls.add(new Object[] { l, t }));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals(2, calls.size());
		assertEquals(true, calls.get(1)[1]);
	}

	@Test
	public void loaderReturnsOnlyTheAskedChannels() {
		// Three items, ids 501 to 503, one on each of channels 1 to 3; asking for channels {1, 3}
		// must return exactly the first and the third, in that order.
		for (long ch : new long[] { 1, 2, 3 }) {
			MiniNotification n = new MiniNotification();
			n.NotificationId = 500 + ch;
			n.ChannelId = ch;
			n.Title = "note " + ch;
			n.NotificationStatus = "C";
			n.CreationDate = new Date();
			DataManager.getInstance().AddMiniNotification(n);
		}
		Bundle args = new Bundle();
		args.putLongArray(GNSConstants.EXTRA_CHANNEL_ID, new long[] { 1, 3 });
		List<MiniNotification> got = new NotificationsLoader(app, args).loadInBackground();
		assertEquals(2, got.size());
		assertTrue(got.get(0).ChannelId == 1 && got.get(1).ChannelId == 3);
	}

	@Test
	public void failedSignInMapsToItsMessage() {
		AppTestSupport.fixAt(0, 0);
		// The address is unknown to the server, so the call returns false and records an error
		// whose resource must resolve to the invalid-mail text.
		assertFalse(GNSWebServiceWrapper.signInUser("nobody@mail.example", "pw"));
		assertEquals(app.getString(R.string.mail_invalid_txt), app.getString(GNSTools.getLastWebServiceOperationErrorMessageResId()));
	}
}
