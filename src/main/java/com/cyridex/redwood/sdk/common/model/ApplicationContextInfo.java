/*
 * Immutable holder for the client ID, the client secret and the Android context that init stores.
 * The constructor keeps the application context of whatever context it gets, so passing an
 * Activity does not retain that Activity.
 */
package com.cyridex.redwood.sdk.common.model;

import android.content.Context;

public final class ApplicationContextInfo implements ApplicationInfo {

    private final String mClientId;
    private final String mClientSecret;
    private final Context mApplicationContext;

    @Override
    public String getClientId() {
        return mClientId;
    }

    @Override
    public String getClientSecret() {
        return mClientSecret;
    }

    public Context getApplicationContext() { return mApplicationContext; }

    public ApplicationContextInfo(Context applicationContext, String clientId, String clientSecret) {
        mClientId = clientId;
        mClientSecret = clientSecret;
        // A null context throws NullPointerException here, before any field is usable.
        mApplicationContext = applicationContext.getApplicationContext();
    }

}
