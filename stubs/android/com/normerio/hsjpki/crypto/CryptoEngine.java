// Stand-in for the HSJPKI toolkit, not the vendor's code: a message digest; SHA-1 and SHA-256 are the toolkit's own engines, others come from the JDK.
package com.normerio.hsjpki.crypto;

import com.normerio.hsjpki.crypto.provider.md.SHA1;
import com.normerio.hsjpki.crypto.provider.md.SHA256;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class CryptoEngine {
    private final String algorithm;

    protected CryptoEngine(String algorithm) {
        this.algorithm = algorithm;
    }

    public static CryptoEngine getInstance(String name, String provider) {
        String n = name.toUpperCase().replace("-", "");
        if (n.equals("SHA") || n.equals("SHA1") || name.equals("1.3.14.3.2.26")) return new SHA1();
        if (n.equals("SHA256") || name.equals("2.16.840.1.101.3.4.2.1")) return new SHA256();
        try {
            final MessageDigest md = MessageDigest.getInstance(name);
            return new CryptoEngine(name) {
                public void reset() {
                    md.reset();
                }

                protected void update(byte b) {
                    md.update(b);
                }

                protected void updateBytes(byte[] b, int off, int len) {
                    md.update(b, off, len);
                }

                protected byte[] engineDigest() {
                    return md.digest();
                }

                public int getDigestLength() {
                    return md.getDigestLength();
                }
            };
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException(name + " is not available");
        }
    }

    public abstract void reset();

    protected abstract void update(byte b);

    protected abstract void updateBytes(byte[] b, int off, int len);

    protected abstract byte[] engineDigest();

    public abstract int getDigestLength();

    public void update(int b) {
        update((byte) b);
    }

    public void update(byte[] b) {
        updateBytes(b, 0, b.length);
    }

    public void update(byte[] b, int off, int len) {
        updateBytes(b, off, len);
    }

    public byte[] digest() {
        return engineDigest();
    }

    public byte[] digest(byte[] b) {
        update(b);
        return engineDigest();
    }
}
