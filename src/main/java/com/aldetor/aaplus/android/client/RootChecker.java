/*
 * Looks for root traces by testing whether fixed file paths exist and whether the build tags
 * contain test-keys; each check can be switched off by its flag.
 */
package com.aldetor.aaplus.android.client;

import android.os.Build;

import java.io.File;

/** Root detection: 0 none found, 1 su binary or test-keys build, 2 Magisk files. */
public class RootChecker {
    static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su", "/system/app/Superuser.apk",
            "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su"};
    private static final String[] MAGISK_PATHS = {"/sbin/.magisk", "/data/adb/magisk", "/cache/.disable_magisk", "/data/adb/modules"};

    static boolean anyExists(String[] paths) {
        for (String p : paths) if (new File(p).exists()) return true;
        return false;
    }

    public static int checkRooting(boolean checkRooting, boolean checkMagisk) {
        // The su check runs first, so a device with both su and Magisk files returns 1.
        if (checkRooting && (anyExists(SU_PATHS) || (Build.TAGS != null && Build.TAGS.contains("test-keys")))) return 1;
        if (checkMagisk && anyExists(MAGISK_PATHS)) return 2;
        return 0;
    }
}
