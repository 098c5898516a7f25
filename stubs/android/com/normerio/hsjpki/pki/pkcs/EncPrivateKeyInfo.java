// Stand-in for the HSJPKI toolkit, not the vendor's code: a password-encrypted PKCS#8 private key (pbeWithSHA1AndSEED-CBC, 1.2.410.200004.1.15: key and IV from
// PBKDF1-SHA1) holding an RSA key and its R value attribute (1.2.410.200004.10.1.1.3).
package com.normerio.hsjpki.pki.pkcs;

import com.normerio.hsjpki.crypto.Ciphers;
import com.normerio.hsjpki.crypto.CryptoException;
import com.normerio.hsjpki.crypto.provider.rsa.RSAPrivateKey;
import com.normerio.hsjpki.pki.asn1.ASN1;
import com.normerio.hsjpki.pki.asn1.AlgorithmID;
import com.normerio.hsjpki.pki.asn1.ConSpec;
import com.normerio.hsjpki.pki.asn1.DERCoder;
import com.normerio.hsjpki.pki.asn1.INTEGER;
import com.normerio.hsjpki.pki.asn1.ObjectID;
import com.normerio.hsjpki.pki.asn1.OctetString;
import com.normerio.hsjpki.pki.asn1.SEQUENCE;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;

public class EncPrivateKeyInfo {
    private static final ObjectID R_VALUE = new ObjectID("1.2.410.200004.10.1.1.3");
    private AlgorithmID algorithm;
    private byte[] encrypted, plain;
    private RSAPrivateKey key;

    public EncPrivateKeyInfo(byte[] der) {
        ASN1 a = DERCoder.decode(der);
        algorithm = new AlgorithmID(a.get(0));
        encrypted = (byte[]) a.get(1).getValue();
    }

    private static byte[][] keyAndIv(char[] password, byte[] salt, int count) throws Exception {
        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        sha1.update(new String(password).getBytes(StandardCharsets.UTF_8));
        byte[] dk = sha1.digest(salt);
        for (int i = 1; i < count; i++) dk = sha1.digest(dk);
        byte[] key = new byte[16], iv = new byte[16];
        System.arraycopy(dk, 0, key, 0, 16);
        System.arraycopy(sha1.digest(new byte[]{dk[16], dk[17], dk[18], dk[19]}), 0, iv, 0, 16);
        return new byte[][]{key, iv};
    }

    private byte[] crypt(boolean encrypt, char[] password, byte[] data) throws Exception {
        if (!algorithm.equals(AlgorithmID.PBE_SHA1_SEED))
            throw new CryptoException("unsupported key encryption " + algorithm.getOidString());
        ASN1 p = algorithm.getParameters();
        byte[][] kv = keyAndIv(password, (byte[]) p.get(0).getValue(), ((BigInteger) p.get(1).getValue()).intValue());
        return Ciphers.symmetric(encrypt, "SEED/CBC/PKCS5Padding", kv[0], kv[1], data);
    }

    /** Decrypts with the password and returns the key; a wrong password throws. */
    public RSAPrivateKey if__3(char[] password) {
        try {
            plain = crypt(false, password, encrypted);
            ASN1 info = DERCoder.decode(plain);
            byte[] rValue = null;
            if (info.size() > 3 && info.get(3) instanceof ConSpec) {
                ASN1 attrs = (ASN1) ((ConSpec) info.get(3)).getValue();
                for (int i = 0; i < attrs.size(); i++)
                    if (attrs.get(i).get(0).equals(R_VALUE)) rValue = (byte[]) attrs.get(i).get(1).get(0).getValue();
            }
            SEQUENCE bare = new SEQUENCE(new Object[]{info.get(0), info.get(1), info.get(2)});
            key = new RSAPrivateKey(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(DERCoder.encode(bare))), rValue);
            return key;
        } catch (Exception x) {
            throw new CryptoException("private key cannot be decrypted: " + x);
        }
    }

    /** The key decrypted by if__3. */
    public RSAPrivateKey m() {
        if (key == null) throw new CryptoException("key is not decrypted");
        return key;
    }

    /** The decrypted PKCS#8 PrivateKeyInfo. */
    public byte[] getPlain() {
        m();
        return plain.clone();
    }

    /** Encrypts the decrypted key again under a new password. */
    public void a(char[] password, AlgorithmID alg, SecureRandom random) {
        byte[] salt = new byte[8];
        random.nextBytes(salt);
        SEQUENCE params = new SEQUENCE(new Object[]{new OctetString(salt), new INTEGER(2048)});
        algorithm = new AlgorithmID(alg.getObjectId(), params);
        try {
            encrypted = crypt(true, password, getPlain());
        } catch (Exception x) {
            throw new CryptoException(x.toString());
        }
    }

    public ASN1 a() {
        return new SEQUENCE(new Object[]{algorithm.toASN1(), new OctetString(encrypted)});
    }
}
