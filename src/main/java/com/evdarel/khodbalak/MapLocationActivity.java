/*
 * Map screen for picking a location and returning it to the caller. Starting coordinates and a
 * hide-button flag arrive as intent extras and are written into mCurrLoc, on which the camera
 * centers. A long press moves mCurrLoc and places a single marker, and dragging that marker
 * updates it again. The add-location button returns mCurrLoc's latitude and longitude as an OK
 * result and closes the screen; when the button is hidden, markers are not draggable.
 */
package com.evdarel.khodbalak;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.evdarel.khodbalak.core.AccurateGNSLocationManager;
import com.evdarel.khodbalak.core.GNSTools;
import com.evdarel.khodbalak.core.OnAsyncTaskCallBack;

public class MapLocationActivity extends ActionBarActivity
        implements GoogleMap.OnMarkerDragListener , GoogleMap.OnMapLongClickListener {

    SupportMapFragment mapFragment;
    GoogleMap map;
    /**
     * Guards initializeMap so the map is set up once; later calls from onResume leave the camera
     * and markers alone.
     */
    private boolean isMapInitialized;
    RelativeLayout mAddLocationBtn;
    Location mCurrLoc;
    /**
     * True means view-only use: the add button is gone and placed markers cannot be dragged.
     */
    boolean mHideButtonLoc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_map_location);

        SpannableString screenTitle =new SpannableString( getResources().getString(R.string.add_incident_screen_actionbar_title));
        screenTitle.setSpan( new TypefaceSpan(this ,"HelveticaNeueLTArabic-Roman.ttf"), 0 ,screenTitle.length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_khodbalak);
        getSupportActionBar().setTitle(screenTitle);

        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapFragment);
        mAddLocationBtn = (RelativeLayout) findViewById(R.id.add_location_layout);
        mAddLocationBtn.setOnClickListener(addbtnClick);
        // Taken from the location manager, then overwritten below with the coordinates passed in
        // the intent.
        mCurrLoc = AccurateGNSLocationManager.getInstance().getLastKnownBestLocation();

        Intent i = getIntent();
        if (i != null) {
            double currLoc_latitude = i.getDoubleExtra("com.evdarel.khodbalak.mapviewActivity.loc_latitude", -1);
            double currLoc_longitude = i.getDoubleExtra("com.evdarel.khodbalak.mapviewActivity.loc_longitude", -1);
            mCurrLoc.setLatitude(currLoc_latitude);
            mCurrLoc.setLongitude(currLoc_longitude);
            mHideButtonLoc = i.getBooleanExtra("com.evdarel.khodbalak.mapviewActivity.hidebuttonlocation", false);
        } else
        {
            mHideButtonLoc = false;
        }

        if (mHideButtonLoc)
            mAddLocationBtn.setVisibility(View.GONE);
        else
            mAddLocationBtn.setVisibility(View.VISIBLE);

        initializeMap();

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Setup is tried again here in case getMap returned null in onCreate; once
        // isMapInitialized is set this call does nothing.
        initializeMap();
      }

    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        int id = item.getItemId();
        if (id == R.id.action_refresh_notifications) {

            final MenuItem menuItem = item;
            // set progress bar and start refresh data
            menuItem.setActionView(R.layout.action_bar_progress_layout);
            // The action view shows progress in place of the icon until the callback resets it,
            // whatever the result.
            GNSTools.startRefreshTask(new OnAsyncTaskCallBack() {
                @Override
                public void onTaskFinished(boolean result) {
                    menuItem.setActionView(null);
                }
            });
        }
        else
        if (id == android.R.id.home) {
            finish();
        }
        else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    private void initializeMap()
    {
        // Needs mapFragment from onCreate; if getMap returns null the flag stays false so the next
        // call tries again.
        if (mapFragment != null && !isMapInitialized) {
            map = mapFragment.getMap();
            if (map != null){
                map.setMyLocationEnabled(true);
                map.setOnMarkerDragListener(this);
                map.setOnMapLongClickListener(this);
                // Clearing removes any marker before the camera moves to the start location at
                // zoom level 10.
                map.clear();
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mCurrLoc.getLatitude(), mCurrLoc.getLongitude()), 10));
                isMapInitialized = true;
            }
        }

    }

    View.OnClickListener addbtnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent i = new Intent();
            // Returns the latest point, whether it came from the intent, a long press or a marker
            // drag, under these two extra keys.
            i.putExtra("EXTRA_LATITUDE" , mCurrLoc.getLatitude());
            i.putExtra("EXTRA_LONGITUDE", mCurrLoc.getLongitude());
            setResult(Activity.RESULT_OK, i);
            finish();

        }
    };

    @Override
    public void onMarkerDrag(Marker marker) {
    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        // Stores the marker's final position so the add button returns where the user dropped it.
        mCurrLoc.setLatitude(marker.getPosition().latitude);
        mCurrLoc.setLongitude(marker.getPosition().longitude);
    }

    @Override
    public void onMarkerDragStart(Marker marker) {

    }

    @Override
    public void onMapLongClick(LatLng point) {

        mCurrLoc.setLongitude(point.longitude);
        mCurrLoc.setLatitude(point.latitude);

        // Clearing first keeps at most one marker on the map; it is draggable only while the add
        // button is shown.
        map.clear();
        map.addMarker(new MarkerOptions().position(new LatLng(mCurrLoc.getLatitude(), mCurrLoc.getLongitude()))
                .draggable(!mHideButtonLoc).icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_icn)));
    }

}
