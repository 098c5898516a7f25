// Stand-in for the HSJPKI toolkit, not the vendor's code: a parameter failure.
package com.normerio.hsjpki.crypto;

public class ParameterException extends RuntimeException {
    public ParameterException(String message) {
        super(message);
    }
}
