/*
 * Posts status messages to Facebook and Twitter through one SocialAuth adapter per provider, via a
 * lazily created shared instance. If DataManager says the provider is not logged in, the message
 * and context are stored and authorization starts. The adapter's dialog listener then marks the
 * provider logged in and re-posts the pending message, which now takes the updateStatus path.
 * Message listeners toast success for HTTP 200, 201 or 204 and failure otherwise. On dialog errors
 * the stored context is cast to Activity so the toast can be posted with runOnUiThread.
 */
package com.evdarel.khodbalak.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.evdarel.khodbalak.R;

import org.brickred.socialauth.Profile;
import org.brickred.socialauth.android.DialogListener;
import org.brickred.socialauth.android.SocialAuthAdapter;
import org.brickred.socialauth.android.SocialAuthAdapter.Provider;
import org.brickred.socialauth.android.SocialAuthError;
import org.brickred.socialauth.android.SocialAuthListener;

public class SocialMediaWrapper{
	
	private final class FacebookMessageListener implements
			SocialAuthListener<Integer> {
		/**
		 * Logs the error, shows the failure toast using the context of the last post, and drops
		 * any pending message.
		 */
		public void onError(SocialAuthError e) {
			GNSTools.fileLog(null, "SocialAuth Error:" + e.getMessage());
			Toast.makeText(
					mFacebookCtx,
					mFacebookCtx.getResources().getString(
							R.string.post_facebook_fail_message),
					Toast.LENGTH_LONG).show();
			mFacebookMessageToSend = null;
		}

		public void onExecute(String provider, Integer t) {
			Integer status = t;
			// status is an Integer compared with int literals, so it is unboxed. The three values
			// are the HTTP success codes OK, Created and No Content.
			if (status == 200 ||
				status == 201 ||
				status == 204) {
				Toast.makeText(
						mFacebookCtx,
						mFacebookCtx.getResources().getString(
								R.string.post_facebook_success_message),
						Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(
						mFacebookCtx,
						mFacebookCtx.getResources().getString(
								R.string.post_facebook_fail_message),
						Toast.LENGTH_LONG).show();
			}
			mFacebookMessageToSend = null;
		}
	}
	
	/**
	 * Each adapter gets its own dialog listener, and that listener resumes a pending post once the
	 * user has authorized.
	 */
	public SocialAuthAdapter mFaceBookAdaptor = new SocialAuthAdapter(new FaceBookSocialAdaptorListener());
	public SocialAuthAdapter mTwitterAdaptor = new SocialAuthAdapter(new TwitterSocialAdaptorListener());
	/**
	 * Message held while authorization is in progress; null means nothing is waiting to be posted.
	 */
	String                   mFacebookMessageToSend;
	String                   mTwitterMessageToSend;
	/**
	 * Context of the last post call, reused by the listeners for their toasts and by the log-out
	 * methods.
	 */
	Context                  mFacebookCtx;
	Context                  mTwitterCtx;
	
	static SocialMediaWrapper mSocialMediaInst;
	
	/**
	 * Creates the instance on the first call; later calls return the same object along with its
	 * stored state.
	 */
	public static SocialMediaWrapper getInstance() {
		if (mSocialMediaInst == null) {
			mSocialMediaInst = new SocialMediaWrapper();
		}
		
		return mSocialMediaInst;
	}
	
	/**
	 * Passes the context stored by the last Facebook post; until a post has been made, that
	 * context is null.
	 */
	public void logOutFacebook() {
		mFaceBookAdaptor.signOut(mFacebookCtx, Provider.FACEBOOK.name());
	}
	
	public void logOutTwitter() {
		mTwitterAdaptor.signOut(mTwitterCtx, Provider.TWITTER.name());
	}
	
	/**
	 * Returns null without touching the adapter when DataManager records no Facebook login.
	 */
	public Profile getFaceBookUserProfile() {
		if (DataManager.getInstance().getIsFacebookLoggedIn()) {						
			return mFaceBookAdaptor.getUserProfile(); 
	    }
		return null;
	}
	
	public Profile getTwitterUserProfile() {
		if (DataManager.getInstance().getIsTwitterLoggedIn()) {						
			return mTwitterAdaptor.getUserProfile(); 
	    }		
		return null;
	}
	
	/**
	 * The context is stored on both paths because the listeners need it for their toasts after
	 * this call has returned.
	 */
	public void postMessageToFacebook(Context ctx, String message) {
		if (!DataManager.getInstance().getIsFacebookLoggedIn()) {
			// authenticate with facebook for the first time.
			mFacebookMessageToSend = message;
			mFacebookCtx = ctx;
			// Posting resumes in FaceBookSocialAdaptorListener.onComplete once the user
			// authorizes.
			mFaceBookAdaptor.authorize(ctx, Provider.FACEBOOK); 
		} else {
			mFacebookCtx = ctx;
			mFaceBookAdaptor.updateStatus(message, new FacebookMessageListener(), true);
		}
	}
	
	public void postMessageToTwitter(Context ctx, String message) {		
		if (!DataManager.getInstance().getIsTwitterLoggedIn()) {
			// authenticate with twitter for the first time.
			mTwitterMessageToSend = message;
			mTwitterCtx = ctx;
			mTwitterAdaptor.authorize(ctx, Provider.TWITTER); 
		} else {
			mTwitterCtx = ctx;
			mTwitterAdaptor.updateStatus(message, new TwitterMessageListener(), true);
		}
	}
	
	private final class TwitterMessageListener implements
			SocialAuthListener<Integer> {
		/**
		 * Same as the Facebook listener, except that the pending message is cleared before the
		 * toast is shown.
		 */
		public void onError(SocialAuthError e) {
			GNSTools.fileLog(null, "SocialAuth Error:" + e.getMessage());
			mTwitterMessageToSend = null;
			Toast.makeText(
					mTwitterCtx,
					mTwitterCtx.getResources().getString(
							R.string.post_twitter_fail_message),
					Toast.LENGTH_LONG).show();
		}

		public void onExecute(String provider, Integer t) {
			Integer status = t;
			if (status == 200 ||
				status == 201 ||
				status == 204) {
				Toast.makeText(
						mTwitterCtx,
						mTwitterCtx.getResources().getString(
								R.string.post_twitter_success_message),
						Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(
						mTwitterCtx,
						mTwitterCtx.getResources().getString(
								R.string.post_twitter_fail_message),
						Toast.LENGTH_LONG).show();
			}						
			mTwitterMessageToSend = null;
		}
	}
	
	private final class FaceBookSocialAdaptorListener implements DialogListener {
		/**
		 * The login flag is set before re-posting, so postMessageToFacebook takes the updateStatus
		 * branch instead of starting authorization again.
		 */
		public void onComplete(Bundle values) {
			DataManager.getInstance().setIsFacebookLoggedIn(true);
			if (mFacebookMessageToSend != null) {
				postMessageToFacebook(mFacebookCtx, mFacebookMessageToSend);
			}
			mFacebookMessageToSend = null;
		}

		public void onBack() {}

		public void onCancel() {}

		/**
		 * Resets the login flag so the next post starts authorization again. mFacebookCtx must be
		 * an Activity, or the cast below throws ClassCastException.
		 */
		public void onError(SocialAuthError error) {
			GNSTools.fileLog(null, "Facebook SocialAuth Error:" + error.getMessage());		
			mFacebookMessageToSend = null;
			DataManager.getInstance().setIsFacebookLoggedIn(false);
	    	
			((Activity) mFacebookCtx).runOnUiThread(new Runnable() {
	            public void run() {			            		
	        	    Toast.makeText(mFacebookCtx,
	        	    		       mFacebookCtx.getResources().getString(R.string.post_facebook_fail_message),
	        	 	               Toast.LENGTH_LONG).show();
	            }
	        });
		}	
	}
	
	private final class TwitterSocialAdaptorListener implements DialogListener {
		/**
		 * As with Facebook, the flag is set first so the re-post goes straight to updateStatus.
		 * Here the pending message is cleared only when one was waiting.
		 */
		public void onComplete(Bundle values) {
			DataManager.getInstance().setIsTwitterLoggedIn(true);
			if (mTwitterMessageToSend != null) {
				postMessageToTwitter(mTwitterCtx, mTwitterMessageToSend);
				mTwitterMessageToSend = null;
			}		
		}

		public void onBack() {}

		public void onCancel() {}

		/**
		 * Mirrors the Facebook error path: the pending message is dropped, the login flag is
		 * reset, and the failure toast is posted through runOnUiThread on mTwitterCtx, which must
		 * be an Activity.
		 */
		public void onError(SocialAuthError error) {
			GNSTools.fileLog(null, "Twitter SocialAuth Error:" + error.getMessage());		
			mTwitterMessageToSend = null;
			DataManager.getInstance().setIsTwitterLoggedIn(false);
	    	
			((Activity) mTwitterCtx).runOnUiThread(new Runnable() {
	            public void run() {			            		
	        	    Toast.makeText(mTwitterCtx,
	        	    		       mTwitterCtx.getResources().getString(R.string.post_twitter_fail_message),
	        	 	               Toast.LENGTH_LONG).show();
	            }
	        });
		}
	}
}
