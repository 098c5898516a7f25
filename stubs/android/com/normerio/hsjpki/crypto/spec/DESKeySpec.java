// Stand-in for the HSJPKI toolkit, not the vendor's code: the first 8 bytes of key material.
package com.normerio.hsjpki.crypto.spec;

public class DESKeySpec implements KeySpec {
    private final byte[] key = new byte[8];

    public DESKeySpec(byte[] material) {
        if (material.length < 8) throw new InvalidKeySpecException("DESKeySpec needs 8 bytes");
        System.arraycopy(material, 0, key, 0, 8);
    }

    public byte[] getKey() {
        return key.clone();
    }
}
