/*
 * Refreshes the active user's channel notifications and turns them into alerts on the device.
 * updateAllChannelsNotifications optionally pulls server updates when online.
 * updateChannelsNotifications then walks each channel setting of the user, keeps critical items
 * near the last known best location, keeps volatile items within 10 km or with no coordinates, and
 * collects global items. It raises system notifications, push alerts and sound unless the user has
 * muted them, and marks the handled items as noticed. parsePushNotifications reads a push body of
 * the form type-rest and, for types 0, 1 and 5, runs that update after a location request; type 5
 * also stores a power-outage item built from the JSON after the dash.
 */
package com.evdarel.khodbalak.core;

import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.evdarel.khodbalak.R;
import com.evdarel.khodbalak.webservice.Channels;
import com.evdarel.khodbalak.webservice.GNSWebServiceWrapper;
import com.evdarel.khodbalak.webservice.MiniNotification;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

import org.json.JSONObject;

// This is the Core controller of the application
public class KhodbalakControler {

	/**
	 * Returns true with no network work when isFetchServerUpdates is false. Otherwise it returns
	 * true only when the internet check passes and the wrapper reports a count of zero or more,
	 * and in that case it also broadcasts a refresh. No connection or a negative count gives
	 * false.
	 */
	public static boolean updateAllChannelsNotifications(boolean isFetchServerUpdates) {
		boolean result = false;
		Log.d("updateChannelsNotifications", "Start Updating Channels...");
		if (isFetchServerUpdates) {
			if (GNSTools.isInternetOn(GNSApplication.getAppContext()
					.getApplicationContext())) {
				int nCount = GNSWebServiceWrapper.updateAllChannelsNotofications();
				// A negative count means failure; zero updated items still counts as success.
				if (nCount >= 0) {
					result = true;
					GNSTools.broadcasetRefrsh();
				}
			}
		} else {
			result = true;
		}
		
		return result;
	}
	
	
	/**
	 * The result reflects only the server fetch. The per-channel work below runs even when the
	 * fetch failed, using whatever is already stored. activeSettings is read inside the loop, so a
	 * settings row must exist for the active user whenever that user has any channel setting.
	 */
	public static boolean updateChannelsNotifications(
			boolean isFetchServerUpdates) {
		
		boolean result = false;
		boolean isNotified = false;

		Log.d("updateChannelsNotifications", "Start Updating Channels...");

		String userId = DataManager.getInstance().getActiveUserId();

		SettingsData activeSettings = DataManager.getInstance()
				.getSettingsForUserId(userId);

		// The fetch runs before the channel settings and notifications are read, so those reads
		// see the freshly stored data.
		result = updateAllChannelsNotifications(isFetchServerUpdates);

		ArrayList<ChannelSettings> chSettings = DataManager.getInstance()
				.getAllChannelSettingsForUserId(userId);

		ArrayList<ChannelsUpdateInfo> channelsInfoList = new ArrayList<KhodbalakControler.ChannelsUpdateInfo>();
		// Critical items from all channels are gathered here so they can be marked noticed in one
		// call after the loop.
		ArrayList<MiniNotification> allChannelsfilterCriticalNotifIdsList = new ArrayList<MiniNotification>();
		ArrayList<MiniNotification> volatileNotificationsList = new ArrayList<MiniNotification>();
		ArrayList<MiniNotification> globalNotificationsList = new ArrayList<MiniNotification>();
		ArrayList<MiniNotification> allIsNotifyUserMiniNotification = new ArrayList<MiniNotification>();
		
		for (ChannelSettings chSetting : chSettings) {

			Log.d("updateChannelsNotifications",
					"Updating Channel: " + chSetting.ChannelName + " With Id:"
							+ chSetting.ChannelId);

			ChannelsUpdateInfo chInfo = new ChannelsUpdateInfo();
			chInfo.channelName = chSetting.ChannelName;
			chInfo.mChannelObj = DataManager.getInstance().getChannelWithId(
					chSetting.ChannelId);
			chInfo.dateTime = new Date();

			// Critical Notifications
			ArrayList<MiniNotification> criticalNotifiList = DataManager
					.getInstance().getChannelCiticalMiniNotifications(
							chSetting.ChannelId);

			// The distance is in metres, as distanceBetween reports metres; false means critical items
			// at 0,0 are kept only if actually in range.
			ArrayList<MiniNotification> filterCriticalNotifIdsList = filterMiniNotificationsForNotificationManager(
					criticalNotifiList,
					GNSConstants.CRITICAL_NOTIFICATION_ALERT_DISTANCE, false,
					AccurateGNSLocationManager.getInstance()
							.getLastKnownBestLocation());

			// Only in-range critical items are counted here. This count drives both the system
			// notification and the stored per-channel total.
			int nSmartNotifyUserCount = filterCriticalNotifIdsList.size();
			allChannelsfilterCriticalNotifIdsList
					.addAll(filterCriticalNotifIdsList);
			
			allIsNotifyUserMiniNotification.addAll(filterCriticalNotifIdsList);

			// Clearing the per-channel lists does not empty the aggregates, because addAll has
			// already copied the element references into them.
			criticalNotifiList.clear();
			filterCriticalNotifIdsList.clear();

			// Volatile Notifications
			ArrayList<MiniNotification> volatileNotiList = DataManager
					.getInstance().getChannelVolatileMiniNotifications(
							chSetting.ChannelId);
			// Passing true keeps items at exactly 0,0 whatever their distance, while other
			// volatile items must be within 10 km.
			ArrayList<MiniNotification> filteredvolatileNotiList = filterMiniNotificationsForNotificationManager(
					volatileNotiList,
					10000.0F, true,
					AccurateGNSLocationManager.getInstance()
							.getLastKnownBestLocation());
			volatileNotificationsList.addAll(filteredvolatileNotiList);

			volatileNotiList.clear();
			filteredvolatileNotiList.clear();

			// Global Notifications
			ArrayList<MiniNotification> gNotifList = DataManager.getInstance()
					.getChannelGloablMiniNotifications(chSetting.ChannelId);
			globalNotificationsList.addAll(gNotifList);
			
			allIsNotifyUserMiniNotification.addAll(gNotifList);

			// Send notification to notification manager
			if ((nSmartNotifyUserCount > 0)
					&& (activeSettings.mute_notifications == 0)
					&& (chSetting.receive_notification_from_channel == 1)) {
				chInfo.notificationCount = nSmartNotifyUserCount;
				channelsInfoList.add(chInfo);
			}

			// The key is the prefix plus the channel name. For example, channel Traffic with 2
			// global items and 1 critical item stores 3 under CHANNELNOTIFYUSERSTraffic. When both
			// counts are zero nothing is written, so any earlier value stays.
			if (nSmartNotifyUserCount > 0 || gNotifList.size() > 0) {
				DataManager.getInstance().setGlobalsLong(
						"CHANNELNOTIFYUSERS" + chInfo.channelName,
						gNotifList.size() + nSmartNotifyUserCount);
			}

			gNotifList.clear();
		}

		Log.d("updateChannelsNotifications", "Updating Channels Completed...");

		// One call covers every qualifying channel.
		if (channelsInfoList.size() > 0) {
			GNSTools.notifyUserThroughNotificationManager(channelsInfoList);
			isNotified = true;
		}

		// Critical items are marked noticed regardless of the mute setting and the per-channel
		// receive setting.
		if (allChannelsfilterCriticalNotifIdsList.size() > 0) {
			DataManager.getInstance().updateChannelMiniNotificationsNotice(
					allChannelsfilterCriticalNotifIdsList);
		}

		if (volatileNotificationsList.size() > 0) {

			// Muting only suppresses the push. The items are still marked noticed and still set
			// isNotified.
			if (activeSettings.mute_notifications == 0) {
				GNSTools.notifyVolatilePushNotification(volatileNotificationsList);
			}

			DataManager.getInstance().updateChannelMiniNotificationsNotice(
					volatileNotificationsList);

			isNotified = true;
		}

		if (globalNotificationsList.size() > 0) {

			if (activeSettings.mute_notifications == 0) {
				GNSTools.notifyGlobalPushNotification(globalNotificationsList);
			}

			DataManager.getInstance().updateChannelMiniNotificationsNotice(
					globalNotificationsList);

			isNotified = true;
		}

		// The flag updates even when muted; only the sound is skipped. The count is kept where each
		// new row of the updates list is added.
		if (isNotified) {
			DataManager.getInstance().setNewNotificationFlag(true);

			if (activeSettings.mute_notifications == 0) {
				GNSTools.playNotificationSound();
			}
		}

		// result is known to be true here, so listeners hear only about successful or skipped
		// fetches.
		if (result) {
			// send broadcast message;
			GNSApplication.getAppContext().sendBroadcast(new Intent(
					"com.evdarel.khodbalak.core.updatechannels").putExtra(
					"com.evdarel.khodbalak.core.updatechannelsstatus", result));
		}

		globalNotificationsList.clear();
		volatileNotificationsList.clear();
		allChannelsfilterCriticalNotifIdsList.clear();
		channelsInfoList.clear();

		return result;
	}

	
	
