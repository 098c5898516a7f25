// Stand-in for the HSJPKI toolkit, not the vendor's code: ASN.1 INTEGER.
package com.normerio.hsjpki.pki.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;

public class INTEGER extends ASN1 {
    private BigInteger value;

    INTEGER() {
        type = ASN1Type.INTEGER;
    }

    public INTEGER(BigInteger value) {
        this();
        this.value = value;
    }

    public INTEGER(long value) {
        this(BigInteger.valueOf(value));
    }

    protected void readContent(InputStream in, int length) throws IOException {
        value = new BigInteger(DERCoder.readBytes(in, length));
    }

    protected void writeContent(OutputStream out) throws IOException {
        out.write(value.toByteArray());
    }

    public void setValue(Object v) {
        value = v instanceof BigInteger ? (BigInteger) v : BigInteger.valueOf(((Number) v).longValue());
    }

    public Object getValue() {
        return value;
    }

    public String toString() {
        return super.toString() + value;
    }
}
