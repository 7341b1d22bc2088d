/*
 * Signs a user in by email and password on a background thread, after initializing with the web
 * service. On success it asks the power outage service whether that email is registered there and
 * stores the answer in DataManager against the active user id. The progress bar is visible while
 * the task runs, and a toast plus the callback report the outcome. The failure toast always uses
 * the fixed login failure text.
 */
package com.evdarel.khodbalak.core;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.evdarel.khodbalak.R;
import com.evdarel.khodbalak.poweroutage.PowerOutageWrapper;
import com.evdarel.khodbalak.webservice.GNSWebServiceWrapper;

public class SignInTask extends AsyncTask<SignInTask.LoginData, Void, Boolean> {
    OnAsyncTaskCallBack  mCallBack;
    ProgressBar          mProgress;    
    
	public SignInTask(OnAsyncTaskCallBack inCallBack,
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
    protected Boolean doInBackground(LoginData... userData) {
    	boolean result = false;
    	if (GNSWebServiceWrapper.GnsApplicationInitialization()) {
    		if (GNSWebServiceWrapper.signInUser(userData[0].email, userData[0].password)) {
    			result = true;
    			// The active user id is read only after signInUser has succeeded.
    			String userId = DataManager.getInstance().getActiveUserId();
    			if (PowerOutageWrapper.getRegisteredForPowerOutage(userData[0].email)) {
    				DataManager.getInstance().addUserRegisterForPowerOutage(userId, true);
    			} else {
    				DataManager.getInstance().addUserRegisterForPowerOutage(userId, false);
    			}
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
        	resultText = GNSApplication.getAppContext().getResources().getString(R.string.login_sucess_message);
        } else {
        	resultText = GNSApplication.getAppContext().getResources().getString(R.string.login_failed_message);
        }
        Toast.makeText(GNSApplication.getAppContext(), resultText, Toast.LENGTH_LONG).show();
        mCallBack.onTaskFinished(result);
    }
    
    public static class LoginData
    {
		public String email;
		public String password;
		
		/**
		 * Both fields default to a single space, never null.
		 */
		public LoginData()
		{
			email = " ";
			password = " ";
		}		
    };
}
