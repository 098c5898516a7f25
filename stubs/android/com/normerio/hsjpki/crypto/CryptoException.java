// Stand-in for the HSJPKI toolkit, not the vendor's code: a cryptographic failure.
package com.normerio.hsjpki.crypto;

public class CryptoException extends RuntimeException {
    public CryptoException(String message) {
        super(message);
    }
}
