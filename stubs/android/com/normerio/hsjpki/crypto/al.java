// Stand-in for the HSJPKI toolkit, not the vendor's code: a signature (obfuscated name): if__3(private key), a(data), a() signs.
package com.normerio.hsjpki.crypto;

import java.security.Signature;

public class al {
    private final Signature signature;

    private al(Signature signature) {
        this.signature = signature;
    }

    /** Names like "SHA-256/RSA" or "SHA256withRSA". */
    public static al a(String algorithm, String provider) {
        String n = algorithm.contains("/") ? algorithm.replace("-", "").replace("/", "with") : algorithm;
        try {
            return new al(Signature.getInstance(n));
        } catch (Exception x) {
            throw new CryptoException(algorithm + ": " + x);
        }
    }

    public void if__3(ac key) {
        try {
            signature.initSign(key.key);
        } catch (Exception x) {
            throw new CryptoKeyException(x.toString());
        }
    }

    public void a(byte[] data) {
        try {
            signature.update(data);
        } catch (Exception x) {
            throw new CryptoSignatureException(x.toString());
        }
    }

    public byte[] a() {
        try {
            return signature.sign();
        } catch (Exception x) {
            throw new CryptoSignatureException(x.toString());
        }
    }
}
