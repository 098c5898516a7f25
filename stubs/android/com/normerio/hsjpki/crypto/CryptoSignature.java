// Stand-in for the HSJPKI toolkit, not the vendor's code: the base of the toolkit's signature engines.
package com.normerio.hsjpki.crypto;

public abstract class CryptoSignature {
    private final String algorithm;

    protected CryptoSignature(String algorithm) {
        this.algorithm = algorithm;
    }

    protected abstract Object getParameter(String name) throws CryptoParameterException;

    protected abstract void setParameter(String name, Object value) throws CryptoParameterException;

    protected abstract void initForSigning(CryptoPrivateKey key) throws CryptoKeyException;

    protected abstract void initFromKey(CryptoPublicKey key) throws CryptoKeyException;

    protected abstract void updateByte(byte value) throws CryptoSignatureException;

    protected abstract void updateBytes(byte[] data, int offset, int length) throws CryptoSignatureException;

    protected abstract byte[] signFinal() throws CryptoSignatureException;

    protected abstract boolean checkFinal(byte[] signature) throws CryptoSignatureException;
}
