// Stand-in for the HSJPKI toolkit, not the vendor's code: a type that turns into and out of ASN.1.
package com.normerio.hsjpki.pki.asn1;

public interface ASN1Structure {
    ASN1 toASN1();

    void decode(ASN1 asn) throws ASN1Exception;
}
