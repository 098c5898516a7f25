// Stand-in for the HSJPKI toolkit, not the vendor's code: the secure client (obfuscated name): data is enciphered under a key derived from an id (SHA-256 of it:
// 16 bytes key, 16 bytes IV), encryptData under this client's random id, decryptData under the id given.
package com.normerio.hsjpki.process;

import com.normerio.hsjpki.crypto.Ciphers;
import com.normerio.hsjpki.toolkit.HSJUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

public class g {
    private final String clientId = HSJUtil.bin2str(HSJUtil.getRandom(16));
    private boolean debug;

    public String getClientID() {
        return clientId;
    }

    public void setIsDebug(boolean debug) {
        this.debug = debug;
    }

    private static byte[] crypt(boolean encrypt, String algorithm, String id, byte[] data) throws Exception {
        byte[] h = MessageDigest.getInstance("SHA-256").digest(id.getBytes(StandardCharsets.UTF_8));
        String alg = algorithm == null || algorithm.toUpperCase().startsWith("SEED") ? "SEED" : "AES";
        return Ciphers.symmetric(encrypt, alg + "/CBC/PKCS5Padding", Arrays.copyOf(h, 16), Arrays.copyOfRange(h, 16, 32), data);
    }

    /** Base64 of the ciphertext, or null on failure. */
    public String encryptData(String plainText, String algorithmType) {
        try {
            return algorithmType + ":" + HSJUtil.encodeB64(crypt(true, algorithmType, clientId, plainText.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            if (debug) e.printStackTrace();
            return null;
        }
    }

    public String decryptData(String secToken, String userID) {
        try {
            int c = secToken.indexOf(':');
            return new String(crypt(false, secToken.substring(0, c), userID, HSJUtil.decodeB64(secToken.substring(c + 1))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            if (debug) e.printStackTrace();
            return null;
        }
    }
}
