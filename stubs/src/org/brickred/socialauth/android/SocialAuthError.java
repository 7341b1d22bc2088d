// Stand-in: SocialAuth Android adapter error (sign-in service not rebuilt).
package org.brickred.socialauth.android;

public class SocialAuthError extends Exception {
}
