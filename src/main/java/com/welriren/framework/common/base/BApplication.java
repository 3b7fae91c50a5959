package com.welriren.framework.common.base;

import android.app.Application;

import com.welriren.framework.common.types.ProxySettingListener;

/**
 * Application base: sets up AppContext and registers it for the activity lifecycle.
 */
public abstract class BApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // AppContext is set up before it is registered, so it has its context before any activity
        // callback reaches it.
        AppContext.getInstance().init(this);
        registerActivityLifecycleCallbacks(AppContext.getInstance());
    }

    public abstract boolean isRelease();

    /**
     * The base URL, service interface and credentials of the app's main service.
     */
    protected abstract ProxySettingListener getProxySettingListener();
}
