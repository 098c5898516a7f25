/*
 * Checks CRL-based revocation. An LDAP server holds one CRL signed by a fresh CA key. Two
 * certificates from that CA point to the CRL through their distribution point URL. CrlFetcher,
 * given a cache directory, must fetch the CRL and accept the first certificate. It must refuse the
 * second and report the revoked error code.
 */
package com.normerio.hsjpki.common.crl;

import org.robolectric.annotation.Config;

import android.app.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.test.core.app.ApplicationProvider;

import java.security.KeyPair;

import standin.pki.LdapServer;
import standin.pki.Pki;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrlFetcherTest {
    @Test
    public void theCrlFromTheDirectoryRefusesTheRevokedCertificateOnly() throws Exception {
        // Try-with-resources closes the LDAP server even when an assertion fails.
        try (LdapServer ldap = new LdapServer("o=test,c=kr")) {
            KeyPair ca = Pki.rsa(2048), user = Pki.rsa(2048);
            // The distribution point carries the server's own port. Its DN and attribute match the
            // entry stored on the next line, where the attribute is stored with the binary option.
            String dp = "ldap://127.0.0.1:" + ldap.port() + "/cn=crl1,o=test,c=kr?certificateRevocationList";
            // The number 2 passed here is the same serial the refused certificate is issued with.
            // The accepted one uses 1.
            ldap.put("cn=crl1,o=test,c=kr", "certificateRevocationList;binary", Pki.crl("CN=CA,O=Test,C=KR", ca.getPrivate(), 2));
            // as README.md's example: the CRL directory is set, not yet there
            Application app = ApplicationProvider.getApplicationContext();
            CrlFetcher fetcher = new CrlFetcher();
            fetcher.setCrlPath(app.getCacheDir() + "/crl/");
            assertTrue(fetcher.getErrorMessage(), fetcher.verifyCertificate(Pki.cert("CN=Good,O=Test,C=KR", user, "CN=CA,O=Test,C=KR", ca.getPrivate(), 1, dp), true));
            // It shares key, issuer and distribution point with the accepted certificate and
            // differs only in name and serial.
            assertFalse(fetcher.verifyCertificate(Pki.cert("CN=Lost,O=Test,C=KR", user, "CN=CA,O=Test,C=KR", ca.getPrivate(), 2, dp), true));
            // This error code shows the refusal came from the CRL entry, not from a failure to
            // fetch or read the CRL.
            assertEquals(CrlFetcher.errRevoked, fetcher.getLastErrorCode());
        }
    }
}
