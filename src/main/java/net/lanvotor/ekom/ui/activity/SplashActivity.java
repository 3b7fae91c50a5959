package net.lanvotor.ekom.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import net.lanvotor.ekom.Preferences;
import net.lanvotor.ekom.R;
import net.lanvotor.ekom.tools.NotificationHelper;

/**
 * Launcher: the tutorial on the first open, otherwise the home screen, above which a push opened
 * while the app was closed is routed.
 */
public class SplashActivity extends BaseActivity {

    @Override
    public int getLayoutResource() {
        return R.layout.activity_splash;
    }

    @Override
    public boolean isToolbar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stays true until TutorialActivity closes on the first open and clears it.
        if (Preferences.isFIRST_OPEN_APP) {
            startActivity(new Intent(this, TutorialActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
            // Does nothing when no push is waiting in MyApplication.
            NotificationHelper.navigateNotification(this);
        }
        // Finished so that Back on the next screen does not return to the splash screen.
        finish();
    }
}
