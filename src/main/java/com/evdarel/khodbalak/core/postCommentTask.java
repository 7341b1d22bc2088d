/*
 * Posts one or more comments to the web service on a background thread, showing the progress bar
 * (when one is given) before the work and hiding it after. doInBackground sends each comment in
 * turn and ANDs the results, so a single failure makes the whole run report false. onPostExecute
 * then shows a success or failure toast and passes the flag to the callback.
 */
package com.evdarel.khodbalak.core;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.evdarel.khodbalak.R;
import com.evdarel.khodbalak.webservice.Comments;
import com.evdarel.khodbalak.webservice.GNSWebServiceWrapper;

public class postCommentTask extends AsyncTask<Comments, Void, Boolean> {
	
	ProgressBar mProgress;
	OnAsyncTaskCallBack mCallBack;
	
	public postCommentTask(	OnAsyncTaskCallBack CallBack,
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
	protected Boolean doInBackground(Comments... comments) {
		// Starts true, so calling execute with no comments reports success.
		boolean status = true;
		for(Comments c: comments) {
			if (GNSWebServiceWrapper.postNotificationComment(c.Body, c.NotificationId)) {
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
		
		String resultText = null;
		if (status)
			resultText = GNSApplication.getAppContext().getResources().getString(R.string.post_comment_sucess_message);
		else
			resultText = GNSApplication.getAppContext().getResources().getString(R.string.post_comment_failed_message);
		
		Toast.makeText(GNSApplication.getAppContext(), resultText, Toast.LENGTH_LONG).show();
		
		// The callback is used without a null check, so the constructor must be given one.
		mCallBack.onTaskFinished(status);
	}

}
