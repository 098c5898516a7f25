/*
 * One instance serves one exchange. init loads the server's RSA key, makeRequestData encrypts the
 * random key and IV with it and the request under them, and parseResponseData decrypts the answer
 * with the same key and IV. Each step returns 0 or 1 and leaves a reason in errorDesc.
 */
package com.aldetor.app.security.aaplus.message;

import com.normerio.hsjpki.common.util.ByteArray;
import com.normerio.hsjpki.crypto.Ciphers;
import com.normerio.hsjpki.process.UtilPlainText;
import com.normerio.hsjpki.toolkit.HSJUtil;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;

/**
 * Wraps a request for the integrity server: SEQUENCE { RSA(server key, SEED key and IV), SEED-CBC(request) }. The answer is
 * SEQUENCE { resCode, SEED-CBC(resData) } under the same key, or SEQUENCE { resCode, error text }.
 */
public class MakeMessage {
    private PublicKey serverKey;
    /**
     * Bytes 0 to 15 are the SEED key and 16 to 31 the IV; they are fixed when the object is made,
     * which is why the answer must be parsed by the same instance.
     */
    private final byte[] keyIv = HSJUtil.getRandom(32);
    private byte[] requestData, resData;
    /**
     * Stays -1 until an answer has been parsed.
     */
    private int resCode = -1;
    private String errorDesc = "";

    /**
     * Must run before makeRequestData; without it serverKey is null, RSA init throws and wrapping
     * returns 1.
     */
    public int init(byte[] serverPublicKey) {
        try {
            serverKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(serverPublicKey));
            return 0;
        } catch (Exception e) {
            errorDesc = "server key unusable: " + e;
            return 1;
        }
    }

    private byte[] seed(boolean encrypt, byte[] data) {
        return Ciphers.symmetric(encrypt, "SEED/CBC/PKCS5Padding", Arrays.copyOf(keyIv, 16), Arrays.copyOfRange(keyIv, 16, 32), data);
    }

    public int makeRequestData(byte[] request) {
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, serverKey);
            UtilPlainText t = new UtilPlainText();
            t.add(rsa.doFinal(keyIv));
            t.add(seed(true, request));
            requestData = t.toASN1Object().getBuffer();
            return 0;
        } catch (Exception e) {
            errorDesc = "request cannot be wrapped: " + e;
            return 1;
        }
    }

    public int parseResponseData(byte[] response) {
        try {
            UtilPlainText t = new UtilPlainText();
            t.fromASN1Object(new ByteArray(response));
            resCode = t.getInt(0);
            // Field 1 is decrypted only for code 0; any other code keeps it as the raw bytes of
            // the server's text.
            resData = resCode == 0 ? seed(false, t.getBytes(1)) : t.getBytes(1);
            return 0;
        } catch (Exception e) {
            errorDesc = "answer cannot be read: " + e;
            return 1;
        }
    }

    public byte[] getRequestData() {
        return requestData;
    }

    public int getResCode() {
        return resCode;
    }

    public byte[] getResData() {
        return resData;
    }

    public String getErrorDesc() {
        return errorDesc;
    }
}
