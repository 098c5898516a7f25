// Stand-in for the HSJPKI toolkit, not the vendor's code: algorithm parameters kept in their DER form.
package com.normerio.hsjpki.crypto;

import java.io.IOException;

public class CryptoParams {
    private final String algorithm;
    private byte[] encoded;

    private CryptoParams(String algorithm) {
        this.algorithm = algorithm;
    }

    public static CryptoParams getInstance(String algorithm, String provider) {
        return new CryptoParams(algorithm);
    }

    public byte[] getEncoded() {
        if (encoded == null) throw new ParameterException(algorithm + " parameters are not set");
        return encoded.clone();
    }

    public void setEncoded(byte[] der) throws IOException {
        if (der == null || der.length < 2) throw new IOException("empty parameters");
        encoded = der.clone();
    }
}
