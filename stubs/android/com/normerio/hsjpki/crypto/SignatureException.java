// Stand-in for the HSJPKI toolkit, not the vendor's code: a signature that does not verify.
package com.normerio.hsjpki.crypto;

public class SignatureException extends RuntimeException {
    public SignatureException(String message) {
        super(message);
    }
}
