// Stand-in for the HSJPKI toolkit, not the vendor's code: an ASN.1 coding error.
package com.normerio.hsjpki.pki.asn1;

public class ASN1Exception extends RuntimeException {
    public ASN1Exception(String message) {
        super(message);
    }
}
