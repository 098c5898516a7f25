// Stand-in for the HSJPKI toolkit, not the vendor's code: the digest algorithms of a SignedData with the digest each gave over the content.
package com.normerio.hsjpki.pki.pkcs;

import com.normerio.hsjpki.crypto.CryptoEngine;
import com.normerio.hsjpki.pki.asn1.AlgorithmID;

import java.util.ArrayList;
import java.util.List;

class DigestAlgorithms {
    private final List<AlgorithmID> algs = new ArrayList<>();
    private final List<byte[]> digests = new ArrayList<>();

    void setAlgorithms(AlgorithmID[] a) {
        algs.clear();
        digests.clear();
        for (AlgorithmID x : a) setDigest(x, null);
    }

    AlgorithmID[] getAlgorithms() {
        return algs.toArray(new AlgorithmID[0]);
    }

    boolean contains(AlgorithmID a) {
        return getDigest(a) != null;
    }

    void setDigest(AlgorithmID a, byte[] digest) {
        int i = algs.indexOf(a);
        if (i < 0) {
            algs.add(a);
            digests.add(digest);
        } else {
            digests.set(i, digest);
        }
    }

    byte[] getDigest(AlgorithmID a) {
        int i = algs.indexOf(a);
        return i < 0 ? null : digests.get(i);
    }

    void update(byte[] content) {
        for (AlgorithmID a : getAlgorithms())
            setDigest(a, CryptoEngine.getInstance(a.getAlgorithmName(), "hsjpki").digest(content));
    }
}
