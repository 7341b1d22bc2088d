/*
 * Turns a location into a readable address on a background thread and, when asked, registers that
 * place for power outage alerts before reporting back. The caller builds the task with a progress
 * bar, an optional text view and an optional callback, then executes it with a location:
 * onPreExecute shows the bar, doInBackground geocodes and may call the outage service, and
 * onPostExecute hides the bar, fills the text view and hands the raw result to the callback. That
 * result is an address, the out-of-coverage marker, or null on failure.
 */
package com.evdarel.khodbalak.core;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evdarel.khodbalak.R;
import com.evdarel.khodbalak.poweroutage.PowerOutageWrapper;
import com.evdarel.khodbalak.poweroutage.Result;
import com.evdarel.khodbalak.poweroutage.ResultState;
import com.evdarel.khodbalak.webservice.Users;

import java.util.ArrayList;

public class GetAddressTask extends AsyncTask<Location, Void, String> {
	
	Context mCtx;
	Location mLoc;
	TextView mAddressTextView;
	ProgressBar mProgress;
	OnAsyncAddressTaskCallBack mCallBack;
	String mAddressTag;
	/**
	 * When true, doInBackground also registers the place with the outage service, and the returned
	 * value reflects that registration.
	 */
	boolean mAdditToPowerOutage;
	
	public GetAddressTask(String tag, OnAsyncAddressTaskCallBack callBack, ProgressBar pb, TextView textView, boolean additToPowerOutage) {
		mProgress=pb;
		mCallBack = callBack;
		mAddressTextView = textView;
		mLoc = new Location(LocationManager.GPS_PROVIDER);
		mAdditToPowerOutage = additToPowerOutage;
		// A null tag gives no prefix; a tag of Home turns an address into Home: followed by the
		// address.
		mAddressTag = tag==null ? "" : tag + ": " ;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The progress bar is used without a null check, so it must be given; the text view and
		// callback may be null.
		mProgress.setVisibility(View.VISIBLE);
		mProgress.incrementProgressBy(20);
	}

	@Override
	protected String doInBackground(Location... loc) {
		// Only the first location passed to execute is used.
		mLoc.setLatitude(loc[0].getLatitude());
		mLoc.setLongitude(loc[0].getLongitude());
		String address = AccurateGNSLocationManager.getInstance().getAddressFromLocation(loc[0].getLatitude(), loc[0].getLongitude() );
		
		if (mAdditToPowerOutage) {
			
			String userId = DataManager.getInstance().getActiveUserId();
			Users user = DataManager.getInstance().getUserById(userId);
			ArrayList<ChannelsLocations> locations = new ArrayList<ChannelsLocations>();
			ChannelsLocations chloc = new ChannelsLocations();
			chloc.UserId = userId;
			// With no geocoded address the place is named by its coordinates.
			chloc.Address = mAddressTag + (address != null ? address : coordinatesText());
			chloc.latitude = mLoc.getLatitude();
			chloc.longitude = mLoc.getLongitude();
			chloc.ChannelId = GNSConstants.CHANNEL_ELECTRICITY_ID;
			locations.add(chloc);
			String nationalId = DataManager.getInstance().getNationalId();
			String accountNumber = DataManager.getInstance().getAccountNumber();
			String areaNumber = DataManager.getInstance().getAreaNumber();
			String dailyNumber = DataManager.getInstance().getDialyNumber();
			
			// Success saves the place locally and returns the tagged address; CodeNotFound returns
			// the marker; any other state or a null result yields null, which onPostExecute treats
			// as a failure.
			Result result = PowerOutageWrapper.registerForPowerOutage(user.Email, locations, nationalId, accountNumber, areaNumber, dailyNumber);
			if (result != null && result.State == ResultState.Success) {
				DataManager.getInstance().addChannelLocation(chloc);
				address = chloc.Address;
			} else if (result != null && result.State == ResultState.CodeNotFound)
				address = GNSConstants.POWEROUTAGE_OUTOF_COVERAGE;
			else
				address = null;
		}
		
		return address;
	}
	
	/** The place as text when no address is found, for example "30.05, 31.23". */
	private String coordinatesText() {
		return String.format("%s, %s", String.valueOf(mLoc.getLatitude()),
				String.valueOf(mLoc.getLongitude()));
	}

	@Override
	protected void onPostExecute(String address) {
		mProgress.setVisibility(View.GONE);
		
		String addr = null;
		if (address != null)
			addr = address;
		else {
			addr = coordinatesText();
			String errMessage = GNSApplication.getAppContext()
							.getResources()
							.getString(R.string.refresh_notification_failed_message);
			Toast.makeText(GNSApplication.getAppContext(), errMessage, Toast.LENGTH_SHORT).show();
		}
		
		if (mAddressTextView != null) {
			mAddressTextView.setVisibility(View.VISIBLE);
			mAddressTextView.setText(addr);
		}
		
		// The callback gets the unreplaced value, so it can tell a failure (null) from a real
		// address even though the text view shows coordinates.
		if (mCallBack != null)
			mCallBack.OnAddressTaskFinished(address);
	}
	
}
