// Stand-in for the HSJPKI toolkit, not the vendor's code: a message as a DER SEQUENCE of fields: strings as UTF8String, bytes as OCTET STRING, numbers as INTEGER.
package com.normerio.hsjpki.process;

import com.normerio.hsjpki.common.util.ByteArray;
import com.normerio.hsjpki.pki.asn1.ASN1;
import com.normerio.hsjpki.pki.asn1.ASN1Type;
import com.normerio.hsjpki.pki.asn1.DERCoder;
import com.normerio.hsjpki.pki.asn1.OctetString;
import com.normerio.hsjpki.pki.asn1.SEQUENCE;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;

public class UtilPlainText {
    private SEQUENCE fields = new SEQUENCE();

    public void add(byte[] value) {
        fields.add(new OctetString(value));
    }

    public void add(String value) {
        try {
            fields.add(ASN1Type.create(ASN1Type.UTF8_STRING, value));
        } catch (InstantiationException e) {
            throw new IllegalStateException(e);
        }
    }

    public int count() {
        return fields.size();
    }

    public void clear() {
        fields = new SEQUENCE();
    }

    public byte[] getBytes(int i) {
        Object v = fields.get(i).getValue();
        return v instanceof byte[] ? (byte[]) v : v instanceof BigInteger ? ((BigInteger) v).toByteArray()
                : String.valueOf(v).getBytes(StandardCharsets.UTF_8);
    }

    public int getInt(int i) {
        Object v = fields.get(i).getValue();
        return v instanceof BigInteger ? ((BigInteger) v).intValue() : Integer.parseInt(new String(getBytes(i), StandardCharsets.UTF_8).trim());
    }

    public ByteArray toASN1Object() {
        return new ByteArray(DERCoder.encode(fields));
    }

    public void fromASN1Object(ByteArray der) {
        ASN1 a = DERCoder.decode(der.getBuffer());
        if (!(a instanceof SEQUENCE)) throw new IllegalArgumentException("not a SEQUENCE");
        fields = (SEQUENCE) a;
    }
}
