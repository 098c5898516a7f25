// Stand-in for the HSJPKI toolkit, not the vendor's code: a key.
package com.normerio.hsjpki.crypto;

public interface CryptoKey {
    String getFormat();

    String getAlgorithm();

    byte[] getEncoded();
}
