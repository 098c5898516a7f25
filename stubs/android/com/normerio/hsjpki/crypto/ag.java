// Stand-in for the HSJPKI toolkit, not the vendor's code: a public-key cipher (obfuscated name): a(mode, key) with 1 = encrypt, 2 = decrypt, then a(data).
package com.normerio.hsjpki.crypto;

import java.security.Key;

public class ag {
    private final javax.crypto.Cipher cipher;

    private ag(javax.crypto.Cipher cipher) {
        this.cipher = cipher;
    }

    public static ag a(String transformation, String provider) {
        try {
            return new ag(javax.crypto.Cipher.getInstance(Ciphers.jdkName(transformation)));
        } catch (Exception e) {
            throw new CryptoException(transformation + ": " + e);
        }
    }

    public void a(int mode, Object key) {
        Key k = key instanceof e ? ((e) key).key : ((ac) key).key;
        try {
            cipher.init(mode == 1 ? javax.crypto.Cipher.ENCRYPT_MODE : javax.crypto.Cipher.DECRYPT_MODE, k);
        } catch (Exception x) {
            throw new CryptoKeyException(x.toString());
        }
    }

    public byte[] a(byte[] data) {
        try {
            return cipher.doFinal(data);
        } catch (Exception x) {
            throw new CipherOperationException(x.toString());
        }
    }
}
