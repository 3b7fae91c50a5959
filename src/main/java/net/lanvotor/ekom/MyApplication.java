/*
 * Serves as the application object for the whole process. onCreate stores it in a static
 * singleton, loads saved preferences into static fields, records the screen size and some
 * dimension-based pixel sizes, builds the two authenticated REST service proxies and starts push
 * notifications. Other code reaches shared state through getInstance, such as the current
 * activity, the last opened push payload and the last known map position. Tapping a push
 * notification stores its payload, then either launches the splash screen or hands navigation to
 * NotificationHelper, depending on whether an activity is currently tracked.
 */
package net.lanvotor.ekom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.welriren.framework.common.base.AppContext;
import com.welriren.framework.common.base.BApplication;
import com.welriren.framework.common.proxy.ServiceGenerator;
import com.welriren.framework.common.types.ProxySettingListener;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import io.fabric.sdk.android.Fabric;

import net.lanvotor.ekom.interfaces.IGoogleMapService;
import net.lanvotor.ekom.interfaces.IService;
import net.lanvotor.ekom.interfaces.IServiceEmployee;
import net.lanvotor.ekom.model.PushModel;
import net.lanvotor.ekom.tools.NotificationHelper;
import net.lanvotor.ekom.tools.OneSignalProvider;
import net.lanvotor.ekom.ui.activity.SplashActivity;

public class MyApplication extends BApplication {
	/**
	 * Set in onCreate, so getInstance returns null until the application has been created.
	 */
	private static MyApplication instance;

	/**
	 * Returned by isRelease, which overrides the base application's method.
	 */
	public static final boolean isRelease = true;

	public static MyApplication getInstance() {
		return instance;
	}

	private AppCompatActivity activity;

	/**
	 * These pixel sizes are filled in onCreate and stay 0 until then.
	 */
	public static int ROUTE_LINE_WIDTH;
	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;
	public static int PIN_HEIGHT;

	private Preferences preferences;

