// Stand-in for the HSJPKI toolkit, not the vendor's code: an extension that cannot be coded.
package com.normerio.hsjpki.pki.x509;

public class X509ExtensionException extends RuntimeException {
    public X509ExtensionException(String message) {
        super(message);
    }
}
