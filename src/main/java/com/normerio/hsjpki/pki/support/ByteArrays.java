/*
 * Static helpers for zeroing, copying, XOR-ing and comparing arrays, and for packing bytes into
 * 16-bit or 32-bit values held in ints, and back, in big- or little-endian order. None of them
 * check bounds or null. An out-of-range offset or length raises ArrayIndexOutOfBoundsException
 * partway through, after earlier elements have already been written.
 */
package com.normerio.hsjpki.pki.support;

public class ByteArrays {

	public static void clear(byte[] data) {
		clear(data, 0, data.length);
	}

	/**
	 * Zeroes indexes off through off+len-1; a len of 0 changes nothing.
	 */
	public static void clear(byte[] data, int off, int len) {

		for (int i = off; i < off + len; i++)
			data[i] = 0;

	}

	/**
	 * Copies front to back. If source and destination are the same array and dstOff is greater
	 * than srcOff, source elements are overwritten before they are read.
	 */
	public static void copy(byte[] src, int srcOff, byte[] dst, int dstOff, int len) {
		for (int i = 0; i < len; i++)
			dst[dstOff + i] = src[srcOff + i];

	}

	public static void xor(byte[] i1, byte[] i2, byte[] out) {
		// The length comes from i1 alone, so i2 and out must be at least as long as i1.
		xor(i1, 0, i2, 0, out, 0, i1.length);
	}

	public static void xor(byte[] i1, int off1, byte[] i2, int off2, byte[] out,
			int outOff, int len) {

		for (int i = 0; i < len; i++) {
			out[outOff + i] = (byte) (i1[off1 + i] ^ i2[off2 + i]);
		}
	}

	/**
	 * len counts output values, so 2*len bytes are read starting at inpos. The bytes 0x12 0x34
	 * give 0x1234 here and 0x3412 in bytesToShortsLE.
	 */
	public static void bytesToShortsBE(byte[] inbuf, int inpos, int[] outbuf, int outpos, int len) {
		for (int i = 0; i < len; i++) {
			int s1 = inbuf[inpos + (i << 1) + 0] & 255;
			int s2 = inbuf[inpos + (i << 1) + 1] & 255;
			outbuf[outpos + i] = (s1 << 8) | s2;
		}

	}

	public static void bytesToShortsLE(byte[] inbuf, int inpos, int[] outbuf, int outpos, int len) {
		for (int i = 0; i < len; i++) {
			int s1 = inbuf[inpos + (i << 1) + 0] & 255;
			int s2 = inbuf[inpos + (i << 1) + 1] & 255;
			outbuf[outpos + i] = (s2 << 8) | s1;
		}

	}

	public static void shortsToBytesLE(int[] inbuf, int inpos, byte[] outbuf, int outpos, int len) {

		for (int i = 0; i < len; i++) {
			int ssubipos = i << 1;
			// Only the low 16 bits of each int are written; any higher bits are dropped.
			int s = inbuf[inpos + i] & 65535;
			outbuf[outpos + (ssubipos + 1)] = (byte) (s >>> 8);
			outbuf[outpos + ssubipos] = (byte) s;
		}

	}

	public static void shortsToBytesBE(int[] inbuf, int inpos, byte[] outbuf, int outpos, int len) {

		for (int i = 0; i < len; i++) {
			int ssubipos = i << 1;
			int s = inbuf[inpos + i] & 65535;
			outbuf[outpos + ssubipos] = (byte) (s >>> 8);
			outbuf[outpos + (ssubipos + 1)] = (byte) s;
		}

	}

	public static void clear(int[] a) {
		clear(a, 0, a.length);
	}

	public static void clear(int[] ints, int off, int length) {

		for (int i = off; i < off + length; i++)
			ints[i] = 0;

	}

	public static void copy(int[] src, int src_off, int[] out, int out_off, int len) {
		for (int i = 0; i < len; i++)
			out[out_off + i] = src[src_off + i];

	}

