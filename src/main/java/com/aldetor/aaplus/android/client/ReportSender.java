/*
 * Builds an error report from the token, code, message, extra text and package name, joined with
 * the verifier's field divider, and sends it as a GET on a background thread, so send returns at
 * once. The report bytes go through HSJUtil.bin2str and are appended to the ApplicationID's server
 * URL plus the given path, with an 8-second timeout; failures are only logged.
 */
package com.aldetor.aaplus.android.client;

import android.content.Context;
import android.util.Log;

import com.aldetor.app.security.StringUtility;
import com.aldetor.app.security.aaplus.message.ApplicationID;
import com.normerio.hsjpki.toolkit.HSJUtil;

/** Sends an error report of the integrity client to the server named in the ApplicationID. */
public class ReportSender {
    public static String logTag = "TRUSTAPP_LOG ReportClientError ";
    public static final String reportPath = AppVerifier.errorReportPath;
    public static final String defaultType = reportPath;

    public static void send(Context context, String path, String applicationId, String token, String code, String message, String extra) {
        new Thread(() -> {
            try {
                ApplicationID aid = new ApplicationID();
                // An unreadable ApplicationID ends the thread without a request or a log line.
                if (aid.fromASN1Object(StringUtility.decodeB64(applicationId)) != 0) return;
                String report = String.join(AppVerifier.fieldDivider, token == null ? "" : token, code, message,
                        extra == null ? "" : extra, context.getPackageName());
                byte[] res = HttpRequester.request(aid.getApplicationInfo().getAaplusUrl() + path
                        + HSJUtil.bin2str(report.getBytes("UTF-8")), 8);
                Log.d(logTag, "report " + code + " -> " + (res == null ? "no answer" : new String(res)));
            } catch (Exception e) {
                Log.d(logTag, "report not sent: " + e);
            }
        }).start();
    }
}
