// Stand-in for the HSJPKI toolkit, not the vendor's code: ASN.1 SET; DER writes its elements in sorted order.
package com.normerio.hsjpki.pki.asn1;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class SET extends SEQUENCE {
    public SET() {
        type = ASN1Type.SET;
    }

    public SET(Object[] parts) {
        super(parts);
        type = ASN1Type.SET;
    }

    public SET(Vector<?> parts) {
        this(parts.toArray());
    }

    protected void writeContent(OutputStream out) throws IOException {
        List<byte[]> enc = new ArrayList<>();
        for (ASN1 a : items) enc.add(a.toByteArray());
        enc.sort((x, y) -> {
            for (int i = 0; i < Math.min(x.length, y.length); i++)
                if (x[i] != y[i]) return (x[i] & 0xff) - (y[i] & 0xff);
            return x.length - y.length;
        });
        for (byte[] b : enc) out.write(b);
    }
}
