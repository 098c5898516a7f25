package com.aldetor.aaplus.android.client;

import android.content.Context;
import android.util.Log;

/** Start-up of the integrity client: runs the root check when tamper protection is on, then marks the client ready. */
public class AppInitializer {
    public static boolean debugMode, isExport, tamperProtectionEnabled, applicationLicenseEnabled;
    public static volatile boolean initialized;
    public static volatile int rootingResult;
    public static String logTag = "TRUSTAPP_LOG CheckRooting ";

    public AppInitializer(Context context) {
        new Thread(() -> {
            if (tamperProtectionEnabled) {
                rootingResult = RootChecker.checkRooting(true, true);
                if (debugMode) Log.d(logTag, "rooting check of " + context.getPackageName() + ": " + rootingResult);
            }
            initialized = true;
        }).start();
    }
}
