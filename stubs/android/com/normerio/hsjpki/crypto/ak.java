// Stand-in for the HSJPKI toolkit, not the vendor's code: a signature that does not verify (obfuscated name).
package com.normerio.hsjpki.crypto;

public class ak extends RuntimeException {
    public ak(String message) {
        super(message);
    }
}
