// Stand-in for the HSJPKI toolkit, not the vendor's code: the body of a PKCS#7 SignedData: reading, writing and the parts its variants share.
package com.normerio.hsjpki.pki.pkcs;

import com.normerio.hsjpki.crypto.CryptoException;
import com.normerio.hsjpki.pki.asn1.ASN1;
import com.normerio.hsjpki.pki.asn1.AlgorithmID;
import com.normerio.hsjpki.pki.asn1.ConSpec;
import com.normerio.hsjpki.pki.asn1.DERCoder;
import com.normerio.hsjpki.pki.asn1.DERInputStream;
import com.normerio.hsjpki.pki.asn1.INTEGER;
import com.normerio.hsjpki.pki.asn1.ObjectID;
import com.normerio.hsjpki.pki.asn1.SEQUENCE;
import com.normerio.hsjpki.pki.asn1.SET;
import com.normerio.hsjpki.pki.x509.X509CRL;
import com.normerio.hsjpki.pki.x509.X509Certificate;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class SignedDataStream implements Content {
    protected int version = 1;
    protected DigestAlgorithms digestAlgorithms = new DigestAlgorithms();
    protected ObjectID contentType = ObjectID.pkcs7Data;
    protected int contentMode = 1;
    protected X509Certificate[] certificates;
    protected X509CRL[] crls;
    protected Vector<Object> signerInfos = new Vector<>();
    protected DERInputStream derInput;
    ContentInfo encapsulated;

    protected SignedDataStream() {
    }

    protected SignedDataStream(InputStream in) throws PKCSException, IOException {
        readFrom(in);
    }

    public void readFrom(InputStream in) throws IOException, PKCSException {
        DERInputStream din = in instanceof DERInputStream ? (DERInputStream) in : new DERInputStream(in);
        derInput = din.readSequence();
        version = derInput.readInteger().intValue();
        digestAlgorithms.setAlgorithms((AlgorithmID[]) SEQUENCE.toArray(DERCoder.decode(derInput), AlgorithmID.class));
        encapsulated = new ContentInfo(derInput);
        contentType = encapsulated.getContentType();
        contentMode = encapsulated.hasContent() ? 1 : 2;
        readRemainder();
    }

    /** Reads the optional [0] certificates and [1] CRLs and the signer infos. */
    protected void readRemainder() throws IOException {
        while (derInput.hasMore()) {
            ASN1 a = DERCoder.decode(derInput);
            if (a instanceof ConSpec) {
                ASN1 items = (ASN1) ((ConSpec) a).getValue();
                int tag = ((ConSpec) a).getTag().getNumber();
                if (tag == 0) certificates = new X509Certificate[items.size()];
                else crls = new X509CRL[items.size()];
                for (int i = 0; i < items.size(); i++) {
                    byte[] der = DERCoder.encode(items.get(i));
                    if (tag == 0) certificates[i] = new X509Certificate(der);
                    else crls[i] = new X509CRL(der);
                }
            } else {
                signerInfos.clear();
                for (int i = 0; i < a.size(); i++) signerInfos.addElement(new SignerInfo(a.get(i)));
            }
        }
    }

    public void loadFromAsn1(ASN1 asn) throws PKCSException {
        try {
            readFrom(new ByteArrayInputStream(DERCoder.encode(asn)));
        } catch (IOException e) {
            throw new PKCSException(e.toString());
        }
    }

    public void addSignerInfo(SignerInfo signerInfo) throws CryptoException {
        signerInfo.signedData = this;
        signerInfos.addElement(signerInfo);
    }

    protected ASN1 encodeContent(int charset) throws PKCSException {
        SEQUENCE s = new SEQUENCE();
        s.add(new INTEGER(version));
        s.add(new SET(digestAlgorithms.getAlgorithms()));
        s.add((encapsulated != null ? encapsulated : new ContentInfo(contentType)).toASN1());
        if (certificates != null) s.add(new ConSpec(0, new SET(certificates), true));
        if (crls != null) s.add(new ConSpec(1, new SET(crls), true));
        s.add(new SET(signerInfos));
        return s;
    }

    public ASN1 toASN1() throws PKCSException {
        return encodeContent(0);
    }

    public String describe(boolean detail) {
        return "version: " + version + ", signers: " + signerInfos.size();
    }

    public InputStream getContentStream() {
        Content c = encapsulated == null ? null : encapsulated.getContent();
        return c instanceof Data ? new ByteArrayInputStream(((Data) c).getBytes()) : null;
    }

    public ObjectID getContentType() {
        return ObjectID.PKCS7_signedData;
    }

    public ObjectID a() {
        return getContentType();
    }

    public ASN1 getContentData() throws PKCSException {
        return toASN1();
    }

    public ASN1 if_() throws PKCSException {
        return toASN1();
    }

    public X509Certificate[] e() {
        return certificates;
    }

    public void a(X509Certificate[] certs) {
        certificates = certs;
    }

    public X509CRL[] b() {
        return crls;
    }

    public void a(X509CRL[] list) {
        crls = list;
    }
}
