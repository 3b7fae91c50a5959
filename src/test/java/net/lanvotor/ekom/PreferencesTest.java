package net.lanvotor.ekom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import net.lanvotor.ekom.model.LoginUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

	@Test
	public void savedSessionIsReadBackAndClearedUserStaysUntilRead() {
		Application app = RuntimeEnvironment.getApplication();
		LoginUser user = new LoginUser();
		user.id = 42;
		Preferences.USER = user;
		Preferences.isFIRST_OPEN_APP = false;
		new Preferences(app).save();

		Preferences.USER = null;
		Preferences.isFIRST_OPEN_APP = true;
		new Preferences(app).read();
		assertEquals(42, Preferences.getUserId());
		assertFalse(Preferences.isFIRST_OPEN_APP);

		Preferences.USER = null;
		new Preferences(app).save();
		new Preferences(app).read();
		assertNull(Preferences.USER);
		assertEquals(0, Preferences.getUserId());
	}
}
