// Stand-in for the HSJPKI toolkit, not the vendor's code: a context-specific tagged element. Read from DER, a primitive one holds its content bytes
// (implicit) and a constructed one a SEQUENCE of what it contains.
package com.normerio.hsjpki.pki.asn1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ConSpec extends ASN1 {
    private boolean implicit, cons;
    private Object value;

    ConSpec(int tagByte) {
        type = new ASN1Type(tagByte & 0xc0, tagByte & 0x1f, "[" + (tagByte & 0x1f) + "]");
        cons = (tagByte & 0x20) != 0;
        implicit = !cons;
    }

    public ConSpec(int tag, ASN1 value) {
        this(tag, value, false);
    }

    public ConSpec(int tag, ASN1 value, boolean implicit) {
        this(0x80 | tag);
        this.implicit = implicit;
        cons = !implicit || value.constructed();
        if (implicit) {
            this.value = value;
        } else {
            SEQUENCE s = new SEQUENCE();
            s.add(value);
            this.value = s;
        }
    }

    boolean constructed() {
        return cons;
    }

    int tagByte() {
        return type.cls | type.number | (cons ? 0x20 : 0);
    }

    public ASN1Type getTag() {
        return type;
    }

    public boolean isImplicit() {
        return implicit;
    }

    public boolean b() {
        return isImplicit();
    }

    public Object getValue() {
        return value;
    }

    public Object a() {
        return value;
    }

    public ASN1 a(int i) {
        return ((ASN1) value).get(i);
    }

    public void setValue(Object v) {
        value = v;
    }

    protected void readContent(InputStream in, int length) throws IOException {
        if (cons) {
            SEQUENCE s = new SEQUENCE();
            s.readContent(in, length);
            value = s;
        } else {
            value = DERCoder.readBytes(in, length);
        }
    }

    protected void writeContent(OutputStream out) throws IOException {
        if (value instanceof byte[]) out.write((byte[]) value);
        else ((ASN1) value).writeContent(out);
    }
}
