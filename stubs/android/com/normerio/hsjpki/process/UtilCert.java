// Stand-in for the HSJPKI toolkit, not the vendor's code: reads the fields of an X.509 certificate (names and extensions through BouncyCastle's ASN.1 classes).
package com.normerio.hsjpki.process;

import com.normerio.hsjpki.crypto.ag;
import com.normerio.hsjpki.pki.asn1.Name;
import com.normerio.hsjpki.pki.x509.X509Certificate;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x509.CRLDistPoint;
import org.bouncycastle.asn1.x509.CertificatePolicies;
import org.bouncycastle.asn1.x509.DistributionPoint;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

public class UtilCert {
    private X509Certificate cert;

    public boolean parseCertData(byte[] der) {
        try {
            cert = new X509Certificate(der);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static String cn(X500Principal p) {
        RDN[] rdns = X500Name.getInstance(p.getEncoded()).getRDNs(BCStyle.CN);
        return rdns.length == 0 ? "" : rdns[0].getFirst().getValue().toString();
    }

    private static ASN1Primitive extension(X509Certificate c, ASN1ObjectIdentifier oid) throws Exception {
        byte[] v = c.toJdk().getExtensionValue(oid.getId());
        return v == null ? null : ASN1Primitive.fromByteArray(ASN1OctetString.getInstance(v).getOctets());
    }

    /** The first URI of the CRL distribution points, or "" when there is none. */
    public static String getCrlDP(X509Certificate c) throws Exception {
        ASN1Primitive ext = extension(c, Extension.cRLDistributionPoints);
        if (ext == null) return "";
        for (DistributionPoint dp : CRLDistPoint.getInstance(ext).getDistributionPoints())
            if (dp.getDistributionPoint() != null && dp.getDistributionPoint().getName() instanceof GeneralNames)
                for (GeneralName n : ((GeneralNames) dp.getDistributionPoint().getName()).getNames())
                    if (n.getTagNo() == GeneralName.uniformResourceIdentifier) return n.getName().toString();
        return "";
    }

    public static String getIssuerCN(X509Certificate c) {
        return cn(c.toJdk().getIssuerX500Principal());
    }

    public String getIssuerCN() {
        return getIssuerCN(cert);
    }

    public String getSubjectCN() {
        return cn(cert.toJdk().getSubjectX500Principal());
    }

    public Name getIssuerDN() {
        return cert.getIssuerDN();
    }

    public Name getSubjectDN() {
        return cert.getSubjectDN();
    }

    /** The attribute name of a DN OID, else the OID itself. */
    public String getNameFromOID(String oid) {
        String n = BCStyle.INSTANCE.oidToDisplayName(new ASN1ObjectIdentifier(oid));
        return n != null ? n : oid;
    }

    private static String format(Date d, String pattern) {
        return new SimpleDateFormat(pattern).format(d);
    }

    public String getNotBefore() {
        return format(cert.getNotBefore(), "yyyy-MM-dd HH:mm:ss");
    }

    public String getNotAfter() {
        return format(cert.getNotAfter(), "yyyy-MM-dd HH:mm:ss");
    }

    public String getNotBeforeJustDate() {
        return format(cert.getNotBefore(), "yyyy-MM-dd");
    }

    public String getNotAfterJustDate() {
        return format(cert.getNotAfter(), "yyyy-MM-dd");
    }

    /** Whole days until the certificate expires (negative once it has). */
    public int getExpiryDate() {
        return (int) Math.floorDiv(cert.getNotAfter().getTime() - System.currentTimeMillis(), 86400000L);
    }

    /** The i-th certificate policy OID, or "" when there is none. */
    public String getPolicyOID(int i) {
        try {
            ASN1Primitive ext = extension(cert, Extension.certificatePolicies);
            if (ext == null || i >= CertificatePolicies.getInstance(ext).getPolicyInformation().length) return "";
            return CertificatePolicies.getInstance(ext).getPolicyInformation()[i].getPolicyIdentifier().getId();
        } catch (Exception e) {
            return "";
        }
    }

    public byte[] getSerialNumberByte() {
        return cert.getSerialNumber().toByteArray();
    }

    /** A signing certificate: key usage allows digital signature or non-repudiation. */
    public boolean isSignCert() {
        boolean[] ku = cert.toJdk().getKeyUsage();
        return ku != null && (ku[0] || ku[1]);
    }

    public byte[] encryptWithCert(byte[] data) {
        ag rsa = ag.a("RSA/ECB/PKCS1Padding", h.e);
        rsa.a(1, cert.getPublicKey());
        return rsa.a(data);
    }
}
