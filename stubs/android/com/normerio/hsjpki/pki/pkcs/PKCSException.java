// Stand-in for the HSJPKI toolkit, not the vendor's code: a PKCS structure that cannot be read, built or verified.
package com.normerio.hsjpki.pki.pkcs;

public class PKCSException extends RuntimeException {
    public PKCSException(String message) {
        super(message);
    }
}
