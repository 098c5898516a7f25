/*
 * Checks that SessionManager agrees a key with a local KeyServer. Data it encrypts must decrypt on
 * the server's side with the server's key and IV under SEED/CBC/PKCS5Padding, and its own decrypt
 * must invert its encrypt.
 */
package com.aldetor.app.security;

import org.robolectric.annotation.Config;

import android.app.Application;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.normerio.hsjpki.crypto.Ciphers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.pki.KeyServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionManagerTest {
    @Test
    public void keyAgreedWithTheKeyServerEnciphersWhatTheServerCanRead() throws Exception {
        try (KeyServer server = new KeyServer()) {
            // This is a shared instance, and initData sets the host and port it talks to before
            // any encryption.
            SessionManager session = SessionManager.getInstance();
            session.initData("127.0.0.1", server.port(), "check-1234");
            byte[] enc = session.encrypt("주문 123".getBytes("UTF-8"));
            // Decrypting with the server's own key and IV shows that both sides hold the same
            // session key.
            assertArrayEquals("주문 123".getBytes("UTF-8"), Ciphers.symmetric(false, "SEED/CBC/PKCS5Padding", server.key, server.iv, enc));
            assertEquals("주문 123", new String(session.decrypt(enc), "UTF-8"));
        }
    }
}
