/*
 * Gives every test the same starting point and ways to drive time. reset starts the servers, waits
 * out background work already queued on the serial executor, clears posted alerts and reopens the
 * app's database. fixAt and noFix set what the location service reports. waitFor pumps the main
 * looper until a condition holds. Tests call reset first, in their @Before, because the other
 * helpers and the app's singletons work through the application Robolectric builds for each test.
 */
package com.evdarel.khodbalak;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Looper;
import com.evdarel.khodbalak.core.AccurateGNSLocationManager;
import com.evdarel.khodbalak.core.DataManager;
import java.lang.reflect.Method;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Shared test set-up: the replacement servers, a fresh database per test, and waiting on background work. */
public final class AppTestSupport {

	/** Starts the servers once and opens the app's database anew in this test's application. */
	public static void reset() {
		stubs.Servers.start();
		// A background refresh that a previous test left running ends, and its alerts go, before
		// this test starts.
		FutureTask<Void> drained = new FutureTask<>(() -> null);
		// The empty task queues behind any earlier work on the same serial executor, so once it
		// completes, everything queued before it has run.
		AsyncTask.SERIAL_EXECUTOR.execute(drained);
		try {
			// The 20 s bound stops a stuck refresh from hanging the whole run; a timeout or any
			// failure here surfaces as IllegalStateException and fails set-up.
			drained.get(20, TimeUnit.SECONDS);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		((NotificationManager) org.robolectric.RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		// The first ProgressBar built inside an AppCompat screen fails to inflate under Robolectric
		// unless one was built before.
		new android.widget.ProgressBar(org.robolectric.RuntimeEnvironment.getApplication());
		try {
			// openDatabase is not public, so it is reached by reflection and invoked on the
			// singleton; a lookup or call failure becomes IllegalStateException.
			Method open = DataManager.class.getDeclaredMethod("openDatabase");
			open.setAccessible(true);
			open.invoke(DataManager.getInstance());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The device gets a GPS fix there, now. */
	public static void fixAt(double lat, double lng) {
		// The fix carries the current wall-clock time, so it reads as fresh, and the shadow
		// LocationManager delivers it for the GPS provider.
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lng);
		l.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) org.robolectric.RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
	}

	/** The device has no fix: none seen by the app, none known to a provider. */
	public static void noFix() throws ReflectiveOperationException {
		// mLastFix is private to the AccurateGNSLocationManager singleton; clearing it by
		// reflection means no fix from an earlier request can be reused.
		java.lang.reflect.Field seen = AccurateGNSLocationManager.class.getDeclaredField("mLastFix");
		seen.setAccessible(true);
		seen.set(AccurateGNSLocationManager.getInstance(), null);
		LocationManager lm = (LocationManager) org.robolectric.RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		// Every provider's last known location is cleared too, so no fallback source can answer.
		for (String provider : lm.getAllProviders())
			shadowOf(lm).setLastKnownLocation(provider, null);
	}

	/** Runs the main looper (tasks, delays) until the condition holds, for up to 20 s. */
	public static void waitFor(BooleanSupplier condition) {
		// The deadline is checked only while the condition is false, so a condition that already
		// holds returns at once, even late.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("timed out");
			// idle runs only main-looper tasks that are already due; the 20 ms sleep gives
			// background threads time to post more work between passes.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		// One last idle after the condition holds runs callbacks posted by the work that made it
		// true, such as view updates after a load.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
