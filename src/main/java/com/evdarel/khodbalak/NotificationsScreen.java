/*
 * Lists the app's update elements fetched from DataManager, with a banner ad. The adapter reads
 * the activity field mUpdatesElementsList on every call, so onResume can swap in a fresh list and
 * call notifyDataSetChanged to redraw. Each resume also clears the stored new-notification flag
 * and count. Every element draws its own row and handles its own click, and the action bar offers
 * a refresh that shows a spinner while it runs.
 */
package com.evdarel.khodbalak;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.evdarel.khodbalak.core.DataManager;
import com.evdarel.khodbalak.core.GNSTools;
import com.evdarel.khodbalak.core.IUpdateElementType;
import com.evdarel.khodbalak.core.OnAsyncTaskCallBack;

import java.util.ArrayList;

public class NotificationsScreen extends ActionBarActivity {

    ListView mListView;
    /**
     * Replaced whole in onResume; the adapter and the click listener both read this field, so
     * their positions stay in step.
     */
    ArrayList<IUpdateElementType> mUpdatesElementsList;
    UpdateElementAdaptor mAdaptor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications_screen);

        AdView mAdView = (AdView)findViewById(R.id.adView);

        AdRequest adRequest = GNSTools.getBannerAddRequest();
        mAdView.loadAd(adRequest);

        SpannableString screenTitle =new SpannableString( getResources().getString(R.string.khodbalak_ch_name_text));
        screenTitle.setSpan( new TypefaceSpan(this ,"HelveticaNeueLTArabic-Roman.ttf"), 0 ,screenTitle.length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(screenTitle);
        getSupportActionBar().setIcon(R.drawable.ic_khodbalak);

        mUpdatesElementsList = DataManager.getInstance().getAllAppUpdateElems();

        mListView = (ListView)findViewById(R.id.listView);
        mAdaptor = new UpdateElementAdaptor();
        mListView.setAdapter(mAdaptor);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexes the same list the adapter rendered, so the position maps to the element
                // that was tapped.
                IUpdateElementType item = mUpdatesElementsList.get(position);
                item.handleOnItemClick(NotificationsScreen.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resetting both on every resume marks all notifications as seen whenever this screen
        // becomes visible.
        DataManager.getInstance().setNewNotificationFlag(false);
        DataManager.getInstance().setNewNotificationCount(0L);
        // Reloaded after the reset so returning from an element's screen shows the latest list.
        mUpdatesElementsList = DataManager.getInstance().getAllAppUpdateElems();
        mAdaptor.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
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
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.incedent_screen, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        else
        if (id == R.id.action_refresh_notifications) {

            final MenuItem menuItem = item;
            // set progress bar and start refresh data
            menuItem.setActionView(R.layout.action_bar_progress_layout);
            GNSTools.startRefreshTask(new OnAsyncTaskCallBack() {
                @Override
                public void onTaskFinished(boolean result) {
                    // Restores the normal icon whether the refresh succeeded or failed.
                    menuItem.setActionView(null);
                }
            });
        }
        else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }


    /**
     * Leaves rendering to each element, which lets different update types supply different rows.
     */
    class UpdateElementAdaptor extends BaseAdapter
    {

        @Override
        public int getCount() {
            return mUpdatesElementsList.size();
        }

        @Override
        public IUpdateElementType getItem(int position) {
            return mUpdatesElementsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids shift whenever the list is reloaded.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup container) {
            IUpdateElementType currElem  = getItem(position);
            // Passes the recycled view through so each element can reuse it.
            return currElem.getView(view , container);
        }
    }
}
