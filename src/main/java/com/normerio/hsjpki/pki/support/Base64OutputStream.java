/*
 * Encodes every byte written through it as Base64 text on the wrapped stream, optionally breaking
 * the output into 64-character lines. Both write methods feed encodeBlocks, which stages input in
 * a large buffer, turns each complete 3-byte group into four table characters through the four
 * index helpers, and carries up to two leftover bytes at the front of the buffer between calls.
 * Those leftovers are written, filled out to a full four-character group, only by close(). close()
 * must therefore be called to finish the output, because flush() does not emit them.
 */
package com.normerio.hsjpki.pki.support;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64OutputStream extends FilterOutputStream {
	private boolean breakLines = false;
	/**
	 * Characters written on the current output line; it only changes when breakLines is true, and
	 * it moves in steps of 4 from 0.
	 */
	private int lineCount = 0;
	static final byte[] ALPHABET = { 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75,
			76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 97, 98,
			99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111,
			112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 48, 49, 50,
			51, 52, 53, 54, 55, 56, 57, 43, 47, 61 };
	private static final byte[] LINE_SEPARATOR = { 13, 10 };
	private byte[] singleByte = new byte[1];
	private static final int BUFFER_SIZE = 81920;
	/**
	 * Staging area: at the start of each pass of encodeBlocks, buffer[0..pending) holds the
	 * leftover bytes not yet encoded.
	 */
	private byte[] buffer = new byte[BUFFER_SIZE];
	/**
	 * End of the valid data in buffer during a pass; it is reused as a scratch length while the
	 * new input is copied.
	 */
	private int bufferEnd = -1;
	private int pending = 0;

	public Base64OutputStream(OutputStream out) {
		super(out);
		this.breakLines = false;
		this.lineCount = 0;
	}

	public Base64OutputStream(OutputStream out, boolean breakLines) {
		super(out);
		this.breakLines = breakLines;
		this.lineCount = 0;
	}

	/**
	 * Together with firstIndex, thirdIndex and fourthIndex, this splits the 24 bits of
	 * buffer[offset..offset+2] into four 6-bit indexes, each 0 to 63; this one combines the low 2
	 * bits of the first byte with the high 4 bits of the second.
	 */
	private final int secondIndex(byte[] buffer, int offset) {
		return ((buffer[offset] & 3) << 4) | ((buffer[offset + 1] & 240) >>> 4);
	}

    /**
     * Encodes as many whole 3-byte groups as the leftovers plus the new bytes allow, and keeps the
     * remainder (0 to 2 bytes) for the next call or for close().
     */
    private void encodeBlocks(byte[] array, int off, int len) throws IOException {
        while (len > 0) {
            // Copy at most what fits after the leftover bytes, so input longer than the buffer is
            // handled over several passes of the outer loop.
            this.bufferEnd = Math.min(BUFFER_SIZE - this.pending, len);
            System.arraycopy(array, off, this.buffer, this.pending, this.bufferEnd);
            len -= this.bufferEnd;
            off += this.bufferEnd;
            // bufferEnd now counts leftover plus new bytes, and pending is reused as the read
            // position of the next group.
            this.bufferEnd += this.pending;
            this.pending = 0;
            while (this.pending + 3 <= this.bufferEnd) {
                int idx1 = firstIndex(this.buffer, this.pending);
                int idx2 = secondIndex(this.buffer, this.pending);
                int idx3 = thirdIndex(this.buffer, this.pending);
                int idx4 = fourthIndex(this.buffer, this.pending);
                if (this.breakLines) {
                    // a line break is inserted once 64 characters have been written
                    if (this.lineCount == 61) {
                        this.out.write(ALPHABET[idx1]);
                        this.out.write(ALPHABET[idx2]);
                        this.out.write(ALPHABET[idx3]);
                        this.out.write(LINE_SEPARATOR);
                        this.out.write(ALPHABET[idx4]);
                        this.lineCount = 1;
                    } else if (this.lineCount == 62) {
                        this.out.write(ALPHABET[idx1]);
                        this.out.write(ALPHABET[idx2]);
                        this.out.write(LINE_SEPARATOR);
                        this.out.write(ALPHABET[idx3]);
                        this.out.write(ALPHABET[idx4]);
                        this.lineCount = 2;
                    } else if (this.lineCount == 63) {
                        this.out.write(ALPHABET[idx1]);
                        this.out.write(LINE_SEPARATOR);
                        this.out.write(ALPHABET[idx2]);
                        this.out.write(ALPHABET[idx3]);
                        this.out.write(ALPHABET[idx4]);
                        this.lineCount = 3;
                    } else if (this.lineCount == 64) {
                        // Because lineCount moves in steps of 4 from 0, this is the branch taken
                        // after 16 groups: the separator goes before the next group, so the output
                        // never ends with a separator.
                        this.out.write(LINE_SEPARATOR);
                        this.out.write(ALPHABET[idx1]);
                        this.out.write(ALPHABET[idx2]);
                        this.out.write(ALPHABET[idx3]);
                        this.out.write(ALPHABET[idx4]);
                        this.lineCount = 4;
                    } else {
                        this.out.write(ALPHABET[idx1]);
                        this.out.write(ALPHABET[idx2]);
                        this.out.write(ALPHABET[idx3]);
                        this.out.write(ALPHABET[idx4]);
                        this.lineCount += 4;
                    }
                } else {
                    this.out.write(ALPHABET[idx1]);
                    this.out.write(ALPHABET[idx2]);
                    this.out.write(ALPHABET[idx3]);
                    this.out.write(ALPHABET[idx4]);
                }
                this.pending += 3;
            }
            // keep the leftover bytes (fewer than 3) at the start of the buffer
            for (int i = 0; i < 3; i++) {
                this.buffer[i] = i >= this.bufferEnd - this.pending ? (byte) 0 : this.buffer[this.pending + i];
            }
            this.pending = this.bufferEnd - this.pending;
        }
    }

	private final int thirdIndex(byte[] buffer, int offset) {
		return ((buffer[(offset + 1)] & 15) << 2)
				| ((buffer[(offset + 2)] & 192) >>> 6);
	}

	/**
	 * For the bytes 0x4D 0x61 0x6E, the four index helpers give 19, 22, 5 and 46.
	 */
	private final int firstIndex(byte[] buffer, int offset) {
		return (buffer[offset] & 252) >> 2;
	}

	private static final int fourthIndex(byte[] buffer, int offset) {
		return buffer[(offset + 2)] & 63;
	}

	@Override
	public void flush() throws IOException {
		this.out.flush();
	}

	@Override
	public void close() throws IOException {
		// With 1 leftover byte, two characters plus two fill bytes are written; with 2 leftover
		// bytes, three characters plus one. With 0, nothing is added. Either way each group stays
		// four bytes long.
		switch (this.pending) {
		case 1:
			this.out.write(ALPHABET[firstIndex(this.buffer, 0)]);
			this.out.write(ALPHABET[secondIndex(this.buffer, 0)]);
			this.out.write(61);
			this.out.write(61);
			break;
		case 2:
			this.out.write(ALPHABET[firstIndex(this.buffer, 0)]);
			this.out.write(ALPHABET[secondIndex(this.buffer, 0)]);
			this.out.write(ALPHABET[thirdIndex(this.buffer, 0)]);
			this.out.write(61);
		}

		this.pending = 0;
		super.close();
	}

	@Override
	public synchronized void write(int b) throws IOException {
		// singleByte is shared across calls, and it is safe to reuse only because this method is
		// synchronized.
		this.singleByte[0] = ((byte) b);
		encodeBlocks(this.singleByte, 0, 1);
	}

	@Override
	public synchronized void write(byte[] data, int offset, int length)
			throws IOException {
		encodeBlocks(data, offset, length);
	}
}
