package net.lanvotor.ekom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

import butterknife.internal.DebouncingOnClickListener;

import net.lanvotor.ekom.model.LoginModel;
import net.lanvotor.ekom.model.LoginUser;
import net.lanvotor.ekom.model.UserPostModel;
import net.lanvotor.ekom.tools.LocationHelper;
import net.lanvotor.ekom.ui.activity.MainActivity;

/**
 * Drives screens the way a user does: starts the server replacement, launches activities, follows
 * the intents they start, and lets the main looper run until the server's answers have arrived.
 * The screen tests extend it: each starts with the server running, nobody logged in, the tutorial
 * seen and no location helper kept from an earlier test.
 */
public abstract class UiDriver {

    @Before
    public void startWithoutUser() {
        startServer();
        Preferences.USER = null;
        Preferences.EMPLOYEE = null;
        // Launches then go straight to MainActivity instead of the tutorial.
        Preferences.isFIRST_OPEN_APP = false;
        // The static helper would otherwise carry an earlier test's state into this one.
        LocationHelper.locationHelper = null;
    }

    @After
    public void settleAnswers() {
        settle();
    }

    public static void startServer() {
        BackendServer.start();
    }

    /**
     * nanoTime keeps e-mails and ids apart across tests sharing one server.
     */
    public static String unique(String prefix) {
        return prefix + System.nanoTime();
    }

    /**
     * Registers a new user on the server: a unique e-mail with the password "secret1", a Facebook
     * id, İstanbul/Kadıköy, a birth date, gender and phone. Returns what was sent.
     */
    public static UserPostModel newUser(String nameSurname) throws IOException {
        UserPostModel post = new UserPostModel();
        post.email = unique("user") + "@ekom.test";
        post.password = "secret1";
        post.nameSurname = nameSurname;
        // An empty prefix leaves the id as digits only.
        post.facebookID = unique("");
        post.cityID = 34;
        post.townID = 3401;
        post.birthdate = "1990-05-14";
        post.gender = "Bayan";
        post.mobilePhone = "5321112233";
        // A refused registration stops the test here rather than at a later login.
        assertEquals(1, MyApplication.getInstance().getIService().register(post).execute().body().succeed);
        return post;
    }

    /** Logs the user in through the server and keeps it as the logged-in user, saved as the app saves it. */
    public static LoginUser logIn(String email, String password) throws IOException {
        Preferences.USER = MyApplication.getInstance().getIService().loginUser(new LoginModel(email, password, null)).execute().body().object;
        MyApplication.getInstance().getPreferences().save();
        return Preferences.USER;
    }

    public static LoginUser logIn(UserPostModel user) throws IOException {
        return logIn(user.email, user.password);
    }

    /** The user allows the app the device's location. */
    public static void grantLocation() {
        // Both fine and coarse location are granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The device's last known location. */
    public static void setLocation(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider gets a last known location.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** The map that the R.id.fragmentMap fragment under this manager hands over. */
    public static GoogleMap map(FragmentManager manager) {
        // An array so that the callback can store the map. It stays null if idle() does not
        // deliver the callback.
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) manager.findFragmentById(R.id.fragmentMap)).getMapAsync(googleMap -> map[0] = googleMap);
        idle();
        return map[0];
    }

    public static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent());
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        // ButterKnife drops clicks until a posted runnable re-enables them; one left unrun when an
        // earlier test ended would drop this test's clicks.
        try {
            // The field is static, hence the null target. A rename in ButterKnife turns this into
            // an AssertionError.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // setup() takes the activity through create, start, resume and visible.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** Launches the activity that the given one started last, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // Starts made through the application context are recorded on the application, not on the
        // activity.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), next);
        if (!expected.getName().equals(next.getComponent().getClassName())) {
            fail("started " + next.getComponent().getClassName() + " instead of " + expected.getName());
        }
        // The started intent goes on as it is, with its extras.
        return launch(expected, next);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (server answers come back on it), at most 10 s. */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            // Kept as the cause of the timeout error, to show why the condition last failed.
            Throwable last = null;
            try {
                if (condition.call()) {
                    return;
                }
            } catch (Exception | AssertionError e) {
                // not there yet, e.g. the dialog or list the condition reads has not come up
                last = e;
            }
            // The condition is always tried once more before the deadline is checked.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time", last);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Lets answers still on their way arrive before a test ends; one that came in after the end
     * would run in the next test's main looper.
     */
    public static void settle() {
        try {
            // 15 passes of 20 ms, about 0.3 s, then one last idle.
            for (int i = 0; i < 15; i++) {
                idle();
                Thread.sleep(20);
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** The texts a user sees on the screen, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    public static String screenText(Activity activity) {
        return String.join("\n", visibleTexts(activity));
    }

    private static void collect(View view, List<String> out) {
        // isShown is false when the view or any ancestor is hidden, so whole hidden subtrees are
        // skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts are trimmed, and whitespace-only texts are left out.
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        // The click is fired directly, without touch events. idle() then runs what the click
        // posted.
        view.performClick();
        idle();
    }

    /**
     * Only sets the text: no idle and no focus change.
     */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** MainActivity with its drawer row at the given position tapped. */
    public static MainActivity openDrawerItem(int position) {
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.imMenu);
        // Throws a NullPointerException when the drawer fragment has no view yet.
        ListView lv = main.getSupportFragmentManager().findFragmentById(R.id.fragmentLeftDrawer).getView().findViewById(R.id.lv);
        // getView builds a fresh row whose listeners the adapter sets, and its R.id.linear is
        // clicked.
        lv.getAdapter().getView(position, null, lv).findViewById(R.id.linear).performClick();
        idle();
        return main;
    }

    /**
     * The list's row on the screen (ButterKnife's click debouncing re-enables clicks through the
     * clicked view's post, which a row the list never showed would not run).
     */
    public static View row(ListView lv, int position) {
        idle();
        if (lv.getChildCount() == 0) {
            // A list never laid out has no rows, so it is measured and laid out at 1080×1920. A
            // position outside the visible rows gives null.
            lv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            lv.layout(0, 0, 1080, 1920);
        }
        return lv.getChildAt(position - lv.getFirstVisiblePosition());
    }

    /** The message dialog on top (progress dialogs of requests may have opened after it). */
    public static MaterialDialog dialog() {
        idle();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searched from the newest, so a progress dialog opened later does not hide the message.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof MaterialDialog && shown.get(i).isShowing()) {
                return (MaterialDialog) shown.get(i);
            }
        }
        throw new AssertionError("no dialog shown");
    }

    public static String message() {
        // Throws when no message dialog is showing.
        return dialog().getContentView().getText().toString();
    }

    public static void clickDialog(DialogAction action) {
        dialog().getActionButton(action).performClick();
        idle();
    }
}
