/*
 * Collects an email address and asks for its password to be reset. The button runs
 * validateUserInput, which shows a toast and stops on an empty or badly formed address. Only a
 * valid address is passed to ResetPasswordTask, together with the on-screen progress bar. The
 * screen closes when the task reports success and stays open otherwise, so the user can try again.
 */
package com.evdarel.khodbalak;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.evdarel.khodbalak.core.GNSTools;
import com.evdarel.khodbalak.core.OnAsyncTaskCallBack;
import com.evdarel.khodbalak.core.ResetPasswordTask;

public class ForgetPasswordScreen extends ActionBarActivity
{
	
	EditText m_editUserEmail;
	ProgressBar m_progressBar;
	Button m_btnSendPassword;
	
	
	@Override
	public void onStart()
	{
		super.onStart();
		EasyTracker tracker = EasyTracker.getInstance(this);
		tracker.activityStart(this);
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
		EasyTracker tracker = EasyTracker.getInstance(this);
		tracker.activityStop(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password_screen);
			
		SpannableString s = new SpannableString(getResources().
				getString(R.string.forgetpassword_btn_txt));
		s.setSpan(new TypefaceSpan(this, "HelveticaNeueLTArabic-Roman.ttf"), 0, 
				s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		// add back arrow to action bar
		getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(s);
		
		m_editUserEmail = (EditText)findViewById(R.id.textEdit_userEmail);
		m_btnSendPassword = (Button)findViewById(R.id.retrivepassword_btn);
		m_progressBar = (ProgressBar) findViewById(R.id.progressBar);

		m_btnSendPassword.setOnClickListener(onClick);

		setupFontSizes();
	}

	/**
	 * Built as a field initializer, so it exists before onCreate attaches it to the send button.
	 */
	View.OnClickListener onClick = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			retrivePassword();
			
		}
	};
	
	private void setupFontSizes()
	{
		Typeface font = GNSTools.getFontTypeFace(GNSTools.FontStyle.ROMAN);
		m_editUserEmail.setTypeface(font);
		Typeface boldfont= GNSTools.getFontTypeFace(GNSTools.FontStyle.BOLD);
		m_btnSendPassword.setTypeface(boldfont);

	}

	private void retrivePassword()
	{
		if (validateUserInput())
		{
			ResetPasswordTask resetPasswordTask = new ResetPasswordTask(
					new OnAsyncTaskCallBack() 
					{
						
						@Override
						public void onTaskFinished(boolean result)
						{
							if (result)
							{
								finish();
							}
							
						}

					}, 
					m_progressBar);
			// The email is trimmed here as it is in validation, so the text that is checked
			// matches the text that is sent.
			resetPasswordTask.execute(m_editUserEmail.getText().toString().
					trim());
		}
	}
	
	private boolean validateUserInput()
	{
		boolean valid = false;
		
		// do/while(false) lets each failed check break out with valid still false. The checks run
		// in order, so "  " trims to length 0, shows only the empty-mail toast and never reaches
		// isValidEmail.
		do
		{
			if ((m_editUserEmail.getText().toString().trim().length()) <= 0)
			{
				Toast.makeText(this, getResources()
						.getString(R.string.empty_mail_name_txt), 
						Toast.LENGTH_LONG).show();
				break;
			}			
			
			if (!GNSTools.isValidEmail(m_editUserEmail.getText().toString().
					trim()))
			{
				Toast.makeText(this, getResources()
						.getString(R.string.mail_invalid_txt), 
						Toast.LENGTH_LONG).show();
				break;
			}
			valid = true;
		} while (false);
		
		return valid;
	}
	
	
}
