// Stand-in for the HSJPKI toolkit, not the vendor's code: raw secret key bytes with their algorithm.
package com.normerio.hsjpki.crypto.spec;

public class SecretKeySpec implements KeySpec {
    private final byte[] key;
    private final String algorithm;

    public SecretKeySpec(byte[] key, String algorithm) {
        this.key = key.clone();
        this.algorithm = algorithm;
    }

    public byte[] getEncoded() {
        return key.clone();
    }

    public String getAlgorithm() {
        return algorithm;
    }
}
