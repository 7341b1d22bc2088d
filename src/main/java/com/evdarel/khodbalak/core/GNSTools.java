/*
 * Apart from the lazily loaded font array, these helpers keep no state of their own. Many read
 * GNSApplication.getAppContext, so they only work after the application's onCreate. The network
 * and image helpers block: they either run inside AsyncTasks or must be called off the main
 * thread. All system notifications go through one channel id. The update-element helpers fill one
 * data object and hand it to DataManager.addAppUpdateElem through UpdateElementTypeFactory.
 */
package com.evdarel.khodbalak.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Looper;
import android.text.SpannableString;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evdarel.khodbalak.IncidentDetailsScreen;
import com.evdarel.khodbalak.LoginScreen;
import com.evdarel.khodbalak.R;
import com.evdarel.khodbalak.RegisterationScreen;
import com.evdarel.khodbalak.SplashScreen;
import com.evdarel.khodbalak.webservice.Channels;
import com.evdarel.khodbalak.webservice.MiniNotification;
import com.evdarel.khodbalak.webservice.Result;
import com.evdarel.khodbalak.webservice.ResultState;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.loopj.android.image.SmartImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;
import java.util.TimeZone;

/**
 * Static helpers shared by the screens and the core: logging, fonts, ads, network and time
 * helpers, images, system notifications, the app-updates rows and the common dialogs.
 */
public class GNSTools {

	/**
	 * Each constant's ordinal indexes mFonts, whose length of 3 must match the number of
	 * constants.
	 */
	public enum FontStyle { ROMAN, BOLD, LGIHT }

	public interface OnPhotoPickerListener {
		public void onGalleryPicked();
		public void onCameraPicked();
	}

	public interface OnAddressTageCallback {
		public void onAddressTagSelected(String tag);
	}

	/**
	 * Creating a channel that already exists only updates its name and description; its sound and
	 * importance stay as first created.
	 */
	private static final String NOTIFICATION_CHANNEL_ID = "khodbalak";
	/**
	 * Filled lazily, one slot per style, under the class lock in getFontTypeFace.
	 */
	private static final Typeface[] mFonts = new Typeface[3];

	public static void log(String className, String method, String message) {
		// Every line uses one tag, in the form Class::method: message.
		Log.d(GNSConstants.LOGTAG, className + "::" + method + ": " + message);
	}

	public static void fileLog(Throwable e, String message) {
		// String.valueOf turns a null message into the text "null" instead of failing.
		Log.e(GNSConstants.LOGTAG, String.valueOf(message), e);
	}

	public static void closeCursorIfNecessary(Cursor cur) {
		// Accepts null cursors from failed queries and skips cursors that are already closed.
		if (cur != null && !cur.isClosed()) {
			cur.close();
		}
	}

	/** The version code as text, "" when unknown; a stored GCM id is kept per version. */
	public static String getCurrentApplicationVersion() {
		try {
			Context ctx = GNSApplication.getAppContext();
			return String.valueOf(ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode);
		} catch (Exception e) {
			return "";
		}
	}

	/** The server sends UTC wall-clock times, which are parsed as local ones; this shifts them. */
	public static Date getClientDateFromServerDate(Date serverDate) {
		if (serverDate == null) {
			return null;
		}
		long t = serverDate.getTime();
		// Adds the local zone's offset at that instant, daylight time included; in a UTC+2 zone,
		// 10:00 from the server becomes 12:00.
		return new Date(t + TimeZone.getDefault().getOffset(t));
	}

	public static synchronized Typeface getFontTypeFace(FontStyle style) {
		// Synchronized, so two threads cannot load the same font twice; the first call for each
		// style reads the asset file.
		if (mFonts[style.ordinal()] == null) {
			String name = style == FontStyle.BOLD ? "Bold" : style == FontStyle.LGIHT ? "Light" : "Roman";
			mFonts[style.ordinal()] = Typeface.createFromAsset(GNSApplication.getAppContext().getAssets(),
					"HelveticaNeueLTArabic-" + name + ".ttf");
		}
		return mFonts[style.ordinal()];
	}

