// Stand-in for the HSJPKI toolkit, not the vendor's code: ASN.1 OCTET STRING.
package com.normerio.hsjpki.pki.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class OctetString extends ASN1 {
    private byte[] value;

    OctetString() {
        type = ASN1Type.OCTET_STRING;
    }

    public OctetString(byte[] value) {
        this();
        this.value = value;
    }

    protected void readContent(InputStream in, int length) throws IOException {
        value = DERCoder.readBytes(in, length);
    }

    protected void writeContent(OutputStream out) throws IOException {
        out.write(value);
    }

    public void setValue(Object v) {
        value = (byte[]) v;
    }

    public Object getValue() {
        return value;
    }
}
