/*
 * Holds one roaming exchange's state in instance fields. The init methods store the server URL,
 * user, password, certificates and paths, and processRoamingToPC or processRoamingToPhone then use
 * them, so an init call must come first. Each failure sets errorString and returns a non-zero
 * code: 1 input, 4 no answer, 5 unreadable data, 7 server refusal, 11 save error. Success returns
 * 0 and leaves errorString as it was.
 */
package com.aldetor.app.security;

import com.aldetor.aaplus.android.client.HttpRequester;
import com.normerio.hsjpki.common.util.ByteArray;
import com.normerio.hsjpki.process.UtilPlainText;
import com.normerio.hsjpki.process.o;
import com.normerio.hsjpki.toolkit.HSJUtil;

import java.io.File;

/**
 * Certificate roaming between phone and PC through the roaming server: "to PC" posts the sign and KM certificates with
 * their (still password-encrypted) keys, after the sign key's password is checked; "to phone" fetches them and saves
 * the sign certificate under the given path and its key beside it, as signPri.key.
 */
public class RoamingClientServiceV3 {
    private byte[] signCert, signKey, kmCert, kmKey;
    private String serverUrl, userId, password, certPath, keyPath, errorString = "";

    private int error(int code, String text) {
        errorString = text;
        return code;
    }

    /**
     * Only userId, password, signCert, signPrikey and serverUrl must be non-null; the KM
     * certificate and key may be null, and filePath, envelopedAO and longKey are not kept.
     */
    public int initToPCData(String filePath, int envelopedAO, boolean longKey, String userId, String password, byte[] signCert,
                            byte[] signPrikey, byte[] kmCert, byte[] kmPrikey, String serverUrl) {
        if (userId == null || password == null || signCert == null || signPrikey == null || serverUrl == null)
            return error(1, "input value error");
        this.userId = userId;
        this.password = password;
        this.signCert = signCert;
        this.signKey = signPrikey;
        this.kmCert = kmCert;
        this.kmKey = kmPrikey;
        this.serverUrl = serverUrl;
        return 0;
    }

    public void initToPCPath(String certPath, String keyPath) {
        this.certPath = certPath;
        this.keyPath = keyPath;
    }

    public void initToPhoneData(String filePath, int envelopedAO, boolean longKey, String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void initToPhonePath(String certPath) {
        this.certPath = certPath;
        // The key path sits beside the certificate: "/x/NPKI/signCert.der" gives
        // "/x/NPKI/signPri.key", and a bare file name with no parent gives just "signPri.key".
        this.keyPath = certPath == null ? null : new File(new File(certPath).getParentFile(), "signPri.key").getPath();
    }

    private String url() {
        return serverUrl + (serverUrl.contains("?") ? "&" : "?") + "id=" + (userId == null ? "" : StringUtility.bin2str(userId.getBytes()));
    }

    public int processRoamingToPC(int timeout) {
        if (serverUrl == null || signCert == null) return error(1, "input value error");
        try {
            // The call o.a must not throw for this key and password; any exception is reported as
            // a refused password and nothing is sent.
            o.a(signKey, password);
        } catch (Exception e) {
            return error(1, "password does not open the sign key");
        }
        UtilPlainText t = new UtilPlainText();
        t.add(signCert);
        t.add(signKey);
        // Missing KM parts go as empty entries, so the posted sequence always has four entries in
        // the order processRoamingToPhone reads them back.
        t.add(kmCert == null ? new byte[0] : kmCert);
        t.add(kmKey == null ? new byte[0] : kmKey);
        byte[] res = HttpRequester.postRequest(url(), t.toASN1Object().getBuffer(), "application/octet-stream", Math.max(1, timeout));
        if (res == null) return error(4, "roaming server cannot be reached");
        // Only a body that reads OK after trimming counts as success; a timeout below 1 was raised
        // to 1 second above.
        return new String(res).trim().equals("OK") ? 0 : error(7, "roaming server error: " + new String(res));
    }

    public int processRoamingToPhone(int timeout) {
        if (serverUrl == null) return error(1, "input value error");
        byte[] res = HttpRequester.request(url(), Math.max(1, timeout));
        if (res == null) return error(4, "roaming server cannot be reached");
        try {
            UtilPlainText t = new UtilPlainText();
            t.fromASN1Object(new ByteArray(res));
            signCert = t.getBytes(0);
            signKey = t.getBytes(1);
            kmCert = t.getBytes(2);
            kmKey = t.getBytes(3);
        } catch (Exception e) {
            return error(5, "roaming data cannot be read: " + new String(res));
        }
        try {
            // The certificate is written before the key, so a failure on the key leaves the
            // certificate file already saved; a null path skips that file.
            if (certPath != null) HSJUtil.writeFile(signCert, certPath, false);
            if (keyPath != null) HSJUtil.writeFile(signKey, keyPath, false);
        } catch (Exception e) {
            return error(11, "certificate cannot be saved: " + e);
        }
        return 0;
    }

    public String getErrorString() {
        return errorString;
    }

    public void setErrorString(String error) {
        errorString = error;
    }

    public byte[] getSignCertificate() {
        return signCert;
    }

    public void setSignCertificate(byte[] cert) {
        signCert = cert;
    }

    public byte[] getSignPrivateKey() {
        return signKey;
    }

    public void setSignPrivateKey(byte[] key) {
        signKey = key;
    }

    public byte[] getKMCertificate() {
        return kmCert;
    }

    public void setKMCertificate(byte[] cert) {
        kmCert = cert;
    }

    public byte[] getKMPrivateKey() {
        return kmKey;
    }

    public void setKMPrivateKey(byte[] key) {
        kmKey = key;
    }
}
