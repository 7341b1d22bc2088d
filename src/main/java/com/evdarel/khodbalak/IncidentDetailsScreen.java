/*
 * Shows one incident with its comments and lets a signed-in user post a comment. onCreate reads
 * the notification id and channel name from the intent, then builds the comment list from
 * DataManager with an extra blank entry at the top and binds it to a CommentListAdaptor. onResume
 * marks the notification viewed and starts updateNotificationCommentsTask, whose callback reloads
 * the adaptor from DataManager; a successful post runs the same refresh. A banner ad loads once,
 * while an interstitial is shown in onStop when it is ready and requested again after each close.
 */
package com.evdarel.khodbalak;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.evdarel.khodbalak.core.CommentListAdaptor;
import com.evdarel.khodbalak.core.DataManager;
import com.evdarel.khodbalak.core.GNSConstants;
import com.evdarel.khodbalak.core.GNSTools;
import com.evdarel.khodbalak.core.GNSTools.FontStyle;
import com.evdarel.khodbalak.core.OnAsyncTaskCallBack;
import com.evdarel.khodbalak.core.OnKhodbalakToolAction;
import com.evdarel.khodbalak.core.postCommentTask;
import com.evdarel.khodbalak.core.updateNotificationCommentsTask;
import com.evdarel.khodbalak.webservice.Comments;
import com.evdarel.khodbalak.webservice.MiniComments;
import com.evdarel.khodbalak.webservice.MiniNotification;

import java.util.ArrayList;

public class IncidentDetailsScreen extends ActionBarActivity implements OnKhodbalakToolAction {
	

	/**
	 * Read once in onCreate, defaulting to 0, and used for every DataManager lookup and comment
	 * post.
	 */
	long mNotificationId;
	ListView mIncidentCommentsListView;
	EditText mCommentBodyText;
	CommentListAdaptor mCommentAdaptor;
	ArrayList<MiniComments> mCommentsItems;
	final static String ROMAN_FONT_STR = "HelveticaNeueLTArabic-Roman.ttf";
	
	ProgressBar  mProgressBar;
	
