/*
 * Drives the account screens as a user would: each test launches an activity, types and taps
 * through the UiDriver helpers, waits for the screen's server call to end, then checks the
 * activity result, the shown texts and the static Preferences.USER. The screens fill
 * Preferences.USER, and the tests also set or clear it between steps. Robolectric does not deliver
 * one activity's result to another on its own, so the tests pass results on with receiveResult, in
 * the order the app would. The static helpers at the end are shared with AccountRulesTest; pick
 * and setDate answer a list dialog or a date picker that the screen has just opened.
 */
package net.lanvotor.ekom.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mlsdev.rximagepicker.PickerActivity;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.lanvotor.ekom.MyApplication;
import net.lanvotor.ekom.Preferences;
import net.lanvotor.ekom.R;
import net.lanvotor.ekom.UiDriver;
import net.lanvotor.ekom.model.LoginUser;
import net.lanvotor.ekom.model.UserPostModel;
import net.lanvotor.ekom.model.LoginModel;
import net.lanvotor.ekom.ui.activity.AllAddressActivity;
import net.lanvotor.ekom.ui.activity.LoginActivity;
import net.lanvotor.ekom.ui.activity.LoginOrRegisterActivity;
import net.lanvotor.ekom.ui.activity.MainActivity;
import net.lanvotor.ekom.ui.activity.RegisterActivity;
import net.lanvotor.ekom.ui.activity.SettingsActivity;
import net.lanvotor.ekom.ui.activity.TutorialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Account jobs 1, 2 and 5-11 driven through the screens against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends UiDriver {

    @Test
    public void registerWithEmailSendsCityTownBirthDateGenderPhone() {
        RegisterActivity register = UiDriver.launch(RegisterActivity.class);
        pick(register, R.id.spinnerCity, "Ankara");
        pick(register, R.id.spinnerTown, "Çankaya");
        // The chosen city and town show inside the pickers that open their lists.
        assertEquals(register.findViewById(R.id.spinnerCity), register.findViewById(R.id.tvCity).getParent());
        assertEquals(register.findViewById(R.id.spinnerTown), register.findViewById(R.id.tvTown).getParent());
        UiDriver.click(register, R.id.rllBirthDate);
        // The month is zero-based as in DatePickerDialog, so 4 is May and the stored birth date
        // reads 1990-05-14.
        setDate(1990, 4, 14);
        // The address must not be in use yet, because the register screen's server refuses a used
        // one.
        String email = unique("kayit") + "@ekom.test";
        type(register, R.id.edNameSurname, "Ece Kaya");
        type(register, R.id.edEmail, email);
        type(register, R.id.edPassword, "secret1");
        type(register, R.id.ped, "5441234567");
        UiDriver.click(register, R.id.rbFemale);
        UiDriver.click(register, R.id.cbApproveTerms);
        UiDriver.click(register, R.id.btnSave);

        // Saving goes through the server, so the test waits until the screen closes itself before
        // reading its result.
        UiDriver.waitUntil(register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        LoginUser user = Preferences.USER;
        assertEquals(email, user.email);
        assertEquals("Ankara", user.cityName);
        assertEquals("Çankaya", user.townName);
        assertEquals("1990-05-14", user.birthdate);
        // "Bayan" is the value the female radio button leads to.
        assertEquals("Bayan", user.gender);
        assertEquals("5441234567", user.mobilePhone);

        // With a Facebook id instead: the token the sign-in service left is used as it is.
        Preferences.USER = null;
        // USER was cleared just above, so the check at the end can only see the user made by this
        // second registration.
        register = UiDriver.launch(RegisterActivity.class);
        String fbId = unique("");
        setFacebookUser(fbId);
        // The terms box is checked before the Facebook button is accepted, the same as for the
        // save button.
        UiDriver.click(register, R.id.cbApproveTerms);
        UiDriver.click(register, R.id.flLoginWithFacebook);
        UiDriver.waitUntil(register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertEquals(fbId, Preferences.USER.facebookID);
    }

    @Test
    public void logInWithEmailAndPasswordOrWithTheFacebookToken() throws Exception {
        UserPostModel post = newUser("Ece Kaya");
        LoginActivity login = UiDriver.launch(LoginActivity.class);
        type(login, R.id.edMail, post.email);
        type(login, R.id.edPassword, post.password);
        UiDriver.click(login, R.id.btnLogin);
        UiDriver.waitUntil(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(post.email, Preferences.USER.email);
        // savedUser reads the preferences again, so this proves the user was written to storage
        // and not only to the static field.
        assertEquals(post.email, savedUser().email);

        // Cleared so that the Facebook login below has to fill USER itself.
        Preferences.USER = null;
        login = UiDriver.launch(LoginActivity.class);
        // The same account's Facebook id, so the token login finds the user that newUser made.
        setFacebookUser(post.facebookID);
        UiDriver.click(login, R.id.flLoginWithFacebook);
        UiDriver.waitUntil(login::isFinishing);
        assertEquals(post.email, Preferences.USER.email);
    }

    @Test
    public void forgotPasswordSendsTheMailAddress() throws Exception {
        UserPostModel post = newUser("Ece Kaya");
        LoginActivity login = UiDriver.launch(LoginActivity.class);
        UiDriver.click(login, R.id.tvForgotPassword);
        MaterialDialog input = dialog();
        input.getInputEditText().setText(post.email);
        input.getActionButton(DialogAction.POSITIVE).performClick();
        // The confirmation appears only after the server answers, so the test polls message() for
        // it.
        UiDriver.waitUntil(() -> "Şifreniz mail adresinize başarıyla gönderildi.".equals(message()));
    }

    @Test
    public void loginGateOpensTheAskedItemAfterLogin() throws Exception {
        UserPostModel post = newUser("Ece Kaya");
        Preferences.USER = null;
        // With no user, drawer item 1, the addresses page, does not open; instead it starts the
        // login gate for a result.
        MainActivity main = openDrawerItem(1);
        // asked returns the for-result start, whose intent the gate is launched with below.
        ShadowActivity.IntentForResult asked = asked(main);
        LoginOrRegisterActivity gate = UiDriver.launch(LoginOrRegisterActivity.class, asked.intent);
        assertTrue(UiDriver.visibleTexts(gate).contains(gate.getString(R.string.for_access_to_my_addresses_page)));
        UiDriver.click(gate, R.id.btnLogin);
        // Peeked, not taken, so follow can still pick up the login screen; the intent is kept to
        // match the login's result back to the gate.
        Intent toLogin = shadowOf(gate).peekNextStartedActivity();
        LoginActivity login = UiDriver.follow(gate, LoginActivity.class);
        type(login, R.id.edMail, post.email);
        type(login, R.id.edPassword, post.password);
        UiDriver.click(login, R.id.btnLogin);
        UiDriver.waitUntil(login::isFinishing);

        // The login's result is handed to the gate by hand; a successful login makes the gate
        // finish at once, and its result is passed on to main the same way.
        shadowOf(gate).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        assertTrue(gate.isFinishing());
        shadowOf(main).receiveResult(asked.intent, shadowOf(gate).getResultCode(), shadowOf(gate).getResultIntent());
        UiDriver.idle();
        // Once the gate reports success, main opens the page it was asked for.
        assertEquals(AllAddressActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logOutFromTheDrawerClearsTheUserAndGoesHome() throws Exception {
        logIn(newUser("Ece Kaya"));
        // From a page only a logged-in user sees (the shopping list).
        MainActivity main = openDrawerItem(4);
        View logout = main.findViewById(R.id.btnLogout);
        // The logout button shows only while a user is logged in; after logout it must be hidden
        // again.
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        UiDriver.idle();
        // Logging out asks for confirmation first, and the positive button carries it out.
        clickDialog(DialogAction.POSITIVE);
        assertNull(Preferences.USER);
        // Removed from storage as well, so a new start would not find the user.
        assertNull(savedUser());
        assertEquals(View.GONE, logout.getVisibility());
        assertEquals(MainActivity.FRAGMENT_TYPE.HOME, main.lastType);
    }

    @Test
    public void profileShowsTheUserAndSavesInfoPhotoAndSettings() throws Exception {
        UserPostModel post = newUser("Ece Kaya");
        logIn(post);
        MainActivity main = openDrawerItem(0);
        // The town name arrives last from the server, so seeing it means the page is filled before
        // its texts are read.
        UiDriver.waitUntil(() -> UiDriver.visibleTexts(main).contains("Kadıköy"));
        List<String> texts = UiDriver.visibleTexts(main);
        // The expected values are those newUser stored; "Mesafe (10 km)" is the distance label for
        // a distance of 10.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(post.nameSurname, post.email, "İstanbul", "14.05.1990", "Mesafe (10 km)")));

        type(main, R.id.edNameSurname, "Ece Yıldız");
        pick(main, R.id.spinnerCity, "Ankara");
        pick(main, R.id.spinnerTown, "Çankaya");
        UiDriver.click(main, R.id.rllBirthDate);
        // Month 2 is March, so the reopened page shows 05.03.1985.
        setDate(1985, 2, 5);
        ((SeekBar) main.findViewById(R.id.sbDistance)).setProgress(25);
        // One tap flips the notification switch, which the reopened page must show as off.
        UiDriver.click(main, R.id.scPN);
        choosePhotoFromGallery(main);
        UiDriver.click(main, R.id.btnSaveUpdate);
        UiDriver.waitUntil(() -> "Bilgiler başarıyla kaydedildi.".equals(message()));

        // The next open shows what the server stored.
        Preferences.USER = MyApplication.getInstance().getIService().loginUser(new LoginModel(post.email, post.password, null)).execute().body().object;
        MainActivity again = openDrawerItem(0);
        UiDriver.waitUntil(() -> UiDriver.visibleTexts(again).contains("Çankaya"));
        texts = UiDriver.visibleTexts(again);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Ece Yıldız", "Ankara", "05.03.1985", "Mesafe (25 km)")));
        assertFalse(((CompoundButton) again.findViewById(R.id.scPN)).isChecked());
        // The rounded photo view shows because a picture was saved with the profile.
        assertEquals(View.VISIBLE, again.findViewById(R.id.imRoudedProfile).getVisibility());
    }

    @Test
    public void settingsSavesDistanceAndNotificationOnTheServer() throws Exception {
        UserPostModel post = newUser("Ece Kaya");
        logIn(post);
        SettingsActivity settings = UiDriver.launch(SettingsActivity.class);
        SeekBar distance = settings.findViewById(R.id.sbDistance);
        // As on the profile page the distance is 1 km at least.
        distance.setProgress(0);
        assertEquals(1, distance.getProgress());
        // A progress of 30 shows up in the distance label formatted with 30.
        distance.setProgress(30);
        // Tapped once, so the server must keep notifications as off.
        UiDriver.click(settings, R.id.scNotification);
        assertTrue(UiDriver.visibleTexts(settings).contains(settings.getString(R.string.app_settings_distance, 30)));
        UiDriver.click(settings, R.id.btnSave);
        // The toast comes after the server answers, hence the wait.
        UiDriver.waitUntil(() -> settings.getString(R.string.app_settings_saved).equals(ShadowToast.getTextOfLatestToast()));

        // Fetching the user anew proves the server kept both values, not just the screen.
        LoginUser stored = MyApplication.getInstance().getIService().loginUser(new LoginModel(post.email, post.password, null)).execute().body().object;
        assertEquals(Integer.valueOf(30), stored.settingsOfUser.userDistance);
        assertFalse(stored.settingsOfUser.isNotification);
    }

    @Test
    public void tutorialFromTheDrawerPagesThroughAndCloses() {
        // Drawer item 5 starts TutorialActivity.
        MainActivity main = openDrawerItem(5);
        TutorialActivity tutorial = UiDriver.follow(main, TutorialActivity.class);
        ViewPager pager = tutorial.findViewById(R.id.viewPager);
        // Starting on page 0, each tap on the right arrow moves one page; with 4 pages the loop
        // taps three times and checks pages 1, 2 and 3.
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            UiDriver.click(tutorial, R.id.imRightArrow);
            assertEquals(page, pager.getCurrentItem());
        }
        // A tap on the last page closes the tutorial instead of paging.
        UiDriver.click(tutorial, R.id.imRightArrow);
        assertTrue(tutorial.isFinishing());
        // It closes without starting another screen.
        assertNull(shadowOf(tutorial).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ helpers

    /** The user as the app stored it, read back the way a new start reads it. */
    static LoginUser savedUser() {
        LoginUser current = Preferences.USER;
        // Cleared first so the value seen after read() cannot be the one still held in memory.
        Preferences.USER = null;
        new Preferences(RuntimeEnvironment.getApplication()).read();
        LoginUser saved = Preferences.USER;
        // Put back so the caller's in-memory user is unchanged.
        Preferences.USER = current;
        return saved;
    }

    /** The login prompt the activity started for a result, taken off its started list. */
    static ShadowActivity.IntentForResult asked(Activity activity) {
        // The same start also sits on the plain started list; popping it there lets later
        // getNextStartedActivity checks see only the starts that come after it.
        shadowOf(activity).getNextStartedActivity();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** The photo button's bottom sheet, the gallery row, and a picture the gallery hands back. */
    static void choosePhotoFromGallery(MainActivity main) throws Exception {
        ImageView rounded = main.findViewById(R.id.imRoudedProfile);
        // Kept to notice, by reference, when the chosen picture replaces the shown image.
        Drawable before = rounded.getDrawable();
        UiDriver.click(main, R.id.imTakeOrChoosePhoto);
        // The sheet's gallery row starts the image picker's activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.llGallery).performClick();
        UiDriver.idle();
        Activity picker = UiDriver.follow(main, PickerActivity.class);
        // A new file in the app's cache directory whose URI is returned with RESULT_OK to the
        // intent the picker started.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), unique("foto") + ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The picture is applied only after the picker's result is processed, so the test polls
        // until the drawable object changes.
        UiDriver.waitUntil(() -> rounded.getDrawable() != before);
    }

    /** The current Facebook token, as the sign-in service leaves it after a login. */
    static void setFacebookUser(String userId) {
        // The token expires 3600000 ms (one hour) from now and was last refreshed now, so it is
        // not expired; the app id comes from the app's resources and public_profile is the only
        // permission listed.
        AccessToken.setCurrentAccessToken(new AccessToken("token-" + userId,
                MyApplication.getInstance().getString(R.string.facebook_app_id), userId,
                Collections.singletonList("public_profile"), null, AccessTokenSource.FACEBOOK_APPLICATION_WEB,
                new Date(System.currentTimeMillis() + 3600000L), new Date(), null));
    }

    /** Opens a BSpinner once its list came from the server and taps the row with the given text. */
    static void pick(Activity activity, int spinnerId, String text) {
        View spinner = activity.findViewById(spinnerId);
        // The latest dialog before tapping, so a newly opened list can be told apart by reference.
        Dialog before = ShadowDialog.getLatestDialog();
        // The tap is repeated on each pass because the spinner opens no list until its items have
        // come from the server.
        UiDriver.waitUntil(() -> {
            spinner.performClick();
            return ShadowDialog.getLatestDialog() != before;
        });
        UiDriver.idle();
        RecyclerView rv = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        // RecyclerView creates its rows only during layout, so it is measured at 480 wide and at
        // most 4000 high, then laid out before its children are searched; a row beyond that height
        // would not be found.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 480, rv.getMeasuredHeight());
        // Rows are TextViews matched by exact text; the first match is tapped and the method
        // returns.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView row = (TextView) rv.getChildAt(i);
            if (text.equals(row.getText().toString())) {
                row.performClick();
                UiDriver.idle();
                return;
            }
        }
        // Fails the test when no laid-out row has the text.
        throw new AssertionError("no row " + text);
    }

    /** Sets the date in the shown date picker and taps OK. */
    static void setDate(int year, int month, int day) {
        // Lets the tap that opens the picker finish, so the latest dialog is the picker.
        UiDriver.idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The month is zero-based, as in the DatePickerDialog API.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the screen handle the chosen date before the caller goes on.
        UiDriver.idle();
    }

}
