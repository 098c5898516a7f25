// Stand-in for the HSJPKI toolkit, not the vendor's code: a key of the wrong size.
package com.normerio.hsjpki.crypto;

public class KeySizeException extends RuntimeException {
    public KeySizeException(String message) {
        super(message);
    }
}
