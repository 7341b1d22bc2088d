/*
 * Lets the user compose an incident report (title, description, a channel from the spinner, an
 * optional photo and a location) and posts it. On creation it starts a device location fix, and
 * the map button can replace that location through MapLocationActivity. The mgettingLocation flag
 * holds back posting until the address lookup that follows either source has finished. Photos come
 * from the camera, written to the fixed _path, or from the gallery, and onActivityResult records
 * the chosen file in mcurrImagePath. Posting builds a Notifications object, skips it if
 * DataManager already has an equal one, runs PostNotificationTask, and on success refreshes the
 * selected channel and closes the screen.
 */
package com.evdarel.khodbalak;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.ActionBarActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.evdarel.khodbalak.core.AccurateGNSLocationManager;
import com.evdarel.khodbalak.core.DataManager;
import com.evdarel.khodbalak.core.GNSApplication;
import com.evdarel.khodbalak.core.GNSConstants;
import com.evdarel.khodbalak.core.GNSTools;
import com.evdarel.khodbalak.core.GetAddressTask;
import com.evdarel.khodbalak.core.OnAsyncAddressTaskCallBack;
import com.evdarel.khodbalak.core.OnAsyncTaskCallBack;
import com.evdarel.khodbalak.core.PostNotificationTask;
import com.evdarel.khodbalak.core.RefreshNotificationTask;
import com.evdarel.khodbalak.core.SpinnerAdapter;
import com.evdarel.khodbalak.webservice.ArrayOfAttachments;
import com.evdarel.khodbalak.webservice.Attachments;
import com.evdarel.khodbalak.webservice.Channels;
import com.evdarel.khodbalak.webservice.Notifications;

import java.io.File;
import java.util.ArrayList;

public class AddIncidentScreen extends ActionBarActivity 
{
	RelativeLayout mAddPhotoBtnLayout;
	RelativeLayout mAddNotificationBtnLayout ;
	TextView mLocationAddess;
	TextView mNotificationTitleText;
	TextView mNotificationDescriptionText;
	Button mCurrLocationBtn ;
	Button mMapLocationBtn ;
	ProgressBar m_progressBar ;
	ProgressBar m_Addresspb;
    /**
     * Location attached to the post. It stays null until a device fix or a map pick arrives, and
     * postNotification will not post while it is null.
     */
    Location mCurrLoc;
    /**
     * True from the start of a location request until its address lookup reports back. While it is
     * set, posting is refused and no second device request is started.
     */
    boolean mgettingLocation = false;
    // set by a spot picked on the map; a device fix asked for before the pick leaves the spot
    boolean mMapPicked = false;
	/**
	 * Path of the image to attach; null or empty means no attachment. It is reset to empty before
	 * each camera or gallery request, so a cancelled pick leaves nothing attached.
	 */
	String mcurrImagePath ;
    /**
     * Channel list from DataManager. It fills the spinner and is also used to map the selected
     * name back to a ChannelId.
     */
    ArrayList<Channels> mChannelsArray;
    Spinner mChannelSpinner ;
    
    // Messaging Handles -----------------------------------------------
    Handler mainHandler ;
    

	/**
	 * Request codes passed to startActivityForResult; onActivityResult switches on them to tell
	 * the three kinds of result apart.
	 */
	private static final int TAKE_PICTURE = 4612;
	private static final int SELECT_PICTURE = 4614;
	private static final int MAP_LOCATION_SELECTION = 4611;

	
    
