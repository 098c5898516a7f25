// Stand-in for the HSJPKI toolkit, not the vendor's code: toolkit start-up (obfuscated name): seeds the shared random source once.
package com.normerio.hsjpki.common.util;

public class k {
    private static boolean started;

    public static synchronized void for_() {
        if (!started) RandomUtil.RANDOM.nextBytes(new byte[1]);
        started = true;
    }
}
