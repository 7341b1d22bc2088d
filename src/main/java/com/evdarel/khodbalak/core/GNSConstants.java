/*
 * Holds the app-wide constants that other classes share: keys for intent extras, broadcast actions
 * and their ready-made filters, web service endpoints, request and loader ids, notification status
 * codes, distance limits and feature switches. Nothing here has behaviour; classes read these
 * fields directly, so each key or code works only while every sender and reader uses the same
 * value. The primitive and String fields are compile-time constants, which Java copies into the
 * classes that read them, so changing one needs those classes rebuilt as well.
 */
package com.evdarel.khodbalak.core;

import android.content.IntentFilter;

public class GNSConstants {

	public final static boolean REPORT_MEMORY = false;
	
	/**
	 * Extra keys for passing coordinates and addresses between components; a reader must use the
	 * same key the sender used, or it gets no value.
	 */
	public final static String EXTRA_LATITUDE = "EXTRA_LATITUDE";
	public final static String EXTRA_LONGITUDE = "EXTRA_LONGITUDE";
	public final static String EXTRA_ADDRESSES = "EXTRA_ADDRESSES";

	public final static float LOCATION_DUPLICATE_DISTAVE = 10; // 10 meters
	
	public static final int LOCATION_GEOCODER_MAX_RESULTS = 3;
	
	/**
	 * Both switches are false constants, so any branch guarded by them is skipped in every build
	 * that keeps these values.
	 */
	public final static boolean EnableBackGroundService = false;
	public final static boolean EnableLocationService = false;
	
	public final static String EXTRA_LOCATION = "EXTRA_LOCATION";
	public final static String EXTRA_LOCATION_FILTERED = "EXTRA_LOCATION_FILTERED";

	//Webservice URL
	public final static String WEBSERVICE_URL="http://www.service-host.example/gnsservice.asmx";
	
	public final static String WEB_SERVICE_PRODUCTION_URL = "http://www.service-host.example/gnsservice.asmx";
	public final static String WEB_SERVICE_CLOUD_URL = "http://cloud-host.example/GNSService.asmx";
	public final static String WEB_SERVICE_TEST_ENV_URL = "http://test-host.example/gnsservice.asmx";
	
	public final static String KHODBALAK_URL_IMAGE = "http://www.service-host.example/";
	
	
	public final static boolean DEBUG = false;
	public final static String LOGTAG="evdarel_GNS";
	
	//Intents and Actions
	public static final String LOCATION_NEW_FIX_ACTION = "com.evdarel.khodbalak.location.NEW_FIX";
	public static final String LOCATION_NEW_ADDRESS_ACTION = "com.evdarel.khodbalak.location.NEW_ADDRESS";
	
	/**
	 * Built once when the class loads and shared by every receiver registered with it; adding
	 * actions or categories to one of these filters changes it for all of them.
	 */
	public static final IntentFilter INTENT_FILTER_LOCATION_FIX = new IntentFilter(LOCATION_NEW_FIX_ACTION);
	public static final IntentFilter INTENT_FILTER_LOCATION_ADDRESS = new IntentFilter(LOCATION_NEW_ADDRESS_ACTION);
	
	public final static int MAX_NUMBER_OF_POWER_OUTAGE_REGISTERATION = 1;
	public final static boolean MulitplePowerOutageEnabled = false;
	
	public final static String POWEROUTAGE_SERVICE_URL = "http://mediator-host.example/MediatorService.asmx";
	public static final String POWEROUTAGE_SERVICE_CLOUD_URL = "http://mediator-host.example/MediatorService.asmx";
		
	public final static String POWEROUTAGE_USER_INFO_HELP_URL = "http://goo.gl/MsBGGP";
	public final static String POWEROUTAGE_LOCATION_LIST_URL = "http://goo.gl/QDKoC1";
	public final static String POWER_OUTAGE_NOTIFICATION_CREATED_BY_URL = "http://www.service-host.example/images/egypteralogo.png";
	
	public final static String GOOGLE_PLAY_KHODBALAK_APP = "http://goo.gl/QLqc6v";
	
	/**
	 * GetAddressTask uses this as the channel id of the place it registers for power outage
	 * alerts.
	 */
	public final static int CHANNEL_ELECTRICITY_ID = 10;
	
	public final static float POWER_OUTAGE_ALERT_DISTANCE = 1000; //meter
	public final static float CRITICAL_NOTIFICATION_ALERT_DISTANCE = 10000; // meter
	
	public final static String ANONYOUMS_USER_NAME = "anonymous";
	public final static String ANONYOUMS_USER_MAIL = "anonymous@service-host.example";
	
