// Stand-in: Google Maps BitmapDescriptor; remembers the icon's resource id.
package com.google.android.gms.maps.model;

public class BitmapDescriptor {
	/**
	 * The library's descriptor exposes no id.
	 */
	public final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
