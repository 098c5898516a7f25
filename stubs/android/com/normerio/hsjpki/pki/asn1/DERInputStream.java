// Stand-in for the HSJPKI toolkit, not the vendor's code: reads DER elements from a stream.
package com.normerio.hsjpki.pki.asn1;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.math.BigInteger;

public class DERInputStream extends PushbackInputStream {
    public DERInputStream(InputStream in) {
        super(in);
    }

    /** Reads the header of the next (constructed) element and returns a stream over its content. */
    public DERInputStream getContentStream() throws IOException {
        if (read() < 0) throw new IOException("end of DER data");
        return new DERInputStream(new ByteArrayInputStream(DERCoder.readBytes(this, DERCoder.readLength(this))));
    }

    public DERInputStream readSequence() throws IOException {
        return getContentStream();
    }

    public BigInteger readInteger() throws IOException {
        return (BigInteger) ((INTEGER) DERCoder.read(this)).getValue();
    }

    public ObjectID readObject() throws IOException {
        return (ObjectID) DERCoder.read(this);
    }

    /** True while another element follows. */
    public boolean hasMore() throws IOException {
        int b = read();
        if (b < 0) return false;
        unread(b);
        return true;
    }
}
