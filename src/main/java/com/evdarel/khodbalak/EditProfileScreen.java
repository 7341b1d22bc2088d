/*
 * Lets the active user view and edit their profile: onCreate loads the user from DataManager by
 * the active user id, fills the name, email, mobile and password fields, and wires the buttons.
 * Save sends the fields through a RegisiterationTask whose callback closes the screen with
 * RESULT_OK on success. Tapping the photo or its label opens a camera or gallery chooser, and
 * onActivityResult stores the chosen file path in mcurrImagePath, which Save sends as the profile
 * image path. onResume rereads the stored password so a change made in ChangePasswordScreen is
 * carried into the next save. For the anonymous account the fields and buttons are disabled.
 */
package com.evdarel.khodbalak;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.ActionBarActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;
import com.google.analytics.tracking.android.EasyTracker;
import com.evdarel.khodbalak.core.DataManager;
import com.evdarel.khodbalak.core.GNSConstants;
import com.evdarel.khodbalak.core.GNSTools;
import com.evdarel.khodbalak.core.OnAsyncTaskCallBack;
import com.evdarel.khodbalak.core.RegisiterationTask;
import com.evdarel.khodbalak.core.TransparentProgressDialog;
import com.evdarel.khodbalak.webservice.Users;

import java.io.File;

public class EditProfileScreen extends ActionBarActivity
{
	
	/**
	 * Fixed file on external storage that the camera writes into; onActivityResult reads the same
	 * path back, so each new capture overwrites the previous one.
	 */
	static final String _path = Environment.getExternalStorageDirectory() + 
		File.separator + "userProfileImage.jpg";

	
	CircleImageView mUserProfileImage;
	TextView mChoosePhoto;
	TextView mUserName;
	TextView mUserEmail;
	TextView mUserMobile;
	TextView mUserPassword;
	Button mChangePasswordBtn;
	Button mSaveBtn;
	TransparentProgressDialog m_progressBar;
	
	/**
	 * Path of the image picked on this screen, sent as profileUrlPath on save; it is null until a
	 * photo is requested, is cleared to empty when a camera or gallery request starts, and is set
	 * only on RESULT_OK.
	 */
	String mcurrImagePath;

	/**
	 * Profile of the active user loaded in onCreate; when it is null the fields stay empty and
	 * Save sends the password field's text.
	 */
	Users mActiveUserProfile;
	
	@Override
	public void onStart()
	{
		super.onStart();
		// Reports the screen's start to Google Analytics; onStop reports the matching stop.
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
	protected void onResume()
	{
		super.onResume();
		// Back from ChangePasswordScreen the stored password may be new; saving sends it.
		if (null != mActiveUserProfile)
		{
			mActiveUserProfile.Password = DataManager.getInstance().getUserById(
					DataManager.getInstance().getActiveUserId()).Password;
			mUserPassword.setText(mActiveUserProfile.Password);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_profile_screen);
		
		SpannableString s = new SpannableString(getResources().
				getString(R.string.title_activity_edit_profile_screen));
		// Applies the font span over the whole title, from 0 to its length.
		s.setSpan(new TypefaceSpan(this, "HelveticaNeueLTArabic-Roman.ttf"), 0, 
				s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		// add back arrow to action bar
		getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setIcon(R.drawable.register_actionbar);
		
		mUserProfileImage = (CircleImageView)findViewById(R.id.profile_image);
		mChoosePhoto = (TextView)findViewById(R.id.choose_photo);
		mUserName = (TextView)findViewById(R.id.user_name);
		mUserEmail = (TextView)findViewById(R.id.user_email);
		mUserMobile = (TextView)findViewById(R.id.user_mobile);
		mUserPassword = (TextView)findViewById(R.id.user_password);
		mChangePasswordBtn = (Button)findViewById(R.id.change_password);
		mSaveBtn = (Button)findViewById(R.id.save_password);
		
		
		// One dialog shared by every save task started from this screen.
		m_progressBar = new TransparentProgressDialog(this,
				R.drawable.progress);
		
		//=======================================================================
		// ChoosePhoto Listener
		//=======================================================================
		mChoosePhoto.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				capturePhoto();
			}
		});
		

