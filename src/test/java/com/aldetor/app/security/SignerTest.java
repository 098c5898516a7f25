/*
 * Checks Signer against the VerifySignedData verifier. Data signed with a self-signed certificate
 * and its password-encrypted key must verify and must carry its content and certificate. Once one
 * byte is altered, it must fail with a set error code. A wrong key password must raise
 * CryptoException.
 */
package com.aldetor.app.security;

import org.robolectric.annotation.Config;

import android.app.Application;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.aldetor.servertoolkit.VerifySignedData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.KeyPair;

import standin.pki.Pki;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignerTest {
    @Test
    public void signedDataVerifiesAndATamperedSignatureIsRefused() throws Exception {
        KeyPair k = Pki.rsa(2048);
        // Subject and issuer are the same, and the certificate is signed with its own key, so it
        // is self-signed.
        byte[] cert = Pki.cert("CN=Signer,O=Test,C=KR", k, "CN=Signer,O=Test,C=KR", k.getPrivate(), 5, "ldap://127.0.0.1:1/cn=none");
        // These twenty bytes are bundled into the encrypted key, and the signer must report them
        // back unchanged.
        byte[] r = {9, 8, 7, 6, 5, 4, 3, 2, 1, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
        byte[] data = "이체 10000원".getBytes("UTF-8");
        Signer signer = new Signer();
        signer.genGenericSignedData(data, "pass1word", "SHA256", cert, Pki.encryptedKey(k.getPrivate(), r, "pass1word"));
        assertArrayEquals(r, signer.getGenericRvalueByte());

        byte[] signed = signer.getGenericSignedDataByte();
        VerifySignedData verifier = new VerifySignedData();
        // The signed bytes hold both the content and the signer certificate, which are read back
        // below.
        assertTrue(verifier.getErrorDesc(), verifier.verifyOnly(signed));
        assertArrayEquals(data, verifier.getContent());
        assertArrayEquals(cert, verifier.getSignerCert());

        // Flips the lowest bit of the last byte while keeping the length the same.
        signed[signed.length - 1] ^= 1;
        assertFalse(verifier.verifyOnly(signed));
        // This is the code the verifier must report for this altered input.
        assertEquals(1005, verifier.getErrorCode());
    }

    @Test(expected = CryptoException.class)
    public void aWrongPasswordIsRefused() throws Exception {
        KeyPair k = Pki.rsa(2048);
        byte[] cert = Pki.cert("CN=Signer,O=Test,C=KR", k, "CN=Signer,O=Test,C=KR", k.getPrivate(), 5, "ldap://127.0.0.1:1/cn=none");
        // The key was encrypted under pass1word, so signing with the password wrong must throw.
        new Signer().genGenericSignedData(new byte[]{1}, "wrong", "SHA256", cert, Pki.encryptedKey(k.getPrivate(), new byte[]{1}, "pass1word"));
    }
}
