// Stand-in for the HSJPKI toolkit, not the vendor's code: a PKCS#7 SignerInfo (issuer and serial, signed attributes, RSA signature through the JDK).
package com.normerio.hsjpki.pki.pkcs;

import com.normerio.hsjpki.crypto.SignatureException;
import com.normerio.hsjpki.crypto.ac;
import com.normerio.hsjpki.pki.asn1.ASN1;
import com.normerio.hsjpki.pki.asn1.ASN1Structure;
import com.normerio.hsjpki.pki.asn1.AlgorithmID;
import com.normerio.hsjpki.pki.asn1.Attribute;
import com.normerio.hsjpki.pki.asn1.ChoiceOfTime;
import com.normerio.hsjpki.pki.asn1.ConSpec;
import com.normerio.hsjpki.pki.asn1.DERCoder;
import com.normerio.hsjpki.pki.asn1.INTEGER;
import com.normerio.hsjpki.pki.asn1.NULL;
import com.normerio.hsjpki.pki.asn1.ObjectID;
import com.normerio.hsjpki.pki.asn1.OctetString;
import com.normerio.hsjpki.pki.asn1.SEQUENCE;
import com.normerio.hsjpki.pki.asn1.SET;
import com.normerio.hsjpki.pki.x509.X509Certificate;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.Arrays;

public class SignerInfo implements ASN1Structure {
    static final ObjectID RSA = new ObjectID("1.2.840.113549.1.1.1"), CONTENT_TYPE = new ObjectID("1.2.840.113549.1.9.3"),
            MESSAGE_DIGEST = new ObjectID("1.2.840.113549.1.9.4"), SIGNING_TIME = new ObjectID("1.2.840.113549.1.9.5");
    private static final String[] NAMES = {"1.3.14.3.2.26", "SHA-1", "2.16.840.1.101.3.4.2.1", "SHA-256",
            "2.16.840.1.101.3.4.2.2", "SHA-384", "2.16.840.1.101.3.4.2.3", "SHA-512", "1.2.840.113549.2.5", "MD5",
            "1.2.840.113549.1.1.5", "SHA1withRSA", "1.2.840.113549.1.1.11", "SHA256withRSA",
            "1.2.840.113549.1.1.12", "SHA384withRSA", "1.2.840.113549.1.1.13", "SHA512withRSA"};

    SignedDataStream signedData;
    private ASN1 issuer, signedAttrs;
    private BigInteger serial;
    private AlgorithmID digestAlgorithm;
    private ObjectID signatureAlgorithm = RSA;
    private byte[] signature;
    private PrivateKey key;

    public SignerInfo(ASN1 asn) {
        decode(asn);
    }

    /** A signer that signs with key when the SignedData it is added to is encoded. */
    public SignerInfo(X509Certificate signer, AlgorithmID digestAlgorithm, ac key) {
        issuer = DERCoder.decode(signer.toJdk().getIssuerX500Principal().getEncoded());
        serial = signer.getSerialNumber();
        this.digestAlgorithm = digestAlgorithm;
        this.key = key.key;
    }

    static String jdkName(ObjectID oid) {
        for (int i = 0; i < NAMES.length; i += 2) if (NAMES[i].equals(oid.getOidString())) return NAMES[i + 1];
        throw new PKCSException("unsupported algorithm " + oid.getOidString());
    }

    private String signatureName() {
        return signatureAlgorithm.equals(RSA) ? jdkName(digestAlgorithm.getObjectId()).replace("-", "") + "withRSA"
                : jdkName(signatureAlgorithm);
    }

    public AlgorithmID getDigestAlgorithm() {
        return digestAlgorithm;
    }

    public void decode(ASN1 a) {
        try {
            if (a.get(1) instanceof SEQUENCE) {
                issuer = a.get(1).get(0);
                serial = (BigInteger) a.get(1).get(1).getValue();
            }
            digestAlgorithm = new AlgorithmID(a.get(2));
            int k = 3;
            if (a.get(3) instanceof ConSpec) signedAttrs = (ASN1) ((ConSpec) a.get(k++)).getValue();
            signatureAlgorithm = (ObjectID) a.get(k).get(0);
            signature = (byte[]) a.get(k + 1).getValue();
        } catch (RuntimeException x) {
            throw new PKCSException("not a SignerInfo: " + x);
        }
    }