	public static InterstitialAd getInterstitialAd(Context ctx) {
		// Loading starts at once, so the ad may be ready by the time the caller shows it.
		InterstitialAd ad = new InterstitialAd(ctx);
		requestNewInterstitial(ad);
		return ad;
	}

	public static void requestNewInterstitial(InterstitialAd ad) {
		ad.loadAd(getBannerAddRequest());
	}

	public static AdRequest getBannerAddRequest() {
		// An empty builder: no targeting or extras are added.
		return new AdRequest.Builder().build();
	}

	/** Must be called on the main thread; callBack may be null. */
	public static void startRefreshTask(OnAsyncTaskCallBack callBack) {
		// execute uses the serial executor, so refreshes started close together run one after
		// another.
		new RefreshNotificationTask(callBack, null).execute();
	}

	public static boolean isValidEmail(String email) {
		// Null gives false instead of throwing.
		return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	public static boolean isInternetOn(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No connectivity service or no active network both count as offline, and the network must
		// be connected, not merely connecting.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static String getDefaultNotifcationSoundUri() {
		return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString();
	}

	/**
	 * Returns the stored push id, registering first when none is stored for this app version. On
	 * the main thread it never blocks: it registers in the background and returns what is stored.
	 */
	public static String registerForGoogleGCM() {
		String regId = DataManager.getInstance().getGCMRegisterationId();
		if (regId != null && regId.length() > 0) {
			return regId;
		}
		// register blocks on network I/O, so each main-thread call starts a new thread; several
		// quick calls before an id is stored can start several registrations.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					registerGCM();
				}
			}).start();
			return "";
		}
		return registerGCM();
	}

	private static String registerGCM() {
		try {
			String regId = GoogleCloudMessaging.getInstance(GNSApplication.getAppContext())
					.register(GNSConstants.GCM_PROJECT_ID);
			// Saved before returning, so later calls take the early return above.
			DataManager.getInstance().setGCMRegisterationId(regId, getCurrentApplicationVersion());
			return regId;
		} catch (Exception e) {
			fileLog(e, "GCM registration failed");
			// A failure is logged and gives the empty string, the same value as "not registered
			// yet".
			return "";
		}
	}

	/** The message for the last failed web service result, or -1 when there is none to give. */
	public static int getLastWebServiceOperationErrorMessageResId() {
		Result r = GNSApplication.mLastActionResult;
		// No result yet, or a result with no state, means there is no message to give.
		if (r == null || r.State == null) {
			return -1;
		}
		// Several states share one message: EmailExist and MobileExist both give
		// tools_account_exist_message. Success and unlisted states give -1, so callers must check
		// for -1 before calling getString.
		switch (r.State) {
		case InvalidCredentials:
		case UserNotActive:
			return R.string.login_failed_message;
		case InvalidEmail:
		case EmailNotExist:
			return R.string.mail_invalid_txt;
		case EmailExist:
		case MobileExist:
			return R.string.tools_account_exist_message;
		case Success:
		default:
			return -1;
		}
	}

	public static void broadcasetRefrsh() {
		GNSApplication.getAppContext().sendBroadcast(new Intent(GNSConstants.REQUEST_UPDATE_CHANNELS)
				.putExtra(GNSConstants.REQUEST_UPDATE_CHANNEL_STATUS, true));
	}

	public static void notifyUserThroughNotificationManager(ArrayList<KhodbalakControler.ChannelsUpdateInfo> channels) {
		StringBuilder text = new StringBuilder();
		for (KhodbalakControler.ChannelsUpdateInfo info : channels) {
			// One line per channel, for example "News: 3\nTraffic: 1"; a newline goes before every
			// line except the first.
			text.append(text.length() > 0 ? "\n" : "").append(info.channelName).append(": ").append(info.notificationCount);
		}
		Context ctx = GNSApplication.getAppContext();
		// The fixed id 0 makes each summary replace the previous one instead of stacking.
		showSystemNotification(0, ctx.getString(R.string.drawer_new_notifications_title), text.toString(),
				new Intent(ctx, SplashScreen.class));
	}

	public static void notifyVolatilePushNotification(ArrayList<MiniNotification> notifications) {
		notifyEachNotification(notifications);
	}

	public static void notifyGlobalPushNotification(ArrayList<MiniNotification> notifications) {
		notifyEachNotification(notifications);
	}

	private static void notifyEachNotification(ArrayList<MiniNotification> notifications) {
		Context ctx = GNSApplication.getAppContext();
		for (MiniNotification n : notifications) {
			Intent i = new Intent(ctx, IncidentDetailsScreen.class)
					.putExtra(GNSConstants.EXTRA_NOTIFICATION_ID, n.NotificationId)
					.putExtra(GNSConstants.EXTRA_CHANNEL_NAME, n.ChannelName);
			// A missing or empty title falls back to the app channel name.
			String title = n.Title != null && n.Title.length() > 0 ? n.Title : ctx.getString(R.string.khodbalak_ch_name_text);
			// The id serves as both the notification id and the PendingIntent request code, so
			// each incident has its own entry and extras, and a repeat for the same incident
			// replaces it.
			showSystemNotification((int) n.NotificationId, title, n.Description, i);
		}
	}

	private static void showSystemNotification(int id, String title, String text, Intent intent) {
		Context ctx = GNSApplication.getAppContext();
		NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder b;
		// From API 26 a channel is required. Because an existing channel keeps its first settings,
		// the null sound set here only takes effect when the channel is first created.
		if (Build.VERSION.SDK_INT >= 26) {
			NotificationChannel ch = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
					ctx.getString(R.string.khodbalak_ch_name_text), NotificationManager.IMPORTANCE_DEFAULT);
			// playNotificationSound plays the user's chosen sound instead.
			ch.setSound(null, null);
			nm.createNotificationChannel(ch);
			b = new Notification.Builder(ctx, NOTIFICATION_CHANNEL_ID);
		} else {
			b = new Notification.Builder(ctx);
		}
		// The request code keeps PendingIntents for different ids apart. FLAG_UPDATE_CURRENT
		// refreshes the extras of an existing one, and from API 31 a mutability flag such as
		// FLAG_IMMUTABLE must be given.
		PendingIntent pi = PendingIntent.getActivity(ctx, id, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		// BigTextStyle lets a long description expand, and auto-cancel removes the notification
		// once it is tapped.
		b.setSmallIcon(R.drawable.ic_khodbalak).setContentTitle(title).setContentText(text)
				.setStyle(new Notification.BigTextStyle().bigText(text)).setContentIntent(pi).setAutoCancel(true);
		nm.notify(id, b.build());
	}

	/** Plays the active user's notification sound from settings, or the default one. */
	public static void playNotificationSound() {
		try {
			DataManager dm = DataManager.getInstance();
			SettingsData s = dm.getSettingsForUserId(dm.getActiveUserId());
			// No settings row, or a null or empty stored sound, falls back to the system default
			// URI.
			String sound = s != null && s.sound_file_name != null && s.sound_file_name.length() > 0
					? s.sound_file_name : getDefaultNotifcationSoundUri();
			Ringtone r = RingtoneManager.getRingtone(GNSApplication.getAppContext(), Uri.parse(sound));
			// getRingtone returns null when the URI cannot be resolved, for example a sound file
			// that was removed.
			if (r != null) {
				r.play();
			}
		} catch (Exception e) {
			fileLog(e, "playNotificationSound");
		}
	}

	public static void updateNotificationElements(MiniNotification n) {
		// The entry text is the title, or the description when the title is empty.
		String body = n.Title != null && n.Title.length() > 0 ? n.Title : n.Description;
		// The id is narrowed to int because update entries keep ElemId as an int.
		addUpdateElement(GNSConstants.NOTIFICATION_UPDATE_ELEM_TYPE, (int) n.NotificationId, n.CreatedByImageURL,
				body, n.CreationDate, n);
	}

	public static void updateCommentsElements(MiniNotification n) {
		String body = GNSApplication.getAppContext().getString(R.string.tools_comments_update, n.Title);
		// Dated now rather than by the incident, because the entry marks new activity.
		addUpdateElement(GNSConstants.COMMENT_UPDATE_ELEM_TYPE, (int) n.NotificationId, n.CreatedByImageURL,
				body, new Date(), n);
	}

	public static void updateChannelsElements(Channels ch) {
		String body = GNSApplication.getAppContext().getString(R.string.tools_new_channel_update, ch.Name);
		// No tag is kept; a channel entry needs only its id.
		addUpdateElement(GNSConstants.CHANNEL_UPDATE_ELEM_TYPE, (int) ch.ChannelId, ch.ThumbnailUrl,
				body, new Date(), null);
	}

	private static void addUpdateElement(int type, int elemId, String thumbnail, String body, Date date, Object tag) {
		IUpdateElementType.UpdadteElementDataObject data = new IUpdateElementType.UpdadteElementDataObject();
		data.UpdateType = type;
		data.ElemId = elemId;
		// The row is matched on these columns through bound arguments, which must not be null.
		data.Thumbinal = thumbnail == null ? "" : thumbnail;
		data.Body = body == null ? "" : body;
		// A missing date becomes the current time.
		data.CreationDate = date == null ? new Date() : date;
		data.Tag = tag;
		DataManager.getInstance().addAppUpdateElem(UpdateElementTypeFactory.getUpdateElementType(data));
	}

	public static String getMapMarkerImageKeyForChannel(long channelId) {
		// For channel 7 this gives the prefix, then "7", then the postfix.
		return GNSConstants.KHODBALAK_IMAGE_PREFIX + channelId + GNSConstants.KHODBALAK_IMAGE_POSTFIX;
	}

	/** Downloads a channel image and caches it under its URL. Blocks: call off the main thread. */
	public static Bitmap getChannelMarkerImage(String url) {
		if (url == null || url.length() == 0) {
			return null;
		}
		byte[] data = readUrl(url);
		if (data == null) {
			return null;
		}
		// The raw bytes are cached under the URL, so getBitmapFromDatabase(url) finds them later;
		// the cache stays unchanged when the download fails.
		DataManager.getInstance().addCashedImage(url, data);
		// Decoding can still give null for bytes that are not an image, even though they are
		// already cached.
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	public static Bitmap getBitmapFromDatabase(String url) {
		// An empty blob counts as missing, so decodeByteArray never gets zero bytes.
		byte[] data = url == null ? null : DataManager.getInstance().getCashedImage(url);
		return data == null || data.length == 0 ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	private static byte[] readUrl(String url) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			// Connect and read limits of 15 seconds stop a dead host from holding the thread
			// indefinitely.
			c.setConnectTimeout(15000);
			c.setReadTimeout(15000);
			InputStream in = c.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			// read returns -1 at end of stream, which ends the loop.
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			in.close();
			c.disconnect();
			return out.toByteArray();
		} catch (Exception e) {
			fileLog(e, "Unable to load " + url);
			return null;
		}
	}

	private static Bitmap decodeScaled(byte[] data, String path, int maxSize) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		// The first pass reads only the image size, no pixels, to choose the sample size.
		o.inJustDecodeBounds = true;
		if (data != null) {
			BitmapFactory.decodeByteArray(data, 0, data.length, o);
		} else {
			BitmapFactory.decodeFile(path, o);
		}
		o.inSampleSize = 1;
		// Doubles the sample while one more halving would still leave the long side at or above
		// maxSize. For 3000 px and a maxSize of 800: 3000 / 2 = 1500 ≥ 800 gives 2, then 3000 / 4
		// = 750 stops, so the image decodes at 1500 px. Unreadable input gives sizes of -1, a
		// sample of 1 and a null bitmap.
		while (Math.max(o.outWidth, o.outHeight) / (o.inSampleSize * 2) >= maxSize) {
			o.inSampleSize *= 2;
		}
		o.inJustDecodeBounds = false;
		return data != null ? BitmapFactory.decodeByteArray(data, 0, data.length, o) : BitmapFactory.decodeFile(path, o);
	}

	/**
	 * Loads the image at url off the main thread, reduced to fit a large or a thumbnail size. With
	 * no url, a recycled row drops the image it showed and any load still on its way.
	 */
	public static void scaleImage(final String url, final ImageView imageView, final boolean isLarge) {
		if (url == null || url.length() == 0) {
			imageView.setTag(null);
			imageView.setImageDrawable(null);
			return;
		}
		// The tag records which URL this view now waits for; onPostExecute checks it.
		imageView.setTag(url);
		// Each call downloads again, with no cache. The thread pool lets several rows load at once
		// instead of queuing on the serial executor. Large images use 800 px and thumbnails 200 px
		// as the bound for the sample step.
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				byte[] data = readUrl(url);
				return data == null ? null : decodeScaled(data, null, isLarge ? 800 : 200);
			}

			@Override
			protected void onPostExecute(Bitmap bmp) {
				// A recycled row may show another item by now.
				if (bmp != null && url.equals(imageView.getTag())) {
					imageView.setImageBitmap(bmp);
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public static void scaleImageByBitmap(Bitmap bmp, ImageView imageView) {
		if (bmp == null) {
			return;
		}
		// Caps the long side at 400 px and never enlarges; 1000×500 gives f = 0.4, so the result
		// is 400×200.
		float f = Math.min(1f, 400f / Math.max(bmp.getWidth(), bmp.getHeight()));
		// Math.max(1, ...) stops a very thin image from scaling to a zero side, which
		// createScaledBitmap rejects.
		imageView.setImageBitmap(f < 1f ? Bitmap.createScaledBitmap(bmp, Math.max(1, (int) (bmp.getWidth() * f)),
				Math.max(1, (int) (bmp.getHeight() * f)), true) : bmp);
	}

	/** The profile photo URL is kept in the Gender field; without one the default icon shows. */
	public static void scaleProgileImage(String photoUrl, ImageView imageView) {
		if (photoUrl == null || photoUrl.length() == 0) {
			imageView.setImageResource(R.drawable.profule_icn);
		} else {
			scaleImage(photoUrl, imageView, false);
		}
	}

	/** Decodes a photo file, reduced to at most 1280 pixels, turned upright by its EXIF tag. */
	public static Bitmap FixCaptureImageRotation(String path) {
		// Sampling keeps the long side between 1280 and 2559 px when the photo is larger; a 4000
		// px photo gets sample 2 and decodes at 2000 px.
		Bitmap bmp = decodeScaled(null, path, 1280);
		if (bmp == null) {
			return null;
		}
		int degrees = 0;
		try {
			int o = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			// Only plain rotations are handled; mirrored orientations count as 0.
			degrees = o == ExifInterface.ORIENTATION_ROTATE_90 ? 90 : o == ExifInterface.ORIENTATION_ROTATE_180 ? 180
					: o == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
		} catch (Exception e) {
			// Missing or unreadable EXIF data leaves the photo as decoded.
			fileLog(e, "No EXIF data in " + path);
		}
		if (degrees == 0) {
			return bmp;
		}
		Matrix m = new Matrix();
		m.postRotate(degrees);
		return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
	}

	public static String dateTimeToAgo(Date date) {
		if (date == null) {
			return "";
		}
		long now = System.currentTimeMillis();
		// Future times are clamped to now, so a server clock that runs ahead reads as just past,
		// not as a future time; the resolution is minutes.
		return DateUtils.getRelativeTimeSpanString(Math.min(date.getTime(), now), now, DateUtils.MINUTE_IN_MILLIS).toString();
	}

	public static String elepsize(String text) {
		if (text == null) {
			return "";
		}
		// With an index of 5, "incident" becomes "incid..."; text at or under the limit is
		// returned unchanged.
		return text.length() > GNSConstants.STRING_TRUNCATION_INDEX
				? text.substring(0, GNSConstants.STRING_TRUNCATION_INDEX) + "..." : text;
	}

	/** A random number from 0 to max, both included. */
	public static int getRandomNumber(int max) {
		// nextInt excludes its bound, hence max + 1; a max of 0 or below returns 0 before nextInt,
		// which would throw for a bound of 0.
		return max <= 0 ? 0 : new Random().nextInt(max + 1);
	}

	/** Sizes a list placed inside a scroll view so that all its rows show. */
	public static void updateListViewHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		// Rows are measured at most as wide as the list; before layout the width is 0, so rows are
		// measured without a width limit.
		int width = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
				listView.getWidth() > 0 ? View.MeasureSpec.AT_MOST : View.MeasureSpec.UNSPECIFIED);
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row is built fresh with no recycled view, so every row of the list is inflated
			// here.
			View item = adapter.getView(i, null, listView);
			item.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			height += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows, so n rows have n − 1 of them; 3 rows of 50 px with 2 px
		// dividers give 154 px.
		params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}

	/** Asks for the camera or the gallery; the screen then starts the matching activity. */
	public static void CatpureImageChooser(Activity act, final OnPhotoPickerListener listener) {
		String[] items = { act.getString(R.string.tools_camera), act.getString(R.string.tools_gallery) };
		new AlertDialog.Builder(act).setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Index 0 is the camera entry, matching the order of items above.
				if (which == 0) {
					listener.onCameraPicked();
				} else {
					listener.onGalleryPicked();
				}
			}
		}).show();
	}

	public static void showNotificationImage(Activity act, String imageUrl) {
		SmartImageView image = new SmartImageView(act);
		image.setAdjustViewBounds(true);
		// The view fetches the URL itself; the dialog shows it at the image's proportions.
		image.setImageUrl(imageUrl);
		new AlertDialog.Builder(act).setView(image).setPositiveButton(android.R.string.ok, null).show();
	}

	/** An information dialog; links in the message can be opened. */
	public static void showNormalConfirmationDialog(Activity act, String title, String message) {
		SpannableString text = new SpannableString(message);
		Linkify.addLinks(text, Linkify.WEB_URLS);
		AlertDialog dialog = new AlertDialog.Builder(act).setTitle(title).setMessage(text)
				.setPositiveButton(android.R.string.ok, null).show();
		// The message view exists only after show(), so the movement method is set afterwards;
		// without it, the links would not respond to taps.
		TextView messageView = (TextView) dialog.findViewById(android.R.id.message);
		if (messageView != null) {
			messageView.setMovementMethod(LinkMovementMethod.getInstance());
		}
	}

	/** On yes, reports the incident as fake while a progress dialog shows. */
	public static void showFakeConfirmationDialog(final Activity act, final long notificationId,
			final OnAsyncTaskCallBack callBack) {
		new AlertDialog.Builder(act).setMessage(R.string.tools_fake_confirm_message)
				.setPositiveButton(R.string.yes_btn_txt, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						ProgressBar progress = new ProgressBar(act);
						// Not cancelable, so the wait dialog closes only when the task reports
						// back.
						final AlertDialog wait = new AlertDialog.Builder(act).setView(progress).setCancelable(false).show();
						new PostFakeNotificationTask(new OnAsyncTaskCallBack() {
							@Override
							public void onTaskFinished(boolean status) {
								wait.dismiss();
								// callBack must not be null; it runs after the wait dialog is
								// dismissed.
								callBack.onTaskFinished(status);
							}
						}, progress).execute(notificationId);
					}
				}).setNegativeButton(R.string.no_btn_txt, null).show();
	}

	/** Asks for a label such as "Home" for a place; an empty label gives null. */
	public static void showElectricityTagDialog(Activity act, final OnAddressTageCallback callBack) {
		final EditText tag = new EditText(act);
		tag.setHint(R.string.tools_address_tag_hint);
		tag.setSingleLine(true);
		// Not cancelable: the screen waits for the answer before it looks another place up.
		new AlertDialog.Builder(act).setTitle(R.string.drawer_electricity_channel_registeration_title)
				.setView(tag).setCancelable(false)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						// The text is trimmed first, so a label of only spaces also gives null.
						String t = tag.getText().toString().trim();
						callBack.onAddressTagSelected(t.length() > 0 ? t : null);
					}
				}).show();
	}

	/** Shares an incident on Facebook, Twitter or by e-mail. */
	public static void showSocialShareDialog(final Activity act, long notificationId) {
		// Read from the local database only; an incident not stored there cannot be shared.
		final MiniNotification n = DataManager.getInstance().getMiniNotificationById(notificationId);
		if (n == null) {
			return;
		}
		// A null title or description appears in the text as "null".
		final String text = n.Title + "\n" + n.Description + "\n" + GNSConstants.GOOGLE_PLAY_KHODBALAK_APP;
		final String[] media = { GNSConstants.SocialMediaFacebook, GNSConstants.SocialMediaTwitter,
				GNSConstants.SocialMediaEmail };
		new AlertDialog.Builder(act).setTitle(R.string.str_khodbalak_app_sharemessage)
				.setItems(media, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						// The chosen entry is matched by its label, so the media constants serve
						// both as display text and as keys.
						if (media[which].equals(GNSConstants.SocialMediaEmail)) {
							startEmailActivity(act, "", n.Title, text);
						} else {
							showSocialPostCustomizationDialog(act, media[which], R.string.str_khodbalak_app_sharemessage, text);
						}
					}
				}).show();
	}

	/** Lets the user edit the message, then posts it to "Facebook" or "Twitter". */
	public static void showSocialPostCustomizationDialog(final Activity act, final String media, int titleResId,
			String message) {
		final EditText text = new EditText(act);
		text.setText(message);
		new AlertDialog.Builder(act).setTitle(act.getString(titleResId) + " - " + media).setView(text)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						// Any label other than the Twitter one posts to Facebook.
						if (GNSConstants.SocialMediaTwitter.equals(media)) {
							SocialMediaWrapper.getInstance().postMessageToTwitter(act, text.getText().toString());
						} else {
							SocialMediaWrapper.getInstance().postMessageToFacebook(act, text.getText().toString());
						}
					}
				}).setNegativeButton(android.R.string.cancel, null).show();
	}

	public static void startEmailActivity(Context ctx, String to, String subject, String body) {
		// An empty address gives a bare mailto:, so the user picks the recipient; ACTION_SENDTO
		// with a mailto URI offers only e-mail apps.
		Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (to == null ? "" : Uri.encode(to))));
		if (subject != null) {
			i.putExtra(Intent.EXTRA_SUBJECT, subject);
		}
		i.putExtra(Intent.EXTRA_TEXT, body == null ? "" : body);
		// A null title lets the system use its default chooser title.
		Intent chooser = Intent.createChooser(i, null);
		// Starting an activity from a context that is not an activity requires
		// FLAG_ACTIVITY_NEW_TASK.
		if (!(ctx instanceof Activity)) {
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		ctx.startActivity(chooser);
	}

	/** Signs the active user out and opens the login screen in a new task. */
	public static void logout(Activity act) {
		// Only the session values change; the cached data stays in the database.
		DataManager.getInstance().setIsUserLoggedIn(false);
		DataManager.getInstance().setActiveUserId("");
		Intent i = new Intent(act, LoginScreen.class);
		// NEW_TASK with CLEAR_TASK removes every activity of the task, so Back cannot return to
		// signed-in screens.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		act.startActivity(i);
		act.finish();
	}

	/**
	 * Asks a guest to register. On yes the callback runs (the screens open the login screen) and
	 * the registration screen opens on top.
	 */
	public static void showRegistserationRequestDialog(final Activity act, final OnAsyncTaskCallBack callBack) {
		new AlertDialog.Builder(act).setMessage(R.string.tools_request_register_message)
				.setPositiveButton(R.string.yes_btn_txt, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						// callBack may be null. It runs before startActivity, so whatever it opens
						// lies beneath the registration screen.
						if (callBack != null) {
							callBack.onTaskFinished(true);
						}
						act.startActivity(new Intent(act, RegisterationScreen.class));
					}
				}).setNegativeButton(R.string.no_btn_txt, null).show();
	}
}
