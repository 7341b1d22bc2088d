/*
 * Stores the application context in a static field at process start so code outside the UI can
 * reach it, and keeps the last web service result for error messages.
 */
package com.evdarel.khodbalak.core;

import android.app.Application;
import android.content.Context;

import com.evdarel.khodbalak.webservice.Result;

public class GNSApplication extends Application {

	private static Context sContext;
	public static Result mLastActionResult;

	@Override
	public void onCreate() {
		super.onCreate();
		sContext = getApplicationContext();
	}

	public static Context getAppContext() {
		return sContext;
	}
}
