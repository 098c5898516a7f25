// Stand-in for the HSJPKI toolkit, not the vendor's code: an ASN.1 tag (class and number) with its name.
package com.normerio.hsjpki.pki.asn1;

public class ASN1Type {
    public static final ASN1Type BOOLEAN = new ASN1Type(0, 1, "BOOLEAN"), INTEGER = new ASN1Type(0, 2, "INTEGER"),
            BIT_STRING = new ASN1Type(0, 3, "BIT STRING"), OCTET_STRING = new ASN1Type(0, 4, "OCTET STRING"),
            NULL = new ASN1Type(0, 5, "NULL"), OBJECT_ID = new ASN1Type(0, 6, "OBJECT IDENTIFIER"),
            UTF8_STRING = new ASN1Type(0, 12, "UTF8String"), SEQUENCE = new ASN1Type(0, 16, "SEQUENCE"),
            SET = new ASN1Type(0, 17, "SET"), PRINTABLE_STRING = new ASN1Type(0, 19, "PrintableString"),
            IA5_STRING = new ASN1Type(0, 22, "IA5String"), UTC_TIME = new ASN1Type(0, 23, "UTCTime"),
            GENERALIZED_TIME = new ASN1Type(0, 24, "GeneralizedTime"), BMP_STRING = new ASN1Type(0, 30, "BMPString");

    final int cls, number;
    final String name;

    ASN1Type(int cls, int number, String name) {
        this.cls = cls;
        this.number = number;
        this.name = name;
    }

    public int getNumber() {
        return number;
    }

    /** A primitive element of the given universal type holding the value. */
    public static ASN1 create(ASN1Type type, Object value) throws InstantiationException {
        ASN1 a = DERCoder.universal(type.number);
        if (a == null || a instanceof SEQUENCE) throw new InstantiationException(type.name);
        a.setValue(value);
        return a;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ASN1Type && ((ASN1Type) o).cls == cls && ((ASN1Type) o).number == number;
    }

    @Override
    public int hashCode() {
        return cls * 64 + number;
    }

    @Override
    public String toString() {
        return name;
    }
}