		//=======================================================================
		// Profile Image Listener
		//=======================================================================
		mUserProfileImage.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				capturePhoto();					
			}
		});
		
		//=======================================================================
		// Save Listener
		//=======================================================================
		mSaveBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The two string ids are the success and failure messages; the callback closes the
				// screen only on success, so after a failure the user stays on the screen with
				// their edits intact.
				RegisiterationTask rt = new RegisiterationTask(new 
						OnAsyncTaskCallBack() 
				{
					
					@Override
					public void onTaskFinished(boolean result) 
					{
						if (result) 
						{
							setResult(RESULT_OK);
							finish();
						}			
					}
				}, m_progressBar, R.string.edit_profile_update_success_txt, 
						R.string.edit_profile_update_failed_txt, false);

				RegisiterationTask.RegisterationData rd = new 
						RegisiterationTask.RegisterationData();
				rd.email = mUserEmail.getText().toString().trim();
				// The password is the stored one, as read in onResume, not from mUserPassword, so
				// saving here keeps it unchanged. ChangePasswordScreen handles changes. With no
				// stored profile the field's text is sent.
				rd.password = null != mActiveUserProfile ? mActiveUserProfile.Password
						: mUserPassword.getText().toString();
				rd.aliasName = mUserName.getText().toString().trim();
				// The single name field feeds both aliasName and firstName.
				rd.firstName = mUserName.getText().toString().trim();
				rd.mobile = mUserMobile.getText().toString().trim();
				// Null or empty unless a photo was picked; for example, after a cancelled camera
				// capture it stays empty, because capturePhotoCamera cleared it.
				rd.profileUrlPath = mcurrImagePath;
				
				rt.execute(rd);			
			}
		});
		
		//=======================================================================
		// ChangePassWord Listener
		//=======================================================================
		mChangePasswordBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				Intent intent = new Intent(EditProfileScreen.this,
						ChangePasswordScreen.class);
				EditProfileScreen.this.startActivity(intent);
			}
		});

		Typeface boldfont = GNSTools.getFontTypeFace(GNSTools.FontStyle.BOLD);
		Typeface romanfont = GNSTools.getFontTypeFace(GNSTools.FontStyle.ROMAN);
		
		mChoosePhoto.setTypeface(boldfont);
		mUserName.setTypeface(romanfont);
		mUserEmail.setTypeface(romanfont);
		mUserMobile.setTypeface(romanfont);
		mUserPassword.setTypeface(romanfont);
		mChangePasswordBtn.setTypeface(romanfont);
		mSaveBtn.setTypeface(romanfont);
		
		// The listeners read mActiveUserProfile only when clicked, so loading it after they are
		// attached is enough.
		mActiveUserProfile = DataManager.getInstance().getUserById(
				DataManager.getInstance().getActiveUserId());
		
		updateScreen();		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Returns true with no items inflated, so the action bar holds only the up arrow.
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean result = false;
		switch (item.getItemId()) 
		{
	        // The up arrow ends the screen with RESULT_OK, as a successful save does; other items
	        // go to the base class.
	        case android.R.id.home:
	        	setResult(RESULT_OK);
	        	finish();
	            result = true;
	            break;
		}
		if (!result) {
			result = super.onOptionsItemSelected(item);
		}
		return result;

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch(requestCode)
		{
			// photo taken with the camera
			case GNSConstants.REQUEST_CAMERA_CAPTURE_ACTIVIT:
			{
				if (resultCode == RESULT_OK)
				{				
					// The camera was given _path as EXTRA_OUTPUT, so the photo is read from that
					// file rather than from data.
					mcurrImagePath = _path;
					// The rotation-corrected bitmap is only for display; the upload uses the file
					// at mcurrImagePath.
					Bitmap bitmap = GNSTools.FixCaptureImageRotation(mcurrImagePath);
					GNSTools.scaleImageByBitmap(bitmap, mUserProfileImage);
				}
				break;
			}
			// photo picked from the gallery
			case GNSConstants.REQUEST_GALLERY_CAPTURE_ACTIVIT:
			{
				if (resultCode == RESULT_OK && (data != null))
				{
			        Uri selectedImage = data.getData();
			        // Asks the media store for the file path column of the picked content Uri, so
			        // mcurrImagePath holds a filesystem path, as in the camera case.
			        String[] filePathColumn = { MediaStore.Images.Media.DATA };

			        Cursor cursor = getContentResolver().query(selectedImage,
			                filePathColumn, null, null, null);
			        cursor.moveToFirst();

			        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			        mcurrImagePath = cursor.getString(columnIndex);
			        cursor.close();
			        
			        Bitmap bitmap = GNSTools.FixCaptureImageRotation(mcurrImagePath);
			        GNSTools.scaleImageByBitmap(bitmap, mUserProfileImage);			        
														
				}
				break;
			}		
			default:
			{
				// Any other request code is passed to the base class.
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	
	}

	/**
	 * Copies the loaded profile into the fields. The Gender value, when non-empty, is handed to
	 * GNSTools.scaleImage with the profile image view. With no profile, nothing changes.
	 */
	private void updateScreen()
	{
		if (null != mActiveUserProfile)
		{
			mUserName.setText(mActiveUserProfile.FirstName);
			mUserEmail.setText(mActiveUserProfile.Email);
			mUserMobile.setText(mActiveUserProfile.Mobile);
			mUserPassword.setText(mActiveUserProfile.Password);
			
			if (null != mActiveUserProfile.Gender && 
					mActiveUserProfile.Gender.length() > 0)
			{
				GNSTools.scaleImage(mActiveUserProfile.Gender, mUserProfileImage, 
						false);
			}
			
			// the anonymous account cannot be edited
			if (mActiveUserProfile.Email.equals(GNSConstants.ANONYOUMS_USER_MAIL))
			{
				// The profile image view stays clickable, but with Save disabled a picked photo is
				// never sent.
				mUserName.setEnabled(false);
				mUserEmail.setEnabled(false);
				mUserMobile.setEnabled(false);
				mUserPassword.setEnabled(false);
				mChangePasswordBtn.setEnabled(false);
				mSaveBtn.setEnabled(false);
				mChoosePhoto.setEnabled(false);				
			}
					
		}
	}
	
	/**
	 * Shows GNSTools' chooser, whose callback routes to the camera or the gallery request.
	 */
	private void capturePhoto()
	{
		GNSTools.CatpureImageChooser(EditProfileScreen.this, 
				new GNSTools.OnPhotoPickerListener() 
				{
					@Override
					public void onGalleryPicked() 
					{
						capturePhotoGallery();							
					}
					
					@Override
					public void onCameraPicked() 
					{
						capturePhotoCamera();		
					}
				});	
	}
	
	private void capturePhotoCamera()
	{	
		// Clears the earlier pick so a cancelled capture leaves no stale path; onActivityResult
		// sets it again on success.
		mcurrImagePath = "";
		File file = new File(_path);
		Uri outputFileUri = Uri.fromFile(file);
		
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		// EXTRA_OUTPUT makes the camera app write the full image to _path.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
		
		// Handled in onActivityResult.
		startActivityForResult(intent, GNSConstants.REQUEST_CAMERA_CAPTURE_ACTIVIT);
		
	}
	
	private void capturePhotoGallery()
	{
		mcurrImagePath = "";
		Intent intent = new Intent(Intent.ACTION_PICK, 
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// Handled in onActivityResult.
		startActivityForResult(intent, GNSConstants.REQUEST_GALLERY_CAPTURE_ACTIVIT);
	}

}
