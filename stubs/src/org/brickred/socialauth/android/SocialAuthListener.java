// Stand-in: SocialAuth Android adapter request listener.
package org.brickred.socialauth.android;

public interface SocialAuthListener<T> {
	void onExecute(String provider, T t);
	void onError(SocialAuthError e);
}
