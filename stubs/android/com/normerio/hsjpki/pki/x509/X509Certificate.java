// Stand-in for the HSJPKI toolkit, not the vendor's code: an X.509 certificate read by the JDK's certificate factory.
package com.normerio.hsjpki.pki.x509;

import com.normerio.hsjpki.crypto.a.a;
import com.normerio.hsjpki.crypto.a.g;
import com.normerio.hsjpki.crypto.core.CrlCheckable;
import com.normerio.hsjpki.crypto.e;
import com.normerio.hsjpki.pki.asn1.ASN1;
import com.normerio.hsjpki.pki.asn1.ASN1Structure;
import com.normerio.hsjpki.pki.asn1.DERCoder;
import com.normerio.hsjpki.pki.asn1.Name;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.cert.CertificateFactory;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

public class X509Certificate implements CrlCheckable, a, ASN1Structure {
    private java.security.cert.X509Certificate cert;

    public X509Certificate() {
    }

    public X509Certificate(byte[] der) throws g {
        if (der == null) throw new g("no certificate data");
        decode(new ByteArrayInputStream(der));
    }

    public void decode(InputStream in) throws g {
        try {
            cert = (java.security.cert.X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        } catch (Exception x) {
            throw new g("certificate parse error: " + x);
        }
    }

    public java.security.cert.X509Certificate toJdk() {
        return cert;
    }

    static Name name(X500Principal p) {
        return new Name(p.getName(X500Principal.RFC2253));
    }

    public Date getNotAfter() {
        return cert.getNotAfter();
    }

    public Date getNotBefore() {
        return cert.getNotBefore();
    }

    public Name getSubjectDN() {
        return name(cert.getSubjectX500Principal());
    }

    public Name getIssuerDN() {
        return name(cert.getIssuerX500Principal());
    }

    public Name bw() {
        return getSubjectDN();
    }

    public Name br() {
        return getIssuerDN();
    }

    public BigInteger getSerialNumber() {
        return cert.getSerialNumber();
    }

    public e getPublicKey() {
        return new e(cert.getPublicKey());
    }

    public e aI() {
        return getPublicKey();
    }

    public int getBasicConstraints() {
        return cert.getBasicConstraints();
    }

    /** The signature algorithm name, e.g. SHA256withRSA. */
    public String bp() {
        return cert.getSigAlgName();
    }

    public byte[] getEncoded() {
        try {
            return cert.getEncoded();
        } catch (Exception x) {
            throw new g(x.toString());
        }
    }

    public byte[] aJ() {
        return getEncoded();
    }

    public ASN1 toASN1() {
        return DERCoder.decode(getEncoded());
    }

    public void decode(ASN1 asn) {
        decode(new ByteArrayInputStream(DERCoder.encode(asn)));
    }
}
