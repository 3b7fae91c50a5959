package com.welriren.framework.common.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Holds the application context and the activity the user is on. BApplication feeds it with the
 * activity lifecycle; the current activity is null once the last one shown is destroyed.
 */
public class AppContext implements Application.ActivityLifecycleCallbacks {

    /**
     * Lazy singleton; getInstance is synchronized so two threads cannot each create one.
     */
    private static AppContext instance;
    private Context context;
    /**
     * Holds the activity until onActivityDestroyed clears it.
     */
    private AppCompatActivity currentActivity;

    public static synchronized AppContext getInstance() {
        if (instance == null) {
            instance = new AppContext();
        }
        return instance;
    }

    /**
     * Package-private so that only BApplication, in this package, sets it up.
     */
    void init(Application application) {
        // The application context lives as long as the process, so holding it keeps no activity
        // alive.
        context = application;
        currentActivity = null;
    }

    public Context getContext() {
        return context;
    }

    public AppCompatActivity getCurrentActivity() {
        return currentActivity;
    }

    private void setCurrent(Activity activity) {
        // Activities that are not AppCompat are skipped and leave the previous value in place.
        if (activity instanceof AppCompatActivity) {
            currentActivity = (AppCompatActivity) activity;
        }
    }

    /**
     * Set at creation too, so code run from onCreate (a call with a progress dialog) already sees
     * the new activity.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        setCurrent(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Set again on resume, so going back to an older activity makes it current again.
        setCurrent(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    /**
     * Only the current activity is cleared; one finishing behind a newer one leaves it in place.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
