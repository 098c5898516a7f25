/*
 * Parses a DER token into an AuthTokenInfo; fromASN1Object returns 0 or 1 and getAuthTokenInfo
 * gives the result.
 */
package com.aldetor.app.security.aaplus.message;

import com.normerio.hsjpki.common.util.ByteArray;
import com.normerio.hsjpki.process.UtilPlainText;

/** A server-issued token: SEQUENCE { appHash, appLen, randomProcess, clientNonce }. */
public class AuthToken {
    private AuthTokenInfo info;

    /** 0 when read, 1 otherwise. */
    public int fromASN1Object(byte[] der) {
        try {
            UtilPlainText t = new UtilPlainText();
            t.fromASN1Object(new ByteArray(der));
            // Entries 0 to 2 are read as UTF-8 text and entry 3 as raw bytes; on failure the
            // earlier info, null at first, is kept.
            info = new AuthTokenInfo(new String(t.getBytes(0), "UTF-8"), new String(t.getBytes(1), "UTF-8"),
                    new String(t.getBytes(2), "UTF-8"), t.getBytes(3));
            return 0;
        } catch (Exception e) {
            return 1;
        }
    }

    public AuthTokenInfo getAuthTokenInfo() {
        return info;
    }
}
