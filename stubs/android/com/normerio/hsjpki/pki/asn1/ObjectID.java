// Stand-in for the HSJPKI toolkit, not the vendor's code: ASN.1 OBJECT IDENTIFIER with a readable name.
package com.normerio.hsjpki.pki.asn1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;

public class ObjectID extends ASN1 {
    public static final ObjectID pkcs7Data = new ObjectID("1.2.840.113549.1.7.1", "data");
    public static final ObjectID PKCS7_signedData = new ObjectID("1.2.840.113549.1.7.2", "signedData");
    public static final ObjectID ak = PKCS7_signedData, aJ = PKCS7_signedData;

    private String oid, name;

    ObjectID() {
        type = ASN1Type.OBJECT_ID;
    }

    public ObjectID(String oid) {
        this(oid, null);
    }

    public ObjectID(String oid, String name) {
        this();
        this.oid = oid;
        this.name = name;
    }

    public String getOidString() {
        return oid;
    }

    public String getName() {
        return name != null ? name : oid;
    }

    protected void readContent(InputStream in, int length) throws IOException {
        byte[] b = DERCoder.readBytes(in, length);
        StringBuilder sb = new StringBuilder();
        BigInteger v = BigInteger.ZERO;
        for (int i = 0; i < b.length; i++) {
            v = v.shiftLeft(7).or(BigInteger.valueOf(b[i] & 0x7f));
            if ((b[i] & 0x80) != 0) continue;
            if (sb.length() == 0) {
                int first = v.min(BigInteger.valueOf(80)).intValue() / 40;
                sb.append(first).append('.').append(v.subtract(BigInteger.valueOf(first * 40L)));
            } else {
                sb.append('.').append(v);
            }
            v = BigInteger.ZERO;
        }
        oid = sb.toString();
    }

    protected void writeContent(OutputStream out) throws IOException {
        String[] p = oid.split("\\.");
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int i = 1; i < p.length; i++) {
            BigInteger v = new BigInteger(p[i]);
            if (i == 1) v = v.add(BigInteger.valueOf(40L * Integer.parseInt(p[0])));
            int n = Math.max(1, (v.bitLength() + 6) / 7);
            for (int k = n - 1; k >= 0; k--) b.write(v.shiftRight(7 * k).intValue() & 0x7f | (k > 0 ? 0x80 : 0));
        }
        out.write(b.toByteArray());
    }

    public void setValue(Object v) {
        oid = (String) v;
    }

    public Object getValue() {
        return oid;
    }

    public boolean equals(Object o) {
        return o instanceof ObjectID && oid.equals(((ObjectID) o).oid);
    }

    public int hashCode() {
        return oid.hashCode();
    }

    public String toString() {
        return getName();
    }
}
