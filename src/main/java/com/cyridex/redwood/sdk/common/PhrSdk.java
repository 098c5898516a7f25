/*
 * Holds the SDK's process-wide settings in static fields: the client credentials with the
 * application context, the dev-mode flag, and the host set that network code reads. The init
 * overloads all end in the five-argument form. That form must run before anything reads
 * applicationContextInfo or relies on the host set for the mode and country. Until then, hosts is
 * the production default and applicationContextInfo is null. The host set is picked in two steps:
 * first by dev mode, then swapped for the KH variant when the effective locale's country is KH.
 */
package com.cyridex.redwood.sdk.common;

import android.app.Application;
import android.util.Log;

import com.cyridex.redwood.sdk.common.model.ApplicationContextInfo;
import com.cyridex.redwood.sdk.common.model.ServerHosts;
import com.cyridex.redwood.sdk.common.model.ServerHostsDev;
import com.cyridex.redwood.sdk.common.model.ServerHostsKh;
import com.cyridex.redwood.sdk.common.model.ServerHostsKhDev;

import java.util.Locale;
import java.util.TimeZone;

public class PhrSdk {

    /**
     * Starts as the production set so that code reading it before init gets a non-null object;
     * init replaces it on every call.
     */
    public static ServerHosts hosts = new ServerHosts();
    public static ApplicationContextInfo applicationContextInfo;
    public static TimeZone COMMON_TIME_ZONE = TimeZone.getTimeZone("Asia/Seoul");
    /**
     * Defaults to Korea and is only overwritten by a locale with a non-empty country. Being
     * static, it keeps its value across later init calls that pass no locale.
     */
    private static Locale serverLocale = Locale.KOREA;
    public static boolean isDevMode = false;

    public static void init(Application appContext, String clientId, String clientSecret) {
        PhrSdk.init(appContext, clientId, clientSecret, false);
    }

    public static void init(Application appContext, String clientId, String clientSecret, boolean devMode) {
        PhrSdk.init(appContext, clientId, clientSecret, devMode, null);
    }

    /**
     * A null locale, or one with an empty country such as Locale.ENGLISH, leaves serverLocale
     * unchanged, so the hosts stay chosen by dev mode alone.
     */
    public static void init(Application appContext, String clientId, String clientSecret, boolean devMode, Locale newlocale) {

        isDevMode = devMode;
        applicationContextInfo = new ApplicationContextInfo(appContext, clientId, clientSecret);

        if(!devMode) {
            hosts = new ServerHosts();
        } else {
            hosts = new ServerHostsDev();
        }


        if(newlocale!=null&&newlocale.getCountry() != null && !newlocale.getCountry().isEmpty()){
            serverLocale = newlocale;

            Log.d("PhrSdk", "newlocale = " +newlocale);
            Log.d("PhrSdk", "newlocale = " +newlocale.getCountry());
            Log.d("PhrSdk", "newlocale = " +newlocale.getDisplayCountry());
            Log.d("PhrSdk", "newlocale = " +newlocale.getDisplayName());
            Log.d("PhrSdk", "newlocale = " +newlocale.getDisplayLanguage());
        }

        Log.d("PhrSdk", "locale = " +serverLocale);
        Log.d("PhrSdk", "locale = " +serverLocale.getCountry());
        Log.d("PhrSdk", "locale = " +serverLocale.getDisplayCountry());
        Log.d("PhrSdk", "locale = " +serverLocale.getDisplayName());
        Log.d("PhrSdk", "locale = " +serverLocale.getDisplayLanguage());


        //cambodia
        if(serverLocale.getCountry() != null && serverLocale.getCountry().equals("KH")){
            // Reached for a country of KH, e.g. new Locale("km", "KH"). It replaces the set chosen
            // above but keeps the same dev or production split.
            if(!devMode) {
                hosts = new ServerHostsKh();
            } else {
                hosts = new ServerHostsKhDev();
            }
        }


    }

    /**
     * Throws NullPointerException if called before init, because applicationContextInfo is still
     * null then.
     */
    public static String getClientId() {
        return applicationContextInfo.getClientId();
    }

    /**
     * Returns the same client ID as getClientId, but is an instance method, so it needs a PhrSdk
     * object.
     */
    public String getAppKey() {
        return applicationContextInfo.getClientId();
    }

}
