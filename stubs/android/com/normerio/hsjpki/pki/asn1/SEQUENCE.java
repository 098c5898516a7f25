// Stand-in for the HSJPKI toolkit, not the vendor's code: ASN.1 SEQUENCE, a list of elements.
package com.normerio.hsjpki.pki.asn1;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class SEQUENCE extends ASN1 {
    protected List<ASN1> items = new ArrayList<>();

    public SEQUENCE() {
        type = ASN1Type.SEQUENCE;
    }

    /** Elements from ASN1 values or ASN1Structure objects. */
    public SEQUENCE(Object[] parts) {
        this();
        for (Object o : parts) add(toAsn1(o));
    }

    public SEQUENCE(Vector<?> parts) {
        this(parts.toArray());
    }

    static ASN1 toAsn1(Object o) {
        if (o instanceof ASN1) return (ASN1) o;
        if (o instanceof ASN1Structure) return ((ASN1Structure) o).toASN1();
        throw new ASN1Exception("not an ASN.1 value: " + o);
    }

    boolean constructed() {
        return true;
    }

    public void add(ASN1 a) {
        items.add(a);
    }

    public void addComponent(ASN1 a) {
        add(a);
    }

    public void a(ASN1 a) {
        add(a);
    }

    public int size() {
        return items.size();
    }

    public int for_() {
        return size();
    }

    public ASN1 get(int i) {
        if (i < 0 || i >= items.size()) throw new ASN1Exception("no component " + i);
        return items.get(i);
    }

    public ASN1 a(int i) {
        return get(i);
    }

    protected void readContent(InputStream in, int length) throws IOException {
        InputStream c = new ByteArrayInputStream(DERCoder.readBytes(in, length));
        for (ASN1 a; (a = DERCoder.readASN1(c)) != null; ) items.add(a);
    }

    protected void writeContent(OutputStream out) throws IOException {
        for (ASN1 a : items) DERCoder.write(a, out);
    }

    public void setValue(Object v) {
        items.clear();
        for (Object o : (Object[]) v) add(toAsn1(o));
    }

    public Object getValue() {
        return items.toArray(new ASN1[0]);
    }

    /** The elements of a SEQUENCE or SET built into objects of cls through its ASN1 constructor. */
    public static Object[] toArray(ASN1 seq, Class<?> cls) {
        Object[] out = (Object[]) Array.newInstance(cls, seq.size());
        try {
            for (int i = 0; i < out.length; i++) out[i] = cls.getConstructor(ASN1.class).newInstance(seq.get(i));
        } catch (ReflectiveOperationException e) {
            throw new ASN1Exception(cls.getName() + ": " + (e.getCause() != null ? e.getCause() : e));
        }
        return out;
    }

    public String toString() {
        return super.toString() + items;
    }
}
