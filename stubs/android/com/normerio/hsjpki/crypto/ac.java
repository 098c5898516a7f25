// Stand-in for the HSJPKI toolkit, not the vendor's code: a private key (obfuscated name), held as a JDK key.
package com.normerio.hsjpki.crypto;

import java.security.PrivateKey;

public class ac implements CryptoPrivateKey {
    public final PrivateKey key;

    public ac(PrivateKey key) {
        this.key = key;
    }
}
