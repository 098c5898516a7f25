package com.soltato.trustapp;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.io.File;

/**
 * 단말의 루팅 여부를 판단한다.
 * <p>
 * 본 Class는 trustapp 라이브러리와 별개로 사용하여도 된다.
 * </p>
 */
public class CheckRooting {

    /**
     * 루팅 여부를 판별하기 위해 call back 함수를 호출하기 위한 Listener 인터페이스
     */
    public interface OnCheckRootingListener {
        /**
         * bDetect is true when an enabled check found rooting. msg is the detection message, or
         * the empty string if this instance never detected anything.
         */
        public void onResult(boolean bDetect, String msg);
    }

    private static final String LOG_TAG = "TRUSTAPP CheckRooting ";

    /**
     * Replaced by every call to with(); it holds the most recently configured checker.
     */
    private static CheckRooting instance;

    /**
     * Parent directories searched for "su" and "busybox". A hit yields the directory, not the full
     * file path.
     */
    private String searchDirs[] = {"/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/", "/su/bin/", "/system/bin/", "/system/bin/.ext/",
            "/system/bin/failsafe/", "/system/sd/xbin/", "/system/usr/we-need-root/", "/system/xbin/", "/system/app/Superuser.apk",
            "/cache", "/data", "/dev"};
    /**
     * Checked as exact file paths, not as directories.
     */
    private String suFilePaths[] = {"/system/bin/.ext/.su", "/system/usr/we-need-root/su-backup", "/system/xbin/mu"};
    private String rootPackages[] = {"com.noshufou.android.su", "com.noshufou.android.su.elite", "eu.chainfire.supersu",
            "com.koushikdutta.superuser", "com.thirdparty.superuser", "com.yellowes.su", "com.topjohnwu.magisk", "com.kingroot.kinguser",
            "com.kingo.root",  "com.smedialink.oneclickroot",  "com.zhiqupk.root.global",  "com.alephzain.framaroot"};

    /**
     * Written only when a check reports rooting; it keeps the last detection message.
     */
    String result = "";
    Context context = null;
    boolean checkTestKeys = false;
    boolean checkSuBinary = false;
    boolean checkPackages = false;
    boolean checkTegrak = false;
    boolean checkDebugging = false;

    private CheckRooting() {
    }

    /**
     * SU 파일이 존재하는지 확인한다.
     *
     * @return SU 파일이 존재하는 경우에는 "경로"문자열을, 아니면 null 을 반환한다.
     */
    private String findSuFile() {
        for (String p : suFilePaths) {
            File file = new File(p);
            if (file.exists()) {
                return p;
            }
        }
        return null;
    }

    /**
     * 주요 디렉토리에 파일이 존재하는지 확인한다.
     *
     * @param file 확인하려는 파일
     * @return 파일이 존재하는 경우에는 "경로"문자열을, 아니면 null 을 반환한다.
     */
    private String findBinaryInSearchDirs(String file) {
        for (String p : searchDirs) {
            // Directories are tried in array order, and the first one containing the file wins.
            File f = new File(p, file);
            if (f.exists()) {
                return p;
            }
        }
        return null;
    }

