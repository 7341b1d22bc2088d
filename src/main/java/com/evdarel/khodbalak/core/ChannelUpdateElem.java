/*
 * Only the click is overridden: the entry is marked viewed, then the incidents screen opens for
 * the channel.
 */
package com.evdarel.khodbalak.core;

import android.content.Context;
import android.content.Intent;

import com.evdarel.khodbalak.IncedentScreen;

/**
 * List entry for a new channel, shown like a notification entry. ElemId is the channel id; a click
 * opens the channel's incidents.
 */
public class ChannelUpdateElem extends NotificationUpdateElem {

	public ChannelUpdateElem(UpdadteElementDataObject dataObj) {
		super(dataObj);
	}

	@Override
	public void handleOnItemClick(Context ctx) {
		DataManager.getInstance().updateAppUpdateElemViewed(get_id());

		Intent intent = new Intent(GNSApplication.getAppContext().getApplicationContext(), IncedentScreen.class);
		// The cast stores the extra as a long, and this key must match the one the incidents
		// screen reads.
		intent.putExtra("com.evdarel.khodbalak.IncidentScreen.channelId", (long) getElemId());
		ctx.startActivity(intent);
	}
}
