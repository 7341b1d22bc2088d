/*
 * Registers a new user or updates an existing profile on a background thread while a
 * TransparentProgressDialog is shown. The worker initializes with the web service, optionally
 * uploads the profile image to Picasa, and sends the profile. For a new, non-anonymous user it
 * also signs up for the power outage service, records that registration in DataManager, and
 * refreshes the channel subscriptions. The caller supplies the success and failure toast text ids,
 * and the failure text can be replaced by a more specific web service error. RegisterationData
 * carries the form fields in.
 */
package com.evdarel.khodbalak.core;

import android.location.Location;
import android.os.AsyncTask;
import android.widget.Toast;

import com.evdarel.khodbalak.picasawrapper.PicasaWebWrapper;
import com.evdarel.khodbalak.poweroutage.PowerOutageWrapper;
import com.evdarel.khodbalak.webservice.GNSWebServiceWrapper;

public class RegisiterationTask extends AsyncTask<RegisiterationTask.RegisterationData, Void, Boolean> {
	OnAsyncTaskCallBack      mCallBack;
    TransparentProgressDialog mProgress;
    /**
     * String resource ids for the success and failure toasts. The failure id is used only when the
     * web service layer reports no positive error id.
     */
    int                      mSuccessMessageTxtId;
    int                      mFailerMessageTxtId;
    /**
     * When false, the power outage sign-up and the channel refresh are skipped, and the user is
     * stored as not registered for power outage.
     */
    boolean                  isNewRegisteration;
    
	public RegisiterationTask(OnAsyncTaskCallBack inCallBack,
			                  TransparentProgressDialog progress,
			                  int successMsgTxtId,
			                  int failerMsgTxtId,
			                  boolean registerNewUser) {
		mProgress = progress;
		mCallBack = inCallBack;
		mSuccessMessageTxtId = successMsgTxtId;
		mFailerMessageTxtId = failerMsgTxtId;
		isNewRegisteration = registerNewUser;
	}

	@Override
    protected void onPreExecute() {
        super.onPreExecute();
        mProgress.show();
    }

    @Override
    protected Boolean doInBackground(RegisterationData ... userData) {
    	boolean result = false;
    	if (GNSWebServiceWrapper.GnsApplicationInitialization()) {
    		// if a profile image is given by the user, upload it to picasa
    		if (userData[0].profileUrlPath != null && userData[0].profileUrlPath.length() > 0) {
    			// upload the file and change the path
    			String srcPicasa = PicasaWebWrapper.getInstance().postPhoto(userData[0].profileUrlPath,
    					                                                    userData[0].firstName,
    					                                                    userData[0].firstName);
    			if (srcPicasa == null) {
    				// Post image failed.
    				// Still continue the registration without a profile image.
    				userData[0].profileUrlPath = "";
    			} else {
    				// From here on the profile carries the remote Picasa address instead of the
    				// local file path, and that is what updateUserProfile sends.
    				userData[0].profileUrlPath = srcPicasa;
    			}
    		}
    		
    		if (GNSWebServiceWrapper.updateUserProfile(userData[0].firstName,
    										           userData[0].lastName,
    										           userData[0].email,
    										           userData[0].mobile,
    										           userData[0].address,
    										           userData[0].password,
    										           userData[0].aliasName,
    										           userData[0].profileUrlPath)) {
    			// For an existing user or the anonymous account, a successful profile update alone
    			// makes the task succeed. For a new registered user, the final result is whatever
    			// the channel update returns.
    			result = true;
    			
    			// currLoc is dereferenced directly in the sign-up call below, so a last known
    			// location must exist whenever a new, non-anonymous user registers.
    			Location currLoc = AccurateGNSLocationManager.getInstance().getLastKnownBestLocation();
    			String gId = DataManager.getInstance().getGCMRegisterationId();
    			String userId = DataManager.getInstance().getActiveUserId();
    			// The anonymous account email and updates to existing profiles never sign up for
    			// power outage alerts; both are stored as not registered.
    			if (!userData[0].email.equals(GNSConstants.ANONYOUMS_USER_MAIL) && isNewRegisteration) {
    				if (PowerOutageWrapper.SignUp(
    					     userId,
    					     userData[0].email,
    					     userData[0].password,
    					     userData[0].mobile,
    					     gId,
    					     currLoc.getLongitude(),
    					     currLoc.getLatitude())){
    					DataManager.getInstance().addUserRegisterForPowerOutage(userId, true);
    				} else {
    					DataManager.getInstance().addUserRegisterForPowerOutage(userId, false);
    				}
    				// update GCM registered channels.
    				result = KhodbalakControler.updateChannelsNotifications(true);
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
        // dismiss is guarded by isShowing, so a dialog that is already closed is not dismissed
        // again.
        if (mProgress.isShowing()) {
        	mProgress.dismiss();
        }
        
        String resultText;
        if (result) {
        	resultText = GNSApplication.getAppContext().getResources().getString(mSuccessMessageTxtId);
            Toast.makeText(GNSApplication.getAppContext(), resultText, Toast.LENGTH_LONG).show();
        } else {
        	int rId = mFailerMessageTxtId;
        	int errorMessageResId = GNSTools.getLastWebServiceOperationErrorMessageResId();
        	if (errorMessageResId > 0) {
        		rId = errorMessageResId;        		
        	}
        	
        	resultText = GNSApplication.getAppContext().getResources().getString(rId);
            Toast.makeText(GNSApplication.getAppContext(), resultText, Toast.LENGTH_LONG).show();
        }
        mCallBack.onTaskFinished(result);
        
        // Clears the application-wide last action result after the callback has handled this
        // outcome.
        GNSApplication.mLastActionResult = null;
    }
    
    public static class RegisterationData
    {
		public String firstName;
		public String lastName;
		public String email;
		public String mobile;
		public String address;
		public String password;
		public String aliasName;
		public String profileUrlPath;
		
		/**
		 * Most fields default to a single space, but aliasName and profileUrlPath default to empty
		 * strings. The empty profileUrlPath is what makes doInBackground skip the photo upload
		 * when no image is given.
		 */
		public RegisterationData()
		{
			firstName = " ";
			lastName = " ";
			email = " ";
			mobile = " ";
			address = " ";
			password = " ";
			aliasName = "";
			profileUrlPath = ""; 
		}
    };
}
