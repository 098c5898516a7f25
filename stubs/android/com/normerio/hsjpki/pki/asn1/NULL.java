// Stand-in for the HSJPKI toolkit, not the vendor's code: ASN.1 NULL.
package com.normerio.hsjpki.pki.asn1;

import java.io.InputStream;
import java.io.OutputStream;

public class NULL extends ASN1 {
    public NULL() {
        type = ASN1Type.NULL;
    }

    protected void readContent(InputStream in, int length) {
        if (length != 0) throw new ASN1Exception("NULL with content");
    }

    protected void writeContent(OutputStream out) {
    }

    public void setValue(Object v) {
    }

    public Object getValue() {
        return null;
    }
}
