/*
 * Runs the sign-up screen: it reads the name, email, mobile and password fields, checks them in a
 * fixed order, and hands them to a RegisiterationTask that runs asynchronously. The task reports
 * back through an OnAsyncTaskCallBack, and only a true status moves the user on to HomeScreen. The
 * view fields are assigned in onCreate, so registerUser and setupFontSizes depend on onCreate
 * having run first. Analytics tracking is started and stopped with the activity's visible
 * lifetime.
 */
package com.evdarel.khodbalak;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.evdarel.khodbalak.core.GNSTools;
import com.evdarel.khodbalak.core.OnAsyncTaskCallBack;
import com.evdarel.khodbalak.core.RegisiterationTask;
import com.evdarel.khodbalak.core.TransparentProgressDialog;
import com.evdarel.khodbalak.core.addListenerOnTextChange;

public class RegisterationScreen extends ActionBarActivity{

	
	EditText m_editUserName;
	EditText m_editUserEmail;
	EditText m_editUserPhone;
	EditText m_editUserPassword;
	
	Button m_btnRegister;
	
	TransparentProgressDialog m_progressBar;
	
	 /**
	  * Paired with onStop so the tracker records each visible period of this activity.
	  */
	 @Override public void onStart() 
	 { 
	    super.onStart(); 
	    EasyTracker.getInstance(this).activityStart(this);
	 } 

	 @Override public void onStop() 
	 { 
	    super.onStop(); 
	    EasyTracker.getInstance(this).activityStop(this);
	 } 
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registeration_screen);
		
		 // The span runs from 0 to the string's full length, so the custom font applies to every
		 // character of the action bar title.
		 SpannableString spannableString = new SpannableString(getResources().getString(R.string.title_activity_registeration_screen));
		 spannableString.setSpan(new TypefaceSpan(this,"HelveticaNeueLTArabic-Roman.ttf"), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		 
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setIcon(R.drawable.register_actionbar);
		getSupportActionBar().setTitle(spannableString);
		
		m_editUserName = (EditText) findViewById(R.id.textEdit_usereName);
		m_editUserEmail= (EditText) findViewById(R.id.textEdit_useremail);
		m_editUserPhone= (EditText) findViewById(R.id.textEdit_usermobile); 
		m_editUserPassword= (EditText) findViewById(R.id.textEdit_userpassword);
		
		// Each field gets its own listener instance, bound to that same field.
		m_editUserEmail.addTextChangedListener(new addListenerOnTextChange(this, m_editUserEmail ));
		m_editUserName.addTextChangedListener(new addListenerOnTextChange(this, m_editUserName ));
		m_editUserPhone.addTextChangedListener(new addListenerOnTextChange(this, m_editUserPhone ));
		m_editUserPassword.addTextChangedListener(new addListenerOnTextChange(this, m_editUserPassword ));
		
		
		
		// One dialog instance is created here and passed to every registration task this screen
		// starts.
		m_progressBar = new TransparentProgressDialog(this,R.drawable.progress);
		
		m_btnRegister = (Button)findViewById(R.id.register_btn);
		m_btnRegister.setOnClickListener(onClick);
		// Must run after m_btnRegister is assigned, because setupFontSizes sets the button's
		// typeface.
		setupFontSizes();
	}

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled;
		// The up arrow enabled in onCreate just closes this screen; every other item falls through
		// to the default handling.
		if (item.getItemId() == android.R.id.home) {
			finish();
			handled = true;
		}else{
			handled =super.onOptionsItemSelected(item);
		}

		return handled;
	}
	
	View.OnClickListener onClick=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
		
			registerUser();
		
		}
	};
	
	private void setupFontSizes()
	{
		Typeface font = GNSTools.getFontTypeFace(GNSTools.FontStyle.ROMAN);
		
		m_editUserName.setTypeface(font);
		m_editUserEmail.setTypeface(font);
		m_editUserPhone.setTypeface(font);
		m_editUserPassword.setTypeface(font);
		
		Typeface boldfont = GNSTools.getFontTypeFace(GNSTools.FontStyle.BOLD);
		m_btnRegister.setTypeface(boldfont);
	}
	
	
	/**
	 * Does nothing when validation fails, since validateUserInput has already shown the reason.
	 */
	private void registerUser()
	{
		if(validateUserInput())
		{
			// Only a true status leads anywhere; on false the callback does nothing and the user
			// stays on this form. The two string resources are the success and failure messages
			// handed to the task.
			RegisiterationTask rt = new RegisiterationTask(new OnAsyncTaskCallBack() {
				
				@Override
				public void onTaskFinished(boolean status) {
					if(status) // registration success
					{
						ShowScreen(HomeScreen.class);
					}
					
				}
			},
			m_progressBar,R.string.registation_sucess_message , R.string.registation_failed_message,true);
			
			
			RegisiterationTask.RegisterationData rd = new RegisiterationTask.RegisterationData();
			rd.email = m_editUserEmail.getText().toString().trim();
			rd.password = m_editUserPassword.getText().toString().trim();
			// The single name field fills both aliasName and firstName.
			rd.aliasName = m_editUserName.getText().toString().trim();
			rd.firstName = m_editUserName.getText().toString().trim();
			rd.mobile=m_editUserPhone.getText().toString().trim();
			
			// Every value sent is trimmed, matching the trimmed checks in validateUserInput.
			rt.execute(rd);
			
		}
	}
	
	/**
	 * Checks run in order and stop at the first failure, so only one toast shows per tap; for
	 * example, an empty name together with a bad email reports only the name. Whitespace-only
	 * input counts as empty because each value is trimmed before its length is tested.
	 */
	private boolean validateUserInput()
	{
		boolean valid = false;
		
		if(m_editUserName.getText().toString().trim().length()<=0)
		{
			Toast.makeText(this, getResources().getString(R.string.empty_user_name_txt), Toast.LENGTH_LONG).show();
		}
		else if(m_editUserEmail.getText().toString().trim().length()<=0)
		{
			Toast.makeText(this, getResources().getString(R.string.empty_mail_name_txt), Toast.LENGTH_LONG).show();
		}
		else if(!GNSTools.isValidEmail(m_editUserEmail.getText().toString().trim()))
		{
			Toast.makeText(this, getResources().getString(R.string.mail_invalid_txt), Toast.LENGTH_LONG).show();
		}
		else if(m_editUserPhone.getText().toString().trim().length()<=0)
		{
			Toast.makeText(this, getResources().getString(R.string.empty_mobile_name_txt), Toast.LENGTH_LONG).show();
		}
		else if(m_editUserPassword.getText().toString().trim().length()<=0)
		{
			Toast.makeText(this, getResources().getString(R.string.empty_password_name_txt), Toast.LENGTH_LONG).show();
		}
		else
		{
			valid = true;
		}
		
		return valid;
	}
	
	private void ShowScreen(Class<?> activityClass)
	{
		Intent mainIntent = new Intent(getApplicationContext(), activityClass);
		// NEW_TASK with CLEAR_TASK drops the activities already in the task, so Back from the new
		// screen cannot return here; finish() then closes this instance as well.
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
				Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(mainIntent);
		finish();
	}
	
	
}
