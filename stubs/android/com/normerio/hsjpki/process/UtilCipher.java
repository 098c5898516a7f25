// Stand-in for the HSJPKI toolkit, not the vendor's code: a symmetric cipher set up by name, mode, padding, key and IV.
package com.normerio.hsjpki.process;

import com.normerio.hsjpki.crypto.Ciphers;

public class UtilCipher {
    private String transformation;
    private byte[] key, iv;

    public void setInfo(String algorithm, String mode, String padding, byte[] key, byte[] iv) {
        transformation = algorithm + "/" + mode + "/" + padding;
        this.key = key;
        this.iv = iv;
    }

    public byte[] encryptByte2Byte(byte[] data) throws Exception {
        return Ciphers.symmetric(true, transformation, key, iv, data);
    }

    public byte[] decryptByte2Byte(byte[] data) throws Exception {
        return Ciphers.symmetric(false, transformation, key, iv, data);
    }
}