	@Override
	public void onCreate() {
		super.onCreate();
		Fabric.with(this, new Crashlytics());
		// Assigned after Crashlytics starts but before preferences and services are built, so
		// getInstance already works for anything the later steps trigger.
		instance = this;

		preferences = new Preferences(this);
		// read must run before anything uses Preferences.USER or PUSH_TOKEN, because those statics
		// are only filled from storage there.
		preferences.read();
		getDisplayWidthHeight();
		// getDimension returns pixels for the current screen density, and the int cast truncates
		// the fraction, so 40.5 becomes 40.
		PIN_HEIGHT = (int) (getResources().getDimension(R.dimen.pin_height));
		ROUTE_LINE_WIDTH = (int) (getResources().getDimension(R.dimen.route_line_width));
		Log.d("MNTTAG", "pin height : " + PIN_HEIGHT);
		initializeService();
		initializeServiceEmployee();

		// The open handler runs when the user taps a notification. The in-focus option shows
		// pushes as system notifications even while the app is open.
		OneSignal.startInit(this)
				.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
				.unsubscribeWhenNotificationsAreDisabled(true)
				.setNotificationOpenedHandler(new OneSignal.NotificationOpenedHandler() {
					@Override
					public void notificationOpened(OSNotificationOpenResult result) {
						OSNotificationPayload data = result.notification.payload;
						PushModel pushModel = null;
						if (data != null && data.additionalData != null) {
							// Gson maps the payload's additional data onto PushModel after it is
							// turned back into a JSON string.
							pushModel = new Gson().fromJson(data.additionalData.toString(), PushModel.class);
							if (pushModel != null) {
								// Stored before navigating, so the payload is available through
								// getLastPushItem when navigation runs.
								setLastPushItem(pushModel);
								// When AppContext tracks no current activity, the splash screen is
								// started instead. FLAG_ACTIVITY_NEW_TASK is required to start an
								// activity from a non-activity context.
								if (AppContext.getInstance().getCurrentActivity() == null) {
									startActivity(new Intent(MyApplication.this, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
								}else{
									NotificationHelper.navigateNotification(MyApplication.this);
								}

								return;
							}
						}
						// Reached when the payload has no additional data or Gson yields null, so
						// the tap still opens the app at the splash screen.
						startActivity(new Intent(MyApplication.this, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
					}
				}).init();

		OneSignalProvider.getInstance().build();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	public AppCompatActivity getActivity() {
		return activity;
	}

	public void setActivity(AppCompatActivity activity) {
		this.activity = activity;
	}

	public Preferences getPreferences() {
		return preferences;
	}

	/**
	 * Returns nothing. It stores the default display's size in SCREEN_WIDTH and SCREEN_HEIGHT.
	 */
	public void getDisplayWidthHeight() {
		WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		Point size = new Point();
		display.getSize(size);
		SCREEN_WIDTH = size.x;
		SCREEN_HEIGHT = size.y;
	}

	/**
	 * Returns true only when an active network exists and reports itself both connected and
	 * available. Missing network info gives false.
	 */
	public boolean isConnected() {
		ConnectivityManager cm =
				(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo networkInfo = cm.getActiveNetworkInfo();

		if (networkInfo == null) {
			return false;
		}

		if (!networkInfo.isConnected()) {
			return false;
		}

		if (!networkInfo.isAvailable()) {
			return false;
		}

		return true;
	}


	public String getAndroidId() {
		return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	// -------------------------services----------------------//
	private IService delegateService;
	private IServiceEmployee delegateServiceEmployee;


	public IService getIService() {
		return delegateService;
	}

	public IServiceEmployee getIServiceEmployee() {
		return delegateServiceEmployee;
	}

	/**
	 * Both cached proxies use the same basic-auth credentials from string resources and differ
	 * only in base URL and interface.
	 */
	private void initializeService() {
		delegateService = ServiceGenerator.createService(getString(R.string.base_url), IService.class,
				getString(R.string.auth_username), getString(R.string.auth_password));
	}

	private void initializeServiceEmployee() {
		delegateServiceEmployee = ServiceGenerator.createService(getString(R.string.base_url_employee),
				IServiceEmployee.class,
				getString(R.string.auth_username), getString(R.string.auth_password));
	}

	/**
	 * Unlike the other two services, this one is not cached: ServiceGenerator is called on every
	 * invocation and gets no credentials.
	 */
	public IGoogleMapService getIGoogleMapService(){
		return ServiceGenerator.createService(getString(R.string.base_url_maps_apis), IGoogleMapService.class);
	}

	@Override
	public boolean isRelease() {
		return isRelease;
	}

	/**
	 * Set by the notification open handler. It holds the last parsed push payload until it is
	 * replaced.
	 */
	private PushModel lastPushItem;

	public PushModel getLastPushItem() {
		return lastPushItem;
	}

	public void setLastPushItem(PushModel lastPushItem) {
		this.lastPushItem = lastPushItem;
	}

	/**
	 * Gives the base class the same base URL, service interface and credentials that
	 * initializeService uses, read from the same string resources.
	 */
	@Override
	protected ProxySettingListener getProxySettingListener() {
		return new ProxySettingListener() {
			@Override
			public String getBaseUrl() {
				return getString(R.string.base_url);
			}

			@Override
			public Class getServiceClass() {
				return IService.class;
			}

			@Override
			public String getAuthUsername() {
				return getString(R.string.auth_username);
			}

			@Override
			public String getAuthPassword() {
				return getString(R.string.auth_password);
			}
		};
	}

	// ---------------------- Values----------------------//
	private LatLng lastLatLng;

	public void setLastLatLng(LatLng lastLatLng) {
		this.lastLatLng = lastLatLng;
	}

	public LatLng getLastLatLng() {
		return lastLatLng;
	}
}
