// Stand-in for the HSJPKI toolkit, not the vendor's code: an unusable parameter.
package com.normerio.hsjpki.crypto;

public class CryptoParameterException extends RuntimeException {
    public CryptoParameterException(String message) {
        super(message);
    }
}
