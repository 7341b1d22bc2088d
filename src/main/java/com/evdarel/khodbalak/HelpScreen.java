/*
 * Shows the help pages in a swipeable pager with a circle indicator and also serves as the
 * first-run walkthrough. onCreate builds a fixed list of seven text/image pairs for
 * HelpPagerAdaptor, then reads the first-run flag from DataManager and writes it back as true at
 * once. On a first run, the up arrow, or a drag that starts while the last page is showing, opens
 * LoginScreen and clears the current task. On later runs the up arrow just closes the screen, and
 * swipes do nothing extra.
 */
package com.evdarel.khodbalak;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;

import com.google.analytics.tracking.android.EasyTracker;
import com.evdarel.khodbalak.core.DataManager;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

public class HelpScreen extends ActionBarActivity
{

	/**
	 * Creates a new HelpPageFragment for each position from the list; as a
	 * FragmentStatePagerAdapter it can destroy off-screen pages and rebuild them through getItem.
	 */
	public static class HelpPagerAdaptor extends FragmentStatePagerAdapter
	{
		ArrayList<HelpItem> mhelpScreen;
		public HelpPagerAdaptor(FragmentManager fm, ArrayList<HelpItem> helpscreens) 
		{
	        super(fm);
	        mhelpScreen = helpscreens;
	    }
		
		public static class HelpItem
		{
			public HelpItem (int txtId, int imgId)
			{
				mHelpTextId = txtId;
				mImgId = imgId;
			}

			int mHelpTextId;
			int mImgId;
		}
		
		@Override
	    public Fragment getItem(int position) 
		{
			HelpPageFragment helpPage = new HelpPageFragment();
			
			Bundle args = new Bundle();
			
			// The resource ids travel in the argument Bundle, so the fragment can be rebuilt with
			// them after recreation.
			args.putInt("helpTextId", mhelpScreen.get(position).mHelpTextId);
			args.putInt("helpImageId", mhelpScreen.get(position).mImgId);
			
			helpPage.setArguments(args);
			
			return helpPage;
	    }
		

	    @Override
	    public int getCount() 
	    {
	        return mhelpScreen.size();
	    }
	}
	
	ViewPager mPager;
	HelpPagerAdaptor mPagerAdapter;
	CirclePageIndicator mIndicator;
	/**
	 * False only during the first visit; it gates the walkthrough behaviour in onPageScrolled,
	 * onOptionsItemSelected and startMainActivity.
	 */
	boolean isNotFirstRun;
	/**
	 * Set by onPageScrolled while the last page shows on a first run; onPageScrollStateChanged
	 * checks it when the next drag starts.
	 */
	boolean isLastPage;
	ArrayList<HelpPagerAdaptor.HelpItem> helpItems;
	
	@Override
	public void onStart()
	{
		super.onStart();
		EasyTracker tracker = EasyTracker.getInstance(this);
		tracker.activityStart(this);
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
		EasyTracker tracker = EasyTracker.getInstance(this);
		tracker.activityStop(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
			
		setContentView(R.layout.activity_help_screen);
		SpannableString s = new SpannableString(getResources().
				getString(R.string.title_activity_help_screen));
		s.setSpan(new TypefaceSpan(this, "HelveticaNeueLTArabic-Roman.ttf"), 0, 
				s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		// add back arrow to action bar
		getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(s);
		getSupportActionBar().setIcon(R.drawable.ic_help);
       
		ViewPager mPager = (ViewPager)findViewById(R.id.pager);
		CirclePageIndicator mIndicator = 
				(CirclePageIndicator)findViewById(R.id.indicator);
		
		// Pages appear in the order they are added; the last page is whichever sits at
		// helpItems.size() - 1, index 6 with these seven items.
		helpItems = new ArrayList<HelpPagerAdaptor.HelpItem>();
		
		helpItems.add(new HelpPagerAdaptor.HelpItem(R.string.help_page_0_txt, 
				R.drawable._00_intro));
		helpItems.add(new HelpPagerAdaptor.HelpItem(R.string.help_page_1_txt, 
				R.drawable._01_home));
		helpItems.add(new HelpPagerAdaptor.HelpItem(R.string.help_page_2_txt, 
				R.drawable._02_channels));
		helpItems.add(new HelpPagerAdaptor.HelpItem(R.string.help_page_3_txt, 
				R.drawable._03_comments));
		helpItems.add(new HelpPagerAdaptor.HelpItem(R.string.help_page_4_txt, 
				R.drawable._04_add_new));
		helpItems.add(new HelpPagerAdaptor.HelpItem(R.string.help_page_5_txt, 
				R.drawable._05_channel_settings_button));
		helpItems.add(new HelpPagerAdaptor.HelpItem(R.string.help_page_6_txt, 
				R.drawable._06_channel_settings));
		
		mPagerAdapter = new HelpPagerAdaptor(getSupportFragmentManager(), 
				helpItems);
		mPager.setAdapter(mPagerAdapter);
		mIndicator.setViewPager(mPager);
		
		// The flag is read before it is set. isNotFirstRun stays false for this whole first visit,
		// also when the screen is made again, for example on rotation, while later launches see
		// true.
		isNotFirstRun = savedInstanceState != null ? savedInstanceState.getBoolean("isNotFirstRun")
				: DataManager.getInstance().getIsNotFirstRunFlag();
		if (!isNotFirstRun)
		{
			DataManager.getInstance().setIsNotFirstRunFlag(true);
		}
		isLastPage = false;
		mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() 
		{
			
			@Override
			public void onPageSelected(int position) 
			{
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels)
			{
				
				// With seven pages, position stays 6 while page 6 shows or is dragged further on;
				// dragging back toward page 5 reports position 5, which clears the flag.
				if (position == (helpItems.size() - 1) && !isNotFirstRun)
				{
					isLastPage = true;
				}
				else
				{
					isLastPage = false;
				}
			}
			
			@Override
			public void onPageScrollStateChanged(int state)
			{
				// swiping past the last page on first run opens the login screen
				if ((state == ViewPager.SCROLL_STATE_DRAGGING) && isLastPage)
				{
					// Fires as a drag begins, before any page change, and can fire again on a
					// later drag.
					startMainActivity();
				}
				
			}
		});
		
		
		
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Keeps the first-run value across recreation, because by then DataManager already holds
		// true.
		outState.putBoolean("isNotFirstRun", isNotFirstRun);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean result = false;
		switch (item.getItemId()) 
		{
	        case android.R.id.home:
	        	// On later runs this closes the screen and startMainActivity does nothing; on a
	        	// first run the screen stays open and LoginScreen is started.
	        	if (isNotFirstRun)
	        	{
	        		finish();
	        	}
	        	startMainActivity();
	            result = true;
	            break;
		}
		if (!result) {
			result = super.onOptionsItemSelected(item);
		}
		return result;

	}
	
	private void startMainActivity()
	{
		if (!isNotFirstRun)
		{
			Intent mainIntent = new Intent(getApplicationContext(),
					LoginScreen.class); 
			// NEW_TASK with CLEAR_TASK removes this screen and the rest of the task, so Back from
			// LoginScreen does not return to the help pages.
			mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
					Intent.FLAG_ACTIVITY_CLEAR_TASK);
			
			startActivity(mainIntent);
		}
	}
	
}
