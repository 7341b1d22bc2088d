/*
 * Handles connectivity intents completed through ConnectivityBroadcastReceiver and keeps the last
 * known network state in the NETSTATUS global. When connectivity is lost it clears the flag. On a
 * change from offline to online, with an active user, it sets the flag, requests a location and
 * then queues the background channel update. Each path completes the wakeful intent, which
 * releases the receiver's wake lock.
 */
package com.evdarel.khodbalak.core;

import android.app.IntentService;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;

public class OnInternetIntentService extends IntentService {

	public static final String TAG = "OnInternetIntentService";

	public OnInternetIntentService() {
		super("OnInternetIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		boolean noConnectivity = intent.getBooleanExtra(
				ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);

		boolean previousNetworkStatus = DataManager.getInstance()
				.getGlobalsBool("NETSTATUS");

		if (noConnectivity) {
			DataManager.getInstance().setGlobalsBool("NETSTATUS", false);
			ConnectivityBroadcastReceiver.completeWakefulIntent(intent);
		} else {

			String userId = DataManager.getInstance().getActiveUserId();

			// Only an offline-to-online change triggers an update, so repeated broadcasts while
			// online do not fetch again.
			if (previousNetworkStatus == false
					&& GNSTools.isInternetOn(GNSApplication.getAppContext()
							.getApplicationContext())
					&& userId != null
					&& userId.length() > 0) {
				// update channels
				DataManager.getInstance().setGlobalsBool("NETSTATUS", true);

				AccurateGNSLocationManager.getInstance().getLocation(
						getApplicationContext(),
						5000,
						new AccurateGNSLocationManager.LocationResult() {
							@Override
							public void gotLocation(Location location,
									boolean isTimeOut) {

								KhodbalakControler.updateChannelsNotificationsInBackground();
							}
						});
			}

			ConnectivityBroadcastReceiver.completeWakefulIntent(intent);
		}
	}
}
