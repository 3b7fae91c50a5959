package com.welriren.framework.common.types;

/**
 * Settings a service is built from: where it is, its Retrofit interface and its basic-auth user.
 */
public interface ProxySettingListener {

    String getBaseUrl();

    /**
     * A raw type, so the service type is not checked at compile time. Retrofit accepts only
     * interfaces here.
     */
    Class getServiceClass();

    String getAuthUsername();

    String getAuthPassword();
}
