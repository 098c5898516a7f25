// Stand-in for the HSJPKI toolkit, not the vendor's code: a symmetric cipher (mode 1 encrypts, 2 decrypts).
package com.normerio.hsjpki.crypto;

import com.normerio.hsjpki.crypto.spec.AlgorithmParameterSpec;
import com.normerio.hsjpki.crypto.spec.IvParameterSpec;

public class Cipher {
    private final String transformation;
    private boolean encrypt;
    private byte[] key, iv;

    private Cipher(String transformation) {
        this.transformation = transformation;
    }

    public static Cipher getInstance(String transformation, String provider) {
        return new Cipher(transformation);
    }

    public void init(int mode, CryptoKey key, AlgorithmParameterSpec params) {
        encrypt = mode == 1;
        this.key = key.getEncoded();
        iv = params instanceof IvParameterSpec ? ((IvParameterSpec) params).getIV() : null;
    }

    public byte[] doFinal(byte[] data) {
        return Ciphers.symmetric(encrypt, transformation, key, iv, data);
    }
}