    @Override public void onStart() {
    	  super.onStart();
    	  EasyTracker.getInstance(this).activityStart(this);  
    	}
    	@Override public void onStop() {
    	  super.onStop();
    	  EasyTracker.getInstance(this).activityStop(this);  
    	}
    /**
     * Wires up views and listeners, fills the channel spinner and applies fonts. It then requests
     * a device location right away, so a location is usually ready by the time the user posts.
     */
    protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_incident_screen);
		SpannableString screenTitle = new SpannableString( getResources().getString(R.string.add_incident_screen_actionbar_title));
		screenTitle.setSpan(new TypefaceSpan(this, "HelveticaNeueLTArabic-Roman.ttf"), 0, screenTitle.length(),
		                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_khodbalak);
		getSupportActionBar().setTitle(screenTitle);
		
		 // Used by the location callback to run its follow-up work (view updates and the address
		 // task) on the main thread.
		 mainHandler = new Handler(this.getMainLooper()); 
		 mLocationAddess = (TextView)findViewById(R.id.location_address_text);
		 mCurrLocationBtn = (Button)findViewById(R.id.add_in_curr_location_btn) ;
		 mCurrLocationBtn.setOnClickListener(currLocationBtnOnClick) ;
		 mMapLocationBtn = (Button)findViewById(R.id.add_in_map_location_btn) ;
		 mMapLocationBtn.setOnClickListener(mapLocationBtnOnClick) ;
		 mNotificationTitleText= (TextView)findViewById(R.id.text_incidenet_title);
		 mNotificationDescriptionText= (TextView)findViewById(R.id.text_incidenet_desc);
		 //----------------------------------------------------
		 mAddPhotoBtnLayout= (RelativeLayout)findViewById(R.id.add_photo_layout);
		 mAddNotificationBtnLayout= (RelativeLayout)findViewById(R.id.add_notification_layout);
         mAddPhotoBtnLayout.setOnClickListener(addPhotoOnClick) ;
         mAddNotificationBtnLayout.setOnClickListener(addNotificationOnClick) ;
         //------------------
        //---- Initialize spinner
		this.mChannelSpinner =  (Spinner)this.findViewById(R.id.notification_type_spinner); 
        
        // Must run after mChannelSpinner is assigned, since it sets the adapter on that spinner.
        initializeSpinner() ;
		m_progressBar = (ProgressBar)findViewById(R.id.progressBar);
		m_Addresspb = (ProgressBar) findViewById(R.id.address_progressBar);
		//------ Text Styling 
		TextView addScreen_title = (TextView) findViewById(R.id.add_screen_title);
		TextView addPhotoTxt= (TextView) findViewById(R.id.add_photo_btn);
		TextView addNotificationTxt = (TextView) findViewById(R.id.add_notification_btn);
		Typeface font = GNSTools.getFontTypeFace(GNSTools.FontStyle.ROMAN);
		mLocationAddess.setTypeface(font);
		mCurrLocationBtn.setTypeface(font);
		mMapLocationBtn.setTypeface(font);
		mNotificationTitleText.setTypeface(font);
		mNotificationDescriptionText.setTypeface(font);
		Typeface lightFont = GNSTools.getFontTypeFace(GNSTools.FontStyle.LGIHT);
		addPhotoTxt.setTypeface(lightFont);
		addNotificationTxt.setTypeface(lightFont);
		Typeface boldfont = GNSTools.getFontTypeFace(GNSTools.FontStyle.BOLD);
		addScreen_title.setTypeface(boldfont);
		//----------------------------
		 getCurrentLocation()  ;
		 
		// ----Spinner item selection ---------------------
		 this.mChannelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
				 {
				    @Override
				    public void onItemSelected(AdapterView<?> parent, View view,int position, long id) 
				    { 
				    	// Position 0 is the prompt entry, so focus moves to the description only
				    	// when a real channel is chosen.
				    	if(position > 0)
				    	{
				    		mNotificationDescriptionText.requestFocus();
				    	}
				    }

				    public void onNothingSelected(AdapterView<?> parent) {
				    }
				});  
		 //-------------------------
	}
	//------------------Option Button
		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.incedent_screen, menu);
			return true;
		}
		//----
		
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			int id = item.getItemId();
			// Up navigation just finishes this screen and returns to the screen that started it.
			if (id == android.R.id.home) {
				finish();}
			
			else if (id == R.id.action_settings) {
        		Intent i = new Intent(this ,SettingScreen.class);
        		startActivity(i);
			}
			else{
			// Unhandled items go to the superclass, and only this branch returns that result
			// instead of true.
			return super.onOptionsItemSelected(item);
			}
			return true;
		}

	//-----
	View.OnClickListener currLocationBtnOnClick = new View.OnClickListener()
	{
		@Override
		public void onClick(View v) 
		{
			getCurrentLocation();
		}
	};
	
	View.OnClickListener mapLocationBtnOnClick = new View.OnClickListener()
	{
		@Override
		public void onClick(View v) 
		{
			Intent i = new Intent(AddIncidentScreen.this,
					MapLocationActivity.class);
			// With a known location, its coordinates go to the map screen as extras; when there is
			// no location yet, the extras are left out.
			if (mCurrLoc != null) 
			{
	            i.putExtra("com.evdarel.khodbalak.mapviewActivity.loc_latitude", mCurrLoc.getLatitude());
	            i.putExtra("com.evdarel.khodbalak.mapviewActivity.loc_longitude", mCurrLoc.getLongitude());
	        }
			startActivityForResult(i, MAP_LOCATION_SELECTION);
		}
	};
	
	View.OnClickListener addPhotoOnClick = new View.OnClickListener()
	{
		@Override
		public void onClick(View v) 
		{
			capturePhoto();
		}
	};
	
	View.OnClickListener addNotificationOnClick = new View.OnClickListener()
	{
		@Override
		public void onClick(View v) 
		{
			
			// Posting waits until the pending location and address lookup complete; until then a
			// toast asks the user to wait.
			if(!mgettingLocation){
				addNotification() ;
			}
			else{
				Toast.makeText(GNSApplication.getAppContext(),getResources().getString(R.string.add_incident_getting_location_msg_txt), Toast.LENGTH_LONG).show();
			}
		}
	};
	//----------------------------------------------------------
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
        switch (requestCode) 
        {
         case MAP_LOCATION_SELECTION:
             if (resultCode == RESULT_OK) 
             {
            	 // no fix was obtained yet, so the map selection is the only location
            	 if(mCurrLoc == null)
            	 {
            		 mCurrLoc = new Location("");
            	 }
            	 // A missing extra gives -1 for that coordinate, so the stored location would
            	 // become (-1, -1).
            	 mCurrLoc.setLatitude(data.getDoubleExtra("EXTRA_LATITUDE",-1));
            	 mCurrLoc.setLongitude(data.getDoubleExtra("EXTRA_LONGITUDE",-1));
            	 // while a device fix is awaited, its answer looks up this spot's address
            	 mMapPicked = true;
                 // A lookup starts here only when none is running, so that just one callback at a
                 // time clears mgettingLocation.
                 if(!mgettingLocation)  
                 {
            		 mgettingLocation = true;
	            	 GetAddressTask getAddr = new GetAddressTask(null,new OnAsyncAddressTaskCallBack() 
	                 {
						@Override
						public void OnAddressTaskFinished(String addr) 
						{
							mgettingLocation = false;
						}
					},this.m_Addresspb,this.mLocationAddess,false);
	            	 getAddr.execute(mCurrLoc);
                 }
             }
        	 break;
        case TAKE_PICTURE:
        	 if (resultCode == RESULT_OK)
        	 {
        		 // The camera writes the full image to _path through EXTRA_OUTPUT, so a success
        		 // result only has to adopt that path.
        		 mcurrImagePath = this._path;
        	 }
        	 break;
        case SELECT_PICTURE:
        	if (resultCode == RESULT_OK && data != null ) 
        	{
				// Turns the picked content Uri into a file path through the MediaStore DATA
				// column, reading the first row and then closing the cursor.
				Uri selectedImage = data.getData();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				Cursor cursor = getContentResolver().query(selectedImage,filePathColumn, null, null, null);
				cursor.moveToFirst();
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				mcurrImagePath = cursor.getString(columnIndex);
			    cursor.close();
			}
         
        	break;
        default:
        	super.onActivityResult(requestCode, resultCode, data);
        }
	}

	//---------------------------------------------------------------------------------------------
	private void initializeSpinner()
	{
		 this.mChannelsArray = DataManager.getInstance().getAllChannels();
		 String[] channelNames = new String[this.mChannelsArray.size()];
		 int indx = 0;
		 // first entry is the "select channel" prompt; the electricity channel is never offered
		 channelNames[indx++] = getResources().getString(R.string.add_incident_spinner_default_txt);
		 for(Channels ch:this.mChannelsArray)
		 {
		     // The names array has one slot per channel and the prompt takes slot 0, so the indx
		     // bound stops filling once the array is full. For example, with 5 channels of which
		     // one is electricity, the prompt plus the 4 other names fill all 5 slots.
		     if(ch.ChannelId != GNSConstants.CHANNEL_ELECTRICITY_ID && indx < this.mChannelsArray.size() ){ channelNames[indx++] = ch.Name;}
		 }

		 SpinnerAdapter ad = new SpinnerAdapter(this,
			        R.layout.spinner_list_item,
			        channelNames);
		 mChannelSpinner.setAdapter(ad); 
	}
	/**
	 * Maps the spinner's displayed text back to a channel by name. The prompt entry matches no
	 * channel and gives -1, which addNotification treats as no selection and refreshChannel skips.
	 */
	private long getSelectedChannelId()
	{
		String selectedChannel = mChannelSpinner.getSelectedItem().toString();
		for(Channels ch : mChannelsArray)
		{
			if(ch.Name.equals(selectedChannel))
			{
				return ch.ChannelId;
			}
		}
		
		return -1;
	}
	//------------------------------------------------------------------------------------
    private void capturePhoto()
    {
    	
		// Shows a chooser. Whichever source the user picks starts its own activity for a result,
		// which onActivityResult then handles.
		GNSTools.CatpureImageChooser(this, new GNSTools.OnPhotoPickerListener() 
    	{
			
			@Override
			public void onGalleryPicked() 
			{
				capturePhotoGallery();
			}
			
			@Override
			public void onCameraPicked() 
			{
				capturePhotoCamera();
			}
		});
    }

    private void capturePhotoCamera()
    {
    	mcurrImagePath = "" ;
		// Always the same file, so each new camera photo overwrites the one before it.
		File file = new File(_path);
		Uri outputFileUri = Uri.fromFile(file);
		Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
		startActivityForResult(intent, TAKE_PICTURE);
    }

    
    private void capturePhotoGallery()
    {
		mcurrImagePath = "" ;
		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, SELECT_PICTURE);
    }

    
