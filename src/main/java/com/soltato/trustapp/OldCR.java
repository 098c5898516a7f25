/*
 * Passes both check flags straight to RootingChecker and returns its integer result unchanged.
 */
package com.soltato.trustapp;

import com.aldetor.aaplus.android.client.RootingChecker;

public class OldCR {
    public static int checkRooting(boolean check_su_busybox, boolean check_tegrak) {
        return RootingChecker.checkRooting(check_su_busybox, check_tegrak);
    }
}
