/*
 * Shows and edits one channel's settings for the active user. Two toggles and a spinner are
 * written through DataManager as soon as they change. Four registration text fields are saved on
 * an editor action and again in onStop. A list of registered places is kept in step with
 * DataManager. A place comes either from the device's location or from the map screen's result; in
 * both cases a tag dialog leads to a GetAddressTask whose result is stored as a ChannelsLocations.
 * Deleting a place and reporting a correction run as AsyncTasks that call PowerOutageWrapper in
 * the background. The mgettingLocation flag lets only one place lookup run at a time.
 */
package com.evdarel.khodbalak;

import android.content.Intent;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.analytics.tracking.android.EasyTracker;
import com.evdarel.khodbalak.core.AccurateGNSLocationManager;
import com.evdarel.khodbalak.core.ChannelSettings;
import com.evdarel.khodbalak.core.ChannelsLocations;
import com.evdarel.khodbalak.core.DataManager;
import com.evdarel.khodbalak.core.GNSConstants;
import com.evdarel.khodbalak.core.GNSTools;
import com.evdarel.khodbalak.core.GetAddressTask;
import com.evdarel.khodbalak.core.OnAsyncAddressTaskCallBack;
import com.evdarel.khodbalak.core.SpinnerAdapter;
import com.evdarel.khodbalak.poweroutage.PowerOutageWrapper;
import com.evdarel.khodbalak.webservice.Users;

import java.util.ArrayList;

public class ChannelSettingScreen extends ActionBarActivity {

	ToggleButton showInHomeScreenToggleBtn, receiveNotificationToggleBtn;
	RelativeLayout mLocationLayout;
	Button mCurrLocationBtn, mLocationFromMap, mCorrectPowerOutageBtn;
	ListView mAddressListView;
	EditText m_accountNumber, m_area_numer, m_Daily_number,
			m_nationalId;
	/**
	 * Bound to the main looper in onCreate, so the location callback can hand its UI work back to
	 * the main thread.
	 */
	Handler mainHandler;
	String mActiveUserId;
	Users activeUser;
	/**
	 * Read from the launching intent; it falls back to 10 when the extra is absent. It keys both
	 * the settings and the places loaded for this screen.
	 */
	Long mChannelId;
	ProgressBar m_Addresspb;
	ChannelSettings mActiveChannelSettings;
	/**
	 * Shared by the map result, the current-location lookup and addnewChannelLocations. It holds
	 * the coordinates of the place being added until the address task reports back.
	 */
	Location mActiveLocation;
	/**
	 * Set when a place lookup starts and cleared by the address callback, or when no location
	 * arrived. While it is set, both ways of adding a place do nothing.
	 */
	boolean mgettingLocation = false;
	Spinner regionsSpinner;
	String[] mChannelNotifSpinnerItems;

	/**
	 * Backs addressAdaptor by position. Every add or remove must be followed by
	 * updateAddressListView so the list, its height and the correction button stay in step.
	 */
	ArrayList<ChannelsLocations> mRegistedAddressList = new ArrayList<ChannelsLocations>();
	AddressListAdaptor addressAdaptor = new AddressListAdaptor();

	OnClickListener correctPowerOutageBtnOnClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// The correction is always sent for the first registered place, and only when at least
			// one exists.
			if (mRegistedAddressList.size() > 0) {
				correctPowerOutage(0);
			}
		}
	};

	OnClickListener currLocBtnOnClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// An anonymous user gets a prompt to register instead of a lookup. Unlike the map
			// button, this path does not check the registration fields or the number of places
			// already registered.
			if (activeUser.Email.equals(GNSConstants.ANONYOUMS_USER_MAIL)) {
				Toast.makeText(
						ChannelSettingScreen.this,
						getResources()
								.getString(
										R.string.channel_setting_request_register_screen),
						Toast.LENGTH_LONG).show();
			} else {
				getCurrentLocation();
			}
		}
	};

	OnClickListener mapLocBtnOnClick = new OnClickListener() {
		@Override
		public void onClick(View v) {

			// All four registration fields must be non-empty. Otherwise a dialog with the
			// empty-info message is shown instead of opening the map.
			if (m_nationalId.getText().length() > 0
					&& m_accountNumber.getText().length() > 0
					&& m_area_numer.getText().length() > 0
					&& m_Daily_number.getText().length() > 0) {

				// Checks run in order and the first match wins. A national ID shorter than 14
				// characters is rejected first, so a 13-character ID gets the incorrect-ID message
				// even for an anonymous user. Then anonymous users are refused. Then a user who
				// already has one place is refused. Only after all of these does the map open.
				if (m_nationalId.length() < 14) {
					Toast.makeText(
							ChannelSettingScreen.this,
							getResources()
									.getString(
											R.string.electricity_user_National_id_incorrect_message),
							Toast.LENGTH_LONG).show();
				} else if (activeUser.Email
						.equals(GNSConstants.ANONYOUMS_USER_MAIL)) {
					Toast.makeText(
							ChannelSettingScreen.this,
							getResources()
									.getString(
											R.string.channel_setting_request_register_screen),
							Toast.LENGTH_LONG).show();
				} else if (mRegistedAddressList.size() > 0) {
					Toast.makeText(
							ChannelSettingScreen.this,
							getResources()
									.getString(
											R.string.channel_setting_numberoflocation_limitation_register_screen),
							Toast.LENGTH_LONG).show();
				} else {

					Intent mapIntent = new Intent(ChannelSettingScreen.this,
							MapLocationActivity.class);
					// The last best location, if any, is passed as the map's starting point. When
					// it is null the extras are left out and the map uses its own default.
					Location mCurrLoc = AccurateGNSLocationManager
							.getInstance().getLastKnownBestLocation();
					if (mCurrLoc != null) {
						mapIntent
								.putExtra(
										"com.evdarel.khodbalak.mapviewActivity.loc_latitude",
										mCurrLoc.getLatitude());
						mapIntent
								.putExtra(
										"com.evdarel.khodbalak.mapviewActivity.loc_longitude",
										mCurrLoc.getLongitude());

					}

					// The chosen point comes back in onActivityResult under this request code.
					ChannelSettingScreen.this.startActivityForResult(
							mapIntent, GNSConstants.REQUEST_MAP_FRAGMENT_ACTIVIT);
				}

			} else {
				// A line break and a link are appended to the resource text before it goes into
				// the dialog.
				StringBuilder message = new StringBuilder(getResources()
						.getString(
								R.string.electricity_channel_empty_user_registeration_info_message));
				message.append("\r\n");
				message.append("http://goo.gl/MsBGGP");

				GNSTools.showNormalConfirmationDialog(ChannelSettingScreen.this, "",
						message.toString());

			}

		}
	};

	CompoundButton.OnCheckedChangeListener switchOnCheckedListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton btn, boolean isChecked) {

			// The same listener serves both toggles and tells them apart by identity. Each change
			// is stored as 1 or 0 and saved at once. Because setChecked in updateScreen also fires
			// this listener, restoring the screen saves the same values back.
			if (btn == receiveNotificationToggleBtn) {
				mActiveChannelSettings.receive_notification_from_channel = isChecked ? 1
						: 0;
				DataManager.getInstance().addChannelSettings(
						mActiveChannelSettings);
			} else if (btn == showInHomeScreenToggleBtn) {
				mActiveChannelSettings.display_channel_in_home_page = isChecked ? 1
						: 0;
				DataManager.getInstance().addChannelSettings(
						mActiveChannelSettings);
			}

		}
	};

	TextView.OnEditorActionListener UserInfoTextListener = new TextView.OnEditorActionListener() {

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			boolean handled = false;
			// Accepts the search, done, next and go IME actions, or a hardware Enter key-down.
			// Shift+Enter is excluded by the next check, so it is not consumed.
			if ((actionId == EditorInfo.IME_ACTION_SEARCH)
					|| (actionId == EditorInfo.IME_ACTION_DONE)
					|| (actionId == EditorInfo.IME_ACTION_NEXT)
					|| (actionId == EditorInfo.IME_ACTION_GO)
					|| ((event != null)
							&& (event.getAction() == KeyEvent.ACTION_DOWN) && (event
							.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
				// The event is null for IME actions, so those always pass. Only the field the
				// action came from is saved.
				if (event == null || !event.isShiftPressed()) {
					// the user is done typing.
					if (v == m_nationalId) {
						DataManager.getInstance().setNationalId(
								m_nationalId.getText().toString());
					} else if (v == m_accountNumber) {
						DataManager.getInstance().setAccountNumber(
								m_accountNumber.getText().toString());
					} else if (v == m_area_numer) {
						DataManager.getInstance().setAreaNumber(
								m_area_numer.getText().toString());
					} else if (v == m_Daily_number) {
						DataManager.getInstance().setDialyNumber(
								m_Daily_number.getText().toString());
					}

					handled = true;
				}
			}
			// Returning true consumes the action. A false result leaves the default handling, such
			// as moving focus, to the system.
			return handled;
		}
	};

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Saves all four fields on every stop, so values typed without an editor action are kept
		// too.
		DataManager.getInstance().setNationalId(
				m_nationalId.getText().toString());
		DataManager.getInstance().setAccountNumber(
				m_accountNumber.getText().toString());
		DataManager.getInstance().setAreaNumber(
				m_area_numer.getText().toString());
		DataManager.getInstance().setDialyNumber(
				m_Daily_number.getText().toString());

		EasyTracker.getInstance(this).activityStop(this);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_channel_setting_screen);

		SpannableString s = new SpannableString(getResources().getString(
				R.string.electricity_ch_name_text));
		// The span covers the whole title string, from 0 to its length, so the entire action-bar
		// title uses the Arabic font.
		s.setSpan(new TypefaceSpan(this, "HelveticaNeueLTArabic-Roman.ttf"), 0,
				s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		mainHandler = new Handler(getMainLooper());
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(s);
		getSupportActionBar().setIcon(R.drawable.ic_khodbalak);

		activeUser = DataManager.getInstance().getUserById(
				DataManager.getInstance().getActiveUserId());

		Intent intent = getIntent();
		if (intent != null) {
			// 10 is the channel used when the launching intent has no channel id.
			mChannelId = intent.getLongExtra("com.evdarel.khodbalak.IncidentScreen.channelId", 10L);
		} else {
			mChannelId = 10L;
		}

		mActiveUserId = DataManager.getInstance().getActiveUserId();

		mActiveChannelSettings = DataManager.getInstance()
				.getChannelSettingsForChannelId(mActiveUserId, mChannelId);

		// Places are loaded once per creation. After that the list changes only through this
		// screen's add and delete paths.
		mRegistedAddressList
				.addAll(DataManager.getInstance()
						.getChannelLocationsForUserId(mActiveUserId, mChannelId));

		Typeface font = GNSTools.getFontTypeFace(GNSTools.FontStyle.BOLD);
		Typeface romanfont = GNSTools.getFontTypeFace(GNSTools.FontStyle.ROMAN);

		showInHomeScreenToggleBtn = (ToggleButton) findViewById(R.id.channel_showinhomescreen_togglebtn);
		receiveNotificationToggleBtn = (ToggleButton) findViewById(R.id.channel_notification_togglebtn);
		regionsSpinner = (Spinner) findViewById(R.id.channel_notif_spinner);

		// channel button
		showInHomeScreenToggleBtn
				.setOnCheckedChangeListener(switchOnCheckedListener);
		receiveNotificationToggleBtn
				.setOnCheckedChangeListener(switchOnCheckedListener);

		// location layout
		mLocationLayout = (RelativeLayout) findViewById(R.id.location_layout);
		mCurrLocationBtn = (Button) findViewById(R.id.add_in_curr_location_btn);
		mLocationFromMap = (Button) findViewById(R.id.add_in_map_location_btn);
		mCorrectPowerOutageBtn = (Button) findViewById(R.id.correct_poweroutage_btn);

		mCorrectPowerOutageBtn
				.setOnClickListener(correctPowerOutageBtnOnClick);

		// updating user registration information
		m_accountNumber = (EditText) findViewById(R.id.user_accountNumber);
		m_area_numer = (EditText) findViewById(R.id.user_Area);
		m_Daily_number = (EditText) findViewById(R.id.user_Daily);
		m_nationalId= (EditText) findViewById(R.id.user_NationalId);

		m_nationalId.setOnEditorActionListener(UserInfoTextListener);
		m_accountNumber.setOnEditorActionListener(UserInfoTextListener);
		m_area_numer.setOnEditorActionListener(UserInfoTextListener);
		m_Daily_number.setOnEditorActionListener(UserInfoTextListener);

		mAddressListView = (ListView) findViewById(R.id.location_address_listView);
		mAddressListView.setAdapter(addressAdaptor);

		mCurrLocationBtn.setOnClickListener(currLocBtnOnClick);
		mLocationFromMap.setOnClickListener(mapLocBtnOnClick);
		m_Addresspb = (ProgressBar) findViewById(R.id.address_progressBar);

		regionsSpinner
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parentView,
							View selectedItemView, int position, long id) {
						// Position 1 is "specific regions": the place layout is shown and
						// register_in_all_incident becomes 0. Any other position means "all
						// incidents": it is stored as 1 and the layout is hidden. The setSelection
						// calls in updateScreen also reach this method and save the setting.
						if (position == 1) {
							mLocationLayout.setVisibility(View.VISIBLE);
							updateAddressListView();
							mActiveChannelSettings.register_in_all_incident = 0;
							DataManager.getInstance().addChannelSettings(
									mActiveChannelSettings);
						} else {
							mLocationLayout.setVisibility(View.GONE);
							mActiveChannelSettings.register_in_all_incident = 1;
							DataManager.getInstance().addChannelSettings(
									mActiveChannelSettings);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parentView) {
					}
				});

		TextView settingsTitleText = (TextView) findViewById(R.id.channel_settings_text);
		settingsTitleText.setTypeface(font);

		TextView notificationText = (TextView) findViewById(R.id.channel_notification_txt);
		notificationText.setTypeface(romanfont);

		TextView showInHomeScreenText = (TextView) findViewById(R.id.channel_showinhomescreen__txt);
		showInHomeScreenText.setTypeface(romanfont);

		mChannelNotifSpinnerItems = new String[] {
				getResources().getString(
						R.string.channel_setting_register_in_all_incident),
				getResources().getString(
						R.string.channel_setting_register_in_specific_regions) };

		SpinnerAdapter adapter = new SpinnerAdapter(
				ChannelSettingScreen.this,
				R.layout.spinner_list_item, mChannelNotifSpinnerItems);
		regionsSpinner.setAdapter(adapter);

		updateScreen();
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateScreen();
	}

	private void updateScreen() {
		// Settings values are read as flags, where 1 means on. Any other value, such as 0, leaves
		// the control off, or selects position 1 for the spinner.
		if (mActiveChannelSettings.display_channel_in_home_page == 1) {
			showInHomeScreenToggleBtn.setChecked(true);
		} else {
			showInHomeScreenToggleBtn.setChecked(false);
		}
		if (mActiveChannelSettings.receive_notification_from_channel == 1) {
			receiveNotificationToggleBtn.setChecked(true);
		} else {
			receiveNotificationToggleBtn.setChecked(false);
		}
		if (mActiveChannelSettings.register_in_all_incident == 1) {
			regionsSpinner.setSelection(0);
		} else {
			regionsSpinner.setSelection(1);
			mLocationLayout.setVisibility(View.VISIBLE);
		}
		updateAddressListView();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {

		switch (requestCode) {

		case GNSConstants.REQUEST_MAP_FRAGMENT_ACTIVIT:
			// A place picked while a current-location lookup runs is left out, so the lookup keeps
			// its own coordinates.
			if (resultCode == RESULT_OK && !mgettingLocation) {
				if (mActiveLocation == null) {
					mActiveLocation = new Location(
							LocationManager.GPS_PROVIDER);
				}
				// Missing extras default to -1 for latitude and longitude. The location object is
				// reused if a previous lookup left one behind.
				mActiveLocation.setLatitude(data.getDoubleExtra(
						"EXTRA_LATITUDE", -1));
				mActiveLocation.setLongitude(data.getDoubleExtra(
						"EXTRA_LONGITUDE", -1));

				if (!mgettingLocation) {

					// The flag is set before the tag dialog opens and cleared only in the address
					// task's callback.
					mgettingLocation = true;

					GNSTools.showElectricityTagDialog(this,
							new GNSTools.OnAddressTageCallback() {

								@Override
								public void onAddressTagSelected(String tag) {
									GetAddressTask getAddress = new GetAddressTask(
											tag,
											new OnAsyncAddressTaskCallBack() {

												@Override
												public void OnAddressTaskFinished(
														String result) {
													mgettingLocation = false;

													if (result != null) {
														addnewChannelLocations(result);
													}
												}
											}, m_Addresspb, null, true);
									getAddress
											.executeOnExecutor(
													AsyncTask.THREAD_POOL_EXECUTOR,
													new Location[] { mActiveLocation });
								}

							});
				}
			}
			break;

		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	private class AddressListAdaptor extends BaseAdapter {

		@Override
		public int getCount() {
			return mRegistedAddressList.size();
		}

		@Override
		public ChannelsLocations getItem(int position) {
			return mRegistedAddressList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Uses the view-holder pattern, so the inflate and findViewById calls run only when a
			// row is first created. Recycled rows reuse their tagged Holder.
			Holder holder = null;
			if (convertView == null) {
				holder = new Holder();
				convertView = getLayoutInflater().inflate(
						R.layout.address_list_item, parent, false);
				holder.addressText = (TextView) convertView
						.findViewById(R.id.address_text);
				holder.deleteBtn = (ImageButton) convertView
						.findViewById(R.id.delete_btn);
				holder.addressText.setTypeface(GNSTools
						.getFontTypeFace(GNSTools.FontStyle.LGIHT));
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			// The listener is replaced on every bind because a recycled row may now show a
			// different position. The position is captured here and used to look up the place when
			// the delete button is tapped.
			holder.deleteBtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					unregisterFromPowerOutage(position);
				}
			});

			final ChannelsLocations item = getItem(position);
			holder.addressText.setText(item.Address);

			return convertView;
		}

		class Holder {
			TextView addressText;
			ImageButton deleteBtn;
		}
	}

	private void addnewChannelLocations(String address) {

		// The marker string from the address lookup means the point is outside coverage. A dialog
		// with a link is shown and nothing is stored.
		if (address != null
				&& address
						.equals("_!OutageOfCoverage!_")) {
			StringBuilder message = new StringBuilder(getResources()
					.getString(
							R.string.electricity_channel_outof_coverage_message));
			message.append("\r\n");
			message.append("http://goo.gl/QDKoC1");

			GNSTools.showNormalConfirmationDialog(this, "", message.toString());
		} else {

			ChannelsLocations newLocation = new ChannelsLocations();
			newLocation.UserId = DataManager.getInstance().getActiveUserId();
			// With no address, the coordinates are used as the label. For example, latitude 30.5
			// and longitude 31.25 give "30.5, 31.25".
			String locationAddress = address == null ? String.format("%s, %s",
					String.valueOf(mActiveLocation.getLatitude()),
					String.valueOf(mActiveLocation.getLongitude())) : address;
			newLocation.Address = locationAddress;
			// The Long id is narrowed to int to fit the ChannelsLocations field.
			newLocation.ChannelId = mChannelId.intValue();
			newLocation.latitude = mActiveLocation.getLatitude();
			newLocation.longitude = mActiveLocation.getLongitude();
			DataManager.getInstance().addChannelLocation(newLocation);
			mRegistedAddressList.add(newLocation);
			updateAddressListView();
		}
	}

	private void updateAddressListView() {
		addressAdaptor.notifyDataSetChanged();
		// The list height is recalculated from its rows after each data change, so the list view's
		// height follows the number of items.
		GNSTools.updateListViewHeight(mAddressListView);
		if (mRegistedAddressList.size() > 0) {
			mCorrectPowerOutageBtn.setVisibility(View.VISIBLE);
		} else {
			mCorrectPowerOutageBtn.setVisibility(View.GONE);
		}

		String nationalId = DataManager.getInstance().getNationalId();
		String accountNumber = DataManager.getInstance().getAccountNumber();
		String areaNumber = DataManager.getInstance().getAreaNumber();
		String dailyNumber = DataManager.getInstance().getDialyNumber();

		// Only non-empty stored values are written back. An empty stored value does not overwrite
		// text the user has already typed.
		if(nationalId.length() > 0)
			m_nationalId.setText(nationalId);
		
		if(accountNumber.length() > 0)
			m_accountNumber.setText(accountNumber);
		
		if(areaNumber.length() > 0)
			m_area_numer.setText(areaNumber);
		
		if(dailyNumber.length() > 0)
			m_Daily_number.setText(dailyNumber);
	}

	/**
	 * Carries a list index into the power-outage tasks, with the location found there when the
	 * task was asked for.
	 */
	class UnRegisterFromPowerOutageItem {
		public int pos;
		public ChannelsLocations location;
	}

	private void unregisterFromPowerOutage(int pos) {
		UnRegisterFromPowerOutageItem item = new UnRegisterFromPowerOutageItem();
		item.pos = pos;
		item.location = mRegistedAddressList.get(pos);

		UnRegisterFromPowerOutage unregisterTask = new UnRegisterFromPowerOutage();
		unregisterTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, item);
	}

	public class UnRegisterFromPowerOutage
			extends
			AsyncTask<UnRegisterFromPowerOutageItem, Void, Integer> {

		ChannelsLocations mLocation;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the main thread before the background work. The bar is hidden again in
			// onPostExecute whatever the outcome.
			m_Addresspb.setVisibility(View.VISIBLE);
			m_Addresspb.incrementProgressBy(20);
		}

		@Override
		protected Integer doInBackground(
				UnRegisterFromPowerOutageItem... param) {

			// Returns -1 on failure. On success it returns the place's list index, which is 0 or
			// more, so onPostExecute can tell the two apart by sign.
			Integer result = -1;
			ArrayList<ChannelsLocations> chsLoc = new ArrayList<ChannelsLocations>();
			// The item was taken from the list when the delete was tapped, so a later change to the
			// list does not change which place is deleted.
			mLocation = param[0].location;
			chsLoc.add(mLocation);

			if (PowerOutageWrapper.deleteRegisterForPowerOutage(
					activeUser.Email, chsLoc)) {

				DataManager.getInstance()
						.removeChannelLocationItem(mLocation);
				// The local record is removed only after the server call reports success.
				result = param[0].pos;
			}

			return result;
		}

		@Override
		protected void onPostExecute(Integer result) {
			m_Addresspb.setVisibility(View.GONE);

			// A non-negative value means the place was deleted on the server. It is removed from
			// the local list by identity, as the list may have changed while the task ran.
			if (result >= 0) {
				ChannelsLocations locationItem = mLocation;
				DataManager.getInstance()
						.removeChannelLocationItem(locationItem);
				mRegistedAddressList.remove(locationItem);

				updateAddressListView();
			} else {
				Toast.makeText(
						getApplicationContext(),
						getResources().getString(
								R.string.post_notification_failed_message),
						Toast.LENGTH_LONG).show();
			}

		}
	}

	private void correctPowerOutage(int pos) {
		UnRegisterFromPowerOutageItem item = new UnRegisterFromPowerOutageItem();
		item.pos = pos;
		item.location = mRegistedAddressList.get(pos);

		CorrectPowerOutageTask correctPowerOutageTask = new CorrectPowerOutageTask();
		correctPowerOutageTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, item);
	}

	public class CorrectPowerOutageTask
			extends
			AsyncTask<UnRegisterFromPowerOutageItem, Void, Integer> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			m_Addresspb.setVisibility(View.VISIBLE);
			m_Addresspb.incrementProgressBy(20);
		}

		@Override
		protected Integer doInBackground(
				UnRegisterFromPowerOutageItem... param) {

			Integer result = -1;
			ChannelsLocations chsLoc = param[0].location;
			if (PowerOutageWrapper.CorrectElectrictyOff(activeUser.Email,
					chsLoc.longitude, chsLoc.latitude)) {
				result = param[0].pos;
			}

			return result;
		}

		@Override
		protected void onPostExecute(Integer result) {
			m_Addresspb.setVisibility(View.GONE);

			// Any result of 0 or more means the server accepted the correction. The list itself is
			// not changed.
			if (result >= 0) {
				Toast.makeText(
						ChannelSettingScreen.this,
						getResources()
								.getString(
										R.string.channel_setting_correct_poweroutage_message),
						Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(
						getApplicationContext(),
						getResources().getString(
								R.string.post_notification_failed_message),
						Toast.LENGTH_LONG).show();
			}

		}
	}

	/**
	 * Runs only while no other lookup is in progress. The flag is cleared when the address task
	 * reports back, or when no location comes. The location request waits at most 25000 ms.
	 */
	private void getCurrentLocation() {
		if (!mgettingLocation) {

			mgettingLocation = true;

			m_Addresspb.setVisibility(View.VISIBLE);
			// The progress bar is shown before the lookup. It is hidden in the timeout branch
			// below, and otherwise left to the address task, which receives it.
			m_Addresspb.setProgress(20);

			// Waits up to 25000 ms for a fix. The callback gets the location, or null, together
			// with a timeout flag that is not read here.
			AccurateGNSLocationManager
					.getInstance()
					.getLocation(
							ChannelSettingScreen.this,
							25000,
							new AccurateGNSLocationManager.LocationResult() {

								@Override
								public void gotLocation(Location location,
										boolean isTimeOut) {
									// On timeout the location may be null. In that case no tag
									// dialog is shown and the lookup ends.
									mActiveLocation = location;

									Runnable run = new Runnable() {

										@Override
										public void run() {
											if (mActiveLocation != null) {
												GNSTools.showElectricityTagDialog(
														ChannelSettingScreen.this,
														new GNSTools.OnAddressTageCallback() {

															@Override
															public void onAddressTagSelected(
																	String tag) {
																GetAddressTask getAddress = new GetAddressTask(
																		tag,
																		new OnAsyncAddressTaskCallBack() {

																			@Override
																			public void OnAddressTaskFinished(
																					String result) {
																				mgettingLocation = false;

																				if (result != null) {
																					addnewChannelLocations(result);
																				}
																			}
																		},
																		m_Addresspb,
																		null,
																		true);
																getAddress
																		.executeOnExecutor(
																				AsyncTask.THREAD_POOL_EXECUTOR,
																				new Location[] { mActiveLocation });
															}
														});
											} else {
												mgettingLocation = false;
												m_Addresspb.setVisibility(View.GONE);
												Toast.makeText(ChannelSettingScreen.this,
														getResources().getString(R.string.failed_to_getlocation_timeout_message),
														Toast.LENGTH_LONG).show();
											}
										}
									};
									// Posting to mainHandler runs the dialog, the toast and the
									// progress-bar changes on the main thread, whichever thread
									// delivered the callback.
									mainHandler.post(run);
								}
							});
		}
	}
}
