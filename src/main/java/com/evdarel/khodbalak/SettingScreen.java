/*
 * Settings screen where the active user changes notification, sound and home-screen preferences
 * and signs out. onResume loads the user's SettingsData from DataManager into mActiveSetting and
 * copies it into the widgets. Each widget listener then edits one field of that object and hands
 * the whole object back to DataManager.addSettingsForUserId. When notifications come from specific
 * channels, the channel list is rebuilt from DataManager and shown through the inner
 * ChannelsAdaptor, whose delete buttons clear a channel's flag. Channels are added through
 * SelectChannelsDialog, which calls back onChannelsSelectedDone, and the sound comes back from the
 * system ringtone picker in onActivityResult.
 */
package com.evdarel.khodbalak;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.ActionBarActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.analytics.tracking.android.EasyTracker;
import com.evdarel.khodbalak.core.ChannelSettings;
import com.evdarel.khodbalak.core.DataManager;
import com.evdarel.khodbalak.core.GNSTools;
import com.evdarel.khodbalak.core.SettingsData;
import com.evdarel.khodbalak.core.SpinnerAdapter;
import com.evdarel.khodbalak.webservice.Users;

import java.util.ArrayList;

/**
 * Implements the dialog's listener so the channel list can be rebuilt after the user confirms a
 * selection in SelectChannelsDialog.
 */
public class SettingScreen extends ActionBarActivity implements SelectChannelsDialog.OnChannelsSelectedListener{
	
	// Request code used for the ringtone picker
	private static final int RINGTONE_PICKER_REQUEST_CODE = 4613;
	
	/**
	 * Labels for the two spinners. Index 0 means all channels and index 1 means specific or
	 * selected channels, and the listeners and loadActiveSetting turn these indexes into the
	 * stored 1/0 flags.
	 */
	String[]			mNotificationSpinnerItems;
	String[]			mHomeScreenChannelItems;
	String[] 			mSoundList;
	
	/**
	 * User id read once in onCreate; every DataManager lookup on this screen uses it.
	 */
	String 				mActiveUser;
	/**
	 * Working copy of the user's settings, replaced on each onResume. Listeners change a single
	 * field and save the whole object, so fields nobody touched keep the values that were loaded.
	 */
	SettingsData 		mActiveSetting;
	
	/**
	 * Backing list for ChannelsAdaptor; updateChannelNotificationSettingsList clears and refills
	 * this same instance, then notifies the adaptor.
	 */
	ArrayList<ChannelSettings> 	mSelectedChannelsForNotifications;
	
