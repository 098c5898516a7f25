// Stand-in for the HSJPKI toolkit, not the vendor's code: the base of the ASN.1 elements; DERCoder writes and reads the tag and length around the content.
package com.normerio.hsjpki.pki.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public abstract class ASN1 {
    protected ASN1Type type;

    protected abstract void readContent(InputStream in, int length) throws IOException, ASN1Exception;

    protected abstract void writeContent(OutputStream out) throws IOException;

    public abstract void setValue(Object value);

    public abstract Object getValue();

    boolean constructed() {
        return false;
    }

    int tagByte() {
        return type.cls | type.number | (constructed() ? 0x20 : 0);
    }

    public ASN1Type getType() {
        return type;
    }

    public boolean isType(ASN1Type t) {
        return type.equals(t);
    }

    public int size() {
        return 0;
    }

    public ASN1 get(int index) {
        throw new ASN1Exception(type + " has no components");
    }

    public ASN1 getElement(int index) {
        return get(index);
    }

    public byte[] toByteArray() {
        return DERCoder.encode(this);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ASN1 && Arrays.equals(toByteArray(), ((ASN1) o).toByteArray());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(toByteArray());
    }

    @Override
    public String toString() {
        return type + ": ";
    }
}
