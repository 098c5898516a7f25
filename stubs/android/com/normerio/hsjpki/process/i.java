// Stand-in for the HSJPKI toolkit, not the vendor's code: a CRL loaded from a file (obfuscated name): a(path) loads,
// a() checks it is still current, a(issuer key) checks its signature.
package com.normerio.hsjpki.process;

import com.normerio.hsjpki.crypto.e;
import com.normerio.hsjpki.pki.x509.X509CRL;
import com.normerio.hsjpki.toolkit.HSJUtil;

import java.util.Date;

public class i {
    private X509CRL crl;

    public boolean a(String path) {
        try {
            crl = new X509CRL(HSJUtil.readFile(path));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean a() {
        return crl != null && crl.getNextUpdate() != null && new Date().before(crl.getNextUpdate());
    }

    public boolean a(e issuerKey) {
        try {
            crl.verify(issuerKey);
            return true;
        } catch (RuntimeException x) {
            return false;
        }
    }
}
