/*
 * Checks the rules behind the account screens: the order in which register, login and
 * forgotten-password input is checked, and the server refusals with the messages they show. It
 * also covers how the login gate resumes or drops the asked item, and that the profile page
 * survives a lost connection or an unreadable photo. Most checks tap a button through save and
 * compare the message the screen shows, while server answers are awaited with waitUntil. The tests
 * reuse AccountJobsTest's helpers and the static Preferences.USER, which some tests set directly
 * without going through the screens.
 */
package net.lanvotor.ekom.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.SeekBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mlsdev.rximagepicker.PickerActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.lanvotor.ekom.MyApplication;
import net.lanvotor.ekom.Preferences;
import net.lanvotor.ekom.R;
import net.lanvotor.ekom.UiDriver;
import net.lanvotor.ekom.interfaces.IService;
import net.lanvotor.ekom.model.UserPostModel;
import net.lanvotor.ekom.ui.activity.EmployeeRegisterActivity;
import net.lanvotor.ekom.ui.activity.LoginActivity;
import net.lanvotor.ekom.ui.activity.LoginOrRegisterActivity;
import net.lanvotor.ekom.ui.activity.MainActivity;
import net.lanvotor.ekom.ui.activity.RedirectToLoginActivity;
import net.lanvotor.ekom.ui.activity.RegisterActivity;
import net.lanvotor.ekom.ui.fragment.BaseFragment;
import net.lanvotor.ekom.ui.fragment.UserInfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The checks, branches and error answers the account jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest extends UiDriver {

    @Test
    public void registerChecksWrongInputInOrderAndTheServerRefusesAUsedEmail() throws Exception {
        UserPostModel used = newUser("Ece Kaya");
        RegisterActivity register = UiDriver.launch(RegisterActivity.class);
        // With every field empty the name is checked first; each later step fills one more field
        // so the next check in line shows.
        assertEquals("Lütfen ad soyad giriniz.", save(register, R.id.btnSave));
        type(register, R.id.edNameSurname, "Ali Veli");
        type(register, R.id.edEmail, "ali@");
        assertEquals("Lütfen geçerli bir mail adresi giriniz.", save(register, R.id.btnSave));
        type(register, R.id.edEmail, used.email);
        assertEquals("Lütfen parola giriniz.", save(register, R.id.btnSave));
        type(register, R.id.edPassword, "secret1");
        // An 11-digit number starting with 0 is refused for that leading 0; the 6-digit 544123
        // that follows is refused as wrong.
        type(register, R.id.ped, "05441234567");
        assertEquals("Telefon numaranızı başında 0 olmadan giriniz.", save(register, R.id.btnSave));
        type(register, R.id.ped, "544123");
        assertEquals("Telefon numaranızı kontrol ediniz.", save(register, R.id.btnSave));
        // An empty phone passes, since the next message is about the birth date.
        type(register, R.id.ped, "");
        UiDriver.click(register, R.id.rllBirthDate);
        // A birth date 17 years back on 1 January is refused, while 1990-01-01 below passes.
        AccountJobsTest.setDate(Calendar.getInstance().get(Calendar.YEAR) - 17, 0, 1);
        assertEquals("Doğum tarihinizi kontrol ediniz.", save(register, R.id.btnSave));
        UiDriver.click(register, R.id.rllBirthDate);
        AccountJobsTest.setDate(1990, 0, 1);
        assertEquals("Gizlilik Sözleşmesini okuduysanız işaretleyiniz.", save(register, R.id.btnSave));
        // The Facebook button checks the terms box the same way as the save button.
        assertEquals("Gizlilik Sözleşmesini okuduysanız işaretleyiniz.", save(register, R.id.flLoginWithFacebook));

        UiDriver.click(register, R.id.cbApproveTerms);
        // All local checks pass now, so the used address reaches the server, which refuses it; the
        // screen stays open and no user is set.
        UiDriver.click(register, R.id.btnSave);
        UiDriver.waitUntil(() -> "Bu e-posta adresi ile kayıtlı bir kullanıcı var.".equals(message()));
        assertFalse(register.isFinishing());
        assertNull(Preferences.USER);
    }

    @Test
    public void aBirthDatePickedAfterTheScreenWasRebuiltShowsOnTheNewScreen() {
        RegisterActivity register = UiDriver.launch(RegisterActivity.class);
        UiDriver.click(register, R.id.rllBirthDate);
        // The screen is rebuilt while its date picker is open.
        register.recreate();
        UiDriver.idle();
        DatePickerDialog picker = null;
        // The last shown dialog that is still showing and is a date picker is the one answered.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof DatePickerDialog && dialog.isShowing()) {
                picker = (DatePickerDialog) dialog;
            }
        }
        // Its owner is the rebuilt screen, not the one first launched, so the chosen date must
        // show there.
        RegisterActivity rebuilt = (RegisterActivity) picker.getOwnerActivity();
        assertNotSame(register, rebuilt);
        picker.updateDate(1990, 4, 14);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        UiDriver.idle();
        // Month 4 is May, so the date shows as 14.05.1990.
        assertEquals("14.05.1990", ((TextView) rebuilt.findViewById(R.id.tvBirthDate)).getText().toString());
    }

    @Test
    public void loginChecksInputAndShowsTheServersMessage() throws Exception {
        UserPostModel post = newUser("Ece Kaya");
        LoginActivity login = UiDriver.launch(LoginActivity.class);
        type(login, R.id.edMail, "ece");
        // "ece" is refused as an address before the password is asked for.
        assertEquals("Lütfen geçerli bir mail adresi giriniz.", save(login, R.id.btnLogin));
        type(login, R.id.edMail, post.email);
        assertEquals("Lütfen şifrenizi giriniz.", save(login, R.id.btnLogin));
        type(login, R.id.edPassword, "wrong1");
        // A wrong password passes the local checks, so only the server can refuse it.
        UiDriver.click(login, R.id.btnLogin);
        UiDriver.waitUntil(() -> "E-posta adresi veya şifre hatalı.".equals(message()));

        // A Facebook id that no account has, so the server finds no user and the screen stays
        // open.
        AccountJobsTest.setFacebookUser(unique(""));
        UiDriver.click(login, R.id.flLoginWithFacebook);
        UiDriver.waitUntil(() -> "Bu Facebook hesabı ile kayıtlı kullanıcı bulunamadı.".equals(message()));
        assertFalse(login.isFinishing());
        assertNull(Preferences.USER);
    }

    @Test
    public void forgotPasswordAsksAgainForABadAddressAndReportsAnUnknownOne() {
        LoginActivity login = UiDriver.launch(LoginActivity.class);
        UiDriver.click(login, R.id.tvForgotPassword);
        MaterialDialog first = dialog();
        first.getInputEditText().setText("ece@");
        first.getActionButton(DialogAction.POSITIVE).performClick();
        UiDriver.idle();
        // A bad address is refused on the phone without asking the server.
        assertEquals("Lütfen geçerli bir mail adresi giriniz.", ShadowToast.getTextOfLatestToast());

        MaterialDialog again = dialog();
        // The bad address makes the screen open a new input dialog rather than keep the old one.
        assertNotSame(first, again);
        // An address that varies by run and that no account has; the server's refusal shows as the
        // general error message.
        again.getInputEditText().setText("yok" + System.nanoTime() % 100000 + "@ekom.test");
        again.getActionButton(DialogAction.POSITIVE).performClick();
        String unexpected = login.getString(R.string.general_error_message);
        UiDriver.waitUntil(() -> unexpected.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loginGateResumesOnlyAfterSuccessAndEachCodeOpensItsItem() throws Exception {
        // Closing the gate opens nothing.
        MainActivity main = openDrawerItem(1);
        // The gate is then closed with its close button, and its result makes main start nothing.
        ShadowActivity.IntentForResult asked = AccountJobsTest.asked(main);
        LoginOrRegisterActivity gate = UiDriver.launch(LoginOrRegisterActivity.class, asked.intent);
        UiDriver.click(gate, R.id.imClose);
        assertTrue(gate.isFinishing());
        shadowOf(main).receiveResult(asked.intent, shadowOf(gate).getResultCode(), shadowOf(gate).getResultIntent());
        UiDriver.idle();
        assertNull(shadowOf(main).getNextStartedActivity());

        // A page of MainActivity comes back through "lastFragmentType" once the user registered.
        main = openDrawerItem(0);
        asked = AccountJobsTest.asked(main);
        gate = UiDriver.launch(LoginOrRegisterActivity.class, asked.intent);
        // This time the gate's register button is used.
        UiDriver.click(gate, R.id.btnRegister);
        Intent toRegister = shadowOf(gate).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), toRegister.getComponent().getClassName());
        // The user is set before the register result comes back, as a finished registration would
        // leave it.
        logIn(newUser("Ece Kaya"));
        // RESULT_OK from the register screen makes the gate finish with success, which is then
        // handed on to main.
        shadowOf(gate).receiveResult(toRegister, Activity.RESULT_OK, null);
        shadowOf(main).receiveResult(asked.intent, shadowOf(gate).getResultCode(), shadowOf(gate).getResultIntent());
        UiDriver.idle();
        // Drawer item 0 was the profile, so main returns to MY_PROFILE.
        assertEquals(MainActivity.FRAGMENT_TYPE.MY_PROFILE, main.lastType);
        // The profile's town list is the last answer it waits for; the user changes only after it.
        MainActivity profile = main;
        UiDriver.waitUntil(() -> UiDriver.visibleTexts(profile).contains("Kadıköy"));

        // 123: "work with us" checks the new user's employee record after the login.
        Preferences.USER = null;
        main = UiDriver.launch(MainActivity.class);
        // Tapped with no user, so main asks for a login first.
        UiDriver.click(main, R.id.btnDoYouWantToWorkWithUs);
        asked = AccountJobsTest.asked(main);
        logIn(newUser("Ece Kaya"));
        // After a successful login result, main checks the employee record on the server, hence
        // the wait for a started activity.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, new Intent());
        MainActivity employeeAsked = main;
        UiDriver.waitUntil(() -> shadowOf(employeeAsked).peekNextStartedActivity() != null);
        // For a new user, main goes on to EmployeeRegisterActivity.
        UiDriver.follow(main, EmployeeRegisterActivity.class);

        // The login screen's own register link ends the login with the register result.
        LoginActivity login = UiDriver.launch(LoginActivity.class);
        UiDriver.click(login, R.id.tvRegister);
        // The register screen's RESULT_OK is passed back, and login finishes with it.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

        RedirectToLoginActivity redirect = UiDriver.launch(RedirectToLoginActivity.class);
        // Each link starts its screen, and follow takes them in the order they were started.
        UiDriver.click(redirect, R.id.tvLogin);
        UiDriver.follow(redirect, LoginActivity.class);
        UiDriver.click(redirect, R.id.tvRegister);
        UiDriver.follow(redirect, RegisterActivity.class);
    }

    @Test
    public void profileOfAFacebookOnlyUserKeepsDistanceAtLeastOneAndShowsTheServersRefusal() throws Exception {
        UserPostModel other = newUser("Ece Kaya");
        // The account has only a Facebook id, with no name or email.
        UserPostModel fb = new UserPostModel();
        fb.facebookID = unique("");
        // Registered straight through the service and made the current user without the screens.
        Preferences.USER = MyApplication.getInstance().getIService().register(fb).execute().body().object;
        MainActivity main = openDrawerItem(0);
        SeekBar distance = main.findViewById(R.id.sbDistance);
        // As on the settings screen, the bar does not go below 1.
        distance.setProgress(0);
        assertEquals(1, distance.getProgress());
        // The empty name is caught first, before anything is sent.
        assertEquals("Lütfen ad soyad giriniz.", save(main, R.id.btnSaveUpdate));

        type(main, R.id.edNameSurname, "Ece Kaya");
        // Another account's address, which the server refuses.
        type(main, R.id.edEmail, other.email);
        UiDriver.click(main, R.id.btnSaveUpdate);
        UiDriver.waitUntil(() -> "Bu e-posta adresi ile kayıtlı bir kullanıcı var.".equals(message()));
        // The refused email is not copied into the current user.
        assertNull(Preferences.USER.email);
    }

    @Test
    public void profileSaveThatCannotReachTheServerSaysSo() throws Exception {
        logIn(newUser("Ece Kaya"));
        MainActivity main = openDrawerItem(0);
        UiDriver.waitUntil(() -> UiDriver.visibleTexts(main).contains("Kadıköy"));
        // The connection drops: the page's requests go to a port where nothing listens.
        Field service = BaseFragment.class.getDeclaredField("service");
        service.setAccessible(true);
        service.set(main.getSupportFragmentManager().findFragmentByTag(UserInfoFragment.class.getName()), new Retrofit.Builder()
                .baseUrl("http://127.0.0.1:1/").addConverterFactory(GsonConverterFactory.create()).build().create(IService.class));
        UiDriver.click(main, R.id.btnSaveUpdate);
        // A failed request shows this toast.
        UiDriver.waitUntil(() -> "Bilgiler güncellenemedi.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void profilePhotoThatCannotBeReadLeavesTheAppRunning() throws Exception {
        logIn(newUser("Ece Kaya"));
        MainActivity main = openDrawerItem(0);
        // As on a phone, an error that nothing handles ends the app.
        List<Throwable> crashes = new ArrayList<>();
        // Kept so it can be restored afterwards.
        Thread.UncaughtExceptionHandler phone = Thread.getDefaultUncaughtExceptionHandler();
        // Collects errors instead of ending the run.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            UiDriver.click(main, R.id.imTakeOrChoosePhoto);
            ShadowDialog.getLatestDialog().findViewById(R.id.llGallery).performClick();
            UiDriver.idle();
            Activity picker = UiDriver.follow(main, PickerActivity.class);
            // This file is never written, so its URI points at nothing.
            File gone = new File(RuntimeEnvironment.getApplication().getCacheDir(), unique("gone") + ".png");
            shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gone)));
            UiDriver.idle();
        } finally {
            // Restored even when a step throws, so later tests get the old handler.
            Thread.setDefaultUncaughtExceptionHandler(phone);
        }
        // Comparing the printed list puts any collected error into the failure message.
        assertEquals("[]", crashes.toString());
    }

    /** Taps the button and answers the message the screen shows. */
    private static String save(Activity activity, int buttonId) {
        // The button's local check reports through message(), which is returned to the caller.
        UiDriver.click(activity, buttonId);
        return message();
    }
}
