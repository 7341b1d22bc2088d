/*
 * Robolectric tests that drive the account screens end to end: the help tour, sign-in, guest use,
 * registration, password reset and change, profile view and edit, and sign-out. Each test fully
 * builds its activities, types into their fields and clicks buttons. It then checks the toast that
 * ends each background job and the next activity started. The helpers chain together: register()
 * returns a unique new e-mail, signIn() drives the login screen, and user() reads the active
 * account from DataManager, so later checks see what the screens stored.
 */
package com.evdarel.khodbalak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.evdarel.khodbalak.core.DataManager;
import com.evdarel.khodbalak.core.GNSTools;
import com.evdarel.khodbalak.poweroutage.PowerOutageWrapper;
import com.evdarel.khodbalak.webservice.GNSWebServiceWrapper;
import com.evdarel.khodbalak.webservice.Users;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	/**
	 * Runs before every test; each test also creates its own accounts through register() rather
	 * than relying on another test's.
	 */
	@Before
	public void setUp() {
		AppTestSupport.reset();
		AppTestSupport.fixAt(30.0444, 31.2357);
	}

	static <T extends Activity> T open(Class<T> c, Intent i) {
		// setup() takes the activity through create, start, resume and visible, so its views exist
		// when the test looks them up.
		return Robolectric.buildActivity(c, i).setup().get();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Sets the text directly, as if pasted; any TextWatcher on the field still fires.
	 */
	static void type(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	/** Clicks the view and waits for the toast that ends the job; returns its text. */
	static String click(Activity a, int id) {
		// The count is taken before the click, so an earlier toast cannot end the wait, and the
		// latest toast afterwards is the one this job showed.
		int toasts = ShadowToast.shownToastCount();
		a.findViewById(id).performClick();
		AppTestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts);
		return ShadowToast.getTextOfLatestToast();
	}

	static String next(Activity a) {
		// Each call consumes the next recorded started intent, so two calls read two different
		// activities; null when nothing more was started.
		Intent i = shadowOf(a).getNextStartedActivity();
		return i == null ? null : i.getComponent().getClassName();
	}

	static Users user() {
		// After register or signIn, the active id is that account's, so this returns its stored
		// record.
		return DataManager.getInstance().getUserById(DataManager.getInstance().getActiveUserId());
	}

	/** Registers a new account through RegisterationScreen; returns its e-mail. */
	static String register(String name, String password) {
		// The nanoTime suffix keeps addresses apart between calls in a run, e.g. Sami becomes sami
		// followed by the current nano count at mail.example.
		String email = name.toLowerCase() + System.nanoTime() + "@mail.example";
		RegisterationScreen reg = open(RegisterationScreen.class, null);
		type(reg, R.id.textEdit_usereName, name);
		type(reg, R.id.textEdit_useremail, email);
		type(reg, R.id.textEdit_usermobile, "0100000000");
		type(reg, R.id.textEdit_userpassword, password);
		// Registration counts as done only with the success toast followed by a HomeScreen start.
		assertEquals(reg.getString(R.string.registation_sucess_message), click(reg, R.id.register_btn));
		assertEquals(HomeScreen.class.getName(), next(reg));
		return email;
	}

	static LoginScreen signIn(String email, String password) {
		LoginScreen login = open(LoginScreen.class, null);
		type(login, R.id.textEdit_useremail, email);
		type(login, R.id.textEdit_userpassword, password);
		// The toast is waited for but not checked; callers compare it or the next activity
		// themselves.
		click(login, R.id.login_btn);
		return login;
	}

	@Test
	public void helpTourShowsPagesSetsFirstRunFlagThenOpensLogin() {
		HelpScreen help = open(HelpScreen.class, null);
		// Just opening the help screen sets the not-first-run flag.
		assertTrue(DataManager.getInstance().getIsNotFirstRunFlag());
		ViewPager pager = (ViewPager) help.findViewById(R.id.pager);
		Set<String> texts = new HashSet<>();
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			// Pages are visited one by one without animation, and each must show a text and an
			// image.
			pager.setCurrentItem(i, false);
			AppTestSupport.waitFor(() -> true);
			View page = ((Fragment) pager.getAdapter().instantiateItem(pager, i)).getView();
			texts.add(((TextView) page.findViewById(R.id.help_page_text)).getText().toString());
			assertNotNull(((ImageView) page.findViewById(R.id.help_screen_iamge)).getDrawable());
		}
		// Seven distinct texts prove that each page has its own text, not merely that seven pages
		// exist.
		assertEquals(7, texts.size());
		// Paging alone starts nothing; the fake drag past the last page is what leads to
		// LoginScreen.
		assertNull(next(help));
		pager.beginFakeDrag();
		assertEquals(LoginScreen.class.getName(), next(help));

		// turned during the first-run tour, up still opens the login screen
		DataManager.getInstance().setIsNotFirstRunFlag(false);
		// recreate() rebuilds the activity as after a rotation, here with the flag cleared
		// beforehand; the up item must still open LoginScreen.
		HelpScreen turned = Robolectric.buildActivity(HelpScreen.class).setup().recreate().get();
		turned.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertEquals(LoginScreen.class.getName(), next(turned));
	}

	@Test
	public void signInWithPasswordOpensHomeAndRefusesWrongOrEmptyInput() {
		String email = register("Sami", "secret1");
		HomeScreen home = open(HomeScreen.class, null);
		// Logging the new account out first makes LoginScreen start without a session.
		GNSTools.logout(home);
		assertEquals(LoginScreen.class.getName(), next(home));

		LoginScreen login = open(LoginScreen.class, null);
		// With empty fields the screen only toasts, and the unchanged dialog count shows no
		// progress dialog was opened.
		int dialogs = ShadowDialog.getShownDialogs().size();
		assertEquals(login.getString(R.string.empty_mail_name_txt), click(login, R.id.login_btn));
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

		// A wrong password gives the failure toast and starts nothing.
		login = signIn(email, "wrong");
		assertEquals(login.getString(R.string.login_failed_message), ShadowToast.getTextOfLatestToast());
		assertNull(next(login));

		// The right password toasts success and starts HomeScreen.
		login = signIn(email, "secret1");
		assertEquals(login.getString(R.string.login_sucess_message), ShadowToast.getTextOfLatestToast());
		assertEquals(HomeScreen.class.getName(), next(login));
	}

	@Test
	public void guestGoesHomeAnonymouslyAndIsAskedToRegister() {
		LoginScreen login = open(LoginScreen.class, null);
		// The guest button starts HomeScreen and marks the current user anonymous.
		click(login, R.id.anonymous_btn);
		assertEquals(HomeScreen.class.getName(), next(login));
		assertTrue(DataManager.getInstance().isCurrentUserIsAnonymous());

		HomeScreen home = open(HomeScreen.class, null);
		// Three actions need an account (adding a notification, editing the profile, posting a
		// comment), and each must show the register dialog to a guest.
		home.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_notification));
		assertRegisterAsked(home);
		ProfileScreen profile = open(ProfileScreen.class, null);
		profile.findViewById(R.id.edit_btn).performClick();
		assertRegisterAsked(profile);
		IncidentDetailsScreen details = open(IncidentDetailsScreen.class,
				new Intent().putExtra("com.evdarel.khodbalak.IncidentDetailsScreen.ChannelName", "Fires"));
		details.findViewById(R.id.post_comment_btn).performClick();
		assertRegisterAsked(details);
	}

	/** The register dialog shows; yes opens LoginScreen with RegisterationScreen on top. */
	static void assertRegisterAsked(Activity a) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		// Yes starts two activities in no checked order, so the names are compared as a set, each
		// next() consuming one intent.
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppTestSupport.waitFor(() -> true);
		assertEquals(new HashSet<>(Arrays.asList(LoginScreen.class.getName(), RegisterationScreen.class.getName())),
				new HashSet<>(Arrays.asList(next(a), next(a))));
	}

	@Test
	public void registerCreatesAccountSignsUpForOutagesAndOpensHome() throws Exception {
		String email = register("Mona", "pass123");
		// Registering must also sign the address up for power-outage alerts and create a server
		// account that accepts the same password.
		assertTrue(PowerOutageWrapper.getRegisteredForPowerOutage(email));
		assertTrue(GNSWebServiceWrapper.signInUser(email, "pass123"));
		// The active local user is the new account and is not anonymous.
		assertEquals(email, user().Email);
		assertFalse(DataManager.getInstance().isCurrentUserIsAnonymous());
	}

	@Test
	public void forgottenPasswordShowsServerAnswerForKnownAndUnknownMail() {
		String email = register("Hala", "pass123");
		ForgetPasswordScreen screen = open(ForgetPasswordScreen.class, null);
		type(screen, R.id.textEdit_userEmail, "nobody" + System.nanoTime() + "@mail.example");
		// An unknown address gets the invalid-mail toast, and the screen stays open.
		assertEquals(screen.getString(R.string.mail_invalid_txt), click(screen, R.id.retrivepassword_btn));
		assertFalse(screen.isFinishing());
		type(screen, R.id.textEdit_userEmail, email);
		// A known address gets the success toast and closes the screen, and the stub server
		// records a reset mail for it.
		assertEquals(screen.getString(R.string.resetpassword_sucess_message), click(screen, R.id.retrivepassword_btn));
		assertTrue(screen.isFinishing());
		assertNotNull(stubs.GnsServer.resetMails.get(email));
	}

	@Test
	public void profileShowsNameMailCountsAndPhoto() {
		String email = register("Omar", "pass123");
		ProfileScreen profile = open(ProfileScreen.class, null);
		assertEquals("Omar", text(profile, R.id.user_name_text));
		assertEquals(email, text(profile, R.id.user_email_text));
		// A fresh account shows a channel count equal to all channels in DataManager, zero
		// incidents and the default photo.
		assertEquals(String.valueOf(DataManager.getInstance().getAllChannels().size()), text(profile, R.id.channels_type_count_txt));
		assertEquals("0", text(profile, R.id.channels_incident_count_txt));
		ImageView photo = (ImageView) profile.findViewById(R.id.profile_image);
		// getCreatedFromResId tells which drawable resource the ImageView was given.
		assertEquals(R.drawable.profule_icn, shadowOf(photo.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void editProfileSavesNameAndGalleryPhoto() throws Exception {
		// with no stored profile the empty screen's save is answered, not a crash
		EditProfileScreen empty = open(EditProfileScreen.class, null);
		assertEquals(empty.getString(R.string.edit_profile_update_failed_txt), click(empty, R.id.save_password));
		String email = register("Nour", "pass123");
		ProfileScreen profile = open(ProfileScreen.class, null);
		profile.findViewById(R.id.edit_btn).performClick();
		// The intent the edit button starts is reused both to open the editor and later to deliver
		// its result back to the profile.
		Intent toEdit = shadowOf(profile).getNextStartedActivity();
		EditProfileScreen edit = open(EditProfileScreen.class, toEdit);
		edit.findViewById(R.id.choose_photo).performClick();
		// Item 1 of the photo chooser is the gallery choice, as the ACTION_PICK intent that
		// follows confirms.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = shadowOf(edit).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());

		// the gallery answers a content URI whose DATA column is the file of a 9x7 PNG
		File png = new File(edit.getCacheDir(), "photo.png");
		// A real PNG is written so the editor can decode a bitmap from the path the cursor
		// returns.
		try (FileOutputStream out = new FileOutputStream(png)) {
			Bitmap.createBitmap(9, 7, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Uri picked = Uri.parse("content://gallery.example/images/7");
		// Every column lookup returns index 0 and every string read returns the file's path, so
		// whichever column the editor asks for yields the PNG.
		shadowOf(edit.getContentResolver()).setCursor(picked, new BaseCursor() {
			@Override
			public boolean moveToFirst() {
				return true;
			}

			@Override
			public int getColumnIndex(String column) {
				return 0;
			}

			@Override
			public String getString(int column) {
				return png.getPath();
			}

			@Override
			public void close() {
			}
		});
		// Delivers the gallery answer to the editor as if the picker had returned the URI.
		shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		type(edit, R.id.user_name, "Nour Ali");
		// Saving with the new name and photo toasts success and finishes the editor.
		assertEquals(edit.getString(R.string.edit_profile_update_success_txt), click(edit, R.id.save_password));
		assertTrue(edit.isFinishing());

		// The profile screen is told the editor returned OK, and it must then show the new name.
		shadowOf(profile).receiveResult(toEdit, Activity.RESULT_OK, null);
		assertEquals("Nour Ali", text(profile, R.id.user_name_text));
		// The photo's URL is stored in the user's Gender field and must point at the local stub
		// server on 127.0.0.1.
		String url = user().Gender;
		assertTrue(url, url.startsWith("http://127.0.0.1:"));
		ImageView photo = (ImageView) profile.findViewById(R.id.profile_image);
		// Waits until the shown image is 9 pixels wide, i.e. the uploaded bitmap rather than the
		// default icon.
		AppTestSupport.waitFor(() -> ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 9);

		// a later save without a new photo keeps it, here and on the server
		click(open(EditProfileScreen.class, toEdit), R.id.save_password);
		assertEquals(url, user().Gender);
		// Signing in again reloads the account from the server, so the name and URL checked next
		// are the server's, not only the local copy.
		assertTrue(GNSWebServiceWrapper.signInUser(email, "pass123"));
		assertEquals("Nour Ali", user().FirstName);
		assertEquals(url, user().Gender);
	}

	@Test
	public void changePasswordRefusesWrongOldAndThenSignInTakesNew() {
		String email = register("Rami", "old123");
		// Built through a controller so the editor can be paused while the password screen runs
		// and resumed afterwards, as on a real return.
		ActivityController<EditProfileScreen> edit = Robolectric.buildActivity(EditProfileScreen.class).setup();
		edit.get().findViewById(R.id.change_password).performClick();
		edit.pause();
		// The password screen is opened with the intent the editor started.
		ChangePasswordScreen screen = open(ChangePasswordScreen.class, shadowOf(edit.get()).getNextStartedActivity());
		type(screen, R.id.user_old_password, "nope");
		type(screen, R.id.user_new_password, "new456");
		// A wrong old password is refused with its own toast, and the same screen then accepts the
		// right one.
		assertEquals(screen.getString(R.string.change_password_old_password_incorrect_txt), click(screen, R.id.change_password));
		type(screen, R.id.user_old_password, "old123");
		assertEquals(screen.getString(R.string.change_password_succeeded_message_txt), click(screen, R.id.change_password));
		// back on the edit screen, saving the profile keeps the new password
		edit.resume();
		// On resume the editor shows the new password, and saving the profile with it must not
		// undo the change.
		assertEquals("new456", text(edit.get(), R.id.user_password));
		type(edit.get(), R.id.user_mobile, "0111111111");
		assertEquals(edit.get().getString(R.string.edit_profile_update_success_txt), click(edit.get(), R.id.save_password));

		// After logout, the old password starts nothing, the new one opens HomeScreen, and the
		// name is unchanged.
		GNSTools.logout(screen);
		assertEquals(LoginScreen.class.getName(), next(screen));
		assertNull(next(signIn(email, "old123")));
		assertEquals(HomeScreen.class.getName(), next(signIn(email, "new456")));
		assertEquals("Rami", text(open(ProfileScreen.class, null), R.id.user_name_text));
	}

	@Test
	public void signOutFromDrawerOrSettingsReturnsToLoginAndSignInWorksAgain() {
		String email = register("Lina", "pass123");
		SettingScreen settings = open(SettingScreen.class, null);
		// Sign-out from settings must lead to LoginScreen.
		settings.findViewById(R.id.signout_btn_txt).performClick();
		assertEquals(LoginScreen.class.getName(), next(settings));

		assertEquals(HomeScreen.class.getName(), next(signIn(email, "pass123")));
		HomeScreen home = open(HomeScreen.class, null);
		ListView drawer = (ListView) home.findViewById(R.id.left_drawer);
		// Drawer item 6 is sign-out; it leaves the active user id empty, and signing in again
		// still works.
		drawer.performItemClick(null, 6, 6);
		assertEquals(LoginScreen.class.getName(), next(home));
		assertEquals("", DataManager.getInstance().getActiveUserId());
		assertEquals(HomeScreen.class.getName(), next(signIn(email, "pass123")));
	}
}
