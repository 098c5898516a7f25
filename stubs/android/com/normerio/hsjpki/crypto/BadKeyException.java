// Stand-in for the HSJPKI toolkit, not the vendor's code: a key of the wrong kind.
package com.normerio.hsjpki.crypto;

public class BadKeyException extends RuntimeException {
    public BadKeyException(String message) {
        super(message);
    }
}
