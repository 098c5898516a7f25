// Stand-in certificate roaming server, not vendor code. Upload: "GETCERT" gets the server certificate, then the
// client's SEED key (under the server's RSA key) and its enciphered [authId, userId, certificate, key] are stored.
// Download: [authId, nonce] gets [0, SEED(certificate, key)] under the key and IV derived from the user id and nonce.
package standin.pki;

import com.normerio.hsjpki.crypto.Ciphers;

import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

public final class RoamingServer extends FramedServer {
    private final Map<String, byte[][]> users = new ConcurrentHashMap<>();

    public RoamingServer() throws Exception {
        super("Roaming Server");
    }

    private static byte[] sha1(byte[] a, byte[] b) throws Exception {
        MessageDigest d = MessageDigest.getInstance("SHA-1");
        d.update(a);
        return Arrays.copyOf(d.digest(b), 16);
    }

    @Override
    protected DERSequence answer(ASN1Sequence m, Object[] session) throws Exception {
        if (m.size() == 1 && text(m, 0).equals("GETCERT")) return seq(cert);
        if (m.size() == 2 && m.getObjectAt(0) instanceof org.bouncycastle.asn1.ASN1String) {
            byte[][] u = users.get(text(m, 0));
            if (u == null) return seq(1, "unknown user".getBytes());
            byte[] id = Arrays.copyOf(u[0], 8), nonce = bytes(m, 1);
            byte[] plain = seq(u[1], u[2]).getEncoded("DER");
            return seq(0, Ciphers.symmetric(true, "SEED/CBC/PKCS5Padding", sha1(id, nonce), sha1(nonce, id), plain));
        }
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        byte[] k = rsa.doFinal(bytes(m, 0));
        ASN1Sequence body = ASN1Sequence.getInstance(Ciphers.symmetric(false, "SEED/CBC/PKCS5Padding",
                Arrays.copyOf(k, 16), Arrays.copyOfRange(k, 16, 32), bytes(m, 1)));
        users.put(text(body, 0), new byte[][]{bytes(body, 1), bytes(body, 2), bytes(body, 3)});
        byte[] issuerAndSerial = new DERSequence(new org.bouncycastle.asn1.ASN1Encodable[]{
                org.bouncycastle.asn1.x509.Certificate.getInstance(bytes(body, 2)).getIssuer(),
                org.bouncycastle.asn1.x509.Certificate.getInstance(bytes(body, 2)).getSerialNumber()}).getEncoded("DER");
        return seq(issuerAndSerial, "OK".getBytes());
    }
}
