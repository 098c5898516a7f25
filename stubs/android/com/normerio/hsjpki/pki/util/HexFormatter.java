// Stand-in for the HSJPKI toolkit, not the vendor's code: hex text and stream helpers.
package com.normerio.hsjpki.pki.util;

import java.io.IOException;
import java.io.InputStream;

public class HexFormatter {
    public static String toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    public static void readFully(byte[] buf, InputStream in) throws IOException {
        for (int off = 0; off < buf.length; ) {
            int n = in.read(buf, off, buf.length - off);
            if (n < 0) throw new IOException("stream ended early");
            off += n;
        }
    }
}