    /**
     * 패키지가 설치되어 있는지 확인한다.
     *
     * @param pkgname 패키지 명
     * @param context Context
     * @return 패키지가 설치되어 있는 경우에는 "해당 패키지 명", 아니면 null 을 반환한다.
     */
    private String findInstalledPackage(String pkgname, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // Only existence matters. NameNotFoundException means the package is not installed.
            pm.getPackageInfo(pkgname, PackageManager.GET_ACTIVITIES);
            return pkgname;
        } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
            return null;
        }
    }

    /**
     * 디버깅 모드(debug)인지 확인한다.
     *
     * @param context Context
     * @return 디버깅 모드인 경우에는 true, 아니면 false
     */
    private boolean isDebuggable(Context context) {
        // 2 is ApplicationInfo.FLAG_DEBUGGABLE; any non-zero result of the mask means the app is
        // debuggable.
        return 0 != (2 & context.getApplicationContext().getApplicationInfo().flags);
    }

    /**
     * su 파일이 존재하는지 여부를 확인하여 루팅 여부를 판단한다.
     *
     * @return su 파일이 존재하는 경우에는 해당 su가 존재하는 "경로", 아니면 null 을 반환한다.
     */
    private String findSuBinary() {
        String retVal = null;
        retVal = findBinaryInSearchDirs("su");
        return retVal;
    }

    private boolean hasTestKeys() {
        String tag = android.os.Build.TAGS;
        // Build.TAGS may be null. Builds signed with test keys contain "test-keys".
        boolean retVal = tag != null && tag.contains("test-keys");
        if (retVal) {
            System.err.println("TRUSTAPP detectTestKeys() test-keys exist in android.os.Build.TAGS ==> " + tag);
        }
        return retVal;
    }

    private String findBusybox() {
        String retVal = null;
        retVal = findBinaryInSearchDirs("busybox");
        return retVal;
    }

    private String findRootPackage(Context context) {
        for (String pkg : rootPackages) {
            String retVal = findInstalledPackage(pkg, context);
            // Stops at the first installed package in list order.
            if (retVal != null)
                return retVal;
        }
        return null;
    }

    /**
     * Initialize Context and options to check.
     *
     * @param context       application method call context.
     * @param testKeys      check for build TAGS
     * @param su_busybox    check for files
     * @param check_package check for packages
     * @param check_tegrak  check for tegrak
     * @param isDebugging   check for debugging mode
     * @return self object
     * @throws IllegalArgumentException in case context is null
     */
    public static CheckRooting with(Context context, boolean testKeys, boolean su_busybox, boolean check_package, boolean check_tegrak, boolean isDebugging) {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }
        Log.d(LOG_TAG, String.format("CheckRooting::with() Context=%s, testKeys=%s, check_su_busybox=%s, check_package=%s, check_tegrak=%s, isDebugging=%s",
                context == null ? "null" : context.toString(), testKeys ? "true" : "false", su_busybox ? "true" : "false", check_package ? "true" : "false", check_tegrak ? "true" : "false", isDebugging ? "true" : "false"));


        // Each call builds a new instance with its own options. Checkers obtained earlier keep
        // their settings.
        instance = new CheckRooting();
        instance.context = context;
        instance.checkTestKeys = testKeys;
        instance.checkSuBinary = su_busybox;
        instance.checkPackages = check_package;
        instance.checkTegrak = check_tegrak;
        instance.checkDebugging = isDebugging;

        return instance;
    }


    /**
     * run Rooting detection on a thread and return result with callback.
     */
    public void detect(OnCheckRootingListener listener) {
        // The listener runs on this new background thread, not the caller's thread. UI work must
        // be posted back.
        Thread newThread = new Thread(new Runnable() {
            @Override
            public void run() {
                boolean bDetect = detect();
                if (listener != null) {
                    // detect() sets the result field before returning true, so the message matches
                    // bDetect.
                    listener.onResult(bDetect, result);
                }
            }
        });

        newThread.start();
    }

    /**
     * run Rooting detection. Synchronous method.
     *
     * @return true if rooting otherwise false.
     */
    public boolean detect() {
        // This local shadows the field and is copied into this.result only after a detection.
        String result = null;
        // The loop body runs once; break jumps to the shared detection tail. Checks run in a fixed
        // order, the first hit wins and later checks are skipped.
        do {
            if (checkTestKeys) {
                if (hasTestKeys()) {
                    result = String.format("CHECK_ROOTING : %s", "detectTestKeys : [" + android.os.Build.TAGS + "]");
                    break;
                } else
                    Log.d(LOG_TAG, String.format("detectTestKeys() OK"));
            }

            // The su_busybox flag enables all three file checks: su, busybox and the exact su
            // paths.
            if (checkSuBinary) {
                String su = findSuBinary();
                if (su != null) {
                    result = String.format("CHECK_ROOTING : su exist in [%s]", su);
                    break;
                } else
                    Log.d(LOG_TAG, String.format("checkForSuBinary() OK"));

                String busybox = findBusybox();
                if (busybox != null) {
                    result = String.format("CHECK_ROOTING : busybox exist in [%s]", busybox);
                    break;
                } else
                    Log.d(LOG_TAG, String.format("checkForBusyBoxBinary() OK"));

                String su_path = findSuFile();
                if (su_path != null) {
                    result = String.format("CHECK_ROOTING : Exist [%s]", su_path);
                    break;
                } else
                    Log.d(LOG_TAG, String.format("checkSUPaths() OK"));
            }
            if (checkPackages) {
                String pkg = findRootPackage(context);
                if (pkg != null) {
                    result = String.format("CHECK_ROOTING : Exist Package [%s]", pkg);
                    break;
                } else
                    Log.d(LOG_TAG, String.format("checkRootFilesAndPackages() OK"));
            }
            if (checkTegrak) {
                String s = findInstalledPackage("com.tegrak.lagfix", context);
                if (s != null) {
                    result = String.format("CHECK_ROOTING : Exist Package [%s]", "com.tegrak.lagfix");
                    break;
                } else
                    Log.d(LOG_TAG, String.format("checkTegrak() OK"));
            }
            if (checkDebugging) {
                if (isDebuggable(context)) {
                    result = String.format("CHECK_ROOTING : Debugging Status");
                    break;
                } else
                    Log.d(LOG_TAG, String.format("isDebugging() OK"));
            }

            Log.d(LOG_TAG, String.format("run() OK"));

            // No enabled check found anything. this.result keeps its previous value.
            return false;
        } while (true);
        this.result = result;

        Log.e(LOG_TAG, result);

        return true;
    }

}
