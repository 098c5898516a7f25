// Stand-in for the HSJPKI toolkit, not the vendor's code: PolicyInfo, kept as read.
package com.normerio.hsjpki.pki.asn1;

public class PolicyInfo extends Wrapped {
    public PolicyInfo(ASN1 asn) {
        super(asn);
    }
}
