// Stand-in for the HSJPKI toolkit, not the vendor's code: runs a "name/mode/padding" cipher: SEED through BouncyCastle's engine, RSA and the rest through the JDK.
package com.normerio.hsjpki.crypto;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.DefaultBufferedBlockCipher;
import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

import java.security.Key;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Ciphers {
    private Ciphers() {
    }

    /** "RSA/2/PKCS1Padding" style names to JDK transformations. */
    public static String jdkName(String transformation) {
        String[] p = transformation.split("/");
        if (p.length != 3) return transformation;
        String mode = p[1].matches("\\d+") ? "ECB" : p[1].toUpperCase();
        return p[0].toUpperCase() + "/" + mode + "/" + p[2].toUpperCase().replace("PKCS5PADDING", "PKCS5Padding")
                .replace("PKCS1PADDING", "PKCS1Padding").replace("NOPADDING", "NoPadding");
    }

    public static byte[] symmetric(boolean encrypt, String transformation, byte[] key, byte[] iv, byte[] data) {
        String t = jdkName(transformation);
        String[] p = t.split("/");
        try {
            if (p[0].equals("SEED")) {
                BlockCipher c = new SEEDEngine();
                if (p.length > 1 && p[1].equals("CBC")) c = CBCBlockCipher.newInstance(c);
                BufferedBlockCipher b = p.length > 2 && p[2].equals("NoPadding") ? new DefaultBufferedBlockCipher(c)
                        : new PaddedBufferedBlockCipher(c);
                KeyParameter k = new KeyParameter(key);
                b.init(encrypt, c instanceof SEEDEngine ? k : new ParametersWithIV(k, iv));
                byte[] out = new byte[b.getOutputSize(data.length)];
                int n = b.processBytes(data, 0, data.length, out, 0);
                n += b.doFinal(out, n);
                byte[] r = new byte[n];
                System.arraycopy(out, 0, r, 0, n);
                return r;
            }
            javax.crypto.Cipher c = javax.crypto.Cipher.getInstance(t);
            Key k = new SecretKeySpec(key, p[0]);
            int mode = encrypt ? javax.crypto.Cipher.ENCRYPT_MODE : javax.crypto.Cipher.DECRYPT_MODE;
            if (t.contains("/ECB/") || iv == null) c.init(mode, k);
            else c.init(mode, k, new IvParameterSpec(iv));
            return c.doFinal(data);
        } catch (Exception e) {
            throw new CipherOperationException(t + ": " + e);
        }
    }
}
