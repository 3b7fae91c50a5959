/*
 * Intercepts each incoming push notification before it is displayed, sets its title, expanded body
 * and colour, and then shows it. onNotificationProcessing reads the payload and places an extender
 * in OverrideSettings. displayNotification then applies that extender to the builder. Returning
 * true tells the library that this service has already handled the display.
 */
package net.lanvotor.ekom.services;

import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationDisplayedResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OSNotificationReceivedResult;

import java.math.BigInteger;

import net.lanvotor.ekom.R;

public class MyNotificationExtenderService extends NotificationExtenderService {

    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {

        // Read properties from result.
        OSNotificationPayload payload = receivedResult.payload;
        // With no payload the method returns false before it builds anything.
        if (payload == null) {
            return false;
        }
        // TextUtils.isEmpty covers both null and empty, so a missing title falls back to the app
        // name and the heading is never blank.
        String title = TextUtils.isEmpty(payload.title) ? getString(R.string.app_name) : payload.title;
        String message = payload.body;

        OverrideSettings overrideSettings = new OverrideSettings();

        // The anonymous extender captures title and message. BigTextStyle lets the full body show
        // when the notification is expanded, instead of one truncated line.
        overrideSettings.extender = new NotificationCompat.Extender() {
            @Override
            public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
                // Sets the notification accent color.
                return builder.setContentTitle(title)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setColor(new BigInteger("FFFFD800", 16).intValue());
            }
        };

        // This builds and posts the notification with the extender applied; the returned result
        // carries the Android notification id that is logged.
        OSNotificationDisplayedResult displayedResult = displayNotification(overrideSettings);
        Log.d("OneSignalExample", "Notification displayed with id: " + displayedResult.androidNotificationId);
        return true;
    }
}
