/* Stand-in for the Realtek DFU SDK (com.realsil.sdk), not the vendor's code: DFU start. */
package com.realsil.sdk.dfu;

import android.content.Context;

public class RtkDfu {
    public static boolean debug;

    public static void initialize(Context context, boolean isDebug) {
        debug = isDebug;
    }
}
