// Stand-in for the HSJPKI toolkit, not the vendor's code: opens password-encrypted private keys (obfuscated name).
package com.normerio.hsjpki.process;

import com.normerio.hsjpki.crypto.ac;
import com.normerio.hsjpki.pki.pkcs.EncPrivateKeyInfo;
import com.normerio.hsjpki.toolkit.HSJUtil;

public class o {
    /** The decrypted PKCS#8 PrivateKeyInfo of an encrypted key. */
    public static byte[] a(byte[] encryptedKey, String password) {
        EncPrivateKeyInfo k = new EncPrivateKeyInfo(encryptedKey);
        k.if__3(password.toCharArray());
        return k.getPlain();
    }

    /** The key in an encrypted key file. */
    public static ac a(String keyFile, String password) throws Exception {
        return new EncPrivateKeyInfo(HSJUtil.readFile(keyFile)).if__3(password.toCharArray());
    }
}
