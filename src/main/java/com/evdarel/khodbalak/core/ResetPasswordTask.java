/*
 * Asks the web service to reset the password for one or more email addresses on a background
 * thread, with the progress bar visible throughout. Addresses are tried in order; after the first
 * failure the remaining ones are skipped. A toast shows the success text or the failure text, and
 * a recorded web service error resource can replace the failure text.
 */
package com.evdarel.khodbalak.core;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.evdarel.khodbalak.R;
import com.evdarel.khodbalak.webservice.GNSWebServiceWrapper;

public class ResetPasswordTask extends AsyncTask<String, Void, Boolean> {
    OnAsyncTaskCallBack  mCallBack;
    ProgressBar          mProgress;    
    String               mMessageText;
    
	public ResetPasswordTask(OnAsyncTaskCallBack inCallBack,
			ProgressBar progressBar) {
		mProgress = progressBar;
		mCallBack = inCallBack;
	}

	@Override
    protected void onPreExecute() {
        super.onPreExecute();
        // mMessageText is only ever set here, to empty, so the toast text always comes from the
        // success or failure resource.
        mMessageText = "";
        mProgress.setVisibility(View.VISIBLE);
    	mProgress.incrementProgressBy(20);
    }

    @Override
    protected Boolean doInBackground(String... emails) {
    	boolean result = true;
    	for (String mail : emails) {
    		
    		// The short-circuit stops calling resetPassword once an address has failed. With no
    		// addresses, result stays true.
    		if (result == true &&
    			GNSWebServiceWrapper.resetPassword(mail)) {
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
        	resultText = GNSApplication.getAppContext().getResources().getString(R.string.resetpassword_sucess_message);
        } else {
        	int rId = R.string.resetpassword_failed_message;
        	int errorMessageResId = GNSTools.getLastWebServiceOperationErrorMessageResId();
        	if (errorMessageResId > 0) {
        		rId = errorMessageResId;        		
        	}
        	
        	resultText = GNSApplication.getAppContext().getResources().getString(rId);
        }
        
        // display more specific message
        if (mMessageText != "") {
        	resultText = mMessageText;
        }
        
        Toast.makeText(GNSApplication.getAppContext(), resultText, Toast.LENGTH_LONG).show();
        mCallBack.onTaskFinished(result);
    }
}
