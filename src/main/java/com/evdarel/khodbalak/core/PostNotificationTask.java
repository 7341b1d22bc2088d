/*
 * Posts one or more notifications on a background thread. Each attached photo is first uploaded to
 * Picasa, then the notification is sent to the main server. A successful upload replaces the
 * attachment's URL and the notification's DetailedAdress with the returned Picasa source, so the
 * server gets the remote address rather than the local path. mMessageText carries a more specific
 * failure text from the worker to onPostExecute, where it overrides the generic toast. The
 * callback receives the combined result.
 */
package com.evdarel.khodbalak.core;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.evdarel.khodbalak.R;
import com.evdarel.khodbalak.picasawrapper.PicasaWebWrapper;
import com.evdarel.khodbalak.webservice.Attachments;
import com.evdarel.khodbalak.webservice.GNSWebServiceWrapper;
import com.evdarel.khodbalak.webservice.Notifications;

public class PostNotificationTask extends AsyncTask<Notifications, Void, Boolean> {
    OnAsyncTaskCallBack  mCallBack;
    ProgressBar          mProgress;    
    String               mMessageText;
    
	public PostNotificationTask(OnAsyncTaskCallBack inCallBack,
			ProgressBar progressBar) {
		mProgress = progressBar;
		mCallBack = inCallBack;
	}

	@Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Reset on each run so that a Picasa failure text from an earlier execution does not show
        // up in this run's toast.
        mMessageText = "";
        mProgress.setVisibility(View.VISIBLE);
    	mProgress.incrementProgressBy(20);
    }

    @Override
    protected Boolean doInBackground(Notifications... notifications ) {
    	boolean result = true;
    	// result starts true and is only ever cleared, so it ends true only if every upload and
    	// every post succeeded; with no notifications it stays true.
    	for (Notifications n : notifications) {
    		// Upload each attachment to picasa
    		if (n.AttachmentsCollection != null &&
    			n.AttachmentsCollection.size() > 0) {
    			for (int i=0; i < n.AttachmentsCollection.size();i++) {
    				Attachments att = (Attachments) n.AttachmentsCollection.get(i);
    				String srcPicasa = PicasaWebWrapper.getInstance().postPhoto(att.LocalPath, n.Title, n.Description);
    				if (srcPicasa == null) {
    					mMessageText = GNSApplication.getAppContext().getResources().getString(R.string.post_notification_Picasa_failed_message);
    					// The loop carries on over the remaining attachments after a failure, so
    					// later photos are still uploaded.
    					result &= false;
    				} else {
    					att.URL = srcPicasa;
    					n.DetailedAdress = srcPicasa;
    				}
    			}
    		}
    		
    		// post notification to the server.
    		if (result == true &&
    			GNSWebServiceWrapper.postGeneralNotification(n)) {
    			result &= true;
    		} else {
    			result &= false;
    		}
    	}
        return result;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        mProgress.setVisibility(View.GONE);
        String resultText;
        if (result) {
        	resultText = GNSApplication.getAppContext().getResources().getString(R.string.post_notification_sucess_message);
        } else {
        	resultText = GNSApplication.getAppContext().getResources().getString(R.string.post_notification_failed_message);
        }
        
        // display more specific message
        if (mMessageText != "") {
        	resultText = mMessageText;
        }
        
        Toast.makeText(GNSApplication.getAppContext(), resultText, Toast.LENGTH_LONG).show();
        mCallBack.onTaskFinished(result);
    }
}
