// Stand-in for the HSJPKI toolkit, not the vendor's code: a password.
package com.normerio.hsjpki.crypto.spec;

public class PBEKeySpec implements KeySpec {
    private final char[] password;

    public PBEKeySpec(char[] password) {
        this.password = password.clone();
    }

    public char[] getPassword() {
        return password.clone();
    }
}
