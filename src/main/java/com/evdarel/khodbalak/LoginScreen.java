/*
 * Login screen offering four routes: email/password login, anonymous login, sign-up and password
 * recovery. One click listener is shared by all four buttons and sends each to its own private
 * method. Email login validates the fields, then runs an asynchronous login task whose callback
 * opens the home screen. Anonymous login either reuses a stored anonymous user id, seeding its
 * settings the first time, or registers a new anonymous user. Every screen change goes through
 * ShowScreen, which clears the back stack only when flags are passed.
 */
package com.evdarel.khodbalak;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.evdarel.khodbalak.core.ChannelSettings;
import com.evdarel.khodbalak.core.DataManager;
import com.evdarel.khodbalak.core.GNSConstants;
import com.evdarel.khodbalak.core.GNSTools;
import com.evdarel.khodbalak.core.LogInTask;
import com.evdarel.khodbalak.core.OnAsyncTaskCallBack;
import com.evdarel.khodbalak.core.RegisiterationTask;
import com.evdarel.khodbalak.core.SettingsData;
import com.evdarel.khodbalak.core.TransparentProgressDialog;
import com.evdarel.khodbalak.core.addListenerOnTextChange;
import com.evdarel.khodbalak.webservice.Channels;

import java.util.ArrayList;

public class LoginScreen extends Activity {

    Button m_btnLogin;
    Button m_btnSignUp;
    Button m_btnForgetPassword;
    Button m_btnAnonymousLogin;

    ProgressBar m_progressBar;
    EditText m_editUserMail;
    EditText m_editPassword;

    /**
     * Handed to both the login and the registration task, which use it while they run.
     */
    TransparentProgressDialog mProgressDialog;

