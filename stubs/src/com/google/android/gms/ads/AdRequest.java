// Stand-in: Google Mobile Ads AdRequest; never loads an ad.
package com.google.android.gms.ads;

public class AdRequest {
	AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
