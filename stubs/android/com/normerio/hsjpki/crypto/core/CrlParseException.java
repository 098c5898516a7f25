// Stand-in for the HSJPKI toolkit, not the vendor's code: a CRL that cannot be read.
package com.normerio.hsjpki.crypto.core;

public class CrlParseException extends RuntimeException {
    public CrlParseException(String message) {
        super(message);
    }
}