    /**
     * Buttons are matched by reference against the fields assigned in onCreate, so a view that is
     * not one of the four is ignored.
     */
    View.OnClickListener onClick = new View.OnClickListener() {

        @Override
        public void onClick(View btn) {

            if (btn == m_btnLogin) {

                login();
            } else if (btn == m_btnSignUp) {

                signUp();

            }  else if (btn == m_btnAnonymousLogin) {

                anonymousLogin();

            } else if (btn == m_btnForgetPassword) {

                forgetPassword();

            }


        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_screen);

        m_editUserMail =(EditText)findViewById(R.id.textEdit_useremail);
        m_editPassword =(EditText)findViewById(R.id.textEdit_userpassword);

        m_btnLogin= (Button)findViewById(R.id.login_btn);
        m_btnForgetPassword= (Button)findViewById(R.id.forgetPassword_btn);
        m_btnSignUp= (Button)findViewById(R.id.signup_btn);
        m_btnAnonymousLogin= (Button)findViewById(R.id.anonymous_btn);
        m_progressBar =(ProgressBar)findViewById(R.id.progressBar);

        m_btnLogin.setOnClickListener(onClick);
        m_btnForgetPassword.setOnClickListener(onClick);
        m_btnSignUp.setOnClickListener(onClick);
        m_btnAnonymousLogin.setOnClickListener(onClick);

        // Each editable field gets its own listener instance bound to that field.
        m_editUserMail.addTextChangedListener(new addListenerOnTextChange(this ,m_editUserMail));
        m_editPassword.addTextChangedListener( new addListenerOnTextChange(this , m_editPassword));

        mProgressDialog = new TransparentProgressDialog(this, R.drawable.progress);

        // Must run after the views are looked up, since it sets typefaces on the fields assigned
        // above.
        setupFontSizes();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Analytics start and stop are paired in onStart and onStop so each visible period of the
        // screen is tracked.
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

    private void setupFontSizes()
    {
        Typeface font = GNSTools.getFontTypeFace(GNSTools.FontStyle.ROMAN);
        m_editUserMail.setTypeface(font);
        m_editPassword.setTypeface(font);

        Typeface boldfont = GNSTools.getFontTypeFace(GNSTools.FontStyle.BOLD);
        m_btnLogin.setTypeface(boldfont);
        m_btnForgetPassword.setTypeface(boldfont);
        m_btnSignUp.setTypeface(boldfont);
        m_btnAnonymousLogin.setTypeface(boldfont);

    }

    private void login() {

        // Nothing runs when validation fails; validateUserInput has already shown the reason as a
        // toast.
        if (validateUserInput())
        {
            LogInTask lt = new LogInTask(new OnAsyncTaskCallBack() {
                    @Override
                    public void onTaskFinished(boolean result) {
                        // Only success navigates; on failure the user stays on this screen with
                        // the entered text intact.
                        if (result)
                        {
                            // New-task plus clear-task removes the login screen from the back
                            // stack, so Back from home does not return here.
                            ShowScreen(HomeScreen.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }
                    }
                } , mProgressDialog);

            LogInTask.LoginCridential cred  = new LogInTask.LoginCridential();
            // Both values are trimmed, matching the checks in validateUserInput, so surrounding
            // spaces in the password are dropped as well.
            cred.userEmail = m_editUserMail.getText().toString().trim();
            cred.userPassword = m_editPassword.getText().toString().trim();
            lt.execute(cred);
        }

    }

    private void anonymousLogin()
    {
        String anonymousUserId =  DataManager.getInstance().getAnonymousUserId();
        // A null or empty id means no anonymous user is stored yet, which leads to registering one
        // below.
        if ( (anonymousUserId != null) && (anonymousUserId.length() > 0))
        {
            SettingsData settings = DataManager.getInstance().getSettingsForUserId(anonymousUserId);
            // Settings from an earlier anonymous session are reused unchanged; only the first
            // session seeds them.
            if (settings == null) {
                // first time to login with anonymous user
                SettingsData newSettings = new SettingsData();
                newSettings.UserId = anonymousUserId;
                newSettings.display_all_channels_in_home_page = 1;
                newSettings.receive_notification_from_all_channel = 1;
                newSettings.sound_file_name = GNSTools.getDefaultNotifcationSoundUri();
                newSettings.language_code = "ARABIC";

                DataManager.getInstance().addSettingsForUserId(newSettings);
                // Creates one ChannelSettings entry per channel currently known to DataManager,
                // each shown on the home page and notifying, in line with the all-channel flags
                // set above.
                ArrayList<Channels> allChannels = DataManager.getInstance().getAllChannels();
                for (Channels ch : allChannels) {
                    ChannelSettings chSettings = new ChannelSettings();
                    chSettings.UserId = anonymousUserId;
                    chSettings.ChannelName = ch.Name;
                    chSettings.ChannelId = ch.ChannelId;
                    chSettings.display_channel_in_home_page = 1;
                    chSettings.receive_notification_from_channel = 1;
                    DataManager.getInstance().addChannelSettings(chSettings);
                }
            }
            // Set before navigating so the home screen, opened with the force-refresh extra, works
            // with the anonymous user's data.
            DataManager.getInstance().setActiveUserId(anonymousUserId);
            ShowScreen(HomeScreen.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        else {
            // With no stored anonymous id, a registration task runs with fixed anonymous data and
            // opens the home screen only when it reports success.
            RegisiterationTask rt = new RegisiterationTask(new OnAsyncTaskCallBack() {
                @Override
                public void onTaskFinished(boolean result) {
                    if (result) {
                        ShowScreen(HomeScreen.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    }
                }
            }, mProgressDialog, R.string.registation_sucess_message, R.string.registation_failed_message , false);


            RegisiterationTask.RegisterationData rd = new RegisiterationTask.RegisterationData();
            rd.aliasName = "anonymous";
            rd.email = GNSConstants.ANONYOUMS_USER_MAIL;
            rd.firstName = "anonymous";
            rt.execute(rd);
        }

    }

    private void forgetPassword() {

        ShowScreen(ForgetPasswordScreen.class, 0);
    }

    private void signUp() {

        ShowScreen(RegisterationScreen.class, 0);
    }

    private void ShowScreen(Class<?> activityClass, int flags) {

        // The intent is built with the application context; this activity still launches it.
        Intent mainIntent = new Intent(getApplicationContext(),activityClass);

        // Zero flags mean a plain push onto the back stack (sign-up, forgot password); any other
        // value also marks the home screen for a forced refresh. Example: NEW_TASK|CLEAR_TASK is
        // non-zero, so both the extra and the flags are set.
        if (flags != 0) {
            mainIntent.putExtra("com.evdarel.khodbalak.homescreen.forcerefresh", true);
            mainIntent.setFlags(flags);
        }

        startActivity(mainIntent);

    }

    private boolean validateUserInput() {
        boolean valid = false;
        // Checks stop at the first failure and show a single toast: an empty email shows the
        // empty-mail message, and neither the format check nor the password check runs.
        if (m_editUserMail.getText().toString().trim().length()<=0)
            Toast.makeText(this, getResources().getString(R.string.empty_mail_name_txt), Toast.LENGTH_LONG).show();
        else if (!GNSTools.isValidEmail(m_editUserMail.getText().toString().trim()))
            Toast.makeText(this, getResources().getString(R.string.mail_invalid_txt), Toast.LENGTH_LONG).show();
        else if (m_editPassword.getText().toString().trim().length()<=0)
            Toast.makeText(this, getResources().getString(R.string.empty_password_name_txt), Toast.LENGTH_LONG).show();
        else
            valid = true;

        return valid;
    }

}
