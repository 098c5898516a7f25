package com.minevo.pki;

import com.normerio.hsjpki.process.UtilCipher;

/**
 * 대칭키 암복호를 위한 UTIL Class
 */
public class SymmetricCipher {
    public static final int ENCRYPT_MODE	= 1;
    public static final String ALGORITHM	= "SEED";
    public static final String BLOCK_MODE	= "CBC";
    public static final int DECRYPT_MODE	= 2;

    /**
     * The key and IV start empty, so setParams must run before crypt, and any mode other than
     * ENCRYPT_MODE decrypts.
     */
    private int mode							= ENCRYPT_MODE;
    private String algorithm			= ALGORITHM;
    private String blockMode			= BLOCK_MODE;
    private UtilCipher cipher			= new UtilCipher();;

    private byte[] key						= "".getBytes();
    private byte[] iv							= "".getBytes();

    /**
     * 대칭키 암복호 algorithm 및 block 모드 설정
     * @param algorithm
     * @param blockMode
     */
    public SymmetricCipher(String algorithm, String blockMode) {
        // The SEED and CBC constants are only field defaults, and this constructor always replaces
        // them.
        this.algorithm		= algorithm;
        this.blockMode		= blockMode;
    }

    /**
     * 대칭키 암복호를 위한 mode, key, Initial Vector 값 설정
     * @param mode
     * @param key
     * @param iv
     */
    public void setParams(int mode, byte[] key, byte[] iv) {
        this.mode	= mode;
        this.key	= key;
        this.iv		= iv;
    }

    /**
     * 대칭키 암복호를 진행한다.
     * @param data
     */
    public byte[] crypt(byte[] data) throws Exception{
        // Settings are applied again on every call, so a setParams change takes effect on the next
        // crypt, and padding is always PKCS5.
        this.cipher.setInfo(algorithm, blockMode, "PKCS5Padding", key, iv);

        if(this.mode == ENCRYPT_MODE) {
            return this.cipher.encryptByte2Byte(data);
        }

        return this.cipher.decryptByte2Byte(data);
    }
}
