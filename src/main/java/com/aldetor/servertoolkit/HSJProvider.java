package com.aldetor.servertoolkit;

/** The server toolkit's entry to the HSJPKI provider licence. */
public class HSJProvider {
    public static boolean installProvider(String licenseFilePath) {
        return com.normerio.hsjpki.toolkit.HSJProvider.installProvider(licenseFilePath);
    }
}
