/*
 * Drives OneSignal's open handling directly to check how pushes are routed. Each push_type in a
 * table must start a given activity carrying a given extra while MainActivity runs. A push with an
 * empty title and no data must show the app name and open the splash screen. Pushes are built with
 * PushJobsTest.push; the received case is also posted through PushJobsTest.receive. Both tests
 * also require MyApplication's last push item to be null afterwards.
 */
package net.lanvotor.ekom.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import com.onesignal.OneSignal;

import net.lanvotor.ekom.MyApplication;
import net.lanvotor.ekom.R;
import net.lanvotor.ekom.UiDriver;
import net.lanvotor.ekom.ui.activity.BranchesMapsActivity;
import net.lanvotor.ekom.ui.activity.CategoryActivity;
import net.lanvotor.ekom.ui.activity.InsertSquareModelActivity;
import net.lanvotor.ekom.ui.activity.InsertViewPagerActivity;
import net.lanvotor.ekom.ui.activity.MainActivity;
import net.lanvotor.ekom.ui.activity.ProductDetailActivity;
import net.lanvotor.ekom.ui.activity.ProductsByMarketActivity;
import net.lanvotor.ekom.ui.activity.SplashActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules behind job 25: routing an opened push by push_type, and a push with no title or data. */
@RunWith(RobolectricTestRunner.class)
public class PushRulesTest extends UiDriver {

    @Test
    public void eachPushTypeOpensItsScreenAtOnceWhileTheAppRuns() throws Exception {
        // Each row holds a payload, the activity it must start, an extra key and that extra's
        // expected value. The values are typed: cropUrunId '101' must arrive as the Integer 101
        // under "id", not as a string, because assertEquals compares objects.
        Object[][] cases = {
                {"{push_type:'1', cropUrunId:'101'}", ProductDetailActivity.class, "id", 101},
                {"{push_type:'2', activityTitle:'Bahar', activityCode:'7'}", BranchesMapsActivity.class, "activityCode", 7},
                {"{push_type:'3', clientName:'Anadolu Market', clientId:'1'}", ProductsByMarketActivity.class, "title", "Anadolu Market İndirimleri"},
                {"{push_type:'4'}", InsertSquareModelActivity.class, "title", "Lazım Olabilir"},
                {"{push_type:'5'}", MainActivity.class, "fragmentType", MainActivity.FRAGMENT_TYPE.MY_SHOPPING_LIST},
                {"{push_type:'6'}", MainActivity.class, "type", 0},
                {"{push_type:'7'}", MainActivity.class, "type", 2},
                {"{push_type:'8'}", MainActivity.class, "type", 1},
                {"{push_type:'9', insertId:'2'}", InsertViewPagerActivity.class, "id", 2},
                {"{push_type:'10', insertId:'2', insertPage:'2'}", InsertViewPagerActivity.class, "pageNumber", 2},
                {"{push_type:'11', kategoriId:'11', push_type_name:'Süt Ürünleri'}", CategoryActivity.class, "id", 11},
        };
        Application app = RuntimeEnvironment.getApplication();
        // MainActivity runs first, so each push opens its screen at once rather than going through
        // the splash.
        UiDriver.launch(MainActivity.class);
        for (Object[] c : cases) {
            // The payload is wrapped as the data of a one-element array of pushes, built like a
            // delivered one.
            OneSignal.handleNotificationOpen(app, new JSONArray().put(PushJobsTest.push("Fırsat", "", new JSONObject((String) c[0]))), false, null);
            UiDriver.idle();
            // Consuming the intent on each pass keeps every row checking its own start.
            Intent started = shadowOf(app).getNextStartedActivity();
            // The payload is the failure message, so a failing row names itself.
            assertEquals((String) c[0], ((Class<?>) c[1]).getName(), started.getComponent().getClassName());
            assertEquals((String) c[0], c[3], started.getExtras().get((String) c[2]));
        }
        assertNull(MyApplication.getInstance().getLastPushItem());
    }

    @Test
    public void pushWithoutTitleShowsTheAppNameAndWithoutDataOpensTheSplash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An empty title and null data leave out the "a" key, so the push carries no push_type.
        Notification n = PushJobsTest.receive(PushJobsTest.push("", "Yeni indirimler", null));
        // An empty title is replaced by the app_name string.
        assertEquals(app.getString(R.string.app_name), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        n.contentIntent.send();
        UiDriver.idle();
        // Without data, tapping the notification opens the splash screen.
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(MyApplication.getInstance().getLastPushItem());
    }
}
