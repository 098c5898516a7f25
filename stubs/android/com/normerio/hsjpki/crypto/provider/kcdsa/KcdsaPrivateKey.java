// Stand-in for the HSJPKI toolkit, not the vendor's code: a KCDSA private key x with its domain parameters.
package com.normerio.hsjpki.crypto.provider.kcdsa;

import com.normerio.hsjpki.crypto.CryptoPrivateKey;

import java.math.BigInteger;

public class KcdsaPrivateKey extends ParamsHolder implements CryptoPrivateKey {
    private final BigInteger x;

    public KcdsaPrivateKey(KcdsaParameters params, BigInteger x) {
        super(params);
        this.x = x;
    }

    public BigInteger getX() {
        return x;
    }
}
