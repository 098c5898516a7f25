// Stand-in for the HSJPKI toolkit, not the vendor's code: the base of the toolkit's secret key factories.
package com.normerio.hsjpki.crypto;

import com.normerio.hsjpki.crypto.spec.InvalidKeySpecException;
import com.normerio.hsjpki.crypto.spec.KeySpec;

public abstract class SecretKeyFactoryEngine {
    protected abstract KeySpec getKeySpec(CryptoKey key, Class keySpec) throws InvalidKeySpecException;

    protected abstract CryptoKey generateSecret(KeySpec keySpec) throws InvalidKeySpecException;

    protected abstract CryptoKey translateKey(CryptoKey key) throws BadKeyException;
}
