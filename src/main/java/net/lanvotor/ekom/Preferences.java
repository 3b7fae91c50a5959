/*
 * Persists login and app-state values in a private SharedPreferences file and mirrors them in
 * public static fields that the rest of the app reads directly. read and readEmployee copy stored
 * values into the statics, and save and saveEmployee write the statics back. Objects are stored as
 * Gson JSON, and a null object is stored as an empty string. A change to a static must be followed
 * by a save call, or it is lost on restart.
 */
package net.lanvotor.ekom;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import net.lanvotor.ekom.model.Employee;
import net.lanvotor.ekom.model.LoginUser;

public class Preferences {
	private final static String PREFERENCES_KEY = "preferences";
	private final static String USER_KEY = "user11";
	private final static String EMPLOYEE_KEY = "employee_key";
	private final static String VEHICLE_KEY = "vehicle";
	private final static String USER_TOW_TRUCK_KEY = "user_tow_truck";
	private final static String isFIRST_OPEN_APP_KEY = "tutorial";

	private final static String PUSH_TOKEN_KEY = "gcm_token";

	public static LoginUser USER;

	public static String PUSH_TOKEN = "";

	public static String PHONE_NUMBER = "";

	public static Employee EMPLOYEE;

	public static boolean LAST_ORDER_POPUP_VIEWED;

	/**
	 * Defaults to true until read finds a stored value.
	 */
	public static boolean isFIRST_OPEN_APP = true;
	public static boolean isPUSH = true;
	private SharedPreferences prefs;
	private Gson gson;

	public Preferences(Context context) {
		prefs = context.getSharedPreferences(PREFERENCES_KEY, Context.MODE_PRIVATE);
		gson = new Gson();
	}

	public void save() {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(isFIRST_OPEN_APP_KEY, isFIRST_OPEN_APP);
		editor.putString(PUSH_TOKEN_KEY, PUSH_TOKEN);
		// An empty string marks that no user is logged in, and read treats it as absent.
		String jsonUser = "";

		if (USER != null)
			jsonUser = gson.toJson(USER);

		editor.putString(USER_KEY, jsonUser);
		// commit writes synchronously on the calling thread.
		editor.commit();
		Log.d("MNTTAG", "save() jsonUser : " + jsonUser);
	}

	public void read() {
		isFIRST_OPEN_APP = prefs.getBoolean(isFIRST_OPEN_APP_KEY, true);

		PUSH_TOKEN = prefs.getString(PUSH_TOKEN_KEY, "");

		String jsonUser = prefs.getString(USER_KEY, "");
		// When nothing is stored, USER keeps its current value rather than being reset. A stored
		// value that fails to parse sets it to null.
		if (!TextUtils.isEmpty(jsonUser)) {
			try {
				USER = gson.fromJson(jsonUser, LoginUser.class);
			} catch (Exception ex) {
				USER = null;
			}
		}

		Log.d("MNTTAG", "read() jsonUser : " + jsonUser);
	}

	public void readEmployee() {
		String json = prefs.getString(EMPLOYEE_KEY, "");
		Log.d("MNTTAG", "read() json : " + json);
		if (!TextUtils.isEmpty(json))
			EMPLOYEE = gson.fromJson(json, Employee.class);
		else
			EMPLOYEE = null;
	}

	public void saveEmployee() {
		String json = "";
		if (EMPLOYEE != null)
			json = gson.toJson(EMPLOYEE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(EMPLOYEE_KEY, json);
		editor.commit();
		Log.d("MNTTAG", "saveEmployee() jsonUser : " + json);
	}

	/**
	 * Removes every key from the file but does not reset the static fields.
	 */
	public void clear() {
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		editor.commit();
	}

	/**
	 * Returns 0 when no user is loaded.
	 */
	public static int getUserId() {
		if (USER != null)
			return USER.id;
		else
			return 0;
	}

}
