// Stand-in for the HSJPKI toolkit, not the vendor's code: PolicyMapping ::= SEQUENCE { issuerDomainPolicy, subjectDomainPolicy }.
package com.normerio.hsjpki.pki.asn1;

public class PolicyMapping extends Wrapped {
    public PolicyMapping(ASN1 asn) {
        super(asn);
    }

    public ObjectID getIssuerDomainPolicy() {
        return (ObjectID) toASN1().get(0);
    }

    public ObjectID getSubjectDomainPolicy() {
        return (ObjectID) toASN1().get(1);
    }
}
