/*
 * Gives the maps-extensions library the drawing options for each marker cluster. Every cluster
 * gets the same pin image, whatever its size or members.
 */
package com.evdarel.khodbalak;

import android.content.res.Resources;

import com.androidmapsextensions.ClusterOptions;
import com.androidmapsextensions.ClusterOptionsProvider;
import com.androidmapsextensions.Marker;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import java.util.List;

/**
 * Every cluster of incident markers is drawn with the pin icon.
 */
public class GNSClusterOptionsProvider implements ClusterOptionsProvider {

	public GNSClusterOptionsProvider(Resources resources) {
	}

	@Override
	public ClusterOptions getClusterOptions(List<Marker> markers) {
		// A new ClusterOptions is built on every call, and the marker list is never read, so the
		// number of markers never changes the icon.
		return new ClusterOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_icn));
	}
}
