// Stand-in for the HSJPKI toolkit, not the vendor's code: installs the toolkit under a licence file. A licence is issued and signed by the vendor; this stand-in
// holds no vendor key, so every licence is refused and nothing is installed.
package com.normerio.hsjpki.toolkit;

import java.io.File;

public class HSJProvider {
    public static boolean installProvider(String licenseFile) {
        String refusal = licenseFile == null || !new File(licenseFile).isFile() ? "licence file not found: " + licenseFile
                : "licence not accepted: " + licenseFile;
        System.err.println("HSJPKI: " + refusal);
        return false;
    }
}
