/*
 * Shows one page of channels as a grid. It takes the StartIndex to EndIndex slice of DataManager's
 * full channel list, and tapping a cell opens IncedentScreen for that channel. A missing index
 * defaults to 0, so a bundle without EndIndex yields an empty page.
 */
package com.evdarel.khodbalak;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.evdarel.khodbalak.core.ChannelGridViewAdaptor;
import com.evdarel.khodbalak.core.DataManager;
import com.evdarel.khodbalak.core.GNSApplication;
import com.evdarel.khodbalak.webservice.Channels;

import java.util.ArrayList;

public class ChannelsPageFragment extends Fragment {

	GridView mChannelGridView;
	ChannelGridViewAdaptor mAdaptor;

	/**
	 * The slice shown on this page. The grid adapter and the click listener read the same list, so
	 * a tapped position maps to the channel drawn there.
	 */
	ArrayList<Channels> items = new ArrayList<Channels>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View ChannelsPageView = inflater.inflate(
				R.layout.channels_page_fragment, container, false);

		mChannelGridView = (GridView) ChannelsPageView
				.findViewById(R.id.channels_gridview);

		ArrayList<Channels> channelsList = DataManager.getInstance()
				.getAllChannels();
		// The fragment must be created with an arguments bundle; otherwise getArguments() returns
		// null and this line throws.
		int sIndex = getArguments().getInt("StartIndex", 0);
		int eIndex = getArguments().getInt("EndIndex", 0);

		// The range is clamped to the list size. For example, StartIndex 8 and EndIndex 16 with 12
		// channels shows channels 8 to 11. A view made again starts from an empty list.
		items.clear();
		for (int i = sIndex; i < eIndex && i < channelsList.size(); i++) {
			items.add(channelsList.get(i));
		}

		mAdaptor = new ChannelGridViewAdaptor(items, getActivity());
		mChannelGridView.setAdapter(mAdaptor);

		mChannelGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Channels ch = items.get(position);
				Intent incidentIntent = new Intent(GNSApplication.getAppContext(), IncedentScreen.class);
				// This is the same key the map fragment uses for its array of channel ids; here it
				// carries a single id.
				incidentIntent.putExtra("com.evdarel.khodbalak.IncidentScreen.channelId", ch.ChannelId);
				getActivity().startActivity(incidentIntent);
			}
		});

		return ChannelsPageView;
	}
}
