// Stand-in for the HSJPKI toolkit, not the vendor's code: an ASN.1 value held with its DER form.
package com.normerio.hsjpki.pki.asn1;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class ASN1Info {
    private final ASN1 asn;

    public ASN1Info(byte[] der) throws IOException {
        asn = DERCoder.read(new ByteArrayInputStream(der));
    }

    public ASN1Info(ASN1 asn) {
        this.asn = asn;
    }

    public ASN1 parse() {
        return asn;
    }

    public int countComponents() {
        return asn.size();
    }

    public ASN1 getComponentAt(int i) {
        return asn.get(i);
    }

    public byte[] toByteArray() {
        return asn.toByteArray();
    }

    public String toString() {
        return asn.toString();
    }
}
