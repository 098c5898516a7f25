/*
 * Exercises roaming of a certificate and its encrypted private key. The first test uploads a
 * generated certificate and key to a local RoamingServer under a distinguished name, then
 * downloads them with a fresh RoamingService under the same name. The second test serves a
 * prepared ASN.1 response from a JDK HttpServer. It checks that RoamingClientServiceV3 writes the
 * certificate and the key to files in one directory.
 */
package com.aldetor.app.security;

import org.robolectric.annotation.Config;

import android.app.Application;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.normerio.hsjpki.process.UtilPlainText;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyPair;

import standin.pki.Pki;
import standin.pki.RoamingServer;

/**
 * Robolectric runs with the plain Application class, so the manifest's application class is not
 * used.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoamingServiceTest {
    @Test
    public void aCertificatePutOnTheRoamingServerComesBackForTheSameUser() throws Exception {
        // try-with-resources closes the server after the test, whether it passes or fails.
        try (RoamingServer server = new RoamingServer()) {
            KeyPair k = Pki.rsa(3072);
            // The upload and the download are both keyed by this distinguished name.
            String dn = "cn=홍길동,ou=personal,o=Test,c=KR";
            byte[] cert = Pki.cert("CN=Roaming User,OU=Personal Certificates,O=Test,C=KR", k, "CN=Test CA,O=Test,C=KR", k.getPrivate(), 77, "ldap://127.0.0.1:1/cn=crl");
            // The key is stored encrypted under a password, and the same password goes to
            // initPutData.
            byte[] key = Pki.encryptedKey(k.getPrivate(), new byte[]{1, 2}, "pass1word");

            RoamingService up = new RoamingService();
            assertEquals(0, up.initPutData("127.0.0.1", server.port(), "check", dn, cert, key, "pass1word"));
            // The error string is the assertion message, so a failure shows the service's own
            // reason.
            assertEquals(up.getErrorString(), 0, up.processPutRoaming(5));

            // A new instance is used, so the download cannot reuse anything held by the uploading
            // one.
            RoamingService down = new RoamingService();
            down.initData("127.0.0.1", server.port(), dn);
            assertEquals(down.getErrorString(), 0, down.processRoaming(5));
            // Both byte arrays must come back exactly as uploaded.
            assertArrayEquals(cert, down.getCertificate());
            assertArrayEquals(key, down.getPrivateKey());
        }
    }

    @Test
    public void roamingToThePhoneSavesTheSignKeyBesideTheCertificate() throws Exception {
        // Arbitrary bytes are enough here, since the test only checks that they are written
        // unchanged.
        byte[] cert = "sign certificate".getBytes(), key = "encrypted sign key".getBytes();
        UtilPlainText roaming = new UtilPlainText();
        roaming.add(cert);
        roaming.add(key);
        // Two empty entries follow the certificate and the key, and the response carries these
        // four entries in this order.
        roaming.add(new byte[0]);
        roaming.add(new byte[0]);
        byte[] body = roaming.toASN1Object().getBuffer();
        // Port 0 lets the system pick a free port, which is read back below through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/roaming", exchange -> {
            // The content length matches the body, so the client receives exactly those bytes.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The finally stops the server even if an assertion fails. stop(0) does not wait for open
        // exchanges.
        try {
            File dir = Files.createTempDirectory("roaming").toFile();
            RoamingClientServiceV3 phone = new RoamingClientServiceV3();
            phone.initToPhoneData(null, 0, false, "http://127.0.0.1:" + server.getAddress().getPort() + "/roaming");
            // Only the certificate path is given, yet the key is expected in signPri.key in the
            // same directory.
            phone.initToPhonePath(new File(dir, "signCert.der").getPath());

            assertEquals(phone.getErrorString(), 0, phone.processRoamingToPhone(5));
            assertArrayEquals(cert, Files.readAllBytes(new File(dir, "signCert.der").toPath()));
            assertArrayEquals(key, Files.readAllBytes(new File(dir, "signPri.key").toPath()));
        } finally {
            server.stop(0);
        }
    }
}
