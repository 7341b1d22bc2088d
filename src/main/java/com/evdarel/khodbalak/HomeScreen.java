/*
 * Hosts the main screen, which combines an action bar with a navigation drawer and menu, a
 * fragment holding the map and channel list, and two share buttons. onCreate builds the drawer
 * items and listeners. Each onResume registers a broadcast receiver and calls refreshContent,
 * which copies the new-notification flag and count from DataManager into the menu icon, the first
 * drawer item and the fragment's pages. onPause unregisters the receiver. The menu is kept in
 * mMenu once created, so refreshContent and onPrepareOptionsMenu can both swap the icon of menu
 * item 3, and a forcerefresh intent extra makes onPrepareOptionsMenu start one refresh on menu
 * item 1.
 */
package com.evdarel.khodbalak;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.InterstitialAd;
import com.evdarel.khodbalak.DrawerListAdaptor.DrawerListItem;
import com.evdarel.khodbalak.DrawerListAdaptor.DrawerListItemOnClickCallBack;
import com.evdarel.khodbalak.core.DataManager;
import com.evdarel.khodbalak.core.GNSConstants;
import com.evdarel.khodbalak.core.GNSTools;
import com.evdarel.khodbalak.core.OnAsyncTaskCallBack;
import com.evdarel.khodbalak.core.SocialMediaWrapper;
import com.evdarel.khodbalak.webservice.Users;

import java.util.ArrayList;

import org.brickred.socialauth.Profile;

public class HomeScreen extends ActionBarActivity {
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;
	/**
	 * Backs the drawer adapter; the item click listener relies on list positions mapping directly
	 * to indexes in this list.
	 */
	ArrayList<DrawerListItem> mItems = new ArrayList<DrawerListItem>();
	DrawerListAdaptor mAdaptor;

