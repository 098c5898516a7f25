// Stand-in for the vendor's network library, not the vendor's code: the client side of the session key agreement (obfuscated name). int_() asks for the server
// certificate; a(certificate, check) makes a random SEED key and IV, sends them under the certificate's RSA key with
// the check text enciphered under them; a(reply) takes the check text the server enciphered back. if_()/do_() are the
// key and the IV.
package com.normerio.network;

import com.normerio.hsjpki.common.util.ByteArray;
import com.normerio.hsjpki.crypto.Ciphers;
import com.normerio.hsjpki.crypto.ag;
import com.normerio.hsjpki.pki.x509.X509Certificate;
import com.normerio.hsjpki.process.UtilPlainText;
import com.normerio.hsjpki.toolkit.HSJUtil;

import java.nio.charset.StandardCharsets;

public class f {
    private final byte[] key = HSJUtil.getRandom(16), iv = HSJUtil.getRandom(16);

    public byte[] int_() {
        UtilPlainText m = new UtilPlainText();
        m.add("CERT");
        return m.toASN1Object().getBuffer();
    }

    public byte[] a(byte[] serverCert, String check) {
        UtilPlainText in = new UtilPlainText();
        in.fromASN1Object(new ByteArray(serverCert));
        ag rsa = ag.a("RSA/ECB/PKCS1Padding", "hsjpki");
        rsa.a(1, new X509Certificate(in.getBytes(0)).getPublicKey());
        byte[] keyIv = new byte[32];
        System.arraycopy(key, 0, keyIv, 0, 16);
        System.arraycopy(iv, 0, keyIv, 16, 16);
        UtilPlainText m = new UtilPlainText();
        m.add("KEY");
        m.add(rsa.a(keyIv));
        m.add(Ciphers.symmetric(true, "SEED/CBC/PKCS5Padding", key, iv, check.getBytes(StandardCharsets.UTF_8)));
        return m.toASN1Object().getBuffer();
    }

    public byte[] a(byte[] reply) {
        UtilPlainText in = new UtilPlainText();
        in.fromASN1Object(new ByteArray(reply));
        if (in.getInt(0) != 0) throw new IllegalStateException("key agreement refused: " + new String(in.getBytes(1), StandardCharsets.UTF_8));
        return in.getBytes(1);
    }

    public byte[] if_() {
        return key.clone();
    }

    public byte[] do_() {
        return iv.clone();
    }
}
