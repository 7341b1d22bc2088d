/*
 * Checks the screen SplashScreen opens next under Robolectric, rebuilding the splash for each run
 * and flipping DataManager flags between runs so the route moves from help to login to home.
 */
package com.evdarel.khodbalak;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import com.evdarel.khodbalak.core.DataManager;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	@Before
	public void setUp() {
		AppTestSupport.reset();
	}

	private String routeFromSplash() {
		Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// Seven seconds of main-looper time let any delayed start the splash posts run; if none
		// has run, getNextStartedActivity gives null and the next call throws.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
		return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void firstRunGoesToHelpThenLoginThenHome() {
		assertEquals(HelpScreen.class.getName(), routeFromSplash());
		DataManager.getInstance().setIsNotFirstRunFlag(true);
		assertEquals(LoginScreen.class.getName(), routeFromSplash());
		DataManager.getInstance().setIsUserLoggedIn(true);
		assertEquals(HomeScreen.class.getName(), routeFromSplash());
	}
}
