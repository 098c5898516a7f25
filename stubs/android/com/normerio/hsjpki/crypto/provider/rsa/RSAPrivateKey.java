// Stand-in for the HSJPKI toolkit, not the vendor's code: an RSA private key with the random value (R) that Korean PKI keeps in the key's attributes.
package com.normerio.hsjpki.crypto.provider.rsa;

import com.normerio.hsjpki.crypto.ac;

import java.security.PrivateKey;

public class RSAPrivateKey extends ac {
    private final byte[] rValue;

    public RSAPrivateKey(PrivateKey key, byte[] rValue) {
        super(key);
        this.rValue = rValue;
    }

    /** The R value, or null when the key has none. */
    public byte[] B() {
        return rValue;
    }
}