	HomeScreenFragment mHomeFragment;
	InterstitialAd mInterstitialAd;
	/**
	 * Set from the intent extra in onCreate and cleared after onPrepareOptionsMenu starts the
	 * refresh, so a forced refresh runs once per activity instance.
	 */
	boolean mForceRefresh = false;
	/**
	 * Last flag read by refreshContent; onPrepareOptionsMenu uses it to pick the notification icon
	 * whenever the menu is rebuilt.
	 */
	boolean mIsNewUpdatesAvaialble;
	TextView mShareText;
	Button mFaceBookBtn, mTwitterBookBtn;
	/**
	 * Null until onCreateOptionsMenu runs, which is why refreshContent checks it: onResume can run
	 * before the menu exists.
	 */
	Menu mMenu;
	/**
	 * Runs on the "com.evdarel.khodbalak.core.updatechannels" broadcast while the screen is
	 * resumed, and reloads the badges, drawer flag and channel pages.
	 */
	private BroadcastReceiver homeScreenOnNotificationBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context ctxt, Intent i) {
			
			GNSTools.fileLog(
					null,
					"SlidingActivity::onNotificationBroadcastReceiver::onReceive"
							+ " Receving Update..");
			Log.d("SlidingActivity::onNotificationBroadcastReceiver::onReceive",
					"SlidingActivity::onNotificationBroadcastReceiver::onReceive"
							+ " Receving Update..");
			refreshContent();
		}
	};
	/**
	 * Held as a long from DataManager but narrowed to int when stored on the drawer item.
	 */
	long mNewUpdatesCount;
	/**
	 * Read once in onCreate; the settings drawer callback compares its Email against the
	 * anonymous-user marker.
	 */
	Users mActiveUserProfile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_home_screen);


		// Both titles carry a typeface span over their whole length; screenTitle shows while the
		// drawer is closed and drawerTitle while it is open, and the toggle callbacks below swap
		// between them.
		SpannableString screenTitle = new SpannableString(getResources()
				.getString(R.string.title_activity_home_screen));
		screenTitle.setSpan(new TypefaceSpan(this,
				"HelveticaNeueLTArabic-Roman.ttf"), 0, screenTitle.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		SpannableString drawerTitle = new SpannableString(getResources()
				.getString(R.string.drawer_Text_title));
		drawerTitle.setSpan(new TypefaceSpan(this,
				"HelveticaNeueLTArabic-Roman.ttf"), 0, drawerTitle.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(screenTitle);
		getSupportActionBar().setIcon(R.drawable.ic_logo);

		mActiveUserProfile = DataManager.getInstance().getUserById(
				DataManager.getInstance().getActiveUserId());

		// The fragment is declared in the layout, so it can be found by id once setContentView has
		// run; refreshContent forwards page updates to it.
		mHomeFragment = (HomeScreenFragment) getSupportFragmentManager()
				.findFragmentById(R.id.homeScreen_fragment);

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);

		mShareText = (TextView) findViewById(R.id.share_text);
		mShareText.setTypeface(GNSTools.getFontTypeFace(GNSTools.FontStyle.LGIHT));

		ImageButton mFaceBookBtn = (ImageButton) findViewById(R.id.facebook_btn) ;
		mFaceBookBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Profile p = SocialMediaWrapper.getInstance().getFaceBookUserProfile();
				
				// If a profile exists, the text starts with its first name and a space; the share
				// body follows with its LINK placeholder replaced by the share link.
				StringBuilder strBuilder = new StringBuilder();
				if(p!=null){
					strBuilder.append(p.getFirstName());
					strBuilder.append(" ");
				}
				strBuilder.append(getResources().getString(R.string.str_khodbalak_app_sharemessage_body).replace("LINK", "http://share.example/app"));
				
				GNSTools.showSocialPostCustomizationDialog(HomeScreen.this,"Facebook",R.string.str_khodbalak_app_sharemessage , strBuilder.toString()) ;
			}
		});
		
		ImageButton mTwitterBookBtn = (ImageButton) findViewById(R.id.twitter_btn);
		mTwitterBookBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Profile p = SocialMediaWrapper.getInstance().getTwitterUserProfile();
				
				StringBuilder strBuilder = new StringBuilder();
				if(p!=null){
					strBuilder.append(p.getFirstName());
					strBuilder.append(" ");
				}
				strBuilder.append(getResources().getString(R.string.str_khodbalak_app_sharemessage_body).replace("LINK", "http://share.example/app"));
				
		
				
				// The dialog gets the network label, the share-message resource and the link
				// string.
				GNSTools.showSocialPostCustomizationDialog(HomeScreen.this,"Twitter",R.string.str_khodbalak_app_sharemessage , "http://share.example/app") ;
			}
		});
	

		// Ties the drawer to the action bar home button; the open and close callbacks swap the
		// title and force the menu to be prepared again.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.drawable.drawer_icn, R.string.desc, R.string.desc) {

			/** Called when a drawer has settled in a completely closed state. */
			public void onDrawerClosed(View view) {
				super.onDrawerClosed(view);
				getSupportActionBar().setTitle(screenTitle);
				getSupportActionBar().setIcon(R.drawable.ic_logo);
				invalidateOptionsMenu(); // creates call to
											// onPrepareOptionsMenu()
			}

			/** Called when a drawer has settled in a completely open state. */
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				getSupportActionBar().setTitle(drawerTitle);
				getSupportActionBar().setIcon(R.drawable.ic_logo);
				invalidateOptionsMenu(); // creates call to
											// onPrepareOptionsMenu()
			}
		};

		// Registering the toggle as the drawer listener is what makes its open and close callbacks
		// run.
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		// Must stay at index 0 because refreshContent sets the new-updates flag and count on
		// mItems.get(0).
		// The count is copied as an int, and here it is still 0 because refreshContent first runs
		// in onResume.
		mItems.add(new DrawerListItem(false,
				R.string.drawer_new_notifications_title, R.drawable.notif_icn,
				(int) mNewUpdatesCount, false, NotificationsScreen.class, null));

		// This item has no activity class, so the list click listener falls through to this
		// callback.
		mItems.add(new DrawerListItem(false, R.string.drawer_settings_title,
				R.drawable.settings_icn, 0, false, null,
				new DrawerListItemOnClickCallBack() {

					@Override
					public void OnDrawerItemClicked(DrawerListItem _item) {
						String mAcUserId = DataManager.getInstance()
						.getActiveUserId();
						Class<?> settingSrn = SettingScreen.class ;
						
						// Only a non-empty active user id whose profile email is not the anonymous
						// marker leads to SettingScreen; a null or empty id, or an anonymous user,
						// goes to LoginScreen.
						if (mAcUserId != null && mAcUserId.length() > 0
								&& !mActiveUserProfile.Email
										.equals(GNSConstants.ANONYOUMS_USER_MAIL)) {

							settingSrn = SettingScreen.class ;
							
							
						} else {
							settingSrn = LoginScreen.class ;
						}

						Intent i = new Intent(getApplicationContext(),
								settingSrn);
						startActivity(i);
					}
				}));

		mItems.add(new DrawerListItem(false, R.string.drawer_profile_title,
				R.drawable.profule_icn, 0, false, ProfileScreen.class, null));

		mItems.add(new DrawerListItem(
				false,
				R.string.drawer_electricity_channel_registeration_title,
				R.drawable.personlize_icn, 0, false,
				ChannelSettingScreen.class, null));

		mItems.add(new DrawerListItem(false, R.string.drawer_help_title,
				R.drawable.help_icn, 0, false, HelpScreen.class, null));

		// Opens an email composer through GNSTools with a fixed recipient and an empty body.
		mItems.add(new DrawerListItem(false, R.string.drawer_feedback_title,
				R.drawable.feedback_icn, 0, false, null,
				new DrawerListItemOnClickCallBack() {

					@Override
					public void OnDrawerItemClicked(DrawerListItem _item) {
						GNSTools.startEmailActivity(HomeScreen.this,
								"feedback@mail.example", null, "");
					}
				}));
		
		
		// Logout is also handled by a callback rather than an activity class.
		mItems.add(new DrawerListItem(false, R.string.drawer_logout_title, 
				R.drawable.incidents_icn, 0, false, null,
				new DrawerListItemOnClickCallBack() {

					@Override
					public void OnDrawerItemClicked(DrawerListItem _item) {
						GNSTools.logout(HomeScreen.this) ;
					}
		}));

		mAdaptor = new DrawerListAdaptor(mItems);
		mDrawerList.setAdapter(mAdaptor);
		mDrawerList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// An item with an activity class is started directly; otherwise its callback runs,
				// and an item with neither does nothing. The class is checked first, so an item
				// given both only starts the activity.
				DrawerListItem item = mItems.get(position);
				if (item.mActivityClass != null) {
					Intent i = new Intent(getApplicationContext(),
							item.mActivityClass);
					startActivity(i);

				} else if (item.mOnCallback != null) {
					item.mOnCallback.OnDrawerItemClicked(item);
				}

			}
		});
		
		// Read here but acted on in onPrepareOptionsMenu, because the refresh spinner needs a menu
		// item that does not exist yet during onCreate.
		mForceRefresh = getIntent().getBooleanExtra(
				"com.evdarel.khodbalak.homescreen.forcerefresh", false);

	}

	/**
	 * Reads the new-updates flag and count, then updates the notification menu icon (item 3), the
	 * drawer flag and count (item 0) and the channel pages. If the menu does not exist yet, the
	 * icon is skipped and onPrepareOptionsMenu sets it later.
	 */
	private void refreshContent() {
		mIsNewUpdatesAvaialble = DataManager.getInstance()
				.getNewNotificationFlag();
		mNewUpdatesCount = DataManager.getInstance().getNewNotificationCount();
		if (mIsNewUpdatesAvaialble) {
			mItems.get(0).isNewIndicator = true;

			if (mMenu != null)
				mMenu.getItem(3).setIcon(R.drawable.ic_newnotif);
		} else {
			if (mMenu != null)
				mMenu.getItem(3).setIcon(R.drawable.ic_notif_icn);
		}

		mItems.get(0).isNewIndicator = mIsNewUpdatesAvaialble;
		mItems.get(0).left_Icon_count = (int) mNewUpdatesCount;
		// Makes the list redraw item 0 with the new flag and count.
		mAdaptor.notifyDataSetChanged();

		// Also forwards the refresh to the map and the channel list through the fragment.
		mHomeFragment.updateChannelsPages();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Registered on each resume and removed on each pause, so broadcasts only reach the screen
		// while it is in the foreground. The two calls must stay paired, because
		// unregisterReceiver throws for a receiver that is not registered.
		IntentFilter mStatusIntentFilter = new IntentFilter(
				"com.evdarel.khodbalak.core.updatechannels");

		registerReceiver(homeScreenOnNotificationBroadcastReceiver,
				mStatusIntentFilter);

		// Picks up changes that arrived while paused, since the receiver was not registered then.
		refreshContent();
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(homeScreenOnNotificationBroadcastReceiver);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Reports screen start and stop to the analytics tracker; this call is paired with the one
		// in onStop.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	/**
	 * Runs each time the menu is about to show, including after the drawer callbacks call
	 * invalidateOptionsMenu, and re-applies the notification icon from the last stored flag.
	 */
	public boolean onPrepareOptionsMenu(Menu menu) {

		mMenu = menu;

		if (mIsNewUpdatesAvaialble) {
			if (mMenu != null)
				mMenu.getItem(3).setIcon(R.drawable.ic_newnotif);
		} else {
			if (mMenu != null)
				mMenu.getItem(3).setIcon(R.drawable.ic_notif_icn);
		}

		// Menu item 1 receives the progress view; the flag is cleared right away so later menu
		// rebuilds do not start another refresh.
		if (mForceRefresh) {
			startRefreshTask(mMenu.getItem(1));
			mForceRefresh = false;
		}

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.home_screen, menu);

		// Storing the menu here lets refreshContent change the icon later without waiting for a
		// rebuild.
		mMenu = menu;

		return true;
	}


	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggls
		mDrawerToggle.onConfigurationChanged(newConfig);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action bar home/up action should open or close the drawer.
		// ActionBarDrawerToggle will take care of this.
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		// Handle action buttons
		int id = item.getItemId();
		if (id == R.id.action_add_notification) {

			// Anonymous users get a registration prompt whose completion opens LoginScreen
			// whatever the result flag says; other users go straight to AddIncidentScreen.
			boolean isUserAnonymousLoggedIn = DataManager.getInstance()
					.isCurrentUserIsAnonymous();

			if (isUserAnonymousLoggedIn) {

				GNSTools.showRegistserationRequestDialog(this,
						new OnAsyncTaskCallBack() {
							@Override
							public void onTaskFinished(boolean result) {
								Intent mainIntent = new Intent(
										getApplicationContext(),
										LoginScreen.class);
								startActivity(mainIntent);
							}
						});

			} else {

				Intent mainIntent = new Intent(getApplicationContext(),
						AddIncidentScreen.class);
				startActivity(mainIntent);

			}
			return true;
		} else if (id == R.id.action_view_notifications) {
			Intent mainIntent = new Intent(getApplicationContext(),
					NotificationsScreen.class);
			startActivity(mainIntent);
			return true;
		} else if (id == R.id.action_refresh_notifications) {

			// The selected item itself carries the progress view while the refresh runs.
			startRefreshTask(item);
			return true;
		} else if (id == R.id.action_settings) {
			Intent i = new Intent(this, SettingScreen.class);
			startActivity(i);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	
	/**
	 * Swaps the item's view for a progress layout until GNSTools reports the refresh task
	 * finished, then clears the action view to bring back the normal icon, whatever the result
	 * flag is.
	 */
	private void startRefreshTask(final MenuItem item) {

		item.setActionView(R.layout.action_bar_progress_layout);
		
		GNSTools.startRefreshTask(new OnAsyncTaskCallBack() {

			@Override
			public void onTaskFinished(boolean result) {
				item.setActionView(null);
			}
		});
	}

}
