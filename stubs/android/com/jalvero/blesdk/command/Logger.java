/* Stand-in for the Jalvero band SDK (com.jalvero.blesdk), not the vendor's code: logging. */
package com.jalvero.blesdk.command;

import android.util.Log;

public class Logger {
    public static void debug(String tag, String msg) { Log.d(tag, msg); }
    public static void info(String tag, String msg) { Log.i(tag, msg); }
    public static void error(String tag, String msg) { Log.e(tag, msg); }
}
