// Stand-in for the HSJPKI toolkit, not the vendor's code: PKCS#7 data content, an OCTET STRING.
package com.normerio.hsjpki.pki.pkcs;

import com.normerio.hsjpki.pki.asn1.ASN1;
import com.normerio.hsjpki.pki.asn1.ObjectID;
import com.normerio.hsjpki.pki.asn1.OctetString;

public class Data implements Content {
    private final byte[] bytes;

    public Data(byte[] bytes, int charset) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public ObjectID getContentType() {
        return ObjectID.pkcs7Data;
    }

    public ObjectID a() {
        return getContentType();
    }

    public ASN1 getContentData() {
        return new OctetString(bytes);
    }

    public ASN1 if_() {
        return getContentData();
    }
}
