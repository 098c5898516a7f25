// Stand-in for the HSJPKI toolkit, not the vendor's code: a KCDSA public key y = g^(x^-1 mod q) mod p with its domain parameters.
package com.normerio.hsjpki.crypto.provider.kcdsa;

import com.normerio.hsjpki.crypto.CryptoPublicKey;

import java.math.BigInteger;

public class KcdsaPublicKey extends ParamsHolder implements CryptoPublicKey {
    private final BigInteger y;

    public KcdsaPublicKey(KcdsaParameters params, BigInteger y) {
        super(params);
        this.y = y;
    }

    public BigInteger getY() {
        return y;
    }
}
