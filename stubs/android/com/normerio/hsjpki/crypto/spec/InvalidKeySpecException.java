// Stand-in for the HSJPKI toolkit, not the vendor's code: a key spec that does not fit.
package com.normerio.hsjpki.crypto.spec;

public class InvalidKeySpecException extends RuntimeException {
    public InvalidKeySpecException(String message) {
        super(message);
    }
}
