package net.lanvotor.ekom.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.UUID;

import net.lanvotor.ekom.MyApplication;
import net.lanvotor.ekom.Preferences;
import net.lanvotor.ekom.R;
import net.lanvotor.ekom.UiDriver;
import net.lanvotor.ekom.model.UserPostModel;
import net.lanvotor.ekom.services.MyNotificationExtenderService;
import net.lanvotor.ekom.ui.activity.LoginActivity;
import net.lanvotor.ekom.ui.activity.MainActivity;
import net.lanvotor.ekom.ui.activity.ProductDetailActivity;
import net.lanvotor.ekom.ui.activity.SplashActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/**
 * Job 25, push notifications through the real OneSignal SDK. OneSignal's push server is not here:
 * a push arrives as the bundle OneSignal delivers, handed to the app's NotificationExtenderService
 * in the intent the SDK builds for it, and is opened by tapping the notification the SDK posted.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest extends UiDriver {

    /**
     * A device that OneSignal registered in an earlier run: the SDK hands out the player id it keeps
     * in its own preferences (a new one would come from OneSignal's server only). The app's server
     * runs before the app starts.
     */
    public static class RegisteredDeviceApp extends MyApplication {
        /**
         * A fresh id per run, so a player left on the server by another run never matches.
         */
        static final String PLAYER_ID = UUID.randomUUID().toString();

        @Override
        public void onCreate() {
            // The server has to be up before super.onCreate, because the app sends the player id
            // as soon as it starts.
            UiDriver.startServer();
            // commit writes synchronously. The SDK then finds the id when super.onCreate
            // initialises it.
            getSharedPreferences("OneSignal", MODE_PRIVATE).edit().putString("GT_PLAYER_ID", PLAYER_ID).commit();
            super.onCreate();
        }
    }

    @Test
    public void incomingPushIsShownWithItsTitleAndBody() throws Exception {
        Notification n = receive(push("Haftanın fırsatı", "Süt bu hafta indirimde", new JSONObject().put("push_type", "1").put("cropUrunId", "101")));
        assertEquals("Haftanın fırsatı", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The body is read from the big-text extra, where the posted notification keeps the full
        // text.
        assertEquals("Süt bu hafta indirimde", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
    }

    @Test
    public void openingAPushWithTheAppClosedStartsTheSplashWhichOpensItsScreen() throws Exception {
        Notification n = receive(push("Haftanın fırsatı", "Süt", new JSONObject().put("push_type", "1").put("cropUrunId", "101")));
        // Sending the content intent is what tapping the notification does.
        n.contentIntent.send();
        UiDriver.idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // With no activity running, an opened push goes to the splash rather than straight to its
        // screen.
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        SplashActivity splash = UiDriver.launch(SplashActivity.class, started);
        ProductDetailActivity detail = UiDriver.follow(splash, ProductDetailActivity.class);
        // The splash also starts the main screen, so the product opens over it.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        UiDriver.waitUntil(() -> UiDriver.visibleTexts(detail).contains("Yayla Tam Yağlı Süt 1 L"));
    }

    @Test
    @Config(application = RegisteredDeviceApp.class)
    public void playerIdIsStoredOnTheServerAtStartAfterLoginAndAfterLogout() throws Exception {
        String player = RegisteredDeviceApp.PLAYER_ID;
        // The Java null from storedUserOf means the player is unknown. "null" means the server has
        // it with no user.
        UiDriver.waitUntil(() -> "null".equals(storedUserOf(player)));

        UserPostModel post = newUser("Cem Kaya");
        LoginActivity login = UiDriver.launch(LoginActivity.class);
        type(login, R.id.edMail, post.email);
        type(login, R.id.edPassword, post.password);
        UiDriver.click(login, R.id.btnLogin);
        // After login the same player id is tied to the user's id.
        UiDriver.waitUntil(() -> String.valueOf(Preferences.USER.id).equals(storedUserOf(player)));

        MainActivity main = UiDriver.launch(MainActivity.class);
        UiDriver.click(main, R.id.imMenu);
        UiDriver.click(main, R.id.btnLogout);
        // Logout waits for the confirmation dialog.
        clickDialog(DialogAction.POSITIVE);
        // After logout the player stays on the server, but with no user.
        UiDriver.waitUntil(() -> "null".equals(storedUserOf(player)));
    }

    /** A push as OneSignal delivers it: title, body ("alert") and the notification id with the additional data ("custom"). */
    static JSONObject push(String title, String body, JSONObject data) throws Exception {
        // A random notification id, so no two pushes share one.
        JSONObject custom = new JSONObject().put("i", UUID.randomUUID().toString());
        // Null data leaves "a" out, as for a push sent without additional data.
        if (data != null) {
            custom.put("a", data);
        }
        // "custom" goes in as JSON text, not as a nested object.
        return new JSONObject().put("custom", custom.toString()).put("title", title).put("alert", body);
    }

    /** Hands the push to the app's extender service the way the SDK starts it, and returns the notification it posted. */
    static Notification receive(JSONObject push) {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.onesignal.NotificationExtender").setClass(app, MyNotificationExtenderService.class)
                .putExtra("json_payload", push.toString()).putExtra("timestamp", System.currentTimeMillis() / 1000);
        // The service is started with flags 0 and start id 1, as the SDK's start would.
        Robolectric.buildService(MyNotificationExtenderService.class, intent).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is expected. A second posted one would stall the wait.
        UiDriver.waitUntil(() -> shadowOf(manager).size() == 1);
        return shadowOf(manager).getAllNotifications().get(0);
    }

    /** The user id the server keeps with the player id ("null" for none), or null when it keeps no such player. */
    static String storedUserOf(String playerId) {
        for (JsonElement p : new JsonParser().parse(BackendServer.state()).getAsJsonObject().getAsJsonArray("players")) {
            if (playerId.equals(p.getAsJsonObject().get("PlayerID").getAsString())) {
                // String.valueOf gives the JSON text: a user id of 42 becomes "42", and a JSON
                // null becomes "null".
                return String.valueOf(p.getAsJsonObject().get("UserID"));
            }
        }
        return null;
    }
}
