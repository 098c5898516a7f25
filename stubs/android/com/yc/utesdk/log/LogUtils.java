/* Stand-in for the UTE watch SDK (com.yc.utesdk), not the vendor's code: the SDK's log. */
package com.yc.utesdk.log;

import android.util.Log;

public class LogUtils {
    public static void i(String msg) { Log.i("UteSdk", msg); }
}
