// Stand-in for the HSJPKI toolkit, not the vendor's code: the base of the toolkit's secret key generators.
package com.normerio.hsjpki.crypto;

import com.normerio.hsjpki.crypto.spec.AlgorithmParameterSpec;

import java.security.SecureRandom;

public abstract class KeyGeneratorEngine {
    protected abstract CryptoKey generateKey();

    protected abstract void initializeWithSize(int size, SecureRandom random);

    protected abstract void initializeWithParams(AlgorithmParameterSpec params, SecureRandom random) throws BadParameterException;

    protected abstract void initializeRandom(SecureRandom random);
}
