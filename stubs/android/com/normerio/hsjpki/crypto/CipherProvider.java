// Stand-in for the HSJPKI toolkit, not the vendor's code: looks up a public-key cipher by name.
package com.normerio.hsjpki.crypto;

public class CipherProvider {
    public static Object getInstance(String name, String provider) {
        return ag.a(name, provider);
    }
}
