/*
 * Reads the push that MyApplication stored, clears it, and maps its push type to an intent for one
 * of the app's screens; pages of MainActivity are reached through newMainIntent, which brings the
 * running instance forward instead of stacking a new one.
 */
package net.lanvotor.ekom.tools;

import android.content.Context;
import android.content.Intent;

import net.lanvotor.ekom.MyApplication;
import net.lanvotor.ekom.model.PushModel;
import net.lanvotor.ekom.tools.types.PushNotificationType;
import net.lanvotor.ekom.ui.activity.BranchesMapsActivity;
import net.lanvotor.ekom.ui.activity.CategoryActivity;
import net.lanvotor.ekom.ui.activity.InsertSquareModelActivity;
import net.lanvotor.ekom.ui.activity.InsertViewPagerActivity;
import net.lanvotor.ekom.ui.activity.MainActivity;
import net.lanvotor.ekom.ui.activity.ProductDetailActivity;
import net.lanvotor.ekom.ui.activity.ProductsByMarketActivity;

/**
 * Opens the screen an opened push notification points at.
 */
public class NotificationHelper {

    /**
     * Routes MyApplication's last push by its push_type and clears it, so it is handled once. The
     * context may be the application, hence FLAG_ACTIVITY_NEW_TASK. An unknown type opens nothing.
     */
    public static void navigateNotification(Context context) {
        MyApplication application = MyApplication.getInstance();
        PushModel push = application.getLastPushItem();
        if (push == null) return;
        // Cleared before the switch, so a push of unknown type is dropped too, and a failure while
        // building the intent does not repeat on the next call.
        application.setLastPushItem(null);

        Intent intent;
        switch (push.getPushType()) {
            case PushNotificationType.PRODUCT_DETAIL:
                // Each case reads only the fields its screen needs; the rest of the push is
                // ignored.
                intent = ProductDetailActivity.newIntent(context, push.cropUrunId);
                break;
            case PushNotificationType.ACTIVITY_MAP:
                intent = BranchesMapsActivity.newIntent(context, push.activityTitle, push.activityCode);
                break;
            case PushNotificationType.PRODUCTS_BY_MARKET:
                // The screen title is the client name plus a fixed suffix; a clientId that is not
                // a whole number throws NumberFormatException here.
                intent = ProductsByMarketActivity.newIntent(context, push.clientName + " İndirimleri", Integer.parseInt(push.clientId));
                break;
            case PushNotificationType.OPPORTUNITY:
                // Without a list the screen fetches the opportunities itself.
                intent = InsertSquareModelActivity.newIntent(context, "Lazım Olabilir");
                break;
            case PushNotificationType.MY_SHOPPING_LIST:
                intent = newMainIntent(context, MainActivity.FRAGMENT_TYPE.MY_SHOPPING_LIST);
                break;
            case PushNotificationType.MY_FAVORITE:
                // The three favourite pushes share one page and differ only in the tab value: 0
                // here, 1 and 2 below.
                intent = newMainIntent(context, MainActivity.FRAGMENT_TYPE.MY_FAVORITES).putExtra("type", 0);
                break;
            case PushNotificationType.MY_FAVORITE_MARKETS:
                intent = newMainIntent(context, MainActivity.FRAGMENT_TYPE.MY_FAVORITES).putExtra("type", 1);
                break;
            case PushNotificationType.MY_FAVORITE_BRANDS:
                intent = newMainIntent(context, MainActivity.FRAGMENT_TYPE.MY_FAVORITES).putExtra("type", 2);
                break;
            case PushNotificationType.FROM_INSERT_ID:
                // Same screen as the next case, which also passes the page to open.
                intent = InsertViewPagerActivity.newIntent(context, push.getInsertId());
                break;
            case PushNotificationType.FROM_INSERT_ID_IN_PAGE:
                intent = InsertViewPagerActivity.newIntent(context, push.getInsertId(), push.getInsertPage());
                break;
            case PushNotificationType.FROM_CROP_LIST_BY_CATEGORY:
                intent = CategoryActivity.newIntent(context, push.categoryId, push.pushTypeName);
                break;
            default:
                // Nothing is started, and the push stays cleared.
                return;
        }
        // Set on every intent, including the MainActivity ones, on top of their own flags.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Brings the running MainActivity forward (onNewIntent) with the page to show under
     * "fragmentType"; MyFavoritesFragment's tab goes under "type".
     */
    private static Intent newMainIntent(Context context, MainActivity.FRAGMENT_TYPE fragmentType) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("fragmentType", fragmentType);
        // With no MainActivity in the task, these flags still start a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }
}
