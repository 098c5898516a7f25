// Stand-in for the HSJPKI toolkit, not the vendor's code: the character string and time types, valued as a String.
package com.normerio.hsjpki.pki.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

class Str extends ASN1 {
    private String value;

    Str(ASN1Type type) {
        this.type = type;
    }

    private Charset charset() {
        return type.number == 12 ? StandardCharsets.UTF_8 : type.number == 30 ? StandardCharsets.UTF_16BE : StandardCharsets.ISO_8859_1;
    }

    protected void readContent(InputStream in, int length) throws IOException {
        value = new String(DERCoder.readBytes(in, length), charset());
    }

    protected void writeContent(OutputStream out) throws IOException {
        out.write(value.getBytes(charset()));
    }

    public void setValue(Object v) {
        value = (String) v;
    }

    public Object getValue() {
        return value;
    }

    public String toString() {
        return super.toString() + value;
    }
}