	ToggleButton 		muteNotificationToggleBtn;
	Spinner				mNotificationSpinner, mHomeScreenChannelSpinner;
	TextView 			mUserName_Txt_Btn, mAddChannel_Txt_Btn, mAddSound_Txt_Btn;
	Button				mLogOutBtn;
	LinearLayout		mChannelNotificationLayout;
	ChannelsAdaptor		mChAdaptor;
	ListView			mChannelsListView, mLanguageListView;
	TextView			mSoundFileUiText;
	EditText mTestFixedLatitude, mTestFixedLongitude;
	TextView mTestFixedLatitudeTextView, mTestFixedLongitudeTextView;
	
	
    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_screen);

        // The title is wrapped in a span covering its full length so the action bar draws it in
        // the bundled Arabic font.
        SpannableString title = new SpannableString (getResources().getString (R.string.title_activity_setting_screen));
		title.setSpan(new TypefaceSpan(this, "HelveticaNeueLTArabic-Roman.ttf"), 0 , title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(title);
		getSupportActionBar().setIcon(R.drawable.ic_settings);
		
		// Load User data
		mActiveUser	= DataManager.getInstance().getActiveUserId();
		
		mSelectedChannelsForNotifications = new ArrayList<ChannelSettings>();
		
		muteNotificationToggleBtn = (ToggleButton) findViewById(R.id.notifications_togglebtn);
		muteNotificationToggleBtn.setOnCheckedChangeListener (new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// A checked toggle stores 0 and an unchecked one stores 1; loadActiveSetting
				// applies the same inverse mapping when restoring, so mute_notifications 1 shows
				// the toggle off.
				mActiveSetting.mute_notifications = isChecked ? 0 : 1;
				DataManager.getInstance().addSettingsForUserId(mActiveSetting);
			}
        });


		mNotificationSpinner = (Spinner ) findViewById(R.id.notifications_spinner);
		mNotificationSpinnerItems = new String[]{getResources().getString(R.string.settings_notification_receive_from_all_channels_text),
												getResources().getString(R.string.settings_notification_receive_from_specific_channels_text)};
		SpinnerAdapter notificationSpinnerAdapter = new SpinnerAdapter(this, R.layout.spinner_list_item, mNotificationSpinnerItems);
		mNotificationSpinner.setAdapter(notificationSpinnerAdapter);
		// Position 1 is the specific-channels entry in mNotificationSpinnerItems. The selection
		// is saved (1 for all channels) and shows or hides the channel list.
		mNotificationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
				mActiveSetting.receive_notification_from_all_channel = position == 1 ? 0 : 1;
				DataManager.getInstance().addSettingsForUserId(mActiveSetting);
				// Showing the layout also reloads the list, so it reflects channels saved since it
				// was last filled.
				if (position == 1){
					mChannelNotificationLayout.setVisibility(View.VISIBLE);
					updateChannelNotificationSettingsList();
				}else{
					mChannelNotificationLayout.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parentView) {}
		});
		
		mChannelNotificationLayout = (LinearLayout) findViewById(R.id.channel_notification_layout);
		
		mChannelsListView = (ListView) findViewById(R.id.channels_listView);
		mChAdaptor = new ChannelsAdaptor();
		mChannelsListView.setAdapter(mChAdaptor);
		
		mSoundFileUiText = (TextView) findViewById(R.id.default_sound_uri_txt);
		
		mHomeScreenChannelSpinner = (Spinner ) findViewById(R.id.homescreen_channel_spinner);
		mHomeScreenChannelItems = new String[]{getResources().getString(R.string.settings_display_all_channels_in_home_screen_text),
											   getResources().getString(R.string.settings_display_selected_channels_text)};
		SpinnerAdapter homeScreenSpinnerAdapter = new SpinnerAdapter(this, R.layout.spinner_list_item, mHomeScreenChannelItems);
		mHomeScreenChannelSpinner.setAdapter(homeScreenSpinnerAdapter);
		// Position 1 is the selected-channels entry in mHomeScreenChannelItems. The selection is
		// saved (1 for all channels), and loadActiveSetting shows it again on resume.
		mHomeScreenChannelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
				mActiveSetting.display_all_channels_in_home_page = position == 1 ? 0 : 1;
				DataManager.getInstance().addSettingsForUserId(mActiveSetting);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {}
		});

		mLanguageListView = (ListView ) findViewById(R.id.languages_listView);
		
		mAddChannel_Txt_Btn = (TextView) findViewById(R.id.channels_notification_add_btn_txt);
		mAddChannel_Txt_Btn.setOnClickListener(new View.OnClickListener() {@Override
			public void onClick(View view) {
			// The dialog reports back through onChannelsSelectedDone because this activity
			// implements its listener.
			new SelectChannelsDialog().show(getSupportFragmentManager(), "Fragment_Tegy");
		}});
		
		mAddSound_Txt_Btn = (TextView) findViewById(R.id.sound_add_btn_txt);
		mAddSound_Txt_Btn.setOnClickListener(new View.OnClickListener() {@Override
			public void onClick(View view) {
				addRingToneForNotification();
		}});

		mUserName_Txt_Btn = (TextView) findViewById(R.id.current_user_text);
		
		mLogOutBtn = (Button) findViewById(R.id.signout_btn_txt);
		mLogOutBtn.setOnClickListener(new View.OnClickListener() {@Override
			public void onClick(View v) {
				GNSTools.logout(SettingScreen.this);
			}
		});
		
		
		// One light typeface is applied to every label on the screen; channel rows get the same
		// style in ChannelsAdaptor.getView.
		Typeface lightFont = GNSTools.getFontTypeFace(GNSTools.FontStyle.LGIHT);
		mAddChannel_Txt_Btn.setTypeface(lightFont);
	    mAddSound_Txt_Btn.setTypeface(lightFont);
	    mUserName_Txt_Btn.setTypeface(lightFont);
	    mSoundFileUiText.setTypeface(lightFont);

	    TextView notificationTitleText = (TextView) findViewById(R.id.notification_title_text);
	    notificationTitleText.setTypeface(lightFont);
	    
	    TextView soundTitleText = (TextView) findViewById(R.id.sound_title_text);
	    soundTitleText.setTypeface(lightFont);
	    
	    TextView homescreenTitleText = (TextView) findViewById(R.id.homescreen_title_text);
	    homescreenTitleText.setTypeface(lightFont);
	    
	    TextView languageTitleText = (TextView) findViewById(R.id.language_title_text);
	    languageTitleText.setTypeface(lightFont);
	    
	    TextView currentUserTitleText = (TextView) findViewById(R.id.current_user_title_text);
	    currentUserTitleText.setTypeface(lightFont);
	    
	    TextView notificationsToggleBtnTxt = (TextView) findViewById(R.id.notifications_togglebtn_txt);
	    notificationsToggleBtnTxt.setTypeface(lightFont);



		mTestFixedLatitude = (EditText) findViewById(R.id.testing_Latitiude_textEdit);
		mTestFixedLongitude = (EditText) findViewById(R.id.testing_Longitude_textEdit);
		mTestFixedLatitudeTextView = (TextView) findViewById(R.id.text_latitude);
		mTestFixedLongitudeTextView = (TextView) findViewById(R.id.text_longitidude);

		mTestFixedLatitude.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				boolean handled = false;
				// Because && binds tighter than ||, the Enter key counts only for a non-null
				// ACTION_DOWN event, while the IME actions count whatever the event is.
				// Shift+Enter is left unhandled, and returning false for anything else lets the
				// editor's default handling run. The raw text is passed on without parsing.
				if (actionId == EditorInfo.IME_ACTION_SEARCH ||
						actionId == EditorInfo.IME_ACTION_DONE ||
						actionId == EditorInfo.IME_ACTION_NEXT ||
						actionId == EditorInfo.IME_ACTION_GO ||
						event != null &&
						event.getAction() == KeyEvent.ACTION_DOWN &&
						event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
				{
					if (event == null || !event.isShiftPressed()) {
						DataManager.getInstance().setTestingLatitiude(mTestFixedLatitude.getText().toString());
						handled = true;
					}
				}
				return handled;
			}
		});
		mTestFixedLongitude.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				boolean handled = false;
				// Same rules as the latitude listener, saving the longitude text instead.
				if (actionId == EditorInfo.IME_ACTION_SEARCH ||
						actionId == EditorInfo.IME_ACTION_DONE ||
						actionId == EditorInfo.IME_ACTION_NEXT ||
						actionId == EditorInfo.IME_ACTION_GO ||
						event != null &&
						event.getAction() == KeyEvent.ACTION_DOWN &&
						event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
				{
					if (event == null || !event.isShiftPressed()) {
						DataManager.getInstance().setTestingLongigutde(mTestFixedLongitude.getText().toString());
						handled = true;
					}
				}
				return handled;
			}
		});

		// The testing fields keep their listeners but start hidden, so nothing is sent to
		// DataManager unless they are made visible.
		mTestFixedLatitude.setVisibility(View.GONE);
		mTestFixedLongitude.setVisibility(View.GONE);
		mTestFixedLatitudeTextView.setVisibility(View.GONE);
		mTestFixedLongitudeTextView.setVisibility(View.GONE);

    }

    @Override
    protected void onResume() {
    	super.onResume();    	
    	// Loading here rather than in onCreate means that returning from the ringtone picker or
    	// another screen shows the latest saved values.
    	loadActiveSetting();
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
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
    	EasyTracker.getInstance(this).activityStop(this);
    }
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Returns true without adding items, so the action bar carries only the Up button enabled
	    // in onCreate.
	    return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;
	    switch (item.getItemId())
	    {
	        case android.R.id.home:
	        	// Up simply finishes, going back to whichever activity started this one.
	        	finish();
	            break;
	        default:
	        	ret = super.onOptionsItemSelected(item);
	            break;
	    }
	    return ret;
	}
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Cancelled picks and other request codes are ignored.
        if (resultCode == RESULT_OK  && requestCode == RINGTONE_PICKER_REQUEST_CODE)
        {
            Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            // The picker returns a null URI when the user chooses silence, and in that case the
            // stored sound is kept. The sound label is refreshed by onResume, which runs after
            // this callback.
            if (uri != null)
            { 
            	mActiveSetting.sound_file_name = uri.toString();
            	DataManager.getInstance().addSettingsForUserId(mActiveSetting);
            }
        }
    }

	
	private void addRingToneForNotification()
	{
	    Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
	    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
	    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Tone");
	    // A null existing URI opens the picker without the current sound preselected.
	    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, (Parcelable) null);
	    startActivityForResult(intent, RINGTONE_PICKER_REQUEST_CODE);
	}
	
	private void loadActiveSetting()
	{
		mActiveSetting = DataManager.getInstance().getSettingsForUserId(mActiveUser);
		mSoundFileUiText.setText(mActiveSetting.sound_file_name);

		Users userProfile = DataManager.getInstance().getUserById(mActiveUser);
		// The account label shows the profile's FirstName for the active user.
		mUserName_Txt_Btn.setText(userProfile.FirstName);
		
		// Each stored flag is turned back into a widget state with the inverse of the listener
		// mapping. For example, receive_notification_from_all_channel 0 selects index 1 and also
		// fills the channel list, while 1 selects index 0.
		if (mActiveSetting.receive_notification_from_all_channel == 1) {
			mNotificationSpinner.setSelection(0);
		}else {
			mNotificationSpinner.setSelection(1);
			updateChannelNotificationSettingsList();
		}
		
		if (mActiveSetting.mute_notifications == 1) {
			muteNotificationToggleBtn.setChecked(false);
		}else {
			muteNotificationToggleBtn.setChecked(true);
		}
		
		if (mActiveSetting.display_all_channels_in_home_page == 1) {
			mHomeScreenChannelSpinner.setSelection(0);
		}else {
			mHomeScreenChannelSpinner.setSelection(1);
		}
		
	}
	
	private void updateChannelNotificationSettingsList()
	{
		// Passes 1 as the notification flag, the same value the delete button clears to 0 on a
		// removed channel.
		ArrayList<ChannelSettings> selectedChannels = DataManager.getInstance().getAllChannelSettingsWithNotificationsForUserId(mActiveUser, 1);
		
		mChannelsListView.setVisibility(View.VISIBLE);
		// The existing instance is refilled because the adaptor reads this field. The height
		// update runs after notifyDataSetChanged so it works on the new rows.
		mSelectedChannelsForNotifications.clear();
		mSelectedChannelsForNotifications.addAll(selectedChannels);
		mChAdaptor.notifyDataSetChanged();
		
		GNSTools.updateListViewHeight(mChannelsListView);
	}

	@Override
	public void onChannelsSelectedDone() {
		// Rebuilds the list so the channels picked in the dialog appear.
		updateChannelNotificationSettingsList();
	}

	@Override
	public void onChannelsSelectedCancel() {
		
	}
    
    /**
     * List adapter over mSelectedChannelsForNotifications; positions double as item ids because
     * rows carry no stable id.
     */
    class ChannelsAdaptor extends BaseAdapter {

    	@Override
		public int getCount() {
			return mSelectedChannelsForNotifications.size();
		}

		@Override
		public ChannelSettings getItem(int position) {
			return mSelectedChannelsForNotifications.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		/**
		 * Caches a row's child views in its tag so recycled rows skip findViewById.
		 */
		class Holder {
			TextView channelText;
			ImageButton deleteBtn;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			final ChannelSettings item = getItem(position);
			Holder holder;
			View view = convertView;
			if (view == null){
				holder = new Holder();
				view = getLayoutInflater().inflate(R.layout.address_list_item, parent, false);
				holder.channelText = (TextView) view.findViewById(R.id.address_text);
				holder.deleteBtn = (ImageButton) view.findViewById(R.id.delete_btn);
				holder.channelText.setTypeface(GNSTools.getFontTypeFace(GNSTools.FontStyle.LGIHT));
				view.setTag(holder);
			}else{
				holder = (Holder) view.getTag();
			}
			// The listener is set on every call, not only on inflation, because a recycled row
			// must act on its current item. Clearing the flag, saving, and then rebuilding the
			// list updates the screen at once.
			holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View view) {
					item.receive_notification_from_channel = 0;
					DataManager.getInstance().addChannelSettings(item);
					updateChannelNotificationSettingsList();
				}});
			holder.channelText.setText(item.ChannelName);
			
			return view;
		}
    }
}
