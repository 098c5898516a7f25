/*
 * Parses a DER device ID into a ReqDeviceIDInfo and keeps an error text when parsing fails.
 */
package com.aldetor.app.security.aaplus.message;

import com.normerio.hsjpki.common.util.ByteArray;
import com.normerio.hsjpki.process.UtilPlainText;

/** A server-issued device ID: SEQUENCE { serviceName, packageName, deviceId }. */
public class DeviceID {
    private ReqDeviceIDInfo info;
    private String errorDesc = "";

    /** 0 when read, 1 otherwise (see getErrorDesc). */
    public int fromASN1Object(byte[] der) {
        try {
            UtilPlainText t = new UtilPlainText();
            t.fromASN1Object(new ByteArray(der));
            // Only entries 0 and 1 are read, as UTF-8 service and package names; a failure keeps
            // the earlier info, which is null until a parse succeeds.
            info = new ReqDeviceIDInfo(new String(t.getBytes(0), "UTF-8"), new String(t.getBytes(1), "UTF-8"));
            return 0;
        } catch (Exception e) {
            errorDesc = "not a DeviceID: " + e;
            return 1;
        }
    }

    public ReqDeviceIDInfo getReqDeviceIDInfo() {
        return info;
    }

    public String getErrorDesc() {
        return errorDesc;
    }
}
