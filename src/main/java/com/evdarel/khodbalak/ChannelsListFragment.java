/*
 * Shows the channels as pages in a ViewPager with a circle indicator, plus a status arrow and
 * label that expand or collapse a sliding-up panel the host passes in through setPannelLayout.
 * When the panel changes state, the host calls setChannelListStatusBtn. That call moves the
 * indicator, swaps the arrow and text, sets the adapter's page limit to 4 or 8 and rebuilds the
 * pages. The pager's height is saved in mCurrHeight on the first opening and put back on closing.
 * setChannelListStatusBtn and updateChannelsPages use the views and adapter made in onCreateView,
 * so they need it to have run first.
 */
package com.evdarel.khodbalak;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdarel.khodbalak.core.ChannelsPagerAdaptor;
import com.evdarel.khodbalak.core.GNSTools;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.viewpagerindicator.CirclePageIndicator;

public class ChannelsListFragment extends Fragment{

    ViewPager mPager;
    ImageView mStatusBtn;
    TextView mStatusTextView;
    ChannelsPagerAdaptor mPagerAdapter;
    SlidingUpPanelLayout mPannelLayout;
    CirclePageIndicator mIndicator;
    /**
     * Pager height saved on the first switch to OPENED and put back on CLOSED; 0 means nothing has
     * been saved yet.
     */
    int mCurrHeight;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View ChannelsScreenView = inflater.inflate(
                R.layout.channels_list_fragment, container, false);

        mStatusBtn = (ImageView) ChannelsScreenView
                .findViewById(R.id.channel_list_status_btn);
        mStatusTextView = (TextView) ChannelsScreenView
                .findViewById(R.id.channel_list_status_txtview);
        mStatusTextView.setTypeface(GNSTools
                .getFontTypeFace(GNSTools.FontStyle.LGIHT));

        mPager = (ViewPager) ChannelsScreenView.findViewById(R.id.pager);
        // The page fragments are managed by this fragment's child manager, so they follow this
        // fragment's view when it is made again.
        mPagerAdapter = new ChannelsPagerAdaptor(getChildFragmentManager());
        mPager.setAdapter(mPagerAdapter);

        mIndicator = (CirclePageIndicator) ChannelsScreenView.findViewById(R.id.indicator);
        // The indicator draws its dots from the pages of the pager it is bound to, so it is bound
        // after the adapter is set.
        mIndicator.setViewPager(mPager);

        mStatusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mPannelLayout is read only when the button is tapped, so setPannelLayout must
                // have been called by then or this throws a NullPointerException.
                if (mPannelLayout.isExpanded()) {
                    mPannelLayout.collapsePane();
                } else {
                    mPannelLayout.expandPane();
                }
            }
        });

        return ChannelsScreenView;
    }

    public void setPannelLayout(SlidingUpPanelLayout pannelLayout) {
        mPannelLayout = pannelLayout;
    }

    public static enum ChannelListStatus {
        OPENED, CLOSED
    }

    public void setChannelListStatusBtn(ChannelListStatus status) {
        if (status == ChannelListStatus.CLOSED) {
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) mIndicator.getLayoutParams();

            // Closed layout: the indicator sits below the pager.
            param.addRule(RelativeLayout.BELOW,R.id.pager);
            RelativeLayout.LayoutParams pager_param = (RelativeLayout.LayoutParams) mPager.getLayoutParams();
            pager_param.addRule(RelativeLayout.ABOVE);
            mStatusBtn.setImageResource(R.drawable.open_arrow);
            mStatusTextView.setText(R.string.channel_pullup_text);
            mPagerAdapter.setMaxPageCount(4);
            mPagerAdapter.notifyDataSetChanged();
            // Restores the saved height. If CLOSED arrives before any OPENED, mCurrHeight is still
            // 0 and the pager gets height 0.
            mPager.getLayoutParams().height = mCurrHeight;
            // Detaching and reattaching the adapter makes the pager drop its current pages and
            // build them again for the new page count.
            mPager.setAdapter(null);
            mPager.setAdapter(mPagerAdapter);
        } else {
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) mIndicator.getLayoutParams();
            // Open layout: the indicator is pinned to the parent's bottom and the pager is stacked
            // above it.
            param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
            param.addRule(RelativeLayout.BELOW);
            RelativeLayout.LayoutParams pager_param = (RelativeLayout.LayoutParams) mPager.getLayoutParams();
            pager_param.addRule(RelativeLayout.ABOVE,R.id.indicator);
            mStatusBtn.setImageResource(R.drawable.close_arrow);
            mStatusTextView.setText(R.string.channel_pulldown_text);
            mPagerAdapter.setMaxPageCount(8);
            mPagerAdapter.notifyDataSetChanged();
            // The height is saved only while it is still 0. Otherwise two OPENED calls in a row
            // would store WRAP_CONTENT (-2), and CLOSED could no longer restore the real height.
            if (mCurrHeight == 0) {
                mCurrHeight=mPager.getLayoutParams().height;
            }
            mPager.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mPager.setAdapter(null);
            mPager.setAdapter(mPagerAdapter);
        }
    }

    /**
     * Every page is rebuilt, for example after the channel list changes. Unlike reattaching the
     * adapter, this keeps the pages that the pager restored after the screen was made again.
     */
    public void updateChannelsPages() {
        mPagerAdapter.notifyDataSetChanged();
    }
}
