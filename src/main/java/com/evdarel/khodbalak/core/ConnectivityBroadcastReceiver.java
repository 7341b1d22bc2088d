/*
 * Passes the no-connectivity flag on and starts the service under a wake lock, so the device stays
 * awake until the service completes the wakeful intent.
 */
package com.evdarel.khodbalak.core;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Hands each connectivity change to OnInternetIntentService, which refreshes when the
 * connection comes back.
 */
public class ConnectivityBroadcastReceiver extends WakefulBroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent service = new Intent(context, OnInternetIntentService.class);
		// A missing extra reads as false, which means connected.
		service.putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY,
				intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));
		startWakefulService(context, service);
	}
}
