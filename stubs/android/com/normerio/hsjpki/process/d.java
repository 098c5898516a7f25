// Stand-in for the HSJPKI toolkit, not the vendor's code: builds PKCS#7 SignedData (obfuscated name): the content embedded, SHA-256 digest, the signer's certificate.
package com.normerio.hsjpki.process;

import com.normerio.hsjpki.crypto.provider.rsa.RSAPrivateKey;
import com.normerio.hsjpki.pki.asn1.AlgorithmID;
import com.normerio.hsjpki.pki.asn1.DERCoder;
import com.normerio.hsjpki.pki.pkcs.ContentInfo;
import com.normerio.hsjpki.pki.pkcs.SignedDataKCDSA;
import com.normerio.hsjpki.pki.pkcs.SignerInfo;
import com.normerio.hsjpki.pki.x509.X509Certificate;

public class d {
    public byte[] a(RSAPrivateKey key, byte[] cert, byte[] data) throws Exception {
        X509Certificate signer = new X509Certificate(cert);
        SignedDataKCDSA sd = new SignedDataKCDSA(data, SignedDataKCDSA.CONTENT_EMBEDDED);
        sd.a(new X509Certificate[]{signer});
        sd.addSignerInfo(new SignerInfo(signer, AlgorithmID.SHA256, key));
        return DERCoder.encode(new ContentInfo(sd).toASN1());
    }

    /** The Adobe layout call; the extra plain data and key are not read by this stand-in. */
    public byte[] a(RSAPrivateKey key, byte[] cert, byte[] data, byte[] extraPlainData, byte[] extraEncKey) throws Exception {
        return a(key, cert, data);
    }
}
