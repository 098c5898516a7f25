/*
 * Static helpers shared by the SDK. They run work off the caller's thread on a cached pool, a
 * single-thread delay scheduler or a lazily started background looper, and they post to the main
 * thread. They also hash to SHA-256 hex, decrypt Base64 AES-CBC text, check whether a package is
 * installed and parse dates. The handlers are created on first use under the class lock, so the
 * first call from any thread sets them up and later calls reuse them.
 */
package com.cyridex.redwood.sdk.utils;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * SDK helpers: background and UI-thread execution, hashing, the CODEF config cipher and dates.
 */
public class PHRUtils {

    public static final String DATE_FORMAT = "yyyy-MM-dd";

    /**
     * Immediate tasks run in parallel on the cached pool. Delayed ones share the one scheduler
     * thread, so a long delayed task holds up every later delayed task.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private static Handler uiHandler;
    private static Handler phrHandler;

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public static void execute(Runnable runnable, long delayMillis) {
        scheduler.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * synchronized so that two first calls cannot each create a main-looper handler. The runnable
     * is only queued and runs on the main thread after this returns, even when called from the
     * main thread.
     */
    public static synchronized void executeUIThread(Runnable runnable) {
        if (uiHandler == null) uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(runnable);
    }

    public static synchronized void executeUIThread(Runnable runnable, long delayMillis) {
        if (uiHandler == null) uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.postDelayed(runnable, delayMillis);
    }

    /** A handler on the SDK's own background looper. */
    public static synchronized Handler getPhrHandler() {
        // The thread is started before getLooper is called, which blocks until the looper exists.
        // This class never quits it, so later calls post to the same thread.
        if (phrHandler == null) {
            HandlerThread thread = new HandlerThread("PhrSdk");
            thread.start();
            phrHandler = new Handler(thread.getLooper());
        }
        return phrHandler;
    }

    /** Lower-case hex SHA-256 of the UTF-8 text; null for null. */
    public static String SHA256(String text) {
        if (text == null) return null;
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            // Two lower-case hex digits per byte of the 32-byte digest, so the result is always 64
            // characters.
            for (byte b : hash) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** AES/CBC/PKCS5 of Base64 text with the given key and IV strings; null when it cannot be decrypted. */
    public static String decryptAES256(String encrypted, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The UTF-8 bytes of the key string are the AES key, so they must number 16, 24 or 32,
            // and the IV's must number 16. Otherwise init throws and null is returned. The same
            // happens for bad Base64, wrong padding or a null argument.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Flags 0 asks for no extra package details; any name the manager cannot find gives false.
     */
    public static boolean checkPackageInstalled(PackageManager packageManager, String packageName) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Parses in the device's default time zone.
     */
    public static Date getDateFromString(String date, String format) {
        return getDateFromString(date, format, null);
    }

    /** Null when the text is null or does not parse; a null time zone means the device's. */
    public static Date getDateFromString(String date, String format, TimeZone timeZone) {
        if (date == null) return null;
        try {
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
            // Parsing is lenient and ignores trailing text: with DATE_FORMAT, month 13 rolls into
            // the next year, and extra characters after the day are dropped.
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            if (timeZone != null) sdf.setTimeZone(timeZone);
            return sdf.parse(date);
        } catch (Exception e) {
            return null;
        }
    }
}
