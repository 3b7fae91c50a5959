package net.lanvotor.ekom.tools;

import android.text.TextUtils;
import android.util.Log;

import com.onesignal.OneSignal;
import com.welriren.framework.common.proxy.BProxyCallBack;
import com.welriren.framework.common.proxy.BProxyCaller;

import net.lanvotor.ekom.MyApplication;
import net.lanvotor.ekom.Preferences;
import net.lanvotor.ekom.model.NotificationPlayerPostModel;
import net.lanvotor.ekom.model.ResponseObject;

/**
 * Keeps the server told which OneSignal player id belongs to which user. The player id is kept in
 * Preferences.PUSH_TOKEN, so logging in or out can send it again at once.
 */
public class OneSignalProvider {
    /**
     * Device type sent to the server with the player id.
     */
    private static final short DEVICE_TYPE_ANDROID = 1;

    private static OneSignalProvider instance;

    /**
     * Synchronized so concurrent first calls still create a single instance.
     */
    public static synchronized OneSignalProvider getInstance() {
        if (instance == null) {
            instance = new OneSignalProvider();
        }
        return instance;
    }

    /**
     * Call after OneSignal's init. When OneSignal has the player id, a new one is stored and sent
     * with the current user.
     */
    public void build() {
        OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
            @Override
            public void idsAvailable(String userId, String registrationId) {
                // An unchanged id is not posted again; login and logout send it through
                // sendRegistrationToServer.
                if (TextUtils.isEmpty(userId) || userId.equals(Preferences.PUSH_TOKEN)) return;
                Preferences.PUSH_TOKEN = userId;
                // Saved before posting, so the id survives a restart even when the post fails.
                MyApplication.getInstance().getPreferences().save();
                sendRegistrationToServer();
            }
        });
    }

    /**
     * Posts the player id with the logged-in user's id, or with no user after a logout. Does
     * nothing while OneSignal has not given a player id yet.
     */
    public void sendRegistrationToServer() {
        if (TextUtils.isEmpty(Preferences.PUSH_TOKEN)) return;
        // A null user id means no one is logged in, so the player id is sent without a user.
        Integer userId = Preferences.USER == null ? null : Preferences.USER.id;
        NotificationPlayerPostModel model = new NotificationPlayerPostModel(userId, Preferences.PUSH_TOKEN, DEVICE_TYPE_ANDROID);
        BProxyCaller.execute(MyApplication.getInstance().getIService().savePlayerId(model), new BProxyCallBack<ResponseObject>() {
            @Override
            protected void onResponse(ResponseObject result) {
                // The reply is only logged; its content is not used.
                Log.d("MNTTAG", "savePlayerId answered");
            }
        });
    }
}
