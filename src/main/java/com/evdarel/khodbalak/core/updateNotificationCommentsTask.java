/*
 * Refreshes comments for one or more notification ids in the background, showing the progress bar
 * (if any) before and hiding it after. Each id is requested in turn and the results are ANDed, so
 * any failure yields false and an empty id list yields true; the flag then goes to the callback.
 */
package com.evdarel.khodbalak.core;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.evdarel.khodbalak.webservice.GNSWebServiceWrapper;

public class updateNotificationCommentsTask extends AsyncTask<Long, Void, Boolean> {
	
	ProgressBar mProgress;
	OnAsyncTaskCallBack mCallBack;
	
	public updateNotificationCommentsTask(	OnAsyncTaskCallBack CallBack,
	 										ProgressBar pb) {
		
		mProgress = pb;
		mCallBack = CallBack;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (null != mProgress) {
			mProgress.setVisibility(View.VISIBLE);
			mProgress.incrementProgressBy(20);
		}
	}
	
	@Override
	protected Boolean doInBackground(Long... nIds) {
		boolean status = true;
		for(Long id: nIds) {
			if (GNSWebServiceWrapper.updateNotificationComments(id)) {
				status &= true;
			}
			else status &= false;
		}
		return status;
	}
	
	@Override
	protected void onPostExecute(Boolean status) {
		super.onPostExecute(status);
		if (null != mProgress)
			mProgress.setVisibility(View.GONE);
		
		mCallBack.onTaskFinished(status);
	}
}
