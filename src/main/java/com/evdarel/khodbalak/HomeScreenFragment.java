/*
 * Builds the home layout, which pairs a map fragment with a sliding-up panel holding the channel
 * list. onCreateView finds both child fragments and gives the panel to the list fragment. It keeps
 * the list's open/closed button and the panel's touch handling in step as the panel expands and
 * collapses. updateChannelsPages, called by the hosting activity, refreshes the list and then the
 * map.
 */
package com.evdarel.khodbalak;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdarel.khodbalak.ChannelsListFragment.ChannelListStatus;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener;

public class HomeScreenFragment extends Fragment {

	DangrousMapFragmentv2 mMapFragment ;
	ChannelsListFragment mbottomFragment;
	
	SlidingUpPanelLayout mSlidingPannel;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View homeScreenView = inflater.inflate(R.layout.home_screen_fragment,
				container, false);

		// The nested <fragment>s are inflated into this fragment's child fragment manager.
		mMapFragment =  (DangrousMapFragmentv2) getChildFragmentManager().findFragmentById(R.id.mainFragment);

		mbottomFragment = (ChannelsListFragment) getChildFragmentManager().findFragmentById(
						R.id.bottom_menu_fragment);

		mSlidingPannel = (SlidingUpPanelLayout) homeScreenView.findViewById(R.id.sliding_layout);
		mSlidingPannel.setAnchorPoint(0.0f);
		
		// Gives the list fragment a reference to the same panel whose slide events this fragment
		// listens to.
		mbottomFragment.setPannelLayout(mSlidingPannel);
		
		mSlidingPannel.setPanelSlideListener(new PanelSlideListener() {
			
			@Override
			public void onPanelSlide(View panel, float slideOffset) {
			}
			
			@Override
			public void onPanelExpanded(View panel) {

				// While expanded, drag-view touch events and motion event splitting are switched
				// off; the collapse callback switches them back on, and the list button shows
				// OPENED or CLOSED to match.
				mbottomFragment.setChannelListStatusBtn(ChannelListStatus.OPENED);
				mSlidingPannel.setEnableDragViewTouchEvents(false);
				mSlidingPannel.setMotionEventSplittingEnabled(false);
				
			}
			
			@Override
			public void onPanelCollapsed(View panel) {
				mbottomFragment.setChannelListStatusBtn(ChannelListStatus.CLOSED);
				mSlidingPannel.setEnableDragViewTouchEvents(true);
				mSlidingPannel.setMotionEventSplittingEnabled(true);
			}
			
			@Override
			public void onPanelAnchored(View panel) {
			}
		});
		
		// Starts with the same touch settings that the collapse callback restores.
		mSlidingPannel.setEnableDragViewTouchEvents(true) ;
		mSlidingPannel.setMotionEventSplittingEnabled(true);
		
		return homeScreenView;
	}
	
	
	/**
	 * Depends on onCreateView having run, since both child fragment fields are set there.
	 */
	public void updateChannelsPages(){
		
		mbottomFragment.updateChannelsPages() ;
		mMapFragment.refreshFragmentView();
	}
}
