// Stand-in for the HSJPKI toolkit, not the vendor's code: an invalid parameter.
package com.normerio.hsjpki.crypto;

public class InvalidParameterException extends RuntimeException {
    public InvalidParameterException(String message) {
        super(message);
    }
}
