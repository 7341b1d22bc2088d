/*
 * Shows the incident list of one channel, picked by the channel id extra, and keeps that list
 * current. onCreate sets up the action bar from the channel, binds an IncidentListAdaptor to
 * mNotificationList and starts a NotificationsLoader through the support LoaderManager.
 * onLoadFinished then swaps the loaded list into the adaptor. refreshIncidentListView runs on each
 * resume, on each update broadcast and after a fake report; it resets the new-notification menu
 * icon, picks an ad banner and reloads the list. Row taps open IncidentDetailsScreen, and the row
 * tool actions arrive through the OnKhodbalakToolAction methods.
 */
package com.evdarel.khodbalak;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBarActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.evdarel.khodbalak.core.DataManager;
import com.evdarel.khodbalak.core.GNSConstants;
import com.evdarel.khodbalak.core.GNSTools;
import com.evdarel.khodbalak.core.IncidentListAdaptor;
import com.evdarel.khodbalak.core.NotificationsLoader;
import com.evdarel.khodbalak.core.OnAsyncTaskCallBack;
import com.evdarel.khodbalak.core.OnKhodbalakToolAction;
import com.evdarel.khodbalak.webservice.Channels;
import com.evdarel.khodbalak.webservice.MiniNotification;
import com.loopj.android.image.SmartImageView;

import java.util.ArrayList;
import java.util.List;

public class IncedentScreen extends ActionBarActivity implements  LoaderManager.LoaderCallbacks<List<MiniNotification>>,OnKhodbalakToolAction {
	
	ListView mIncedentListView;
	String mChannelName;
	/**
	 * Kept from onPrepareOptionsMenu so refreshIncidentListView can change the notification icon.
	 * It stays null until the menu is first prepared, which is why every use checks it for null.
	 */
	Menu mMenu;
	/**
	 * Set only by refreshIncidentListView from the DataManager flag, and read by
	 * onPrepareOptionsMenu to pick the icon.
	 */
	boolean mIsNewUpdatesAvaialble;
	IncidentListAdaptor madaptor;
	Channels mActiveChannel;
	/**
	 * Starts empty so the adaptor has a list before the first load. onLoadFinished then replaces
	 * it with the loader's list.
	 */
	ArrayList<MiniNotification> mNotificationList =  new ArrayList<MiniNotification>();
	/**
	 * Loader arguments, kept as a field so refreshIncidentListView can hand the same bundle to the
	 * new loader.
	 */
	Bundle mBundle;
	Long mChannelId;
	SmartImageView mAdsImageBanner;
	ArrayList<MiniNotification> adsNotificationsList;
	
	/**
	 * Always this activity, set in onCreate, and passed to every initLoader call.
	 */
	private LoaderManager.LoaderCallbacks< List<MiniNotification>> mCallbacks;
	
	AdapterView.OnItemClickListener listViewItemOnClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			
			Intent i = new Intent(IncedentScreen.this, IncidentDetailsScreen.class);
			// The position indexes mNotificationList, which is the list last given to the adaptor
			// by onLoadFinished, so rows and lookups line up. The channel name is passed along so
			// the details screen can use it as its title.
			i.putExtra("com.evdarel.khodbalak.IncidentDetailsScreen.notificationId",
					mNotificationList.get(position).NotificationId);
			i.putExtra("com.evdarel.khodbalak.IncidentDetailsScreen.ChannelName",
					mChannelName);