	/**
	 * Not an address: GetAddressTask returns this string instead of one when the power outage
	 * service answers CodeNotFound, so callers compare against it with equals before showing the
	 * text.
	 */
	public final static String POWEROUTAGE_OUTOF_COVERAGE = "_!OutageOfCoverage!_";
	
	public final static String EXTRA_LOC_LATITUDE = "com.evdarel.khodbalak.mapviewActivity.loc_latitude";
	public final static String EXTRA_LOC_LONGITUDE = "com.evdarel.khodbalak.mapviewActivity.loc_longitude";
	public final static String EXTRA_HID_BUTTON_LOC = "com.evdarel.khodbalak.mapviewActivity.hidebuttonlocation";

	public final static String EXTRA_FORCE_REFRESH = "com.evdarel.khodbalak.homescreen.forcerefresh";
	
	public final static int DB_VERSION = 1000;
	public final static String DB_NAME = "gnscashe.db";
	
	public final static int DB_CREATED = 1;
	public final static int DB_ALREADY_PRESENT = 2;
	
	/**
	 * Request codes must stay distinct from one another so a result handler can tell which screen
	 * answered.
	 */
	public final static int REQUEST_MAP_FRAGMENT_ACTIVIT = 0x1203;
	public final static int REQUEST_CAMERA_CAPTURE_ACTIVIT = 0x1204;
	public final static int REQUEST_RINGTONE_ACTIVIY = 0x1205;
	public final static int REQUEST_GALLERY_CAPTURE_ACTIVIT = 0x1206;
	
	public final static String REQUEST_SIGNUP = "com.evdarel.khodbalak.core.signup";
	public final static String REQUEST_SIGNUP_STATUS = "com.evdarel.khodbalak.core.signuptatus";
	public final static String REQUEST_UPDATE_CHANNELS = "com.evdarel.khodbalak.core.updatechannels";
	public final static String REQUEST_UPDATE_CHANNEL_ID = "com.evdarel.khodbalak.core.updatechannelname";
	public final static String REQUEST_UPDATE_CHANNEL_STATUS = "com.evdarel.khodbalak.core.updatechannelsstatus";
	
	public final static String NOT_FIRST_RUN_KEY = "NOTFIRSTRUN";
	
	//Web service update element types
	public final static int CHANNEL_UPDATE_ELEM_TYPE = 0;
	public final static int COMMENT_UPDATE_ELEM_TYPE = 1;
	public final static int NOTIFICATION_UPDATE_ELEM_TYPE = 2;

	/**
	 * Loader ids must be unique within one loader manager, or a second init call reuses the first
	 * loader.
	 */
	public final static int GNS_MAP_LOADER_ID = 1;
	public final static int GNS_LIST_LOADER_ID = 2;
	public final static int GNS_COMMENTS_LOADER_ID = 3;
	
	public final static String KHODBALAK_IMAGE_POSTFIX = ".png";
	public final static String KHODBALAK_IMAGE_PREFIX = "mchannel";
	public final static int IMAGE_COMPRESSION_RATIO = 70; //0-100

	public final static int CLUSTER_GROUP_1 = 100000;

	public final static String SocialMediaFacebook = "Facebook";
	public final static String SocialMediaTwitter = "Twitter";
	public final static String SocialMediaEmail = "Email";

	public final static String CLIENT_TOKEN = "123456789";

	public final static int STRING_TRUNCATION_INDEX = 29;

	public final static String CHANNEL_NUMBER_NOTIFYUSER = "CHANNELNOTIFYUSERS";
	public static final String EXTRA_NOTIFICATION_ID ="com.evdarel.khodbalak.IncidentDetailsScreen.notificationId";
	public static final String EXTRA_CHANNEL_ID = "com.evdarel.khodbalak.IncidentScreen.channelId";
	public static final String EXTRA_CHANNEL_NAME = "com.evdarel.khodbalak.IncidentDetailsScreen.ChannelName";

	/**
	 * One-letter status codes held as Strings, so they are compared with equals; each letter must
	 * stay unique.
	 */
	public final static String NORMAL_NOTIFICATION_STATUS = "N";
	public final static String GLOBAL_NOTIFICATION_STATUS = "G";
	public final static String POWEROUTAGE_NOTIFICATION_STATUS = "O";
	public final static String CRITICAL_NOTIFICATION_STATUS = "C";
	public final static String VOLATILE_NOTIFICATION_STATUS = "D";
	public final static String ADS_NOTIFICATION_STATUS = "A";

	
	public static final String KHODBALAK_PUSH_VERSION_CTRL = "3";

	public final static int SPLASHTIME = 1000; // milliseconds
	public final static String ARABIC_LANGUAGE = "ARABIC";
	public final static String ENGLISH_LANGUAGE = "ENGLISH";

	public static final String GCM_PROJECT_ID = "YOUR_GCM_PROJECT_ID";
}
