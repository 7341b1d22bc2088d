/*
 * Shows notifications for the channels chosen for the map as clustered markers on a map held in a
 * child map fragment. onCreateView builds the channel-id bundle and starts a NotificationsLoader.
 * Each finished or reset load goes to refreshMapView, which clears the map and draws one marker
 * per notification not in status "D", recording the notification each marker stands for. While the
 * fragment is resumed, one receiver reloads the markers on a channel update and another recenters
 * the camera on each new location fix. Tapping a cluster zooms in two levels, and tapping an info
 * window opens IncidentDetailsScreen for that marker's notification.
 */
package com.evdarel.khodbalak;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.NiceSupportMapFragment.NYXDigital.NiceSupportMapFragment;
import com.androidmapsextensions.ClusteringSettings;
import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;
import com.androidmapsextensions.MarkerOptions;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.evdarel.khodbalak.core.AccurateGNSLocationManager;
import com.evdarel.khodbalak.core.DataManager;
import com.evdarel.khodbalak.core.GNSConstants;
import com.evdarel.khodbalak.core.GNSTools;
import com.evdarel.khodbalak.core.NotificationsLoader;
import com.evdarel.khodbalak.webservice.MiniNotification;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

public class DangrousMapFragmentv2 extends Fragment implements
		LoaderManager.LoaderCallbacks<List<MiniNotification>> {

    private NiceSupportMapFragment fragment;
    private View mapFragmentView;
    private List<MiniNotification> mNotificationsList;
    /**
     * Links each marker to the notification it was drawn for. It is rebuilt on every refresh and
     * read by the info window listener. onDetach empties it and sets it to null; onCreateView
     * makes a new one.
     */
    private HashMap<Marker,MiniNotification> markerNotificationsMap;
    private GoogleMap map;
    /**
     * Zoom used only for the first centering; later centerings keep whatever zoom the camera has.
     */
    private final float mMapZoomLevel=6f;
    private boolean mMapZoomLevelInitialized;
    /**
     * Loader arguments: a long array of channel ids under the channel-id key. updateMapMarkers
     * overwrites it in place, so that method needs onCreateView to have run first.
     */
    Bundle mBundle;
    PopupAdapter mInfoAdaptor;

    private LoaderManager.LoaderCallbacks<List<MiniNotification>> mCallbacks;

    ClusteringSettings mClusterSettings;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.markerNotificationsMap = new HashMap<Marker, MiniNotification>();
        this.mClusterSettings = new ClusteringSettings()
                .clusterOptionsProvider(new GNSClusterOptionsProvider(getResources()));
        this.mInfoAdaptor = new PopupAdapter(inflater);


		mapFragmentView = inflater.inflate(R.layout.dangrous_map_fragment_v2, container, false);
        mMapZoomLevelInitialized = false;
        mCallbacks = this;

        LoaderManager lm = getLoaderManager();
        mBundle = new Bundle();

        List<Long> iList = DataManager.getInstance().getAllChannelsTobeDisplayedOnMap();

        if (iList.size() > 0) {
            // The boxed 10l makes remove(Object) apply, so this removes the value 10 (its first
            // occurrence), not the element at index 10. An empty list still gets an empty array,
            // so the key is always present.
            if (iList.contains(10l)) {
                iList.remove(10l);
            }
            long []larr = new long[iList.size()];
            for (int i = 0; i < iList.size();++i) {
                larr[i] = iList.get(i);
            }
            mBundle.putLongArray("com.evdarel.khodbalak.IncidentScreen.channelId", larr);
        } else {
            mBundle.putLongArray("com.evdarel.khodbalak.IncidentScreen.channelId", new long[0]);
        }



            // This loader id is shared with updateMapMarkers.
            lm.initLoader(GNSConstants.GNS_MAP_LOADER_ID, mBundle, mCallbacks);


	    return mapFragmentView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);	
	}
	
	@Override
	public void onResume() {
		super.onResume();
        // This runs first because it creates the map fragment that the transaction below puts into
        // the container; on the first resume that fragment would otherwise still be null.
        setupMapIfNeeded();

        this.getChildFragmentManager().beginTransaction().replace(R.id.mapFragmentv2, this.fragment).commit();

        IntentFilter mStatusIntentFilter = new IntentFilter("com.evdarel.khodbalak.core.updatechannels");
        // Both receivers are unregistered in onPause, so broadcasts reach this fragment only while
        // it is resumed.
        getActivity().registerReceiver(onNotificationBroadcastReceiver, mStatusIntentFilter);
        getActivity().registerReceiver(onLocationBroadcastReceiver, new IntentFilter(GNSConstants.LOCATION_NEW_FIX_ACTION));

        // Redraws from the last loaded list, if there is one.
        this.refreshMapView();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		getActivity().unregisterReceiver(onNotificationBroadcastReceiver);
		getActivity().unregisterReceiver(onLocationBroadcastReceiver);
	}

	
	@Override
	public void onAttach(Activity activity) {
			super.onAttach(activity);
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
	    // Sets the support Fragment's private mChildFragmentManager field to null through
	    // reflection; if the field is missing or access is refused, the error is rethrown as a
	    // RuntimeException.
	    try {
	        Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
	        childFragmentManager.setAccessible(true);
	        childFragmentManager.set(this, null);
            this.markerNotificationsMap.clear();
            this.markerNotificationsMap = null;
	    } catch (NoSuchFieldException e) {
	        throw new RuntimeException(e);
	    } catch (IllegalAccessException e) {
	        throw new RuntimeException(e);
	    }
	}
	
	/**
	 * Creates the map fragment once, and configures the map the first time getExtendedMap returns
	 * one. While that call returns null, map stays null and every later call tries again.
	 */
	public void setupMapIfNeeded() {

		if (this.fragment == null) {
            this.fragment = new NiceSupportMapFragment();
		}

		if (this.map==null) {
			this.map =this.fragment.getExtendedMap();
			if (this.map != null) {

                this.map.setClustering(mClusterSettings);

                this.map.setInfoWindowAdapter(mInfoAdaptor);
                this.map.setOnMarkerClickListener(mClusterMarkerClickListener);
                this.map.setOnInfoWindowClickListener(popUpInfoClickListener);
				this.map.setMyLocationEnabled(true);

				// The first centering happens here, right after the map is configured, and uses
				// the initial zoom of 6.
				this.centerMapToCurrLoaction();

			}
		}
	}
	
	public void refreshFragmentView() {
		updateMapMarkers();
	}
	
	private void refreshMapView() {
		this.setupMapIfNeeded();
			
		if (this.map != null) {

            // The marker table and the map are cleared together so that no entry points at a
            // marker that has been removed.
            this.markerNotificationsMap.clear();
			this.map.clear();

            BitmapDescriptor markerIcon = null;
            long chId = -1;
			for (int i=0;mNotificationsList!=null && i< mNotificationsList.size();++i) {
				MiniNotification n = mNotificationsList.get(i);
				// Notifications with status "D" get no marker.
				if (n.NotificationStatus.equals("D")) {
					continue;
				}

                // The icon is decoded again only when the channel changes from the previous
                // notification. For example, channel ids 3, 3, 5 give two decodes; every channel
                // uses the same pin resource.
                if (chId != n.ChannelId) {
                    chId = n.ChannelId;
                    markerIcon= BitmapDescriptorFactory.fromResource(R.drawable.pin_icn);
                }

				// Every marker goes into CLUSTER_GROUP_1, so the clustering set up from
				// mClusterSettings can merge nearby ones.
				Marker m= this.map.addMarker(new MarkerOptions()
						.position(new LatLng(n.Latitude,n.Longitude))
						.title(new String(n.Title))
						.snippet(new String(n.Description))
                        .icon(markerIcon)
                        .clusterGroup(GNSConstants.CLUSTER_GROUP_1)
                        );

                this.markerNotificationsMap.put(m,n);
			}
		}
	}
	
	/**
	 * Called by the update receiver. It rebuilds the channel-id array the same way onCreateView
	 * does, then replaces the loader so the new ids are used.
	 */
	public void updateMapMarkers() {
        List<Long> iList = DataManager.getInstance().getAllChannelsTobeDisplayedOnMap();

        if (iList.size() > 0) {
            if (iList.contains(10l)) {
                iList.remove(10l);
            }
            long []larr = new long[iList.size()];
            for (int i = 0; i < iList.size();++i) {
                larr[i] = iList.get(i);
            }
            mBundle.putLongArray("com.evdarel.khodbalak.IncidentScreen.channelId", larr);
        } else {
            mBundle.putLongArray("com.evdarel.khodbalak.IncidentScreen.channelId", new long[0]);
        }

		// restartLoader can drop a reload asked for while the previous load is finishing, so a
		// burst of update broadcasts could leave the markers stale; a fresh loader always loads.
		getLoaderManager().destroyLoader(GNSConstants.GNS_MAP_LOADER_ID);
		getLoaderManager().initLoader(GNSConstants.GNS_MAP_LOADER_ID, mBundle, mCallbacks);
	}
	
	public void centerMapToCurrLoaction() {
		// Needs map to be set up, because it reads the camera. For example, the first call zooms
		// to 6; if the user then zooms to 12, a later fix recenters at 12.
		Location currLoc=AccurateGNSLocationManager.getInstance().getLastKnownBestLocation();

        float zoomLevel = this.map.getCameraPosition().zoom;
        if (!mMapZoomLevelInitialized) {
            zoomLevel = mMapZoomLevel;
            mMapZoomLevelInitialized = true;
        }
		
		this.map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currLoc.getLatitude(), currLoc.getLongitude()),zoomLevel));
	}

	@Override
	public Loader<List<MiniNotification>> onCreateLoader(int id, Bundle args) {
		// args is the channel-id bundle, passed straight to the loader.
		return new NotificationsLoader(getActivity(), args);
	}

	@Override
	public void onLoadFinished(Loader<List<MiniNotification>> loader,
			List<MiniNotification> notifications) {		
		mNotificationsList = notifications;
        this.refreshMapView();
	}

	@Override
	public void onLoaderReset(Loader<List<MiniNotification>> loader) {
		// After a reset the list is dropped and the map is redrawn with no markers.
		mNotificationsList = null;
        this.refreshMapView();
	}

    private BroadcastReceiver onNotificationBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            GNSTools.fileLog(null, "SlidingActivity::onNotificationBroadcastReceiver::onReceive Receving Update..");
            Log.d("SlidingActivity::onNotificationBroadcastReceiver::onReceive", "SlidingActivity::onNotificationBroadcastReceiver::onReceive Receving Update..");
            refreshFragmentView();
        }
    };

    private BroadcastReceiver onLocationBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            centerMapToCurrLoaction();
        }
    };

    GoogleMap.OnInfoWindowClickListener popUpInfoClickListener = new GoogleMap.OnInfoWindowClickListener() {
        @Override
        public void onInfoWindowClick(Marker marker) {
            // Only markers recorded by the last refreshMapView open details; any other marker's
            // info window click does nothing.
            if (markerNotificationsMap.containsKey(marker)) {
                MiniNotification n = markerNotificationsMap.get(marker);
                if (n!= null) {
                    Intent intent = new Intent(getActivity(), IncidentDetailsScreen.class);
                    intent.putExtra("com.evdarel.khodbalak.IncidentDetailsScreen.notificationId", n.NotificationId);
                    intent.putExtra("com.evdarel.khodbalak.IncidentDetailsScreen.ChannelName",n.ChannelName);
                    startActivity(intent);
                }
            }
        }
    };

    GoogleMap.OnMarkerClickListener mClusterMarkerClickListener = new GoogleMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            // For a cluster, returning true consumes the tap and zooms in by two, e.g. from 8 to
            // 10. Plain markers return false, so the map's default behavior shows their info
            // window.
            boolean result = false;
            if (marker != null && marker.isCluster()) {
                float zoomLevel = map.getCameraPosition().zoom;

                map.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 2 + zoomLevel));

                result = true;
            }
            return result;
        }
    };

    /**
     * getInfoWindow returns null, so the map keeps its default window frame and places
     * getInfoContents inside it: the popup layout with the marker title passed through
     * GNSTools.elepsize.
     */
    class PopupAdapter implements GoogleMap.InfoWindowAdapter {
        LayoutInflater inflater=null;

        PopupAdapter(LayoutInflater inflater) {
            this.inflater=inflater;
        }

        @Override
        public View getInfoWindow(Marker marker) {
            return(null);
        }

        @Override
        public View getInfoContents(Marker marker) {
            View popup = inflater.inflate(R.layout.popup, null);

            TextView tv=(TextView)popup.findViewById(R.id.title);
            tv.setText(GNSTools.elepsize(marker.getTitle()));

            return(popup);
        }
    }

}
