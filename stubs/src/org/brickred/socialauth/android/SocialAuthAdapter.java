// Stand-in: SocialAuth Android adapter (Facebook/Twitter sign-in, not rebuilt). authorize() signs
// in at once; updateStatus() records the message in posts and reports HTTP 200.
package org.brickred.socialauth.android;

import android.content.Context;
import android.os.Bundle;

import org.brickred.socialauth.Profile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SocialAuthAdapter {
	public enum Provider { FACEBOOK, TWITTER }

	public static final List<String> posts = Collections.synchronizedList(new ArrayList<String>());

	private final DialogListener dialogListener;
	private Provider provider;

	public SocialAuthAdapter(DialogListener listener) {
		dialogListener = listener;
	}

	public void authorize(Context context, Provider provider) {
		this.provider = provider;
		dialogListener.onComplete(new Bundle());
	}

	public void updateStatus(String message, SocialAuthListener<Integer> listener, boolean shareOption) {
		posts.add(message);
		listener.onExecute(provider == null ? null : provider.name(), 200);
	}

	/**
	 * Empty, where the library fetches the signed-in user's profile.
	 */
	public Profile getUserProfile() {
		return new Profile();
	}

	/**
	 * The name is ignored; any call clears the provider.
	 */
	public void signOut(Context context, String providerName) {
		provider = null;
	}
}
