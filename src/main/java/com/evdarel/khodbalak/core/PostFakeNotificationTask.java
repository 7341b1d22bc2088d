/*
 * Reports one notification as fake on a background thread. A notification with status "O" is sent
 * to the power outage service as a correction, using the active user's email and the
 * notification's coordinates; any other status goes to the main web service. The progress bar is
 * shown before the work and hidden after it. A toast then reports the outcome, and the callback
 * receives the same boolean.
 */
package com.evdarel.khodbalak.core;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.evdarel.khodbalak.R;
import com.evdarel.khodbalak.poweroutage.PowerOutageWrapper;
import com.evdarel.khodbalak.webservice.GNSWebServiceWrapper;
import com.evdarel.khodbalak.webservice.MiniNotification;
import com.evdarel.khodbalak.webservice.Users;

public class PostFakeNotificationTask extends AsyncTask<Long, Void, Boolean> {
    OnAsyncTaskCallBack  mCallBack;
    ProgressBar          mProgress;    
    
	public PostFakeNotificationTask(OnAsyncTaskCallBack inCallBack,
			ProgressBar progressBar) {
		mProgress = progressBar;
		mCallBack = inCallBack;
	}

	@Override
    protected void onPreExecute() {
        super.onPreExecute();
        mProgress.setVisibility(View.VISIBLE);
    	mProgress.incrementProgressBy(20);
    }

    @Override
    protected Boolean doInBackground(Long... notificationIds) {
    	boolean result = true;
   		MiniNotification notification = DataManager.getInstance().getMiniNotificationById(notificationIds[0]);
   		
   		// notifications with status "O" are corrected through the power outage service
   		// for the current user, others are reported as fake to the main server
   		if (notification.NotificationStatus.equals("O")) {
   			Users user = DataManager.getInstance().getUserById(DataManager.getInstance().getActiveUserId());
   			result = PowerOutageWrapper.correctPowerOutage(user.Email,notification.Longitude,notification.Latitude);
   		} else {
   			if (GNSWebServiceWrapper.postNotificationAsFakeComment(notificationIds[0])) {
   	    		result = true;
   	    	} else {
   	    		result = false;
   	    	}
   		}
        return result;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        mProgress.setVisibility(View.GONE);
        
        if (result) {
        	String resultText = GNSApplication.getAppContext().getResources().getString(R.string.mark_as_fake_sucess_message);
            Toast.makeText(GNSApplication.getAppContext(), resultText, Toast.LENGTH_LONG).show();
        } else {
        	// A failure shows the generic no-connection text unless the web service layer recorded
        	// a more specific message resource id; any id greater than zero wins.
        	int rId = R.string.no_internet_connection_message;
        	int errorMessageResId = GNSTools.getLastWebServiceOperationErrorMessageResId();
        	if (errorMessageResId > 0) {
        		rId = errorMessageResId;        		
        	}
        	
        	String resultText = GNSApplication.getAppContext().getResources().getString(rId);
            Toast.makeText(GNSApplication.getAppContext(), resultText, Toast.LENGTH_LONG).show();
        }
        // Called last, after the progress bar is hidden and the toast is shown, so the caller
        // reacts only once all feedback is on screen.
        mCallBack.onTaskFinished(result);
    }
}
