// Stand-in for the HSJPKI toolkit, not the vendor's code: a distinguished name in RFC 2253 text form.
package com.normerio.hsjpki.pki.asn1;

public class Name {
    private final String dn;

    public Name(String dn) {
        this.dn = dn;
    }

    public String getName() {
        return dn;
    }

    public String aj() {
        return dn;
    }

    public String toString() {
        return dn;
    }
}
