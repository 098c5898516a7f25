// Stand-in for the HSJPKI toolkit, not the vendor's code: a public key (obfuscated name), held as a JDK key.
package com.normerio.hsjpki.crypto;

import java.security.PublicKey;

public class e implements CryptoPublicKey {
    public final PublicKey key;

    public e(PublicKey key) {
        this.key = key;
    }
}
