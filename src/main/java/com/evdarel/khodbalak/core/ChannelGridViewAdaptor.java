/*
 * Adapter for a grid of channel cells, each showing the channel's cached image and its name. The
 * list is held as passed, not copied, so callers change it and then notify the adapter.
 */
package com.evdarel.khodbalak.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdarel.khodbalak.R;
import com.evdarel.khodbalak.webservice.Channels;

import java.util.ArrayList;

/**
 * One grid cell per channel: its thumbnail and its name.
 */
public class ChannelGridViewAdaptor extends BaseAdapter {

	ArrayList<Channels> mItems;
	LayoutInflater mInflater;

	public ChannelGridViewAdaptor(ArrayList<Channels> items, Context context) {
		mItems = items;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Channels getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay with a channel when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup container) {
		if (view == null) {
			// The font is set only when a cell is inflated; recycled cells already have it.
			view = mInflater.inflate(R.layout.channel_grid_item, container, false);
			((TextView) view.findViewById(R.id.channel_grid_name)).setTypeface(GNSTools.getFontTypeFace(GNSTools.FontStyle.LGIHT));
		}
		// The image is read from the database cache on the calling thread; if the thumbnail is not
		// cached, the bitmap is null and the cell shows no image.
		Channels ch = getItem(position);
		((ImageView) view.findViewById(R.id.channel_grid_image)).setImageBitmap(GNSTools.getBitmapFromDatabase(ch.ThumbnailUrl));
		((TextView) view.findViewById(R.id.channel_grid_name)).setText(ch.Name);
		return view;
	}
}
