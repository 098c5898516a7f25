/*
 * Decrypts bytes with an RSA PKCS1-padding cipher set up with a key read from a file using a
 * password. loadKey must run before decrypt, because the constructor leaves the cipher null.
 */
package com.minevo.pki;

import com.normerio.hsjpki.crypto.ac;
import com.normerio.hsjpki.crypto.ag;
import com.normerio.hsjpki.process.o;

public class RsaDecryptor {
  private ag cipher;

  public RsaDecryptor() {
    this.cipher = null;
  }

  public void loadKey(String keyFilePath, String passwd) throws Exception {
    ac privateKey = o.a(keyFilePath, passwd);
    this.cipher = ag.a("RSA/2/PKCS1Padding", "hsjpki");
    this.cipher.a(2, privateKey);
  }

  public byte[] decrypt(byte[] encryptedData) throws Exception {
    return this.cipher.a(encryptedData);
  }
}