	/**
	 * The loop runs over src.length, so dst must be at least that long; any extra dst elements
	 * keep their values.
	 */
	public static void copy(int[] src, int[] dst) {
		for (int i = 0; i < src.length; i++)
			dst[i] = src[i];

	}

	/**
	 * A null argument throws NullPointerException. Arrays of equal length are compared element by
	 * element, and the comparison stops at the first difference.
	 */
	public static boolean isEqual(byte[] a, byte[] b) {
		if (a.length != b.length)
			return false;

		return regionEquals(a, 0, b, 0, a.length);
	}

	/**
	 * A newLength shorter than the original truncates, and a longer one pads the copy with zeros.
	 */
	public static byte[] copyOf(byte[] original, int newLength) {
		byte[] copy = new byte[newLength];
		System.arraycopy(original, 0, copy, 0, Math.min(newLength, original.length));

		return copy;
	}

    /**
     * Reads 4*len bytes; the bytes 0x01 0x02 0x03 0x04 give 0x01020304 here and 0x04030201 in
     * bytesToIntsLE.
     */
    public static void bytesToIntsBE(byte[] inbuf, int inpos, int[] outbuf, int outpos, int len) {
        for (int i = 0; i < len; i++){
            int i0 = inbuf[inpos + (i << 2) + 0] & 255;
            int i1 = inbuf[inpos + (i << 2) + 1] & 255;
            int i2 = inbuf[inpos + (i << 2) + 2] & 255;
            int i3 = inbuf[inpos + (i << 2) + 3] & 255;
            outbuf[outpos + i] = (i0 << 24) | (i1 << 16) | (i2 << 8) | i3;
        }
    }

    /**
     * Inverse of bytesToIntsBE: the most significant byte of each int is written first.
     */
    public static void intsToBytesBE(int[] inbuf, int inpos, byte[] outbuf, int outpos, int len) {
        for (int i = 0; i < len; i++) {
            int ibipos = i << 2;
            int ib = inbuf[inpos + i];
            outbuf[outpos + ibipos] = (byte) (ib >>> 24);
            outbuf[outpos + ibipos + 1] = (byte) (ib >>> 16);
            outbuf[outpos + ibipos + 2] = (byte) (ib >>> 8);
            outbuf[outpos + ibipos + 3] = (byte) ib;
        }
    }

    public static void bytesToIntsLE(byte[] inbuf, int inpos, int[] outbuf, int outpos, int len) {
        for (int i = 0; i < len; i++) {
            int i0 = inbuf[inpos + (i << 2) + 0] & 255;
            int i1 = inbuf[inpos + (i << 2) + 1] & 255;
            int i2 = inbuf[inpos + (i << 2) + 2] & 255;
            int i3 = inbuf[inpos + (i << 2) + 3] & 255;
            outbuf[outpos + i] = (i3 << 24) | (i2 << 16) | (i1 << 8) | i0;
        }
    }

    public static void intsToBytesLE(int[] inbuf, int inpos, byte[] outbuf, int outpos, int len) {
        for (int i = 0; i < len; i++) {
            int ibipos = i << 2;
            int ib = inbuf[inpos + i];
            outbuf[outpos + ibipos] = (byte) ib;
            outbuf[outpos + ibipos + 1] = (byte) (ib >>> 8);
            outbuf[outpos + ibipos + 2] = (byte) (ib >>> 16);
            outbuf[outpos + ibipos + 3] = (byte) (ib >>> 24);
        }
    }

    public static void copyBytes(byte[] src, byte[] dst) {
        for (int i = 0; i < src.length; i++)
            dst[i] = src[i];
    }

    /**
     * Returns true for a length of 0 without reading either array.
     */
    public static boolean regionEquals(byte[] src, int src_offset, byte[] dst, int dst_offset,
			int length) {
		for (int i = 0; i < length; i++) {
			if (src[src_offset + i] != dst[dst_offset + i])
				return false;
		}
		return true;
	}

}
