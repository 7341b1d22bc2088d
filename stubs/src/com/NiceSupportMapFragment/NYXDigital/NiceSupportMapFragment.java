// Stand-in: NiceSupportMapFragment (a Google Maps fragment); shows an empty view, getExtendedMap()
// returns one stand-in Android Maps Extensions map.
package com.NiceSupportMapFragment.NYXDigital;

import com.androidmapsextensions.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

public class NiceSupportMapFragment extends SupportMapFragment {
	private GoogleMap extendedMap;

	public GoogleMap getExtendedMap() {
		if (extendedMap == null) {
			extendedMap = new GoogleMap();
		}
		return extendedMap;
	}
}
