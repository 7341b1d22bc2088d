// Stand-in: Android Maps Extensions ClusterOptions; the stand-in map never clusters.
package com.androidmapsextensions;

import com.google.android.gms.maps.model.BitmapDescriptor;

public class ClusterOptions {
	/**
	 * The icon is dropped, unlike the library.
	 */
	public ClusterOptions icon(BitmapDescriptor icon) {
		return this;
	}
}
