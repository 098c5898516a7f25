// Stand-in for the HSJPKI toolkit, not the vendor's code: a failed cipher operation.
package com.normerio.hsjpki.crypto;

public class CipherOperationException extends RuntimeException {
    public CipherOperationException(String message) {
        super(message);
    }
}
