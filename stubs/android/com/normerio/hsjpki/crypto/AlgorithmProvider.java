// Stand-in for the HSJPKI toolkit, not the vendor's code: looks up a signature algorithm by name.
package com.normerio.hsjpki.crypto;

public class AlgorithmProvider {
    public static Object getInstance(String name, String provider) {
        return al.a(name, provider);
    }
}
