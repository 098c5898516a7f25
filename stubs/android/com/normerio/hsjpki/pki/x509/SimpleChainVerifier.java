// Stand-in for the HSJPKI toolkit, not the vendor's code: checks a certificate chain (signer first, root last): each link's signature and validity.
package com.normerio.hsjpki.pki.x509;

import com.normerio.hsjpki.crypto.a.g;

import java.util.Date;

public class SimpleChainVerifier {
    /**
     * @param checkRoot also check the root's self-signature
     * @param checkAllDates check the validity of every certificate, not only the signer's
     */
    public boolean a(X509Certificate[] chain, boolean checkRoot, boolean checkAllDates) throws g {
        if (chain == null || chain.length == 0) throw new g("empty chain");
        Date now = new Date();
        for (int i = 0; i < chain.length; i++) {
            java.security.cert.X509Certificate c = chain[i].toJdk();
            if ((i == 0 || checkAllDates) && (now.before(c.getNotBefore()) || now.after(c.getNotAfter()))) return false;
            boolean last = i == chain.length - 1;
            if (last && !checkRoot) break;
            try {
                c.verify((last ? c : chain[i + 1].toJdk()).getPublicKey());
            } catch (java.security.SignatureException | java.security.InvalidKeyException x) {
                return false;
            } catch (Exception x) {
                throw new g(x.toString());
            }
        }
        return true;
    }
}