    private static byte[] setEncoding(ASN1 attrs) {
        byte[] b = DERCoder.encode(new SEQUENCE((Object[]) attrs.getValue()));
        b[0] = 0x31;
        return b;
    }

    public ASN1 toASN1() {
        if (signature == null) sign();
        SEQUENCE s = new SEQUENCE();
        s.add(new INTEGER(1));
        SEQUENCE sid = new SEQUENCE();
        sid.add(issuer);
        sid.add(new INTEGER(serial));
        s.add(sid);
        s.add(digestAlgorithm.toASN1());
        if (signedAttrs != null) s.add(new ConSpec(0, signedAttrs, true));
        s.add(new AlgorithmID(signatureAlgorithm, new NULL()).toASN1());
        s.add(new OctetString(signature));
        return s;
    }

    /** The SignedData this signer is added to. */
    SignedDataStream owner() {
        return signedData;
    }

    /** The digest of the signed content that the signed attributes state: the one the SignedData took. */
    byte[] contentDigest() {
        return signedData == null ? null : signedData.digestAlgorithms.getDigest(digestAlgorithm);
    }

    private void sign() {
        byte[] digest = contentDigest();
        if (digest == null || key == null) throw new PKCSException("signer is not attached to signed content");
        signedAttrs = new SET(new Object[]{new Attribute(CONTENT_TYPE, new ASN1[]{owner().contentType}),
                new Attribute(SIGNING_TIME, new ASN1[]{new ChoiceOfTime().toASN1()}),
                new Attribute(MESSAGE_DIGEST, new ASN1[]{new OctetString(digest)})});
        try {
            Signature s = Signature.getInstance(signatureName());
            s.initSign(key);
            s.update(DERCoder.encode(signedAttrs));
            signature = s.sign();
        } catch (Exception x) {
            throw new PKCSException("signing failed: " + x);
        }
    }

    /** Checks the signature over content and returns the signer's certificate from certs. */
    X509Certificate verify(byte[] content, X509Certificate[] certs) throws SignatureException {
        X509Certificate cert = null;
        for (int i = 0; certs != null && i < certs.length && cert == null; i++)
            if (certs[i].getSerialNumber().equals(serial) && issuer != null
                    && Arrays.equals(certs[i].toJdk().getIssuerX500Principal().getEncoded(), DERCoder.encode(issuer)))
                cert = certs[i];
        if (cert == null) throw new SignatureException("signer certificate not found");
        if (content == null) throw new SignatureException("signed content is detached");
        try {
            byte[] tbs = content;
            if (signedAttrs != null) {
                byte[] digest = MessageDigest.getInstance(jdkName(digestAlgorithm.getObjectId())).digest(content);
                byte[] stated = null;
                for (int i = 0; i < signedAttrs.size(); i++)
                    if (signedAttrs.get(i).get(0).equals(MESSAGE_DIGEST))
                        stated = (byte[]) signedAttrs.get(i).get(1).get(0).getValue();
                if (!Arrays.equals(digest, stated)) throw new SignatureException("message digest does not match");
                tbs = setEncoding(signedAttrs);
            }
            Signature s = Signature.getInstance(signatureName());
            s.initVerify(cert.toJdk().getPublicKey());
            s.update(tbs);
            if (!s.verify(signature)) throw new SignatureException("signature does not verify");
        } catch (SignatureException x) {
            throw x;
        } catch (Exception x) {
            throw new SignatureException("signature check failed: " + x);
        }
        return cert;
    }

    public String describe(boolean detail) {
        return "serial: " + serial + "\ndigest: " + digestAlgorithm + (detail && signature != null ? "\nsignature: " + signature.length + " bytes" : "") + "\n";
    }
}
