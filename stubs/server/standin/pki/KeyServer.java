// Stand-in session key server, not vendor code: sends its certificate, takes the client's SEED key and IV sent
// under its RSA key, and returns the client's check text enciphered under them.
package standin.pki;

import com.normerio.hsjpki.crypto.Ciphers;

import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;

import java.util.Arrays;

import javax.crypto.Cipher;

public final class KeyServer extends FramedServer {
    public volatile byte[] key, iv;

    public KeyServer() throws Exception {
        super("Key Server");
    }

    @Override
    protected DERSequence answer(ASN1Sequence m, Object[] session) throws Exception {
        if (text(m, 0).equals("CERT")) return seq(cert);
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        byte[] keyIv = rsa.doFinal(bytes(m, 1));
        key = Arrays.copyOf(keyIv, 16);
        iv = Arrays.copyOfRange(keyIv, 16, 32);
        byte[] check = Ciphers.symmetric(false, "SEED/CBC/PKCS5Padding", key, iv, bytes(m, 2));
        return seq(0, Ciphers.symmetric(true, "SEED/CBC/PKCS5Padding", key, iv, check));
    }
}
