// Stand-in for the HSJPKI toolkit, not the vendor's code: the first 24 bytes of key material.
package com.normerio.hsjpki.crypto.spec;

public class DESedeKeySpec implements KeySpec {
    private final byte[] key = new byte[24];

    public DESedeKeySpec(byte[] material) {
        if (material.length < 24) throw new InvalidKeySpecException("DESedeKeySpec needs 24 bytes");
        System.arraycopy(material, 0, key, 0, 24);
    }

    public byte[] getKey() {
        return key.clone();
    }
}
