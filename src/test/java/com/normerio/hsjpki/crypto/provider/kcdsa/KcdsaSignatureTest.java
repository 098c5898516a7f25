/*
 * Signs with KcdsaSignature over SHA-1 and checks the signatures with a second instance built on
 * the same public key. The domain parameters are borrowed from a DSA key generated by the SUN
 * provider. The first test shows one initialization signs and verifies several messages, and a
 * wrong message fails. The second runs 1,000 seeded rounds so signatures with a leading zero byte
 * are covered.
 */
package com.normerio.hsjpki.crypto.provider.kcdsa;

import org.robolectric.annotation.Config;

import android.app.Application;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.normerio.hsjpki.crypto.provider.md.SHA1;
import com.normerio.hsjpki.pki.asn1.AlgorithmID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.interfaces.DSAParams;
import java.security.interfaces.DSAPublicKey;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KcdsaSignatureTest {
    private static KcdsaSignature sha1Kcdsa() {
        // The anonymous subclass's initializer runs after the superclass constructor, so the SHA1
        // engine replaces whatever engine that constructor set.
        return new KcdsaSignature(AlgorithmID.SHA1_WITH_KCDSA) {
            {
                engine = new SHA1();
            }
        };
    }

    @Test
    public void signatureVerifiesForItsMessageOnly() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("DSA", "SUN");
        g.initialize(1024);
        // Only p, q and g are kept from the generated DSA key; its own key pair is discarded.
        DSAParams p = ((DSAPublicKey) g.generateKeyPair().getPublic()).getParams();
        KcdsaParameters params = new KcdsaParameters(p.getP(), p.getQ(), p.getG());
        BigInteger x = new BigInteger("5a1f0c3b9e77d2a4", 16);
        // KCDSA's public key is g raised to the inverse of x mod q, taken mod p. It is not g
        // raised to x as in DSA.
        KcdsaPublicKey pub = new KcdsaPublicKey(params, p.getG().modPow(x.modInverse(p.getQ()), p.getP()));
        byte[] message = "KCDSA message".getBytes();

        KcdsaSignature signer = sha1Kcdsa();
        signer.initWithKey(true, new KcdsaPrivateKey(params, x));
        signer.random = SecureRandom.getInstance("SHA1PRNG", "SUN");
        // A SUN SHA1PRNG seeded before its first output replaces its own seeding, so the
        // signatures are the same on every run.
        signer.random.setSeed(42);
        // Element 0 of the result is a byte array and element 1 a BigInteger, as the casts below
        // show.
        Object[] rs = signer.signBytes(message);
        Object[] second = signer.signBytes("m2".getBytes()); // one init signs a second message too

        // one init checks several signatures: the second one first, then the first one
        KcdsaSignature verifier = sha1Kcdsa();
        verifier.initWithKey(false, pub);
        assertTrue(verifier.verifySignature("m2".getBytes(), (byte[]) second[0], (BigInteger) second[1]));
        assertTrue(verifier.verifySignature(message, (byte[]) rs[0], (BigInteger) rs[1]));
        // The verifier is initialized again before the mismatched message is checked, so earlier
        // verifications cannot affect this result.
        verifier.initWithKey(false, pub);
        assertFalse(verifier.verifySignature("other message".getBytes(), (byte[]) rs[0], (BigInteger) rs[1]));
    }

    @Test
    public void signaturesWhoseRorWBeginsWithAZeroByteVerifyToo() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("DSA", "SUN");
        g.initialize(1024);
        DSAParams p = ((DSAPublicKey) g.generateKeyPair().getPublic()).getParams();
        KcdsaParameters params = new KcdsaParameters(p.getP(), p.getQ(), p.getG());
        BigInteger x = new BigInteger("3c6e81f2a4d95b07", 16);
        KcdsaPublicKey pub = new KcdsaPublicKey(params, p.getG().modPow(x.modInverse(p.getQ()), p.getP()));
        // One generator serves all rounds, so each signature draws the next part of the same
        // seeded sequence.
        SecureRandom random = SecureRandom.getInstance("SHA1PRNG", "SUN");
        random.setSeed(7); // this run's 1,000 signatures include r and W with a leading 0x00 byte
        KcdsaSignature signer = sha1Kcdsa(), verifier = sha1Kcdsa();
        for (int i = 0; i < 1000; i++) {
            byte[] message = ("message " + i).getBytes();
            // Both sides are initialized again in every round, and the signer's random is assigned
            // after each initialization.
            signer.initWithKey(true, new KcdsaPrivateKey(params, x));
            signer.random = random;
            Object[] rs = signer.signBytes(message);
            verifier.initWithKey(false, pub);
            // The round number in the message identifies which of the 1,000 signatures failed.
            assertTrue("round " + i, verifier.verifySignature(message, (byte[]) rs[0], (BigInteger) rs[1]));
        }
    }
}
