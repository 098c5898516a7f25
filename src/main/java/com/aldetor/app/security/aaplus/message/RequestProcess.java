/*
 * Produces request messages for the integrity server and checks its answers. Each make call first
 * reads the ApplicationID, which sets the server key and the package name that the verify calls
 * compare against, and then stores the DER request in requestMessage. makeTokenMsgByHash also
 * creates the client nonce that verifyToken expects back, so a verify call must follow the
 * matching make call on the same instance.
 */
package com.aldetor.app.security.aaplus.message;

import com.normerio.hsjpki.process.UtilPlainText;
import com.normerio.hsjpki.toolkit.HSJUtil;

import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/** Builds the device ID and token requests and checks the answers; the server key comes from the ApplicationID. */
public class RequestProcess {
    private final String type, osVersion, deviceInfo, userData;
    private byte[] requestMessage, serverPublicKey, clientNonce, encClientNonce;
    private String packageName, errorDesc = "";

    public RequestProcess(String type, String osVersion, String deviceInfo, String userData) {
        this.type = type;
        this.osVersion = osVersion;
        this.deviceInfo = deviceInfo;
        this.userData = userData;
    }

    private int readApplicationId(String applicationIdB64) {
        ApplicationID aid = new ApplicationID();
        if (applicationIdB64 == null || aid.fromASN1Object(HSJUtil.decodeB64(applicationIdB64)) != 0) {
            errorDesc = "ApplicationID cannot be read";
            return 1;
        }
        serverPublicKey = aid.getApplicationInfo().getServerPublicKey();
        packageName = aid.getApplicationInfo().getPackageName();
        return 0;
    }

    /**
     * Entries keep this order; a null user data is sent as an empty string, and the token request
     * appends two entries after these six.
     */
    private UtilPlainText request(String command) {
        UtilPlainText t = new UtilPlainText();
        t.add(command);
        t.add(type);
        t.add(osVersion);
        t.add(deviceInfo);
        t.add(userData == null ? "" : userData);
        t.add(packageName);
        return t;
    }

    public int makeDeviceIDMsg(String applicationIdB64) {
        if (readApplicationId(applicationIdB64) != 0) return 1;
        requestMessage = request("DEVICE_ID").toASN1Object().getBuffer();
        return 0;
    }

    /** The token request carries the device ID and a fresh client nonce, also sent under the server key. */
    public int makeTokenMsgByHash(String applicationIdB64, String deviceIdB64) {
        if (readApplicationId(applicationIdB64) != 0) return 1;
        try {
            // Each call makes a new 16-byte nonce that replaces the previous one, so only the
            // newest token request can be verified.
            clientNonce = HSJUtil.getRandom(16);
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(serverPublicKey)));
            encClientNonce = rsa.doFinal(clientNonce);
        } catch (Exception e) {
            errorDesc = "server key unusable: " + e;
            // Returns 2, not 1, so a caller can tell an unusable server key from an unreadable
            // ApplicationID.
            return 2;
        }
        UtilPlainText t = request("TOKEN");
        // A missing device ID is sent as an empty string; the encrypted nonce is the last entry.
        t.add(deviceIdB64 == null ? "" : deviceIdB64);
        t.add(encClientNonce);
        requestMessage = t.toASN1Object().getBuffer();
        return 0;
    }

    /** 0 when the answer is a device ID for this package. */
    public int verifyDeviceID(byte[] resData) {
        DeviceID d = new DeviceID();
        if (resData == null || d.fromASN1Object(resData) != 0) {
            errorDesc = "answer is not a DeviceID";
            return 1;
        }
        // The package name must match the one read by the last make call; before any make call it
        // is null, so the check returns 2.
        if (!d.getReqDeviceIDInfo().getPackageName().equals(packageName)) {
            errorDesc = "DeviceID is for another package";
            return 2;
        }
        return 0;
    }

    /** 0 when the answer is a token for this request's client nonce. */
    public int verifyToken(byte[] resData) {
        AuthToken t = new AuthToken();
        if (resData == null || t.fromASN1Object(resData) != 0) {
            errorDesc = "answer is not a token";
            return 1;
        }
        // The token must carry the plain nonce, which the server can only know by decrypting the
        // one sent; before makeTokenMsgByHash the stored nonce is null and a token carrying a
        // nonce fails with 2.
        if (!java.util.Arrays.equals(t.getAuthTokenInfo().getClientNonce(), clientNonce)) {
            errorDesc = "token is not for this request";
            return 2;
        }
        return 0;
    }

    public byte[] getRequestMessage() {
        return requestMessage;
    }

    public byte[] getServerPublicKey() {
        return serverPublicKey;
    }

    public byte[] getClientNonce() {
        return clientNonce;
    }

    public byte[] getEncClientNonce() {
        return encClientNonce;
    }

    public String getErrorDesc() {
        return errorDesc;
    }
}
