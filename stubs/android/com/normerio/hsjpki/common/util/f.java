// Stand-in for the HSJPKI toolkit, not the vendor's code: checks data against a certificate (obfuscated name):
// if_(data, x, cert) is true when x is an RSA signature of data by the certificate's key, or a PKCS#8 private key
// whose signature of data the certificate verifies.
package com.normerio.hsjpki.common.util;

import com.normerio.hsjpki.pki.asn1.ASN1;
import com.normerio.hsjpki.pki.asn1.DERCoder;
import com.normerio.hsjpki.pki.asn1.INTEGER;
import com.normerio.hsjpki.pki.asn1.SEQUENCE;
import com.normerio.hsjpki.pki.x509.X509Certificate;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class f {
    public boolean if_(byte[] data, byte[] signatureOrKey, byte[] cert) throws Exception {
        java.security.cert.X509Certificate c = new X509Certificate(cert).toJdk();
        byte[] sig = signatureOrKey;
        ASN1 key = null;
        try {
            key = DERCoder.decode(signatureOrKey);
        } catch (RuntimeException notDer) {
            // a raw signature
        }
        if (key != null && key.size() >= 3 && key.get(0) instanceof INTEGER) {
            Signature s = Signature.getInstance("SHA256withRSA");
            s.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(
                    DERCoder.encode(new SEQUENCE(new Object[]{key.get(0), key.get(1), key.get(2)})))));
            s.update(data);
            sig = s.sign();
        }
        for (String alg : new String[]{"SHA256withRSA", "SHA1withRSA"}) {
            Signature s = Signature.getInstance(alg);
            s.initVerify(c.getPublicKey());
            s.update(data);
            if (s.verify(sig)) return true;
        }
        return false;
    }
}
