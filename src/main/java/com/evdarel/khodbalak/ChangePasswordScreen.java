/*
 * Lets the signed-in user change their password. It reads the active user from DataManager and
 * checks the typed old password against the stored one. On a match, it resubmits the user's email,
 * names and mobile together with the new password through RegisiterationTask, passing the message
 * ids for success and failure. On a mismatch it only shows a toast.
 */
package com.evdarel.khodbalak;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.evdarel.khodbalak.core.DataManager;
import com.evdarel.khodbalak.core.OnAsyncTaskCallBack;
import com.evdarel.khodbalak.core.RegisiterationTask;
import com.evdarel.khodbalak.core.TransparentProgressDialog;
import com.evdarel.khodbalak.webservice.Users;

public class ChangePasswordScreen extends ActionBarActivity 
{

	EditText mOldPassword ;
	EditText mNewPassword ;
	Button mChangePasswordBtn ;
    TransparentProgressDialog m_progressBar;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password_screen);
		SpannableString screenTitle = new SpannableString( getResources().getString(R.string.title_activity_change_password_screen));
		screenTitle.setSpan(new TypefaceSpan(this, "HelveticaNeueLTArabic-Roman.ttf"), 0, screenTitle.length(),
		                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(screenTitle);
		getSupportActionBar().setIcon(R.drawable.register_actionbar);
        mOldPassword = (EditText)findViewById(R.id.user_old_password) ;
        mNewPassword = (EditText)findViewById(R.id.user_new_password) ;
        mChangePasswordBtn = (Button) findViewById(R.id.change_password) ;
        m_progressBar = new TransparentProgressDialog(this,R.drawable.progress);
        mChangePasswordBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				changePassword() ;
			}
		});
	}
    
  @Override public void onStart() {
  	  super.onStart();
  	  EasyTracker.getInstance(this).activityStart(this);  
  	}
  	@Override public void onStop() {
  	  super.onStop();
  	  EasyTracker.getInstance(this).activityStop(this);  
  	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No menu items are inflated; the action bar carries only the up button enabled in
		// onCreate.
		return true;
	}

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true ;
		int id = item.getItemId();
		if (id == android.R.id.home) {
			finish();}
		else{
			ret = super.onOptionsItemSelected(item);
		}
		
		
		return ret;
	}
	
	
	public void changePassword()
	{
		// The old password is checked against the one DataManager holds for the active user,
		// before any task is started.
		Users u =  DataManager.getInstance().getUserById(DataManager.getInstance().getActiveUserId());
		
		if(!u.Password.equals(mOldPassword.getText().toString()))
		{
			Toast.makeText(this, getResources().getString(R.string.change_password_old_password_incorrect_txt), Toast.LENGTH_LONG).show();
		}
		else
		{
			// The callback is empty, so the screen stays open after the task; the user's only
			// feedback comes from the message ids passed in.
			RegisiterationTask rt = new RegisiterationTask(new OnAsyncTaskCallBack() {
				
				@Override
				public void onTaskFinished(boolean result) {
					
				}
			},m_progressBar, R.string.change_password_succeeded_message_txt, R.string.change_password_failed_message_txt, false);
			
			// Carries every profile field, not just the password, so the user's existing details
			// are sent again alongside the new password.
			RegisiterationTask.RegisterationData rd = new RegisiterationTask.RegisterationData() ;
		    rd.email = u.Email  ;
		    rd.password = mNewPassword.getText().toString() ;
		    rd.firstName = u.FirstName ;
		    rd.aliasName = u.AliasName ;
		    rd.mobile = u.Mobile ;
		    rt.execute(rd) ;
		}
	}
	

}
