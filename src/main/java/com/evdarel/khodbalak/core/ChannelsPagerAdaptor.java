/*
 * Builds one ChannelsPageFragment per page and passes the page's index bounds in the fragment
 * arguments. The page count is read fresh from DataManager's channel list on each call.
 */
package com.evdarel.khodbalak.core;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evdarel.khodbalak.ChannelsPageFragment;

/**
 * Splits the channel list into pages of mMaxPageCount channels. Page i holds the range
 * [i * mMaxPageCount, (i + 1) * mMaxPageCount).
 */
public class ChannelsPagerAdaptor extends FragmentStatePagerAdapter {

	int mMaxPageCount = 4;

	public ChannelsPagerAdaptor(FragmentManager fm) {
		super(fm);
	}

	/**
	 * Must be positive, because getCount divides by it; set it before the pager first asks for
	 * pages.
	 */
	public void setMaxPageCount(int maxPageCount) {
		mMaxPageCount = maxPageCount;
	}

	@Override
	public Fragment getItem(int position) {
		ChannelsPageFragment page = new ChannelsPageFragment();
		Bundle args = new Bundle();
		args.putInt("StartIndex", position * mMaxPageCount);
		// EndIndex is exclusive and may pass the end of the list on the last page; with 10
		// channels and 4 per page, page 2 gets 8 to 12.
		args.putInt("EndIndex", (position + 1) * mMaxPageCount);
		page.setArguments(args);
		return page;
	}

	/** No page is kept when the data changes: each is made again with the channels of its range. */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public int getCount() {
		int channelsCount = DataManager.getInstance().getAllChannels().size();
		// Ceiling division: 10 channels at 4 per page give (10 + 3) / 4 = 3 pages, and 0 channels
		// give 0.
		return (channelsCount + mMaxPageCount - 1) / mMaxPageCount;
	}
}
