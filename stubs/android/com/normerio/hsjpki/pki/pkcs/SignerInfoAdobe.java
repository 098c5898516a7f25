// Stand-in for the HSJPKI toolkit, not the vendor's code: the SignerInfo of the Adobe layout, whose digest is taken over its own encoding.
package com.normerio.hsjpki.pki.pkcs;

import com.normerio.hsjpki.crypto.CryptoEngine;
import com.normerio.hsjpki.crypto.ac;
import com.normerio.hsjpki.pki.asn1.AlgorithmID;
import com.normerio.hsjpki.pki.x509.X509Certificate;

public class SignerInfoAdobe extends SignerInfo {
    SignedDataAdobe signedDataAdobe;

    public SignerInfoAdobe(X509Certificate signer, AlgorithmID digestAlgorithm, ac key) {
        super(signer, digestAlgorithm, key);
    }

    public AlgorithmID getDigestAlgorithmID() {
        return getDigestAlgorithm();
    }

    @Override
    SignedDataStream owner() {
        return signedDataAdobe;
    }

    /** The SignedDataAdobe keeps the digest of this signer's encoding, so the content's digest is taken here. */
    @Override
    byte[] contentDigest() {
        byte[] content = signedDataAdobe == null ? null : signedDataAdobe.getContent();
        return content == null ? null : CryptoEngine.getInstance(getDigestAlgorithm().getAlgorithmName(), "hsjpki").digest(content);
    }
}
