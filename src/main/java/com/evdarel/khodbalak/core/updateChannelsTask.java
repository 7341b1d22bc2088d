/*
 * Refreshes the channel list from the web service in the background, then fetches a marker image
 * for each stored channel whose thumbnail is not yet in the local database. Only the refresh
 * result is returned; when it is true, a signup broadcast with a true status extra is sent from
 * the UI thread.
 */
package com.evdarel.khodbalak.core;

import android.content.Intent;
import android.os.AsyncTask;

import com.evdarel.khodbalak.webservice.Channels;
import com.evdarel.khodbalak.webservice.GNSWebServiceWrapper;

import java.util.ArrayList;

public class updateChannelsTask extends AsyncTask<Void, Boolean, Boolean> {

	@Override
	protected Boolean doInBackground(Void... params)
	{
		boolean isChannelsUpdated = GNSWebServiceWrapper.updateChannelsList();
		ArrayList<Channels> chList = DataManager.getInstance().getAllChannels();
		for (Channels ch : chList) {
			if (null == GNSTools.getBitmapFromDatabase(ch.ThumbnailUrl)) {
				GNSTools.getChannelMarkerImage(ch.ThumbnailUrl);
			}
		}
		return isChannelsUpdated;
	}
	
	@Override
	protected void onPostExecute(Boolean result)
	{
		if (result) {
			GNSApplication.getAppContext().sendBroadcast(new Intent("com.evdarel.khodbalak.core.signup").
					putExtra("com.evdarel.khodbalak.core.signuptatus", true));
		}
		
		super.onPostExecute(result);
	}

}
