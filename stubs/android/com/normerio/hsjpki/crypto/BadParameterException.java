// Stand-in for the HSJPKI toolkit, not the vendor's code: a parameter of the wrong kind.
package com.normerio.hsjpki.crypto;

public class BadParameterException extends RuntimeException {
    public BadParameterException(String message) {
        super(message);
    }
}
