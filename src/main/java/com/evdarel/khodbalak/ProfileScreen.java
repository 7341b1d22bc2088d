/*
 * Shows the active user's name, email, channel count, new-notification count and profile image.
 * The user is looked up in DataManager by the active user id. updateScreen refills the views on
 * every resume and after the edit screen returns, so edits appear without recreating the activity.
 * The edit button sends anonymous users through a registration prompt to the login screen and
 * everyone else to the edit profile screen.
 */
package com.evdarel.khodbalak;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.evdarel.khodbalak.core.DataManager;
import com.evdarel.khodbalak.core.GNSTools;
import com.evdarel.khodbalak.core.OnAsyncTaskCallBack;
import com.evdarel.khodbalak.webservice.Users;
import com.loopj.android.image.SmartImageView;

public class ProfileScreen extends ActionBarActivity {

    /**
     * Loaded in onCreate and again in updateScreen; it is null when no user matches the active id.
     */
    Users mActiveUserProfile;
    TextView mUserName_txt;
    TextView mUserEmail_txt;
    TextView mChannelsTypeCount_txt;
    TextView mNotificationCount_txt;
    Button mEdit_btn;
    SmartImageView mProfileImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_screen);

        SpannableString screenTitle =new SpannableString( getResources().getString(R.string.title_activity_profile_screen));
        screenTitle.setSpan( new TypefaceSpan(this ,"HelveticaNeueLTArabic-Roman.ttf"), 0 ,screenTitle.length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(screenTitle);
        getSupportActionBar().setIcon(R.drawable.register_actionbar);

        mUserName_txt = (TextView)findViewById(R.id.user_name_text);
        mUserEmail_txt = (TextView)findViewById(R.id.user_email_text);
        mEdit_btn = (Button)findViewById(R.id.edit_btn);

        mEdit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Anonymous users have no profile to edit, so they are asked to register instead.
                boolean isUserAnonymousLoggedIn = DataManager.getInstance().isCurrentUserIsAnonymous();
                if (isUserAnonymousLoggedIn) {
                    GNSTools.showRegistserationRequestDialog(ProfileScreen.this, new OnAsyncTaskCallBack() {
                        @Override
                        public void onTaskFinished(boolean result) {
                            // Opens the login screen whenever the dialog callback fires, ignoring
                            // the result it passes.
                            Intent i = new Intent(ProfileScreen.this, LoginScreen.class);
                            startActivity(i);
                        }
                    });
                } else {
                    Intent i = new Intent(ProfileScreen.this, EditProfileScreen.class);
                    // Request code 0 is never checked; onActivityResult refreshes for any result.
                    startActivityForResult(i, 0);
                }
            }
        });

        mProfileImage = (SmartImageView)findViewById(R.id.profile_image);
        mChannelsTypeCount_txt = (TextView)findViewById(R.id.channels_type_count_txt);
        mNotificationCount_txt = (TextView)findViewById(R.id.channels_incident_count_txt);

        // Bold goes on the name and the two counts; light goes on the email, the button and the
        // labels.
        Typeface boldFont =  GNSTools.getFontTypeFace(GNSTools.FontStyle.BOLD);
        Typeface lightFont =  GNSTools.getFontTypeFace(GNSTools.FontStyle.LGIHT);

        mUserName_txt.setTypeface(boldFont);
        mUserEmail_txt.setTypeface(lightFont);
        mEdit_btn.setTypeface(lightFont);
        mChannelsTypeCount_txt.setTypeface(boldFont);
        mNotificationCount_txt.setTypeface(boldFont);

        TextView channelsIncidentText = (TextView)findViewById(R.id.channels_incident_txt);
        TextView channelsTypeText = (TextView)findViewById(R.id.channels_type_txt);
        channelsIncidentText.setTypeface(lightFont);
        channelsTypeText.setTypeface(lightFont);

        mActiveUserProfile = DataManager.getInstance().getUserById(DataManager.getInstance().getActiveUserId());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes for any request or result code, including a cancelled edit.
        updateScreen();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running on every resume picks up changes made in other screens, such as new
        // notifications.
        updateScreen();
    }

    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    private void updateScreen()
    {
        mActiveUserProfile = DataManager.getInstance().getUserById(DataManager.getInstance().getActiveUserId());

        // With no matching user the views keep their layout defaults and the image helper is not
        // called.
        if (mActiveUserProfile != null) {
            mUserName_txt.setText(mActiveUserProfile.FirstName);
            mUserEmail_txt.setText(mActiveUserProfile.Email);
            // Counts this user's channel settings, passing 1 as the second argument, and shows the
            // number as text.
            int channelsCount = DataManager.getInstance().getAllChannelSettingsCountForUserId(mActiveUserProfile.UserId, 1);
            mChannelsTypeCount_txt.setText(String.valueOf(channelsCount));

            int notifCount = DataManager.getInstance().getUserMiniNotificationsNewCount(mActiveUserProfile.UserId);
            mNotificationCount_txt.setText(String.valueOf(notifCount));
            // Hands the gender and the image view to the helper, which decides what the view
            // shows.
            GNSTools.scaleProgileImage(mActiveUserProfile.Gender , mProfileImage);
        }
    }


}
