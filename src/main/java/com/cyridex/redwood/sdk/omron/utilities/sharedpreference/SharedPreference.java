/*
 * Reads and writes booleans and strings in a single private SharedPreferences file shared by the
 * whole SDK. The file is looked up from the given Context on each call.
 */
package com.cyridex.redwood.sdk.omron.utilities.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's key-value settings (notice switches per SNS type, stored device settings).
 */
public class SharedPreference {
    private static final String NAME = "com.cyridex.redwood.sdk.preference";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * apply() saves to disk in the background, but the new value is visible at once to reads in
     * this process.
     */
    public static void write(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void write(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean readBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static String readString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }
}
