// Stand-in for the HSJPKI toolkit, not the vendor's code: a parsed PKCS#7 SignedData whose signers can be verified.
package com.normerio.hsjpki.pki.pkcs;

import com.normerio.hsjpki.crypto.SignatureException;
import com.normerio.hsjpki.crypto.ak;
import com.normerio.hsjpki.pki.x509.X509Certificate;

import java.io.IOException;
import java.io.InputStream;

public class SignedData extends SignedDataStream {
    public SignedData(InputStream in) throws PKCSException, IOException {
        super(in);
    }

    public SignerInfo[] getSignerInfos() {
        return signerInfos.toArray(new SignerInfo[0]);
    }

    public SignerInfo[] f() {
        return getSignerInfos();
    }

    /** The signed content, or null when it is detached. */
    public byte[] getContent() {
        Content c = encapsulated == null ? null : encapsulated.getContent();
        return c instanceof Data ? ((Data) c).getBytes() : null;
    }

    public byte[] i() {
        return getContent();
    }

    /** Verifies signer i and returns its certificate. */
    public X509Certificate verify(int i) throws SignatureException {
        return getSignerInfos()[i].verify(getContent(), certificates);
    }

    public X509Certificate for_(int i) throws ak {
        try {
            return verify(i);
        } catch (SignatureException x) {
            throw new ak(x.getMessage());
        }
    }
}
