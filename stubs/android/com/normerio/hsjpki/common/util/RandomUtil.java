// Stand-in for the HSJPKI toolkit, not the vendor's code: secure random bytes.
package com.normerio.hsjpki.common.util;

import java.security.SecureRandom;

public class RandomUtil {
    static final SecureRandom RANDOM = new SecureRandom();

    public static byte[] getRandomBytes(int n) {
        byte[] b = new byte[n];
        RANDOM.nextBytes(b);
        return b;
    }
}
