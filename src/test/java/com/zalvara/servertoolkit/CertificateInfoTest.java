/*
 * Builds a certificate with a non-ASCII common name and serial 0x1234. It converts it to PEM and
 * back, then checks what CertificateInfo parses from it: names, issuer DN, serial, first policy,
 * signature use and expiry.
 */
package com.zalvara.servertoolkit;

import org.robolectric.annotation.Config;

import android.app.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.KeyPair;

import standin.pki.Pki;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CertificateInfoTest {
    @Test
    public void readsTheFieldsOfAPemCertificate() throws Exception {
        KeyPair ca = Pki.rsa(2048), user = Pki.rsa(2048);
        // The serial is 0x1234, so the serial string is expected as the hex digits "1234" rather
        // than the decimal 4660.
        byte[] der = Pki.cert("CN=홍길동,OU=personal,O=Test,C=KR", user, "CN=Test CA,O=Test,C=KR", ca.getPrivate(), 0x1234, "ldap://127.0.0.1:1/cn=crl");
        CertificateInfo info = new CertificateInfo();
        // The DER bytes go through PEM and back before parsing, so both conversions are covered
        // too.
        assertTrue(info.parseCert(CertificateInfo.fromPem(CertificateInfo.toPem(der))));
        // The common name must come back as the same non-ASCII text.
        assertEquals("홍길동", info.getSubjectCommonName());
        assertEquals("Test CA", info.getIssuerCommonName());
        assertEquals("CN=Test CA,O=Test,C=KR", info.getIssuerDn());
        assertEquals("1234", info.getSerialNumberString());
        // The certificate helper writes this policy OID, and it must be the first policy read
        // back.
        assertEquals(Pki.POLICY, info.getFirstPolicyOid());
        assertTrue(info.isSignatureCert());
        assertEquals(29, info.getExpiryDate());
    }
}
