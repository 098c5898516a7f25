// Stand-in for the HSJPKI toolkit, not the vendor's code: base of the structures kept as the ASN.1 they were read from.
package com.normerio.hsjpki.pki.asn1;

abstract class Wrapped implements ASN1Structure {
    private ASN1 asn;

    Wrapped(ASN1 asn) {
        decode(asn);
    }

    public ASN1 toASN1() {
        return asn;
    }

    public void decode(ASN1 asn) {
        if (asn.size() == 0) throw new ASN1Exception(getClass().getSimpleName() + " needs a SEQUENCE");
        this.asn = asn;
    }

    public String toString() {
        return asn.toString();
    }
}
