// Stand-in for the HSJPKI toolkit, not the vendor's code: a certificate that cannot be read or verified.
package com.normerio.hsjpki.crypto.a;

public class g extends RuntimeException {
    public g(String message) {
        super(message);
    }
}
