/*
 * A process-wide singleton hands out one-shot location requests. Each Request registers itself
 * with the location service on the main looper and arms a time-out on the same looper. Whichever
 * comes first, a fix or the time-out, answers the caller and unregisters. The newest fix is kept
 * in mLastFix, which feeds later best-location queries and time-out answers. Reverse geocoding is
 * a separate blocking helper.
 */
package com.evdarel.khodbalak.core;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

/**
 * Gets a location fix from the enabled GPS and network providers. Each request calls back once:
 * with the first fix, or at its time-out with the last known best location (which may be null).
 * Every new fix is broadcast as GNSConstants.LOCATION_NEW_FIX_ACTION.
 */
public class AccurateGNSLocationManager {

	public interface LocationResult {
		void gotLocation(Location location, boolean isTimeout);
	}

	private static AccurateGNSLocationManager sInstance;

	/**
	 * Written on the main thread and readable from any thread, hence volatile; it holds a copy,
	 * not the object passed to the listener.
	 */
	private volatile Location mLastFix;

	/**
	 * Created lazily under the class lock, so concurrent first calls all get the same instance.
	 */
	public static synchronized AccurateGNSLocationManager getInstance() {
		if (sInstance == null) {
			sInstance = new AccurateGNSLocationManager();
		}
		return sInstance;
	}

	public void getLocation(Context context, int timeoutMs, LocationResult result) {
		// Nothing here keeps the Request; the queued time-out and the listener registrations hold
		// it until it answers. The application context keeps an activity from being held.
		new Request(context.getApplicationContext(), timeoutMs, result);
	}

	/** A copy of the newest of the last fix seen here and the providers' last known locations. */
	public Location getLastKnownBestLocation() {
		Location best = mLastFix;
		LocationManager lm = (LocationManager) GNSApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE);
		try {
			for (String provider : lm.getAllProviders()) {
				Location location = lm.getLastKnownLocation(provider);
				// The newest fix time wins, whatever the provider's accuracy; for example, a
				// network fix at time 2000 beats a GPS fix at time 1000.
				if (location != null && (best == null || location.getTime() > best.getTime())) {
					best = location;
				}
			}
		} catch (SecurityException e) {
			// no location permission: only the fixes seen here count
		}
		return best == null ? null : new Location(best);
	}

	/** The first address line for the point, or null when none is found. */
	public String getAddressFromLocation(double latitude, double longitude) {
		try {
			// Geocoder may block on the network, so call this off the main thread; any exception
			// ends in null.
			List<Address> addresses = new Geocoder(GNSApplication.getAppContext(), Locale.getDefault())
					.getFromLocation(latitude, longitude, 1);
			if (addresses != null && !addresses.isEmpty()) {
				return addresses.get(0).getAddressLine(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private class Request implements LocationListener, Runnable {
		final Context mContext;
		final LocationManager mLocationManager;
		final LocationResult mResult;
		/**
		 * Both the time-out and the location updates run on the main looper, so mDone is only
		 * touched on one thread and needs no lock.
		 */
		final Handler mHandler = new Handler(Looper.getMainLooper());
		boolean mDone;

		Request(Context context, int timeoutMs, LocationResult result) {
			mContext = context;
			mResult = result;
			mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			// The time-out is armed before any registration, so the caller still gets exactly one
			// answer when no provider is enabled or permission is missing.
			mHandler.postDelayed(this, timeoutMs);
			try {
				// Both providers can be listening at once and the first to deliver wins; a minimum
				// time and distance of 0 ask for the earliest update.
				for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
					if (mLocationManager.isProviderEnabled(provider)) {
						mLocationManager.requestLocationUpdates(provider, 0, 0, this, Looper.getMainLooper());
					}
				}
			} catch (SecurityException e) {
				// no location permission: the time-out answers
			}
		}

		@Override
		public void onLocationChanged(Location location) {
			// Drops a second update, for example from the other provider, that was already queued
			// before removeUpdates ran.
			if (mDone) {
				return;
			}
			mDone = true;
			// The time-out is cancelled and updates are stopped before the callback, so the caller
			// never gets a second answer.
			mHandler.removeCallbacks(this);
			mLocationManager.removeUpdates(this);
			// Stored before the broadcast, so receivers that call getLastKnownBestLocation already
			// see this fix.
			mLastFix = new Location(location);
			mContext.sendBroadcast(new Intent(GNSConstants.LOCATION_NEW_FIX_ACTION).setPackage(mContext.getPackageName()));
			mResult.gotLocation(location, false);
		}

		@Override
		public void run() {
			if (mDone) {
				return;
			}
			mDone = true;
			mLocationManager.removeUpdates(this);
			// The time-out answer is the best known location, which may be an older fix or null.
			mResult.gotLocation(getLastKnownBestLocation(), true);
		}
	}
}