			IncedentScreen.this.startActivity(i);
		
			
		}
	};

	
	/**
	 * Registered in onResume and unregistered in onPause, so update broadcasts reach the list only
	 * while the screen is in front.
	 */
	private BroadcastReceiver onNotificationBroadcastReceiver = new BroadcastReceiver() {
	    // Called when the BroadcastReceiver gets an Intent it's registered to receive
	    public void onReceive(Context ctxt, Intent i) {
	      
	    	
	    	 GNSTools.fileLog(null,"SlidingActivity::onNotificationBroadcastReceiver::onReceive Receving Update..");
	    	 Log.d("SlidingActivity::onNotificationBroadcastReceiver::onReceive", "SlidingActivity::onNotificationBroadcastReceiver::onReceive Receving Update..");

	    	 refreshIncidentListView();
	    }
	  };
	  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_incedent_screen);
		
		AdView mAdView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = GNSTools.getBannerAddRequest();
	    mAdView.loadAd(adRequest);
		
		mIncedentListView = (ListView) findViewById(R.id.incedent_listview);
		mAdsImageBanner = (SmartImageView) findViewById(R.id.ad_banner_image);
		
		 // A missing extra gives channel id 0, which is looked up like any other id. The channel
		 // returned is used at once, so the id must name a stored channel.
		 mChannelId = this.getIntent().getLongExtra("com.evdarel.khodbalak.IncidentScreen.channelId", 0);
		String title = this.getResources().getString(R.string.khodbalak_ch_name_text);;
		 
		 mActiveChannel = DataManager.getInstance().getChannelWithId(mChannelId);

		 mChannelName = mActiveChannel.Name;
			// With no channel name, the title resource is used both for the action bar and for the
			// name passed to the details screen.
			if(mChannelName != null){
				title = mChannelName;
			}else{
				mChannelName = title;
			}


		 // Opening the channel clears its has-new-notifications flag in DataManager.
		 DataManager.getInstance().updateChannelhasNewNotifications(mChannelId, false);
		 SpannableString screenTitle = new SpannableString(title);
		 // The span runs from 0 to the title's length, so the whole title is drawn with the
		 // TypefaceSpan font.
		 screenTitle.setSpan(new TypefaceSpan(this, "HelveticaNeueLTArabic-Roman.ttf"), 0, screenTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		

			getSupportActionBar().setHomeButtonEnabled(true);  
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setTitle(screenTitle);
		
		 // The action bar icon is the channel thumbnail, read from the database by its URL and
		 // wrapped as a drawable.
		 getSupportActionBar().setIcon(new BitmapDrawable(getResources(),GNSTools.getBitmapFromDatabase(mActiveChannel.ThumbnailUrl)));
		 
		 
		madaptor =  new IncidentListAdaptor( mNotificationList, getLayoutInflater(), this);
		
		
		mIncedentListView.setAdapter(madaptor);
		mIncedentListView.setOnItemClickListener(listViewItemOnClick);
		
		
		mCallbacks = this;
	    LoaderManager lm = getSupportLoaderManager();

	    mBundle = new Bundle();
	    // The channel id goes into the bundle as a one-element long array, under the same key as
	    // the intent extra. NotificationsLoader receives this bundle through onCreateLoader.
	    long[] larr = {mChannelId};
	    mBundle.putLongArray( "com.evdarel.khodbalak.IncidentScreen.channelId", larr);
	    // initLoader calls onCreateLoader only when no loader with this id exists yet; otherwise
	    // it reuses the existing one.
	    lm.initLoader(GNSConstants.GNS_LIST_LOADER_ID, mBundle, mCallbacks);

	}
	
	
	@Override
	  protected void onResume() {
	    super.onResume();
	    IntentFilter mStatusIntentFilter = new IntentFilter("com.evdarel.khodbalak.core.updatechannels");
      	 
	      // Registering here and then refreshing at once also picks up whatever changed while the
	      // screen was paused.
	      registerReceiver(onNotificationBroadcastReceiver, mStatusIntentFilter);
	      refreshIncidentListView();

	  }
	  
	  @Override
	  public void onPause() {
	    super.onPause();
	    // Must pair with the registration in onResume, because unregistering a receiver that is
	    // not registered throws.
	    unregisterReceiver(onNotificationBroadcastReceiver);
	   

	  }

	@Override
	public void onStart() {
	    super.onStart();
	    // Starts the analytics activity tracking for this screen; onStop ends it.
	    EasyTracker.getInstance(this).activityStart(this);
	  }

	  @Override
	  public void onStop() {
	    super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);
	  }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.incedent_screen, menu);
		
		
		return true;
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		 // Android calls this before showing the menu. getItem(3) means the menu resource must
		 // hold at least four items, with the fourth one being the notifications entry whose icon
		 // is swapped here.
		 mMenu = menu;
		
		if(this.mIsNewUpdatesAvaialble){
			if (mMenu != null) {
				MenuItem item = mMenu.getItem(3);
				item.setIcon(R.drawable.ic_newnotif);
				}
		}else{
			if (mMenu != null) {
				MenuItem item = mMenu.getItem(3);
				item.setIcon(R.drawable.ic_notif_icn);
			}
		}
		
		return super.onPrepareOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		// Anonymous users are asked to register first, and confirming the dialog opens LoginScreen
		// instead of AddIncidentScreen.
		if(id == R.id.action_add_notification){
			
			boolean isUserAnonymousLoggedIn = DataManager.getInstance().isCurrentUserIsAnonymous();
			if(isUserAnonymousLoggedIn){
				GNSTools.showRegistserationRequestDialog(this,new OnAsyncTaskCallBack(){

					@Override
					public void onTaskFinished(boolean result) {
						Intent mainIntent =  new Intent(getApplicationContext(),LoginScreen.class);
						IncedentScreen.this.startActivity(mainIntent);
						
					}

					
				
				});
				
			}else{
				Intent mainIntent =  new Intent(getApplicationContext(),AddIncidentScreen.class);
				this.startActivity(mainIntent);
			}
		}
		else
		if(id == R.id.action_view_notifications){
			
			Intent mainIntent =  new Intent(getApplicationContext(),NotificationsScreen.class);
			this.startActivity(mainIntent);
		}else
			
		if ( id == android.R.id.home ) {
			finish();
		} 
		else if (id == R.id.action_refresh_notifications)
			{
			// The progress layout replaces the refresh button until the refresh task calls back,
			// whatever its result.
			item.setActionView(R.layout.action_bar_progress_layout);
			 final MenuItem menuItem = item;
			 GNSTools.startRefreshTask(new OnAsyncTaskCallBack() {
					
					@Override
					public void onTaskFinished(boolean result) {
						menuItem.setActionView(null);

					}
				});
			}	
		else if (id == R.id.action_settings) {
			
			Intent i = new Intent(this,SettingScreen.class);
			startActivity(i);
			
			return true;
		}
		else {
			return super.onOptionsItemSelected(item);
		}
		// Every handled branch except settings falls through to here and reports the click as
		// consumed.
		return true;
	}

	public void refreshIncidentListView(){
		// The icon logic repeats onPrepareOptionsMenu's logic because the menu may already be on
		// screen when a broadcast arrives.
		mIsNewUpdatesAvaialble = DataManager.getInstance().getNewNotificationFlag();
		
		if(mIsNewUpdatesAvaialble){
			if (mMenu != null) {
				MenuItem item = mMenu.getItem(3);
				item.setIcon(R.drawable.ic_newnotif);
				}
		}else{
			if (mMenu != null) {
				MenuItem item = mMenu.getItem(3);
				item.setIcon(R.drawable.ic_notif_icn);
			}
		}

		 long[] larr = {mChannelId};
		 // This overwrites the same key in the shared bundle. initLoader then hands it,
		 // unchanged, to a new NotificationsLoader for the same channel.
		 mBundle.putLongArray( "com.evdarel.khodbalak.IncidentScreen.channelId", larr);
		
		adsNotificationsList = DataManager.getInstance().getChannelAdsMiniNotifications(mChannelId);
		// With three ads, getRandomNumber is passed 2, the last valid index. With no ads, the
		// banner view is removed from the layout.
		if(adsNotificationsList.size() >0){
			mAdsImageBanner.setVisibility(View.VISIBLE);
			int rIndx = GNSTools.getRandomNumber(adsNotificationsList.size() -1);
			mAdsImageBanner.setImageUrl(adsNotificationsList.get(rIndx).ImageUrl);
		}
		else
		{
			mAdsImageBanner.setVisibility(View.GONE);
		}
		
		
		
		// This must use the same id as onCreate. Otherwise a second loader would run beside
		// the first and its results would also reach onLoadFinished. restartLoader can drop a
		// reload asked for while the previous load is finishing; a fresh loader always loads.
		getSupportLoaderManager().destroyLoader(GNSConstants.GNS_LIST_LOADER_ID);
		getSupportLoaderManager().initLoader(GNSConstants.GNS_LIST_LOADER_ID, mBundle, mCallbacks);

	}
	@Override
	public Loader<List<MiniNotification>> onCreateLoader(int id, Bundle args) {
		
		// args is mBundle, which carries the channel id array.
		return new NotificationsLoader(this,args);
	}

	@Override
	public void onLoadFinished(Loader<List<MiniNotification>> loader,
			List<MiniNotification> notifications) {
		
		// The cast needs the loader to deliver an ArrayList. The same object serves both as the
		// click lookup list and as the adaptor's data.
		mNotificationList =  (ArrayList<MiniNotification>) notifications;
		
		madaptor.setItems(mNotificationList);
		madaptor.notifyDataSetChanged();
	}

	@Override
	public void onLoaderReset(Loader<List<MiniNotification>> loader) {
		// After a reset the loader's data may no longer be used, so both the field and the adaptor
		// let go of it.
		mNotificationList =  null;
		madaptor.setItems(mNotificationList);
		madaptor.notifyDataSetChanged();
	}
	@Override
	public void makrfake(long notifId) {
		// Once the confirmation dialog's task finishes, the list is reloaded whatever the result.
		GNSTools.showFakeConfirmationDialog(this, notifId, new OnAsyncTaskCallBack() {
			
			@Override
			public void onTaskFinished(boolean result) {
				refreshIncidentListView();
				madaptor.notifyDataSetChanged();
				
			}
		});
		
	}
	@Override
	public void viewMap(long notifId) {
		// The notification is read from DataManager by id rather than from the list. Its
		// coordinates go to MapLocationActivity with the location button hidden, under the map
		// request code.
		MiniNotification noti = DataManager.getInstance().getMiniNotificationById(notifId);
		
		Intent i = new Intent(this,MapLocationActivity.class);
		i.putExtra("com.evdarel.khodbalak.mapviewActivity.loc_latitude",noti.Latitude );
		i.putExtra("com.evdarel.khodbalak.mapviewActivity.loc_longitude",noti.Longitude );
		i.putExtra("com.evdarel.khodbalak.mapviewActivity.hidebuttonlocation",true );
		startActivityForResult(i, GNSConstants.REQUEST_MAP_FRAGMENT_ACTIVIT);
		
	}
	@Override
	public void socialShare(long notifId) {
		GNSTools.showSocialShareDialog(this, notifId);
		
	}
	@Override
	public void viewNotificationImage(long notifId) {
		MiniNotification n = DataManager.getInstance().getMiniNotificationById(notifId);
		// Only a non-null, non-empty image URL opens the viewer; otherwise the tap does nothing.
		if(n.ImageUrl != null && n.ImageUrl.length() > 0){
			GNSTools.showNotificationImage(this, n.ImageUrl);
		}
		
	}

}
