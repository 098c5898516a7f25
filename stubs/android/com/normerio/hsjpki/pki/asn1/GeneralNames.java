// Stand-in for the HSJPKI toolkit, not the vendor's code: GeneralNames, kept as read.
package com.normerio.hsjpki.pki.asn1;

public class GeneralNames extends Wrapped {
    public GeneralNames(ASN1 asn) {
        super(asn);
    }
}
