package net.lanvotor.ekom;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import net.lanvotor.ekom.ui.activity.MainActivity;
import net.lanvotor.ekom.ui.activity.SplashActivity;
import net.lanvotor.ekom.ui.activity.TutorialActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 1 and the start command: the launcher, the tutorial on the first open, then the home screen
 * filled from the server. Prints the home screen's texts and saves target/home-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @After
    public void settle() {
        UiDriver.settle();
    }

    @Test
    public void launcherShowsTutorialOnceThenFilledHomeScreen() throws Exception {
        UiDriver.startServer();
        // The service has to exist before any screen sends a request.
        assertTrue(MyApplication.getInstance().getIService() != null);
        // This class does not extend UiDriver, so the flag is not reset and the first-open path is
        // taken.
        assertTrue(Preferences.isFIRST_OPEN_APP);

        SplashActivity splash = UiDriver.launch(SplashActivity.class);
        TutorialActivity tutorial = UiDriver.follow(splash, TutorialActivity.class);
        UiDriver.click(tutorial, R.id.tvPass);
        // Closing the tutorial clears the flag before MainActivity starts.
        assertFalse(Preferences.isFIRST_OPEN_APP);
        final MainActivity main = UiDriver.follow(tutorial, MainActivity.class);

        final RecyclerView rv = main.findViewById(R.id.rv);
        // Waits at most 10 s for the list to hold more than one row.
        UiDriver.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 1);
        // Picasso hands its images over after a delay, and the banner pager fills on its first
        // slide: let the clock run so they show.
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }

        String texts = UiDriver.screenText(main);
        System.out.println("---- home screen ----\n" + texts + "\n---------------------");
        saveScreenshot(main, new File("target/home-screen.png"));

        // A later open goes straight to the home screen.
        SplashActivity again = UiDriver.launch(SplashActivity.class);
        // follow fails if this launch starts TutorialActivity again.
        UiDriver.follow(again, MainActivity.class);
    }

    private static void saveScreenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // createBitmap throws for a zero width or height, which a window never laid out would
        // give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
