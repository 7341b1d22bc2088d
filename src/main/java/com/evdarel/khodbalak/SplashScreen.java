/*
 * Startup screen that starts a background channel update for a signed-in user, waits for a
 * location result, and then routes to the next activity. The location callback posts a STOPSPLASH
 * message, and splashHandler handles it after GNSConstants.SPLASHTIME. launchMainActivity then
 * picks HelpScreen on first run, LoginScreen when no user is logged in, or HomeScreen after
 * starting the refresh task. An interstitial ad fetched at creation is shown when the screen stops
 * and requested again whenever it closes.
 */
package com.evdarel.khodbalak;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.evdarel.khodbalak.core.AccurateGNSLocationManager;
import com.evdarel.khodbalak.core.DataManager;
import com.evdarel.khodbalak.core.GNSConstants;
import com.evdarel.khodbalak.core.GNSTools;
import com.evdarel.khodbalak.core.updateChannelsTask;

public class SplashScreen extends Activity
{
	InterstitialAd		mInterstitialAd;

	private static final int STOPSPLASH = 1;
	private BroadcastReceiver onLocationBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent){

		}
	};

	@Override
 	protected void onCreate(final Bundle savedInstanceState){
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_screen);

		mInterstitialAd = GNSTools.getInterstitialAd(this);

		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				GNSTools.requestNewInterstitial(mInterstitialAd);
			}
		});

		TextView loadingTv = (TextView) findViewById(R.id.loading_textView);
		loadingTv.setTypeface(GNSTools.getFontTypeFace(GNSTools.FontStyle.LGIHT));
		loadingTv.setTextSize(18);
		loadingTv.setText(loadingTv.getText().toString() + " ...");

		String userId = DataManager.getInstance().getActiveUserId();
		// Channels are updated only when the active user id is non-null and non-empty.
		if ((userId!= null)&&(userId.length() > 0)) {
			updateChannelsTask chUpdate = new updateChannelsTask();
			chUpdate.execute();
		}


		// isTimeout is ignored, so startMainActivity runs alike on a fix or on a timeout.
		AccurateGNSLocationManager.getInstance().getLocation(SplashScreen.this, 5000, new AccurateGNSLocationManager.LocationResult() {
			@Override
			public void gotLocation(Location location, boolean isTimeout) {
				startMainActivity();
			}
		});
 	}
  
 	@Override
 	protected void onResume()
 	{
 		super.onResume();
 		IntentFilter mLocationIntentFilter = new IntentFilter("com.evdarel.khodbalak.location.NEW_FIX");

 		registerReceiver(onLocationBroadcastReceiver, mLocationIntentFilter);
 	}

 	@Override
 	protected void onPause()
 	{
 		super.onPause();
 		unregisterReceiver(onLocationBroadcastReceiver);
 	}

 	@Override
 	public void onStart()
 	{
 		super.onStart();
 		EasyTracker.getInstance(this).activityStart(this);
 	}

  
 	@Override
 	public void onStop()
 	{
 		super.onStop();

 		// This runs as the splash is left after launchMainActivity starts the next screen; nothing
 		// is shown if the ad has not finished loading.
 		if (mInterstitialAd.isLoaded()) {
 			mInterstitialAd.show();
 		}

 		EasyTracker.getInstance(this).activityStop(this);
 	}

 	@SuppressLint("HandlerLeak")
 	private Handler splashHandler = new Handler()
 	{
  		@Override
  		public void handleMessage(android.os.Message msg)
  		{
   			switch (msg.what)
   			{
    				case STOPSPLASH:
     					// a splash screen the user has left opens nothing
     					if (!isFinishing())
     						launchMainActivity();
     					break;
   			}
   			super.handleMessage(msg);
  		}
  
 	};

 	public void startMainActivity()
 	{
   		Message msg = new Message();
   		msg.what = STOPSPLASH;

   		// The delay starts when the location result arrives, so the splash lasts the location wait
   		// plus SPLASHTIME.
   		splashHandler.sendMessageDelayed(msg, GNSConstants.SPLASHTIME);
 	}

 	private void launchMainActivity()
 	{
  		Class<?> targetActivity;

  		boolean mIsNotFirstRun = DataManager.getInstance().getIsNotFirstRunFlag();
  		if (!mIsNotFirstRun)
  		{
			targetActivity = HelpScreen.class;
  		}
  		else
  		{
   			boolean mIsUserLoggedIn = DataManager.getInstance().getIsUserLoggedIn();
   			if (!mIsUserLoggedIn)
   			{
   				targetActivity = LoginScreen.class;
   			}
	   		else
	   		{
				GNSTools.startRefreshTask(null);
				targetActivity = HomeScreen.class;
   			}
  		}

  		// finish removes the splash from the back stack, and overriding the transition right after
  		// replaces the default animation with the fades.
  		Intent mainIntent = new Intent(getApplicationContext(), targetActivity);
  		this.startActivity(mainIntent);
  		this.finish();
  		overridePendingTransition(R.anim.mainfadein, R.anim.splashfadeout);
 	}
}
