// Stand-in for the HSJPKI toolkit, not the vendor's code: the trusted CA certificates and the check of a certificate against them.
package com.normerio.hsjpki.process;

import com.normerio.hsjpki.pki.x509.X509Certificate;
import com.normerio.hsjpki.toolkit.HSJUtil;

import java.util.ArrayList;
import java.util.List;

public class CaLoader {
    private static final List<X509Certificate> CAS = new ArrayList<>();
    private String verifyInfo = "";

    public static synchronized boolean isCaCertsSet() {
        return !CAS.isEmpty();
    }

    public void loadCaCertsB64(String[] certs) {
        synchronized (CaLoader.class) {
            for (String c : certs) CAS.add(new X509Certificate(HSJUtil.decodeB64(c)));
        }
    }

    public void loadCaCertsFromPath(String[] paths) throws Exception {
        for (String p : paths) {
            X509Certificate c = new X509Certificate(HSJUtil.readFile(p));
            synchronized (CaLoader.class) {
                CAS.add(c);
            }
        }
    }

    /** Throws unless a loaded CA issued and signed the certificate. */
    public void verifyByCaCerts(byte[] der) throws Exception {
        java.security.cert.X509Certificate c = new X509Certificate(der).toJdk();
        synchronized (CaLoader.class) {
            for (X509Certificate ca : CAS) {
                if (!ca.toJdk().getSubjectX500Principal().equals(c.getIssuerX500Principal())) continue;
                c.verify(ca.toJdk().getPublicKey());
                verifyInfo = "issuer=" + ca.getSubjectDN().getName();
                return;
            }
        }
        throw new Exception("no CA certificate issued " + c.getSubjectX500Principal());
    }

    public String getVerifyInfo() {
        return verifyInfo;
    }
}
