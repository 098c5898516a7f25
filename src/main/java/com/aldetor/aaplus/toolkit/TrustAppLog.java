/*
 * Keeps named values in one static, insertion-ordered map under the class lock; recording a name
 * again replaces its value but keeps its first position.
 */
package com.aldetor.aaplus.toolkit;

import java.util.LinkedHashMap;
import java.util.Map;

/** The integrity check's trace: named values recorded while hashing, for error reports. */
public class TrustAppLog {
    private static final Map<String, String> LOG = new LinkedHashMap<>();

    public static synchronized void addLog(String name, String value) {
        LOG.put(name, value);
    }

    public static void setAppHashHex(String hash) {
        addLog("APP_HASH", hash);
    }

    public static void setApkPath(String path) {
        addLog("APK_PATH", path);
    }

    public static void setSystemBits(String bits) {
        addLog("SYSTEM_BITS", bits);
    }
}
