package com.aldetor.aaplus.android.client;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/** File helpers and the package licence check of the integrity client. */
public class AppUtil {
    public static String logTag = "TRUSTAPP_LOG Utility ";

    /** Licences are issued by the vendor; the vendor's licence key is not part of this build, so every licence is refused. */
    public static boolean checkLicense(String packageName, String license) {
        Log.d(logTag, "checkLicense: no licence key in this build, licence refused for " + packageName);
        return false;
    }

    /** The file's bytes, or null when it cannot be read. */
    public static byte[] readFile(String path) {
        File f = new File(path);
        if (!f.isFile()) return null;
        byte[] b = new byte[(int) f.length()];
        try (InputStream in = new FileInputStream(f)) {
            int off = 0;
            for (int n; off < b.length && (n = in.read(b, off, b.length - off)) > 0; ) off += n;
            return off == b.length ? b : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] readAppBytes(String apkPath) {
        return readFile(apkPath);
    }

    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** "package:" and the APK path of an installed package (found under /data/app), or the name as given. */
    public static String formatPackageName(String packageName) {
        if (packageName.startsWith("package:")) return packageName;
        File[] dirs = new File("/data/app").listFiles((d, n) -> n.startsWith(packageName + "-"));
        String dir = dirs != null && dirs.length > 0 ? dirs[0].getPath() : "/data/app/" + packageName + "-1";
        return "package:" + dir + "/base.apk";
    }
}
