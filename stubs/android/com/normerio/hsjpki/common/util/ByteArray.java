// Stand-in for the HSJPKI toolkit, not the vendor's code: a byte buffer with hex and text conversions.
package com.normerio.hsjpki.common.util;

import com.normerio.hsjpki.toolkit.HSJUtil;

import java.nio.charset.StandardCharsets;

public class ByteArray {
    private final byte[] buffer;

    public ByteArray(byte[] buffer) {
        this.buffer = buffer;
    }

    public ByteArray(String text) {
        this(text.getBytes(StandardCharsets.UTF_8));
    }

    public byte[] getBuffer() {
        return buffer;
    }

    /** The bytes as hex text. */
    public ByteArray bin2str() {
        return new ByteArray(HSJUtil.bin2str(buffer));
    }

    /** The text, read as hex, as bytes. */
    public ByteArray str2bin() {
        return new ByteArray(HSJUtil.str2bin(toString()));
    }

    public char[] toChar() {
        return toString().toCharArray();
    }

    public String toString() {
        return new String(buffer, StandardCharsets.UTF_8);
    }
}
