// Stand-in for the HSJPKI toolkit, not the vendor's code: an X.509 CRL read by the JDK's certificate factory.
package com.normerio.hsjpki.pki.x509;

import com.normerio.hsjpki.crypto.SignatureException;
import com.normerio.hsjpki.crypto.a.a;
import com.normerio.hsjpki.crypto.core.CrlCheckable;
import com.normerio.hsjpki.crypto.core.CrlParseException;
import com.normerio.hsjpki.crypto.e;
import com.normerio.hsjpki.pki.asn1.ASN1;
import com.normerio.hsjpki.pki.asn1.ASN1Structure;
import com.normerio.hsjpki.pki.asn1.DERCoder;
import com.normerio.hsjpki.pki.asn1.Name;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.cert.CertificateFactory;
import java.util.Date;

public class X509CRL implements ASN1Structure {
    private java.security.cert.X509CRL crl;

    public X509CRL(byte[] der) throws CrlParseException {
        try {
            crl = (java.security.cert.X509CRL) CertificateFactory.getInstance("X.509").generateCRL(new ByteArrayInputStream(der));
        } catch (Exception x) {
            throw new CrlParseException("CRL parse error: " + x);
        }
    }

    public Date getNextUpdate() {
        return crl.getNextUpdate();
    }

    public Date a3() {
        return getNextUpdate();
    }

    public Name getIssuerDN() {
        return X509Certificate.name(crl.getIssuerX500Principal());
    }

    public Name a1() {
        return getIssuerDN();
    }

    private boolean listed(BigInteger serial) {
        return crl.getRevokedCertificate(serial) != null;
    }

    public boolean isRevoked(CrlCheckable cert) {
        return listed(cert.getSerialNumber());
    }

    public boolean a(a cert) {
        return listed(cert.getSerialNumber());
    }

    /** Checks the CRL's signature with the issuer's key. */
    public void verify(e issuerKey) throws SignatureException {
        try {
            crl.verify(issuerKey.key);
        } catch (Exception x) {
            throw new SignatureException("CRL signature does not verify: " + x);
        }
    }

    public void for__2(e issuerKey) throws SignatureException {
        verify(issuerKey);
    }

    public ASN1 toASN1() {
        try {
            return DERCoder.decode(crl.getEncoded());
        } catch (Exception x) {
            throw new CrlParseException(x.toString());
        }
    }

    public void decode(ASN1 asn) {
        throw new CrlParseException("a CRL is read through its constructor");
    }
}
