/*
 * Checks the client side of end-to-end field encryption against a local server holding a
 * certificate and key pair. The first test encrypts a field for the server, checks the key state,
 * and decrypts a reply the server encrypted. The second enveloped keypad input for the server's
 * certificate and opens it as CMS with the server's private key.
 */
package com.zalvara.client.e2e;

import org.robolectric.annotation.Config;

import android.app.Application;

import static org.junit.Assert.assertEquals;

import com.normerio.hsjpki.toolkit.HSJRFC3852;
import com.normerio.hsjpki.toolkit.HSJUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.pki.E2EServer;
import standin.pki.Pki;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class E2EClientCryptoTest {
    @Test
    public void fieldsRoundTripThroughTheE2EServer() throws Exception {
        try (E2EServer server = new E2EServer()) {
            E2EClientCrypto client = new E2EClientCrypto();
            // The server's certificate is passed Base64-encoded together with the port the server
            // is listening on.
            client.init(HSJUtil.encodeB64(server.cert), false, "http://127.0.0.1/e2e", server.port(), "", "", 0, false);
            String field = client.stringEncData("900101-1234567");
            assertEquals("900101-1234567", server.decrypt(field));
            assertEquals(0, client.checkE2EKey());
            // Only the part of the field before its first colon goes back to the server for
            // encrypting the reply. The round trip uses non-ASCII text, so multibyte characters
            // must survive decryption.
            assertEquals("승인", client.stringDecData(server.encrypt(field.substring(0, field.indexOf(':')), "승인")));
        }
    }

    @Test
    public void keypadInputIsEnvelopedForTheServerCertificate() throws Exception {
        try (E2EServer server = new E2EServer()) {
            UtilEncKeypad keypad = new UtilEncKeypad();
            // The keypad's error is the assertion message, and 0 is the return value expected on
            // success.
            assertEquals(keypad.getError(), 0, keypad.encData("123456", HSJUtil.bin2str(server.cert), 1, 1, 1));
            HSJRFC3852 cms = new HSJRFC3852();
            // The enveloped data is opened with the server's private key, passed in encrypted
            // under the password given as the last argument.
            cms.verify(HSJUtil.decodeB64(keypad.getEncData()), Pki.encryptedKey(server.keys.getPrivate(), new byte[]{1}, "pin1"), "pin1");
            assertEquals("123456", new String(cms.getContent()));
        }
    }
}
