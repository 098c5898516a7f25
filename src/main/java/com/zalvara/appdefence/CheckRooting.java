/*
 * Forwards both check flags to RootChecker.checkRooting and returns its int result unchanged.
 */
package com.zalvara.appdefence;

import com.aldetor.aaplus.android.client.RootChecker;

public class CheckRooting {
    
    public static int checkRooting( boolean isCheckRooting, boolean isCheckMagisk) {
        return RootChecker.checkRooting( isCheckRooting, isCheckMagisk);
    }
}
