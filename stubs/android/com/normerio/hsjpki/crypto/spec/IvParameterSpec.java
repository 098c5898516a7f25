// Stand-in for the HSJPKI toolkit, not the vendor's code: an initialisation vector.
package com.normerio.hsjpki.crypto.spec;

public class IvParameterSpec implements AlgorithmParameterSpec {
    private final byte[] iv;

    public IvParameterSpec(byte[] buf, int off, int len) {
        iv = new byte[len];
        System.arraycopy(buf, off, iv, 0, len);
    }

    public byte[] getIV() {
        return iv.clone();
    }
}
