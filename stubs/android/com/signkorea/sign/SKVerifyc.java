// Stand-in for the SignKorea signature/OCSP library, not the vendor's code: verifies Base64 PKCS#7 signed data and then asks the OCSP responder about the signer. No responder
// exists for this stand-in, so a good signature ends in the "communication failure" result (2); a bad one gives 1.
package com.signkorea.sign;

import com.normerio.hsjpki.pki.pkcs.SignedData;
import com.normerio.hsjpki.pki.x509.X509Certificate;
import com.normerio.hsjpki.process.UtilCert;
import com.normerio.hsjpki.toolkit.HSJUtil;

import java.io.ByteArrayInputStream;

public class SKVerifyc {
    public int verifySignExt(String ocspHost, int ocspPort, SKSignedDataInfo in, SKVerifyExtInfo out) {
        try {
            SignedData sd = new SignedData(new ByteArrayInputStream(HSJUtil.decodeB64(new String(in.signed_data))));
            X509Certificate signer = sd.verify(0);
            in.plaintext = sd.getContent();
            UtilCert u = new UtilCert();
            u.parseCertData(signer.getEncoded());
            out.Serial = signer.getSerialNumber().toString(16);
            out.Issuer = signer.getIssuerDN().getName();
            out.Subject = signer.getSubjectDN().getName();
            out.From = u.getNotBefore();
            out.To = u.getNotAfter();
            out.policy = u.getPolicyOID(0);
            out.distributionPoints = UtilCert.getCrlDP(signer);
            out.publicKey = HSJUtil.bin2str(signer.toJdk().getPublicKey().getEncoded());
        } catch (Exception e) {
            in.errmsg = "signature verification failed: " + e.getMessage();
            return 1;
        }
        in.errmsg = "no OCSP responder reachable at [" + ocspHost + "]:" + ocspPort;
        return 2;
    }
}
