/*
 * Wraps one TrustAppClient per instance to run an app-integrity check, with an optional
 * verify-server round trip. The static init must run first: it starts the FilterE2ECrypto instance
 * and sets the static tamper and license flags before it calls TrustAppClient.initialize. process
 * runs the check. When a verify server is used, process also arms a 60-second timer, and its
 * callback fires only if setServerValue has not returned 0 in the meantime. The static
 * callbackEnabled flag links process, setServerValue and CallbackTask, and every instance shares
 * it.
 */
package com.zalvara.appdefence;

import android.content.Context;
import android.util.Log;

import com.normerio.hsjpki.toolkit.HSJUtil;
import com.aldetor.aaplus.android.client.AppInitializer;
import com.aldetor.aaplus.android.client.TrustAppClient;
import com.aldetor.app.security.FilterE2ECrypto;

import java.util.Timer;
import java.util.TimerTask;

public class AAPToolkit {

    // ================================================================
    // Constants
    private final String deviceIdFileName = "DeviceID.aap";

    // ================================================================
    // Variables
    private TrustAppClient aapClient = new TrustAppClient();
    private OnAAPlusFinish finishCallback = null;
    /**
     * Static, so a server value accepted on any instance also silences the pending callbacks of
     * every other instance.
     */
    private static boolean callbackEnabled = true;

    // ================================================================
    // Static Methods
    public static void init(Context context, boolean enableTemperProb, boolean applicationLicense) {
        Log.d("AAPLUS::Init", "START ZalvaraCrypto SELF_TEST");
        Log.d("AAPLUS::Init", "END ZalvaraCrypto SELF_TEST");

        FilterE2ECrypto filterE2ECrypto = FilterE2ECrypto.getInstance();
        try {
            // Failures here are swallowed, so init still goes on to set the flags and call
            // initialize.
            filterE2ECrypto.init("", false);
        } catch (Exception e2) {
        }
        TrustAppClient.enabled = enableTemperProb;
        AppInitializer.tamperProtectionEnabled = enableTemperProb;
        AppInitializer.applicationLicenseEnabled = applicationLicense;
        TrustAppClient.initialize(context);
    }

    public static void setApplicationID(String applicationId) {
        // Static field, so the id applies to every TrustAppClient, not just the one in this
        // toolkit.
        TrustAppClient.cachedApplicationId = applicationId;
    }

    // ================================================================
    // Public Methods
    public String getClientNonce() {
        return aapClient.getClientNonce();
    }

    public String getClientValue() {
        return aapClient.buildReportString();
    }

    public String getEncClientNonce() {
        return aapClient.getEncClientNonce();
    }

    public String getErrorAppHash() {
        return aapClient.getAppHashHex();
    }

    public String getErrorAppIDHash() {
        return aapClient.getAppIdHash();
    }

    public int getErrorAppLength() {
        return aapClient.getHashedLength();
    }

    public String getProcessingTime() {
        return aapClient.getTimingInfo();
    }

    public String getToken() {
        return aapClient.getToken();
    }

    public void process(Context context, String userId, String packageLicense, boolean useVerifyServer) throws Exception {
        if (context == null) {
            throw new Exception("context is null.");
        }

        if (userId == null) {
            throw new Exception("strUserID is null.");
        }

        if (packageLicense == null) {
            throw new Exception("strPackageLic is null.");
        }

        try {

            if (useVerifyServer) {
                // Re-arming the flag here lets a new run fire its callback even if an earlier
                // run's server value cleared it.
                callbackEnabled = true;
                aapClient.enableVerifyServer();
            }
            aapClient.process3(context, userId, packageLicense);

            if (useVerifyServer) {
                if (finishCallback != null) {
                    // A daemon timer, so it does not keep the process alive, and each call creates
                    // a new timer thread. Example: process runs at t=0 and setServerValue returns
                    // 0 at t=5s, so at t=60s run() finds the flag false and skips the callback.
                    Timer _t = new Timer(true);
                    _t.schedule(new CallbackTask(finishCallback), 60000);
                }
            }
        } catch (Exception e) {

            // liberar el DeviceID.aap
            // y reiniciar el proceso
            if (e.toString().indexOf("ServiceName is not equal") > 0) {
                try {
                    Log.d("AAPProcess", "ServiceName is not equal... new start.");
                    String appDir = context.getFilesDir().getAbsolutePath();

                    HSJUtil.writeFile("err".getBytes(), appDir + "/" + deviceIdFileName, false);

                    // On success this path returns at once, so no callback timer is scheduled here
                    // even when useVerifyServer is true.
                    aapClient.process3(context, userId, packageLicense);
                    return;
                } catch (Exception e2) {
                    Log.d("AAPProcess", "ServiceName is not equal... new exception:" + e2.toString());
                    throw new Exception(e2);
                }
            }

            throw new Exception(e);
        }
    }

    public void processGeneral(Context context) {
        aapClient.computeAppIdHash(context);
    }

    public void reportToServer(Context context, String userId, String packageLicense) {
        aapClient.reportToServer(context, userId, packageLicense);
    }

    public void setDebugMode(boolean enableDebug) {
        aapClient.setDebugLogging(enableDebug);
    }

    public void setFinishCallback(OnAAPlusFinish callback) {
        finishCallback = callback;
    }

    public int setServerValue(String serverValue) {
        // A status of 0 clears the shared flag, which cancels the pending callback; any other
        // status leaves the callback armed.
        int status = aapClient.setServerResponse3(serverValue);
        if (status == 0) {
            callbackEnabled = false;
        }
        return status;
    }

    // ================================================================
    // Internal Classes
    private static class CallbackTask extends TimerTask implements Runnable {
        private String logTag = "CallbackTask";
        /**
         * Captured when the task is built, so a later setFinishCallback does not change a task
         * that is already scheduled.
         */
        OnAAPlusFinish callback;

        CallbackTask(OnAAPlusFinish c) {
            callback = c;
        }

        @Override
        public void run() {
            Log.d(logTag, "CallbackTask run()");

            // Read when the timer fires rather than when it is scheduled, so setServerValue calls
            // made during the 60-second wait take effect.
            if (callbackEnabled) {
                if (callback != null) {
                    callback.onAAPlusFinish();
                }
            }
        }
    }

    // ================================================================
    // Internal Interfaces
    public interface OnAAPlusFinish {
        public void onAAPlusFinish();
    }
}
