/*
 * Passes the extras of each incoming broadcast, unchanged, to the controller's push parser.
 */
package com.evdarel.khodbalak.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Hands each received push message to KhodbalakControler.parsePushNotifications. */
public class PushNotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// A broadcast with no extras never reaches the parser.
		if (intent.getExtras() != null) {
			KhodbalakControler.parsePushNotifications(intent.getExtras());
		}
	}
}
