// Stand-in test PKI for the security library tests, not vendor code: RSA keys, certificates and CRLs made at run time
// with BouncyCastle's ASN.1 classes, and private keys encrypted the Korean PKI way (pbeWithSHA1AndSEED-CBC, R value).
package standin.pki;

import com.normerio.hsjpki.crypto.Ciphers;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.pkcs.Attribute;
import org.bouncycastle.asn1.pkcs.EncryptedPrivateKeyInfo;
import org.bouncycastle.asn1.pkcs.PBEParameter;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.CRLDistPoint;
import org.bouncycastle.asn1.x509.CRLReason;
import org.bouncycastle.asn1.x509.CertificatePolicies;
import org.bouncycastle.asn1.x509.DistributionPoint;
import org.bouncycastle.asn1.x509.DistributionPointName;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.ExtensionsGenerator;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.asn1.x509.PolicyInformation;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V2TBSCertListGenerator;
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.Arrays;
import java.util.Date;

public final class Pki {
    public static final String POLICY = "1.2.410.200004.5.1.1.9";
    private static final AlgorithmIdentifier SHA256_RSA = new AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption, DERNull.INSTANCE);

    private Pki() {
    }

    /** An X.500 name from RFC 2253 text (most specific first), encoded country first. */
    private static X500Name name(String dn) {
        java.util.List<RDN> rdns = new java.util.ArrayList<>(Arrays.asList(new X500Name(dn).getRDNs()));
        java.util.Collections.reverse(rdns);
        return new X500Name(rdns.toArray(new RDN[0]));
    }

    public static KeyPair rsa(int bits) throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(bits);
        return g.generateKeyPair();
    }

    private static byte[] signed(ASN1Encodable tbs, PrivateKey key) throws Exception {
        Signature s = Signature.getInstance("SHA256withRSA");
        s.initSign(key);
        s.update(tbs.toASN1Primitive().getEncoded("DER"));
        return new DERSequence(new ASN1Encodable[]{tbs, SHA256_RSA, new DERBitString(s.sign())}).getEncoded("DER");
    }

    /** A certificate for subject's key, signed by issuerKey; a CA when crlUrl is null, else a signing certificate naming it. */
    public static byte[] cert(String subject, KeyPair subjectKeys, String issuer, PrivateKey issuerKey, long serial, String crlUrl) throws Exception {
        long now = System.currentTimeMillis();
        V3TBSCertificateGenerator g = new V3TBSCertificateGenerator();
        g.setSerialNumber(new ASN1Integer(serial));
        g.setSignature(SHA256_RSA);
        g.setIssuer(name(issuer));
        g.setSubject(name(subject));
        g.setStartDate(new Time(new Date(now - 3600_000L)));
        g.setEndDate(new Time(new Date(now + 30L * 86400_000L)));
        g.setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(subjectKeys.getPublic().getEncoded()));
        ExtensionsGenerator e = new ExtensionsGenerator();
        if (crlUrl == null) {
            e.addExtension(Extension.basicConstraints, true, new BasicConstraints(true));
        } else {
            e.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.digitalSignature | KeyUsage.nonRepudiation));
            e.addExtension(Extension.certificatePolicies, false, new CertificatePolicies(new PolicyInformation(new ASN1ObjectIdentifier(POLICY))));
            e.addExtension(Extension.cRLDistributionPoints, false, new CRLDistPoint(new DistributionPoint[]{new DistributionPoint(
                    new DistributionPointName(new GeneralNames(new GeneralName(GeneralName.uniformResourceIdentifier, crlUrl))), null, null)}));
        }
        g.setExtensions(e.generate());
        return signed(g.generateTBSCertificate(), issuerKey);
    }

    /** A CRL of issuer, current for a day, revoking the serials. */
    public static byte[] crl(String issuer, PrivateKey issuerKey, long... revoked) throws Exception {
        long now = System.currentTimeMillis();
        V2TBSCertListGenerator g = new V2TBSCertListGenerator();
        g.setSignature(SHA256_RSA);
        g.setIssuer(name(issuer));
        g.setThisUpdate(new Time(new Date(now - 3600_000L)));
        g.setNextUpdate(new Time(new Date(now + 86400_000L)));
        // Every revoked serial gets the same revocation time, a minute before now, and the same
        // reason, keyCompromise, whereas a CRL from a real CA records each certificate's own
        // revocation time and reason.
        for (long s : revoked) g.addCRLEntry(new ASN1Integer(s), new Time(new Date(now - 60_000L)), CRLReason.keyCompromise);
        return signed(g.generateTBSCertList(), issuerKey);
    }

    /** The private key with an R value attribute, encrypted under the password with pbeWithSHA1AndSEED-CBC. */
    public static byte[] encryptedKey(PrivateKey key, byte[] rValue, String password) throws Exception {
        PrivateKeyInfo plain = PrivateKeyInfo.getInstance(key.getEncoded());
        DERSet attrs = new DERSet(new Attribute(new ASN1ObjectIdentifier("1.2.410.200004.10.1.1.3"), new DERSet(new DERBitString(rValue))));
        byte[] info = new PrivateKeyInfo(plain.getPrivateKeyAlgorithm(), plain.parsePrivateKey(), attrs).getEncoded("DER");
        // The salt is the same eight bytes for every key made here, while PKCS #5 expects a fresh
        // random salt per key, so two keys encrypted under one password get the same derived key
        // and IV.
        byte[] salt = {1, 2, 3, 4, 5, 6, 7, 8};
        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        sha1.update(password.getBytes("UTF-8"));
        byte[] dk = sha1.digest(salt);
        for (int i = 1; i < 1024; i++) dk = sha1.digest(dk);
        byte[] iv = Arrays.copyOf(sha1.digest(Arrays.copyOfRange(dk, 16, 20)), 16);
        byte[] enc = Ciphers.symmetric(true, "SEED/CBC/PKCS5Padding", Arrays.copyOf(dk, 16), iv, info);
        return new EncryptedPrivateKeyInfo(new AlgorithmIdentifier(new ASN1ObjectIdentifier("1.2.410.200004.1.15"),
                new PBEParameter(salt, 1024)), enc).getEncoded("DER");
    }

    public static BigInteger serial(byte[] cert) throws Exception {
        return org.bouncycastle.asn1.x509.Certificate.getInstance(cert).getSerialNumber().getValue();
    }
}
