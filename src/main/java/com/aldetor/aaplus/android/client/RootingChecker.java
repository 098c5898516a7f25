package com.aldetor.aaplus.android.client;

/** The older root detection: 0 none found, 1 su or busybox binary, 2 the tegrak lagfix app's data. */
public class RootingChecker {
    private static final String[] BUSYBOX_PATHS = {"/system/bin/busybox", "/system/xbin/busybox", "/sbin/busybox", "/data/local/busybox"};

    public static int checkRooting(boolean checkSuBusybox, boolean checkTegrak) {
        if (checkSuBusybox && (RootChecker.anyExists(RootChecker.SU_PATHS) || RootChecker.anyExists(BUSYBOX_PATHS))) return 1;
        if (checkTegrak && RootChecker.anyExists(new String[]{"/data/data/com.tegrak.lagfix"})) return 2;
        return 0;
    }
}
