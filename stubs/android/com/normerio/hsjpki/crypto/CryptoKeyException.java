// Stand-in for the HSJPKI toolkit, not the vendor's code: an unusable key.
package com.normerio.hsjpki.crypto;

public class CryptoKeyException extends RuntimeException {
    public CryptoKeyException(String message) {
        super(message);
    }
}