	/**
	 * Runs updateChannelsNotifications(true) off the main thread, where the location callbacks
	 * arrive and network calls are refused.
	 */
	static void updateChannelsNotificationsInBackground() {
		// SERIAL_EXECUTOR runs queued runnables one at a time, so two updates queued here never
		// overlap.
		AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				updateChannelsNotifications(true);
			}
		});
	}

	/**
	 * Reads the body from the Message extra, falling back to message when that is absent or the
	 * read throws, and returns silently when neither gives text. The first dash-separated token is
	 * the numeric message type. Numeric types other than 0, 1 and 5 are ignored, and each handled
	 * type needs a non-empty active user id.
	 */
	public static void parsePushNotifications(
			Bundle pushNotificationMessageBundle) {

		String _notBody;
		try {
			_notBody = pushNotificationMessageBundle.getString("Message");
			if (_notBody == null) {
				_notBody = pushNotificationMessageBundle.getString("message");
			}
		} catch (Exception e) {
			try {
				_notBody = pushNotificationMessageBundle.getString("message");
			} catch (Exception ex) {
				return;
			}
		}
		
		if (_notBody == null) {
			return;
		}
		
		final String notBody = _notBody;
		

		StringTokenizer strTokenizer = new StringTokenizer(notBody, "-");

		if (strTokenizer.hasMoreTokens()) {
			
			final String messageType = strTokenizer.nextToken();
			
			// This default sends a non-numeric type such as abc-x into case 0.
			int nMessageType = 0;
			
			try {
				nMessageType = Integer.parseInt(messageType);
			} catch (NumberFormatException ex) {
				ex.printStackTrace();
			}

			String userId = DataManager.getInstance().getActiveUserId();

			switch (nMessageType) {
			case 0:

				if (userId != null && userId.length() > 0) {
					// The callback ignores both location and isTimeOut and always starts the
					// update, because the distance filters read the manager's last known best
					// location instead.
					AccurateGNSLocationManager.getInstance().getLocation(
							GNSApplication.getAppContext(),
							5000,
							new AccurateGNSLocationManager.LocationResult() {
								@Override
								public void gotLocation(Location location,
										boolean isTimeOut) {

									updateChannelsNotificationsInBackground();
								}
							});
				}
				break;

			// Handled the same way as type 0.
			case 1:

				if (userId != null && userId.length() > 0) {
					AccurateGNSLocationManager.getInstance().getLocation(
							GNSApplication.getAppContext(),
							5000,
							new AccurateGNSLocationManager.LocationResult() {
								@Override
								public void gotLocation(Location location,
										boolean isTimeOut) {

									updateChannelsNotificationsInBackground();
								}
							});
				}
				break;

			// Power-outage push: the text after the first dash is the JSON payload.
			case 5:

				if (userId != null && userId.length() > 0) {
					AccurateGNSLocationManager.getInstance().getLocation(
							GNSApplication.getAppContext(),
							5000,
							new AccurateGNSLocationManager.LocationResult() {
								@Override
								public void gotLocation(Location location,
										boolean isTimeOut) {
									// Off the main thread, where network calls are refused.
									AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
										@Override
										public void run() {

											// The update runs once before and once after the
											// generated item is stored, so the second pass reads a
											// store that already contains it.
											updateChannelsNotifications(true);

											// Drops the type token and one dash: for example,
											// 5-{...} gives {...}. Dashes inside the JSON survive,
											// because substring works on the raw body rather than
											// on the tokens.
											String notifTitle = notBody
													.substring(messageType.length() + 1);

											MiniNotification n = createPowerOutageMiniNotification(notifTitle);

											if (n != null) {
												DataManager.getInstance()
														.AddMiniNotification(n);

												GNSTools.updateNotificationElements(n);
												// Sets the new-notification count to 1 instead of
												// adding to it.
												DataManager.getInstance().setNewNotificationCount(1);
												GNSTools.broadcasetRefrsh();
											}

											updateChannelsNotifications(true);
										}
									});
								}
							});
				}
				break;
			}
		}
	}

	
	/**
	 * Returns a new list, in input order, of the items whose distance from currLoc is under dist
	 * metres; the input list is not changed. currLoc must be non-null whenever the input list is
	 * not empty, because its coordinates are read for each item. An empty input gives an empty
	 * result.
	 */
	public static ArrayList<MiniNotification> filterMiniNotificationsForNotificationManager(
			ArrayList<MiniNotification> criticalList,
			float dist, 
			boolean keepWithoutLocation,
			Location currLoc) {
		
		ArrayList<MiniNotification> filteredList = new ArrayList<MiniNotification>();

		for (MiniNotification n : criticalList) {
			// distanceBetween writes the distance to results[0]; a second slot lets it also store
			// the initial bearing.
			float[] results = new float[2];
			
			Location.distanceBetween(n.Latitude,
					n.Longitude, currLoc.getLatitude(),
					currLoc.getLongitude(), results);
			
			// Keep nearby notifications, and location-less ones when keepWithoutLocation is set
			if (results[0] < dist
					|| (keepWithoutLocation && n.Latitude == 0.0 && n.Longitude == 0.0)) {
				filteredList.add(n);
				
			}
		}
		
		return filteredList;

	}

	/**
	 * Builds an electricity-channel item from JSON holding Location, Lat and Lng strings; Lat and
	 * Lng go through Double.valueOf, so they must be numeric text. The description is the Location
	 * text, a blank line, then a string resource. Returns null on any parse failure or when no
	 * user is active, and in the no-user case the id counter is left unchanged.
	 */
	public static MiniNotification createPowerOutageMiniNotification(
			String notiTitle) {

		MiniNotification n = null;

		try {

			JSONObject js = new JSONObject(notiTitle);

			n = new MiniNotification();

			SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",
					Locale.US);

			n.Title = "";
			n.Description = js.getString("Location") + "\n\n"
					+ GNSApplication
							.getAppContext()
							.getApplicationContext()
							.getResources()
							.getString(
									R.string.electricity_channel_desc_postfix_message);
			n.Since = "";
			n.CreatedById = "";
			n.CreatedByName = "EgyptEra";
			n.CreatedByImageURL = "http://www.app-portal.example/images/provider_logo.png";

			try {
				// Both timestamps are set to the current time; the JSON carries no dates.
				n.CreationDate = new Date();
				n.LastUpdateDate = new Date();
			} catch (Exception e) {
				e.printStackTrace();
			}

			n.NotificationStatus = "O";
			n.Longitude = Double.valueOf(js.getString("Lng"));
			n.Latitude = Double.valueOf(js.getString("Lat"));
			n.IsSubscribed = true;
			n.ImageUrl = "";
			n.ChannelId = GNSConstants.CHANNEL_ELECTRICITY_ID;
			n.ChannelName = "";
			n.RatingValue = 0;
			n.Fakecount = 0;
			n.IsNotifyUser = true;
			n.IsDeleted = false;
			n.IsExpired = false;

			DataManager.getInstance()
					.getChannelLocationsForUserId(
							DataManager.getInstance().getActiveUserId(), 10L);

			ChannelsLocations _chLoc = new ChannelsLocations();

			_chLoc.latitude = Double.valueOf(js.getString("Lat"));
			_chLoc.longitude = Double.valueOf(js.getString("Lng"));
			_chLoc.UserId = DataManager.getInstance().getActiveUserId();
			_chLoc.ChannelId = GNSConstants.CHANNEL_ELECTRICITY_ID;

			String userId = DataManager.getInstance().getActiveUserId();

			if (userId != null && userId.length() > 0) {
				// One below the stored counter, e.g. 7 gives 6, stored back as in
				// parseMiniNotificationFromJSonString.
				long nId = DataManager.getInstance()
						.getPowerOutageNotificationIdCount() - 1;
				n.NotificationId = nId;
				DataManager.getInstance().setPowerOutageNotificationIdCount(nId);
			} else {
				n = null;
			}

		} catch (Exception ex) {
			ex.printStackTrace();

			return null;
		}

		return n;
	}

	/**
	 * Every key read here must be present with a matching type, because JSONObject's get methods
	 * throw otherwise, and any such failure returns null. Dates that fail to parse are left unset
	 * and do not fail the item. NotificationId does not come from the JSON: it comes from the same
	 * decrementing counter used for power-outage items, and here it is decremented without an
	 * active-user check.
	 */
	public static MiniNotification parseMiniNotificationFromJSonString(
			String json) {
		MiniNotification n = null;

		try {

			JSONObject js = new JSONObject(json);

			n = new MiniNotification();

			SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",
					Locale.US);

			n.Title = js.getString("Title");
			n.Description = js.getString("Description");
			n.Since = js.getString("Since");
			n.CreatedById = js.getString("CreatedById");
			n.CreatedByName = js.getString("CreatedByName");
			n.CreatedByImageURL = js.getString("CreatedByImageURL");

			try {
				n.CreationDate = ft.parse(js.getString("CreationDate"));
				n.LastUpdateDate = ft.parse(js.getString("LastUpdateDate"));
			} catch (Exception e) {

			}

			n.NotificationStatus = js.getString("NotificationStatus");
			n.Longitude = js.getDouble("Longitude");
			n.Latitude = js.getDouble("Latitude");
			n.IsSubscribed = js.getBoolean("IsSubscribed");
			n.ImageUrl = js.getString("ImageUrl");
			n.ChannelId = js.getLong("ChannelId");
			n.ChannelName = js.getString("ChannelName");
			n.RatingValue = js.getDouble("RatingValue");
			n.Fakecount = js.getInt("Fakecount");
			n.IsNotifyUser = js.getBoolean("IsNotifyUser");
			n.IsDeleted = js.getBoolean("IsDeleted");
			n.IsExpired = js.getBoolean("IsExpired");

			long nId = DataManager.getInstance()
					.getPowerOutageNotificationIdCount() - 1;
			n.NotificationId = nId;

			DataManager.getInstance().setPowerOutageNotificationIdCount(nId);

		} catch (Exception ex) {
			ex.printStackTrace();

			return null;
		}

		return n;

	}
	
	/**
	 * One per-channel entry passed to the system-notification helper; notificationCount holds only
	 * the in-range critical count.
	 */
	public static class ChannelsUpdateInfo {
		public Date dateTime;
		public int notificationCount;
		public String channelName;
		public Channels mChannelObj;
	}
}