//------------------------------------------------------------------------------------    
//    Image 
	final static String _path = Environment.getExternalStorageDirectory() + File.separator+
	        "addEventImage.jpg";
	//----------------------------------------------------------------------------------
	//---- posting the notification 
	
	private void addNotification()
	{
		// Rejects the post only when both title and description are empty; either one alone is
		// enough to go on.
		if(mNotificationTitleText.getText().toString().length() <= 0
				&&  mNotificationDescriptionText.getText().toString().length() <= 0)
		{
			Toast.makeText(GNSApplication.getAppContext(), getResources().getString(R.string.post_notification_empty_message), Toast.LENGTH_LONG).show();
		}
		else if(getSelectedChannelId() == -1){
			Toast.makeText(this, getResources().getString(R.string.add_incident_no_channel_selected_message), Toast.LENGTH_LONG).show();
		}
		else
		{
			postNotification() ;
		}
			
	}
	/**
	 * Called only after validation has passed. Builds the Notifications payload from the form
	 * fields, the current location and any image path, then hands it to PostNotificationTask.
	 */
	private void postNotification() 
	{
		//----- check for internet connection
		if(!GNSTools.isInternetOn(this)) 
		{
			 Toast.makeText(GNSApplication.getAppContext(), getResources().getString(R.string.no_internet_connection_message), Toast.LENGTH_LONG).show();
		}
		else
		{
		    
			Notifications mNotificationEvent = new Notifications(); 
			mNotificationEvent.Title = mNotificationTitleText.getText().toString();
			
			

			mNotificationEvent.Description = mNotificationDescriptionText.getText().toString();
			mNotificationEvent.ChannelId = getSelectedChannelId() ;
			
			while(mgettingLocation)
			{
				
			}
			
			if(mCurrLoc == null)
			{
				 Toast.makeText(GNSApplication.getAppContext(), getResources().getString(R.string.no_internet_connection_message), Toast.LENGTH_LONG).show();
			}
			else
			{
				 mNotificationEvent.Latitude = mCurrLoc.getLatitude();
				 mNotificationEvent.Longitude = mCurrLoc.getLongitude();
				 // An image is attached only when a path was recorded. The attachment is tagged
				 // with type img and takes the notification's NotificationId as it stands at this
				 // point.
				 if(mcurrImagePath != null && mcurrImagePath.length() > 0)
				 {
					 mNotificationEvent.AttachmentsCollection = new ArrayOfAttachments();
					 Attachments att = new Attachments();
					 att.NotificationId = mNotificationEvent.NotificationId;
					 att.LocalPath = mcurrImagePath;
					 att.Type = "img";
					 mNotificationEvent.AttachmentsCollection.add(att);
				 }
				 ///------------ Post notification 
				if(!DataManager.getInstance().IsNotificationExist(mNotificationEvent))
				{
					PostNotificationTask mPostEventTask = 
							 new PostNotificationTask(new OnAsyncTaskCallBack() {
							
							@Override
							public void onTaskFinished(boolean result) 
							{
								if(result == true)
								{
									refreshChannel() ;
								}
							}
						},
						m_progressBar) ;
					// On success the selected channel is refreshed, and that refresh finishes the
					// activity. On failure the screen stays open with the form as it was.
					mPostEventTask.execute(mNotificationEvent) ;
				}
				else
				{
					
					 // DataManager already holds an equal notification, so nothing is posted.
					 Toast.makeText(GNSApplication.getAppContext(), R.string.add_duplicate_post_message, Toast.LENGTH_LONG).show();
				}
				 
			}
			
		}
	}
	
	/**
	 * Re-fetches the notifications of the channel just posted to. finish() runs whatever the
	 * refresh result is, so the screen closes once a post has succeeded.
	 */
	private void refreshChannel()
	{
		long chId = getSelectedChannelId();
		if(chId > -1)
		{
			RefreshNotificationTask refreshTask = new RefreshNotificationTask(
                     new OnAsyncTaskCallBack() {
							@Override
							public void onTaskFinished(boolean result) 
							{
								finish(); 
							}
						},
                      m_progressBar);
                      refreshTask.execute(chId);
		}

	}
	//---------------------------------------------------------------------------------
	private void getCurrentLocation()
	{
		
	    // Taps are ignored while a lookup is running. Clearing mMapPicked lets the new fix replace
	    // any earlier map choice.
	    if(!mgettingLocation){
			 mgettingLocation = true;
			 mMapPicked = false;
			 m_Addresspb.setVisibility(View.VISIBLE);
	         m_Addresspb.setProgress(20);
	         
			 // Waits up to 20000 ms for a fix. The callback may deliver a null location, and
			 // isTimedOut marks that the time limit was reached.
			 AccurateGNSLocationManager.getInstance().getLocation(this, 20000,new AccurateGNSLocationManager.LocationResult()
	         {
				@Override
				public void gotLocation(final Location location,final boolean isTimedOut){
					
					// A map pick that arrived during the wait takes priority: the fix is dropped,
					// and the lookup below resolves the picked spot instead.
					if(!mMapPicked)
						mCurrLoc = location;
					 Runnable run = new Runnable()
					 {
						 	
							@Override
							public void run() {
								if(mCurrLoc != null)
						         {
							        	 GetAddressTask getAddr = new GetAddressTask(null,new OnAsyncAddressTaskCallBack() 
					                          {
													@Override
													public void OnAddressTaskFinished(String addr) 
													{
															mgettingLocation = false;
														    if(isTimedOut == true){
														    	 Toast.makeText(GNSApplication.getAppContext(),getResources().getString(R.string.failed_to_getlocation_timeout_message), Toast.LENGTH_LONG).show();
														    }
													}
												},m_Addresspb,mLocationAddess,false);
							        	 getAddr.execute(mCurrLoc);
						         }
								else
								{
									// no fix came before the time-out
									mgettingLocation = false;
									m_Addresspb.setVisibility(View.GONE);
									Toast.makeText(GNSApplication.getAppContext(),getResources().getString(R.string.failed_to_getlocation_timeout_message), Toast.LENGTH_LONG).show();
								}
							}};
							
					     // The lookup and view updates are posted to the main thread through
					     // mainHandler rather than run inside the callback.
					     mainHandler.post(run);
				 }});
		 }
		
	}
	

}
