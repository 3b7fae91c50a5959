package net.lanvotor.ekom;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

import backend.BackendServer;

import butterknife.internal.DebouncingOnClickListener;

import net.lanvotor.ekom.model.LoginUser;
import net.lanvotor.ekom.model.UserPostModel;

/**
 * Drives screens the way a user does: starts the server replacement, launches activities, follows
 * the intents they start, and lets the main looper run until the server's answers have arrived.
 */
public final class UiDriver {

	private UiDriver() {
	}

	public static void startServer() {
		BackendServer.start();
	}

	/** Registers a new user with a unique e-mail on the server; returns the user it answered. */
	public static LoginUser registerUser(String nameSurname) throws IOException {
		UserPostModel post = new UserPostModel();
		post.email = "user" + System.nanoTime() + "@ekom.test";
		post.password = "secret1";
		post.nameSurname = nameSurname;
		return MyApplication.getInstance().getIService().register(post).execute().body().object;
	}

	public static <T extends Activity> T launch(Class<T> cls) {
		return launch(cls, new Intent());
	}

	public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
		intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), cls);
		// ButterKnife drops clicks until a posted runnable re-enables them; one left unrun when an
		// earlier test ended would drop this test's clicks.
		try {
			Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
			enabled.setAccessible(true);
			enabled.setBoolean(null, true);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		T activity = Robolectric.buildActivity(cls, intent).setup().get();
		idle();
		return activity;
	}

	/** Launches the activity that the given one started last, as Android would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null) {
			next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		assertNotNull("no activity started from " + from.getClass().getSimpleName(), next);
		if (!expected.getName().equals(next.getComponent().getClassName())) {
			fail("started " + next.getComponent().getClassName() + " instead of " + expected.getName());
		}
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
			Throwable last = null;
			try {
				if (condition.call()) {
					return;
				}
			} catch (Exception | AssertionError e) {
				// not there yet, e.g. the dialog or list the condition reads has not come up
				last = e;
			}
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
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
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
		view.performClick();
		idle();
	}
}
