// Stand-in for the HSJPKI toolkit, not the vendor's code: KCDSA domain parameters p, q, g.
package com.normerio.hsjpki.crypto.provider.kcdsa;

import java.math.BigInteger;

public class KcdsaParameters {
    private final BigInteger p, q, g;

    public KcdsaParameters(BigInteger p, BigInteger q, BigInteger g) {
        this.p = p;
        this.q = q;
        this.g = g;
    }

    public BigInteger getP() {
        return p;
    }

    public BigInteger getQ() {
        return q;
    }

    public BigInteger getG() {
        return g;
    }
}
