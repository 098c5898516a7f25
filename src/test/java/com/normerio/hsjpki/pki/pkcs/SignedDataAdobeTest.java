/*
 * Builds a PKCS#7 SignedData with embedded content, one certificate and one SHA-256 signer using
 * SignedDataAdobe. It encodes it, then reads it back with the general SignedData parser. The
 * content must come back unchanged. Verifying signer 0 must return the certificate with the serial
 * it was issued with.
 */
package com.normerio.hsjpki.pki.pkcs;

import org.robolectric.annotation.Config;

import android.app.Application;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.normerio.hsjpki.crypto.ac;
import com.normerio.hsjpki.pki.asn1.AlgorithmID;
import com.normerio.hsjpki.pki.x509.X509Certificate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.security.KeyPair;

import standin.pki.Pki;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignedDataAdobeTest {
    @Test
    public void aSignedDataWithOneSignerIsBuiltAndVerifies() throws Exception {
        KeyPair ca = Pki.rsa(2048), user = Pki.rsa(2048);
        X509Certificate cert = new X509Certificate(Pki.cert("CN=Signer,O=Test,C=KR", user, "CN=CA,O=Test,C=KR", ca.getPrivate(), 5, "ldap://127.0.0.1/cn=crl1"));
        byte[] content = "document to sign".getBytes("UTF-8");

        SignedDataAdobe adobe = new SignedDataAdobe(content, SignedDataAdobe.CONTENT_EMBEDDED);
        adobe.a(new X509Certificate[]{cert});
        // The signer's private key belongs to the same key pair as the certificate's public key,
        // so the signature can be checked against that certificate.
        adobe.addSignerInfo(new SignerInfoAdobe(cert, AlgorithmID.SHA256, new ac(user.getPrivate())));

        // Parsing uses SignedData rather than SignedDataAdobe, so the encoding must be readable by
        // the general reader.
        SignedData read = new SignedData(new ByteArrayInputStream(adobe.encode()));
        assertArrayEquals(content, read.getContent());
        // Serial numbers are compared, so the check does not depend on how the certificate object
        // is rebuilt.
        assertEquals(cert.getSerialNumber(), read.verify(0).getSerialNumber());
    }
}
