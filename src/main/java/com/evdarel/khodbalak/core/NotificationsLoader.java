/*
 * A loader that, each time it starts, gathers on a background thread the notifications of every
 * channel named in its arguments and delivers them as one list.
 */
package com.evdarel.khodbalak.core;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;

import com.evdarel.khodbalak.webservice.MiniNotification;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the non-volatile, non-ad notifications of the channels whose ids the Bundle holds as a
 * long[] under GNSConstants.EXTRA_CHANNEL_ID. The result is an ArrayList, channel by channel.
 */
public class NotificationsLoader extends AsyncTaskLoader<List<MiniNotification>> {

	private final long[] mChannelIds;

	public NotificationsLoader(Context context, Bundle args) {
		super(context);
		mChannelIds = args.getLongArray(GNSConstants.EXTRA_CHANNEL_ID);
	}

	@Override
	protected void onStartLoading() {
		// No result is kept between starts, so every start, including a return to the screen, asks
		// DataManager again.
		forceLoad();
	}

	@Override
	public List<MiniNotification> loadInBackground() {
		ArrayList<MiniNotification> result = new ArrayList<MiniNotification>();
		for (long chId : mChannelIds) {
			result.addAll(DataManager.getInstance().getChannelAllNonVolatileMiniNotifications(chId));
		}
		return result;
	}
}
