// Stand-in for the HSJPKI toolkit, not the vendor's code: DER encoding and decoding of the ASN1 elements.
package com.normerio.hsjpki.pki.asn1;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DERCoder {
    static ASN1 universal(int tag) {
        switch (tag) {
            case 1: return new BOOLEAN();
            case 2: return new INTEGER();
            case 3: return new BitString();
            case 4: return new OctetString();
            case 5: return new NULL();
            case 6: return new ObjectID();
            case 16: return new SEQUENCE();
            case 17: return new SET();
            case 12: case 19: case 20: case 22: case 23: case 24: case 26: case 30:
                for (ASN1Type t : new ASN1Type[]{ASN1Type.UTF8_STRING, ASN1Type.PRINTABLE_STRING, ASN1Type.IA5_STRING,
                        ASN1Type.UTC_TIME, ASN1Type.GENERALIZED_TIME, ASN1Type.BMP_STRING})
                    if (t.number == tag) return new Str(t);
                return new Str(new ASN1Type(0, tag, "String" + tag));
            default: return null;
        }
    }

    public static void write(ASN1 a, OutputStream out) throws IOException {
        ByteArrayOutputStream c = new ByteArrayOutputStream();
        a.writeContent(c);
        out.write(a.tagByte());
        int n = c.size();
        if (n < 128) {
            out.write(n);
        } else {
            int k = n > 0xffffff ? 4 : n > 0xffff ? 3 : n > 0xff ? 2 : 1;
            out.write(0x80 | k);
            for (int i = k - 1; i >= 0; i--) out.write(n >>> (8 * i));
        }
        c.writeTo(out);
    }

    public static byte[] encode(ASN1 a) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            write(a, out);
        } catch (IOException e) {
            throw new ASN1Exception(e.toString());
        }
        return out.toByteArray();
    }

    public static byte[] a(ASN1 a) {
        return encode(a);
    }

    public static ASN1 decode(byte[] der) {
        try {
            return read(new ByteArrayInputStream(der));
        } catch (IOException e) {
            throw new ASN1Exception(e.toString());
        }
    }

    public static ASN1 a(byte[] der) {
        return decode(der);
    }

    public static ASN1 decode(InputStream in) throws IOException {
        return read(in);
    }

    /** The next element, or null at the end of the stream. */
    public static ASN1 readASN1(InputStream in) throws IOException {
        int tag = in.read();
        return tag < 0 ? null : read(tag, in);
    }

    static ASN1 read(InputStream in) throws IOException {
        ASN1 a = readASN1(in);
        if (a == null) throw new IOException("end of DER data");
        return a;
    }

    private static ASN1 read(int tag, InputStream in) throws IOException {
        if ((tag & 0x1f) == 0x1f) throw new ASN1Exception("high tag numbers are not supported");
        ASN1 a = (tag & 0xc0) == 0 ? universal(tag & 0x1f) : new ConSpec(tag);
        if (a == null) throw new ASN1Exception("unknown tag " + tag);
        a.readContent(in, readLength(in));
        return a;
    }

    static int readLength(InputStream in) throws IOException {
        int n = in.read();
        if (n < 0) throw new IOException("end of DER data");
        if (n < 128) return n;
        int len = 0;
        for (int i = 0; i < (n & 0x7f); i++) {
            int b = in.read();
            if (b < 0 || len > 0x7fffff) throw new IOException("bad DER length");
            len = (len << 8) | b;
        }
        return len;
    }

    static byte[] readBytes(InputStream in, int n) throws IOException {
        byte[] b = new byte[n];
        for (int off = 0; off < n; ) {
            int r = in.read(b, off, n - off);
            if (r < 0) throw new IOException("DER data cut short");
            off += r;
        }
        return b;
    }
}
