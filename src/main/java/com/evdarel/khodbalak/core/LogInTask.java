package com.evdarel.khodbalak.core;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evdarel.khodbalak.R;
import com.evdarel.khodbalak.webservice.GNSWebServiceWrapper;

/**
 * AsyncTask that signs the user in and updates the subscribed channels.
 * 
 */
public class LogInTask extends AsyncTask<LogInTask.LoginCridential, Void, Boolean> {
	
	public static class LoginCridential {
		public String userEmail;
		public String userPassword;
	}

    TransparentProgressDialog mProgress;
    OnAsyncTaskCallBack mCallBack;

    /**
     * Constructor
     * @param callBack
     * @param pb
     */
    public LogInTask(OnAsyncTaskCallBack callBack, TransparentProgressDialog pb) {
        mProgress  = pb;
        mCallBack = callBack;
    }
     
    /**
     * Shows the progress dialog before the background work starts.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mProgress.show();
    }
 
    /**
     * Signs the user in
     * 
     * @param user
     *            the credentials of the user
     * @return true if sign in and channel update succeeded
     */
    @Override
    protected Boolean doInBackground(
            LoginCridential... user){

    	boolean result = false;
    	
    	String activeUser = DataManager.getInstance().getActiveUserId();
        
    	// && binds tighter than ||, so initialization is attempted only when no user is active.
    	if(activeUser != null  && activeUser.length() > 0 ||
    			GNSWebServiceWrapper.GnsApplicationInitialization()) {
    		// Only user[0] is read, so at least one credential must be passed to execute.
    		if(GNSWebServiceWrapper.signInUser(user[0].userEmail, user[0].userPassword)){
    			// Sign-in counts as failed if the channel subscription update fails.
    			if(GNSWebServiceWrapper.updateUserSubscribeChannles()) {
    				result = true;
    			}
    		}
    	}
    	return result;
    }
 
    /**
     * Remove the progress indicator and give user feedback on the
     * success (or failure) of the sign in.
     * 
     * @param result
     *            the result of trying to sign in
     */
    @Override
    protected void onPostExecute(Boolean result){
        super.onPostExecute(result);
        if (mProgress.isShowing()) {
			mProgress.dismiss();
		}
        String resultText;
        
        if(result) {
        	resultText = GNSApplication.getAppContext().getResources().getString(R.string.login_sucess_message) ;
        } else  {
        	int rId = R.string.login_failed_message;
        	// A positive resource id from the last web service error replaces the generic failure
        	// text.
        	int errorMessageResId = GNSTools.getLastWebServiceOperationErrorMessageResId();
        	if(errorMessageResId > 0) {
        		rId = errorMessageResId;
        	}
        	resultText = GNSApplication.getAppContext().getResources().getString(rId) ;
        }
        
        Toast.makeText(GNSApplication.getAppContext(), resultText, Toast.LENGTH_LONG).show();
        
        mCallBack.onTaskFinished(result);
        // Cleared after the callback, so the callback can still read it.
        GNSApplication.mLastActionResult = null;
    }
}
