// Stand-in for the HSJPKI toolkit, not the vendor's code: raw KCDSA signing: r bytes and s.
package com.normerio.hsjpki.crypto.provider.kcdsa;

import java.math.BigInteger;

public interface KcdsaSigner {
    void initWithKey(boolean forSigning, Object key);

    boolean verifySignature(byte[] message, byte[] r, BigInteger s);

    Object[] signBytes(byte[] message);
}
