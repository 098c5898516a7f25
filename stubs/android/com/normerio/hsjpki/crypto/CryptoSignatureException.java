// Stand-in for the HSJPKI toolkit, not the vendor's code: a signing failure.
package com.normerio.hsjpki.crypto;

public class CryptoSignatureException extends RuntimeException {
    public CryptoSignatureException(String message) {
        super(message);
    }
}
