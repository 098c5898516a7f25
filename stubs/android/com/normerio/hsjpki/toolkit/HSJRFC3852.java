// Stand-in for the HSJPKI toolkit, not the vendor's code: CMS (RFC 3852) EnvelopedData: the content under SEED-CBC, its key under the recipient's RSA key.
package com.normerio.hsjpki.toolkit;

import com.normerio.hsjpki.crypto.Ciphers;
import com.normerio.hsjpki.crypto.ag;
import com.normerio.hsjpki.pki.asn1.ASN1;
import com.normerio.hsjpki.pki.asn1.AlgorithmID;
import com.normerio.hsjpki.pki.asn1.ConSpec;
import com.normerio.hsjpki.pki.asn1.DERCoder;
import com.normerio.hsjpki.pki.asn1.INTEGER;
import com.normerio.hsjpki.pki.asn1.NULL;
import com.normerio.hsjpki.pki.asn1.ObjectID;
import com.normerio.hsjpki.pki.asn1.OctetString;
import com.normerio.hsjpki.pki.asn1.SEQUENCE;
import com.normerio.hsjpki.pki.asn1.SET;
import com.normerio.hsjpki.pki.pkcs.EncPrivateKeyInfo;
import com.normerio.hsjpki.pki.x509.X509Certificate;

public class HSJRFC3852 {
    private static final ObjectID ENVELOPED = new ObjectID("1.2.840.113549.1.7.3"), RSA = new ObjectID("1.2.840.113549.1.1.1");
    private byte[] content;

    public byte[] genEnvelopedData(byte[] recipientCert, byte[] data, int option) throws Exception {
        X509Certificate cert = new X509Certificate(recipientCert);
        byte[] key = HSJUtil.getRandom(16), iv = HSJUtil.getRandom(16);
        ag rsa = ag.a("RSA/ECB/PKCS1Padding", "hsjpki");
        rsa.a(1, cert.getPublicKey());
        SEQUENCE ias = new SEQUENCE(new Object[]{DERCoder.decode(cert.toJdk().getIssuerX500Principal().getEncoded()),
                new INTEGER(cert.getSerialNumber())});
        SEQUENCE ktri = new SEQUENCE(new Object[]{new INTEGER(0), ias, new AlgorithmID(RSA, new NULL()),
                new OctetString(rsa.a(key))});
        SEQUENCE eci = new SEQUENCE(new Object[]{ObjectID.pkcs7Data,
                new AlgorithmID(AlgorithmID.SEED_CBC.getObjectId(), new OctetString(iv)),
                new ConSpec(0, new OctetString(Ciphers.symmetric(true, "SEED/CBC/PKCS5Padding", key, iv, data)), true)});
        SEQUENCE env = new SEQUENCE(new Object[]{new INTEGER(0), new SET(new Object[]{ktri}), eci});
        return DERCoder.encode(new SEQUENCE(new Object[]{ENVELOPED, new ConSpec(0, env)}));
    }

    /** Opens EnvelopedData with the recipient's encrypted private key and its password. */
    public void verify(byte[] enveloped, byte[] encPrivateKey, String password) throws Exception {
        ASN1 env = ((ConSpec) DERCoder.decode(enveloped).get(1)).a(0);
        ASN1 eci = env.get(2);
        if (!new AlgorithmID(eci.get(1)).equals(AlgorithmID.SEED_CBC)) throw new Exception("unsupported content cipher");
        ag rsa = ag.a("RSA/ECB/PKCS1Padding", "hsjpki");
        rsa.a(2, new EncPrivateKeyInfo(encPrivateKey).if__3(password.toCharArray()));
        byte[] key = rsa.a((byte[]) env.get(1).get(0).get(3).getValue());
        byte[] iv = (byte[]) eci.get(1).get(1).getValue();
        content = Ciphers.symmetric(false, "SEED/CBC/PKCS5Padding", key, iv, (byte[]) ((ConSpec) eci.get(2)).getValue());
    }

    public byte[] getContent() {
        return content;
    }
}
