// Stand-in for the HSJPKI toolkit, not the vendor's code: provider name constants (obfuscated name).
package com.normerio.hsjpki.process;

public class h {
    public static final String e = "hsjpki";
}