	ImageButton mPostCommentBtn;
	InterstitialAd mInterstitialAd;

	

	
	  @Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_incident_details_screen);
		
		mInterstitialAd = GNSTools.getInterstitialAd(this);
		
		// Closing the interstitial requests the next one, so another can be ready for a later
		// onStop.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				 GNSTools.requestNewInterstitial(mInterstitialAd);
			}
		});
		
		
		AdView mAdView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = GNSTools.getBannerAddRequest();
	    mAdView.loadAd(adRequest);
		
		mIncidentCommentsListView = (ListView) findViewById(R.id.comments_listView);
		
		mCommentBodyText = (EditText) findViewById(R.id.comment_textEdit);
		
		 mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
	

		mPostCommentBtn = (ImageButton) findViewById(R.id.post_comment_btn);
		
		mPostCommentBtn.setOnClickListener(postCommentOnClickListener);
		
		mNotificationId = getIntent().getLongExtra("com.evdarel.khodbalak.IncidentDetailsScreen.notificationId", 0);
		String chName = getIntent().getStringExtra("com.evdarel.khodbalak.IncidentDetailsScreen.ChannelName");
		
		
		 // The channel name passed by IncedentScreen becomes the title, set in the same font that
		 // screen uses.
		 SpannableString screenTitle = new SpannableString(chName);
		 screenTitle.setSpan(new TypefaceSpan(this, ROMAN_FONT_STR), 0, screenTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		  
			getSupportActionBar().setHomeButtonEnabled(true);  
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setTitle(screenTitle);
		getSupportActionBar().setIcon(R.drawable.ic_khodbalak);
		
		mCommentBodyText.setTypeface(GNSTools.getFontTypeFace(FontStyle.ROMAN));
		
		mCommentsItems = DataManager.getInstance().getAllNotificationMiniComments(mNotificationId);
		
		//make first comment the incident data
		mCommentsItems.add(0,new MiniComments());
		
		
		// The adaptor gets the notification id and this activity, which receives the tool actions
		// as OnKhodbalakToolAction.
		mCommentAdaptor = new  CommentListAdaptor(mCommentsItems, getLayoutInflater(), mNotificationId,this);
		
		mIncidentCommentsListView.setAdapter(mCommentAdaptor);

	
		
	}
	 @Override
	  protected void onResume() {
	    super.onResume();
	    // Each resume marks the notification viewed before its comments are refreshed.
	    DataManager.getInstance().updateChannelMiniNotificationsViewed(mNotificationId);
	    updateNotificationComments();

	  }
	  @Override
	  protected void onPause() {
	      super.onPause();
	      
	      
	  }

	  public void onStart() {
		    super.onStart();
		    EasyTracker.getInstance(this).activityStart(this);
		  }

		  @Override
		  public void onStop() {
		    super.onStop();
		    EasyTracker.getInstance(this).activityStop(this);
		    
		    // The interstitial shows only when it has loaded, at the moment the screen leaves the
		    // foreground.
		    if (mInterstitialAd.isLoaded()) {
			      mInterstitialAd.show();
			    }
		  }
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.incedent_screen, menu);
		
		
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		
		// Both this screen and IncedentScreen inflate the same menu, and its items are handled the
		// same way here.
		if(id == R.id.action_add_notification){
			
			boolean isUserAnonymousLoggedIn = DataManager.getInstance().isCurrentUserIsAnonymous();
			if(isUserAnonymousLoggedIn){
				GNSTools.showRegistserationRequestDialog(this,new OnAsyncTaskCallBack(){

					@Override
					public void onTaskFinished(boolean result) {
						Intent mainIntent =  new Intent(getApplicationContext(),LoginScreen.class);
						IncidentDetailsScreen.this.startActivity(mainIntent);
						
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
		}
		else
			
		if ( id == android.R.id.home ) {
			finish();
		}		else if (id == R.id.action_refresh_notifications)
		{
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
		return true;
	}
	
	
	View.OnClickListener postCommentOnClickListener =  new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			boolean isUserAnonymousLoggedIn = DataManager.getInstance().isCurrentUserIsAnonymous();
			// Anonymous users get the registration dialog; confirming it opens LoginScreen and
			// leaves the typed text in place.
			if(isUserAnonymousLoggedIn){
				GNSTools.showRegistserationRequestDialog(IncidentDetailsScreen.this,new OnAsyncTaskCallBack(){

					@Override
					public void onTaskFinished(boolean result) {
						Intent mainIntent =  new Intent(getApplicationContext(),LoginScreen.class);
						IncidentDetailsScreen.this.startActivity(mainIntent);						
					}
				});
				
			}else{
				
			
			// Empty text posts nothing, but text made only of spaces still counts as non-empty.
			if(((mCommentBodyText.getText().toString().length() > 0) 
					)){
			
				postNotificationComment();
			}
			}
		}
	};
	private void postNotificationComment(){
		// The progress bar is handed to the task. On success the comments are fetched again and
		// the box is cleared; on failure the text stays so it can be sent again.
		postCommentTask postComment = new postCommentTask(new OnAsyncTaskCallBack() {
			
			@Override
			public void onTaskFinished(boolean result) {
				if(result) {
					updateNotificationComments();
					mCommentBodyText.setText("");
					}
				
			}
		},mProgressBar);
		
		Comments c = new Comments();
		c.Body = mCommentBodyText.getText().toString();
		c.NotificationId = mNotificationId;
		// The author is the active user id held by DataManager.
		c.CreatedById = DataManager.getInstance().getActiveUserId();
		
		postComment.execute(c);
	}
	
	private void updateNotificationComments(){
		// Here null takes the place of the progress bar that postNotificationComment passes. The
		// callback ignores the result and reloads the adaptor from DataManager either way.
		updateNotificationCommentsTask comments = new updateNotificationCommentsTask(
				new OnAsyncTaskCallBack() {

					@Override
					public void onTaskFinished(boolean result) {
						mCommentAdaptor.updateCommentsList(DataManager.getInstance().getAllNotificationMiniComments(mNotificationId));
						
					}
				}, null);
		
		comments.execute(mNotificationId);
	}
	@Override
	public void makrfake(long notifId) {
		GNSTools.showFakeConfirmationDialog(this, notifId, new OnAsyncTaskCallBack() {
			
			@Override
			public void onTaskFinished(boolean result) {
				

				
				// After the fake dialog's task finishes, whatever its result, the adaptor is told
				// to update its incident entry.
				mCommentAdaptor.updateIncident();
				
				
			}
		});
		
	}
	@Override
	public void viewMap(long notifId) {
		MiniNotification noti = DataManager.getInstance().getMiniNotificationById(notifId);
		
		Intent i = new Intent(this,MapLocationActivity.class);
		// Same as IncedentScreen: the coordinates go to MapLocationActivity with the location
		// button hidden.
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
		// Only a non-null, non-empty image URL opens the viewer.
		if(n.ImageUrl != null && n.ImageUrl.length() > 0){
			GNSTools.showNotificationImage(this, n.ImageUrl);
		}
		
	}
	

}
