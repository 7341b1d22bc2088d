// Stand-in: Android Maps Extensions GoogleMap (needs Google Play services); draws nothing, keeps
// markers, camera and listeners so a test can read them and fire the listeners.
package com.androidmapsextensions;

import android.view.View;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);
		View getInfoContents(Marker marker);
	}

	private final List<Marker> markers = new ArrayList<Marker>();
	private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2);
	private InfoWindowAdapter infoWindowAdapter;
	private OnMarkerClickListener onMarkerClickListener;
	private OnInfoWindowClickListener onInfoWindowClickListener;

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		return marker;
	}

	public void clear() {
		markers.clear();
	}

	/**
	 * Jumps at once with no animation, where the library animates.
	 */
	public void animateCamera(CameraUpdate update) {
		cameraPosition = update.position;
	}

	public CameraPosition getCameraPosition() {
		return cameraPosition;
	}

	/**
	 * Ignored; the library shows the device location layer.
	 */
	public void setMyLocationEnabled(boolean enabled) {
	}

	/**
	 * Ignored, so markers never group, unlike the library.
	 */
	public void setClustering(ClusteringSettings settings) {
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		onMarkerClickListener = listener;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		onInfoWindowClickListener = listener;
	}

	public List<Marker> getMarkers() {
		return new ArrayList<Marker>(markers);
	}

	public InfoWindowAdapter getInfoWindowAdapter() {
		return infoWindowAdapter;
	}

	public OnMarkerClickListener getOnMarkerClickListener() {
		return onMarkerClickListener;
	}

	public OnInfoWindowClickListener getOnInfoWindowClickListener() {
		return onInfoWindowClickListener;
	}
}
