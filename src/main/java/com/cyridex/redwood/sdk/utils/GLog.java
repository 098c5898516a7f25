package com.cyridex.redwood.sdk.utils;

import android.util.Log;

import com.google.gson.Gson;

/**
 * The SDK's log: messages go to logcat under the tag "GLog" with the calling class and method.
 */
public final class GLog {
    private static final String TAG = "GLog";

    private GLog() {
    }

    private static String where() {
        StackTraceElement e = new Throwable().getStackTrace()[2];
        String cls = e.getClassName();
        return cls.substring(cls.lastIndexOf('.') + 1) + "." + e.getMethodName() + "()";
    }

    public static void d(String message) {
        Log.d(TAG, where() + " " + message);
    }

    public static void i(String message) {
        Log.i(TAG, where() + " " + message);
    }

    public static void i() {
        Log.i(TAG, where());
    }

    public static void w(String message) {
        Log.w(TAG, where() + " " + message);
    }

    public static void e(String message) {
        Log.e(TAG, where() + " " + message);
    }

    public static String toJson(Object value) {
        return new Gson().toJson(value);
    }

    /** Logs the bytes in hex after the label and returns that hex text. */
    public static String logByte(String label, byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) hex.append(String.format("%02X ", b));
        }
        String text = hex.toString().trim();
        Log.d(TAG, where() + " " + label + text);
        return text;
    }
}
