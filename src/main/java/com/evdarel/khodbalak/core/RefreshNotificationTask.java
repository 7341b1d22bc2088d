/*
 * Refreshes the channel notifications on a background thread. Unlike the other tasks, it accepts a
 * null progress bar and a null callback. The worker first makes sure there is an active user,
 * running the web service application initialization only when no user id is stored, and then asks
 * KhodbalakControler to update the channels. A toast reports success or failure.
 */
package com.evdarel.khodbalak.core;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.evdarel.khodbalak.R;
import com.evdarel.khodbalak.webservice.GNSWebServiceWrapper;

public class RefreshNotificationTask extends AsyncTask<Long, Void, Boolean> {
    OnAsyncTaskCallBack  mCallBack;
    ProgressBar          mProgress;    
    
	public RefreshNotificationTask(OnAsyncTaskCallBack inCallBack,
			ProgressBar progressBar) {
		mProgress = progressBar;
		mCallBack = inCallBack;
	}

	@Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (mProgress != null) {
	        mProgress.setVisibility(View.VISIBLE);
	    	mProgress.incrementProgressBy(20);
        }
    }

    @Override
    protected Boolean doInBackground(Long... args) {
    	String activeUser = DataManager.getInstance().getActiveUserId();
    	// The || short-circuits, so initialization is attempted only when the stored active user
    	// id is null or empty. If that initialization fails, nothing is refreshed and false is
    	// returned.
    	if ((activeUser != null && activeUser.length() > 0) ||
    		GNSWebServiceWrapper.GnsApplicationInitialization()) {
    		return KhodbalakControler.updateChannelsNotifications(true);
    	} else {
    		return false;
    	}
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (mProgress != null) {
        	mProgress.setVisibility(View.GONE);
        }
        
        String resultText;
        if (result) {
        	resultText = GNSApplication.getAppContext().getResources().getString(R.string.refresh_notification_sucess_message);
            Toast.makeText(GNSApplication.getAppContext(), resultText, Toast.LENGTH_LONG).show();
        } else {
        	// The failure toast falls back to the generic refresh text unless the last web service
        	// call recorded a positive error resource id.
        	int rId = R.string.refresh_notification_failed_message;
        	int errorMessageResId = GNSTools.getLastWebServiceOperationErrorMessageResId();
        	if (errorMessageResId > 0) {
        		rId = errorMessageResId;        		
        	}
        	
        	resultText = GNSApplication.getAppContext().getResources().getString(rId);
            Toast.makeText(GNSApplication.getAppContext(), resultText, Toast.LENGTH_LONG).show();
        }
        
        if (mCallBack != null) {
        	mCallBack.onTaskFinished(result);
        }
    }
}
