// Stand-in for the HSJPKI toolkit, not the vendor's code: GeneralSubtree, kept as read.
package com.normerio.hsjpki.pki.asn1;

public class GeneralSubtree extends Wrapped {
    public GeneralSubtree(ASN1 asn) {
        super(asn);
    }
}
