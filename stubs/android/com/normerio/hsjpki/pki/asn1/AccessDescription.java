// Stand-in for the HSJPKI toolkit, not the vendor's code: AccessDescription, kept as read.
package com.normerio.hsjpki.pki.asn1;

public class AccessDescription extends Wrapped {
    public AccessDescription(ASN1 asn) {
        super(asn);
    }
}
