/*
 * Computes SHA-1 digests incrementally. Input fed through update or updateBytes is collected in a
 * 64-byte buffer, and each complete block is passed to transform, which folds it into five 32-bit
 * chaining words. engineDigest appends the padding and the bit length through the same updateBytes
 * path, turns the chaining words into 20 big-endian bytes, and then resets the engine so it can be
 * reused. byteCount is shared by every path: its low six bits tell how many bytes are pending in
 * buffer, so it must change together with each buffer write.
 */
package com.normerio.hsjpki.crypto.provider.md;

import com.normerio.hsjpki.crypto.CryptoEngine;
import com.normerio.hsjpki.pki.support.ByteArrays;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public class SHA1 extends CryptoEngine implements Serializable, Cloneable {
  private static final int BLOCK_LENGTH = 64;
  private static final int DIGEST_LENGTH = 20;

  // 0x80 followed by zero bytes, used to pad the final block
  private static final byte[] PADDING;

  static {
    byte[] bs = new byte[64];
    bs[0] = -128;
    PADDING = bs;
  }

  /**
   * Total bytes fed since the last reset. It is multiplied by 8 for the length field.
   */
  private long byteCount;
  /**
   * Lets single-byte update reuse updateBytes without allocating. It is transient and is rebuilt
   * in readObject.
   */
  private transient byte[] oneByte = new byte[1];
  private int[] state = new int[5];
  /**
   * Holds a partial block between calls. Only its first byteCount mod 64 bytes are meaningful.
   */
  private byte[] buffer = new byte[BLOCK_LENGTH];
  /**
   * Expanded schedule, rewritten in full for every block, so it is neither serialized nor cloned.
   */
  private transient int[] schedule = new int[80];

  public SHA1() {
    super("SHA-1");
    reset();
  }

  private byte[] computeDigest() {
    byte[] bs = new byte[8];
    // Captured before padding, because the updateBytes calls below also advance byteCount.
    long l = this.byteCount << 3;
    int j;
    for (j = 0; j < 8; j++) {
      // Writes the bit length big-endian: j=0 puts the lowest byte in bs[7].
      bs[7 - j] = (byte) (int) (l >>> 8 * j);
    }
    j = (int) (this.byteCount & 63L);
    // Pads until the count reaches 56 mod 64, which leaves room for the 8-byte length, so k ranges
    // from 1 to 64 and fits PADDING. With 10 bytes pending, k is 46 and one block results. With 60
    // pending, k is 60, giving 120 then 128 bytes and so a second block.
    int k = (j < 56) ? (56 - j) : (120 - j);
    updateBytes(PADDING, 0, k);
    updateBytes(bs, 0, bs.length);
    bs = new byte[DIGEST_LENGTH];
    // Chaining word n becomes bytes 4n to 4n+3, most significant byte first.
    for (int m = 0, n = 0; m < DIGEST_LENGTH; m += 4, n++) {
      int word = this.state[n];
      bs[m] = (byte) (word >> 24);
      bs[m + 1] = (byte) (word >> 16);
      bs[m + 2] = (byte) (word >> 8);
      bs[m + 3] = (byte) word;
    }
    return bs;
  }

  private final void transform(byte[] data, int offset) {
    int i;
    int n;
    for (i = 0, n = offset; i < 16; i++, n += 4) {
      // The first byte is left unmasked because its sign-extended bits are shifted out by the
      // shift of 24.
      this.schedule[i] = ((data[n] << 24) | ((data[n + 1] & 0xFF) << 16) | ((data[n + 2] & 0xFF) << 8) | (data[n + 3] & 0xFF));
    }
    int j;
    int k;
    int m;
    for (i = 16; i < 80; i++) {
      // Each later word is the XOR of four earlier words, rotated left by one bit.
      j = (this.schedule[i - 3] ^ this.schedule[i - 8] ^ this.schedule[i - 14] ^ this.schedule[i - 16]);
      this.schedule[i] = (j << 1 | j >>> 31);
    }
    i = this.state[0];
    j = this.state[1];
    m = this.state[2];
    n = this.state[3];
    k = this.state[4];
    // each pass runs five rounds, after which the variables are back in their original roles
    for (int t = 0; t < 20; t += 5) {
      // Rounds 0 to 19 use the choose function. Each step then rotates one variable right by 2,
      // and the roles rotate through the five lines.
      k += (i << 5 | i >>> 27) + (j & m | (j ^ 0xFFFFFFFF) & n) + 1518500249 + this.schedule[t];
      j = j >>> 2 | j << 30;
      n += (k << 5 | k >>> 27) + (i & j | (i ^ 0xFFFFFFFF) & m) + 1518500249 + this.schedule[t + 1];
      i = i >>> 2 | i << 30;
      m += (n << 5 | n >>> 27) + (k & i | (k ^ 0xFFFFFFFF) & j) + 1518500249 + this.schedule[t + 2];
      k = k >>> 2 | k << 30;
      j += (m << 5 | m >>> 27) + (n & k | (n ^ 0xFFFFFFFF) & i) + 1518500249 + this.schedule[t + 3];
      n = n >>> 2 | n << 30;
      i += (j << 5 | j >>> 27) + (m & n | (m ^ 0xFFFFFFFF) & k) + 1518500249 + this.schedule[t + 4];
      m = m >>> 2 | m << 30;
    }
    for (int t = 20; t < 40; t += 5) {
      // Rounds 20 to 39 use a three-way XOR.
      k += (i << 5 | i >>> 27) + (j ^ m ^ n) + 1859775393 + this.schedule[t];
      j = j >>> 2 | j << 30;
      n += (k << 5 | k >>> 27) + (i ^ j ^ m) + 1859775393 + this.schedule[t + 1];
      i = i >>> 2 | i << 30;
      m += (n << 5 | n >>> 27) + (k ^ i ^ j) + 1859775393 + this.schedule[t + 2];
      k = k >>> 2 | k << 30;
      j += (m << 5 | m >>> 27) + (n ^ k ^ i) + 1859775393 + this.schedule[t + 3];
      n = n >>> 2 | n << 30;
      i += (j << 5 | j >>> 27) + (m ^ n ^ k) + 1859775393 + this.schedule[t + 4];
      m = m >>> 2 | m << 30;
    }
    for (int t = 40; t < 60; t += 5) {
      // Rounds 40 to 59 use the majority function.
      k += (i << 5 | i >>> 27) + (j & m | j & n | m & n) + -1894007588 + this.schedule[t];
      j = j >>> 2 | j << 30;
      n += (k << 5 | k >>> 27) + (i & j | i & m | j & m) + -1894007588 + this.schedule[t + 1];
      i = i >>> 2 | i << 30;
      m += (n << 5 | n >>> 27) + (k & i | k & j | i & j) + -1894007588 + this.schedule[t + 2];
      k = k >>> 2 | k << 30;
      j += (m << 5 | m >>> 27) + (n & k | n & i | k & i) + -1894007588 + this.schedule[t + 3];
      n = n >>> 2 | n << 30;
      i += (j << 5 | j >>> 27) + (m & n | m & k | n & k) + -1894007588 + this.schedule[t + 4];
      m = m >>> 2 | m << 30;
    }
    for (int t = 60; t < 80; t += 5) {
      // Rounds 60 to 79 use XOR again with a different constant.
      k += (i << 5 | i >>> 27) + (j ^ m ^ n) + -899497514 + this.schedule[t];
      j = j >>> 2 | j << 30;
      n += (k << 5 | k >>> 27) + (i ^ j ^ m) + -899497514 + this.schedule[t + 1];
      i = i >>> 2 | i << 30;
      m += (n << 5 | n >>> 27) + (k ^ i ^ j) + -899497514 + this.schedule[t + 2];
      k = k >>> 2 | k << 30;
      j += (m << 5 | m >>> 27) + (n ^ k ^ i) + -899497514 + this.schedule[t + 3];
      n = n >>> 2 | n << 30;
      i += (j << 5 | j >>> 27) + (m ^ n ^ k) + -899497514 + this.schedule[t + 4];
      m = m >>> 2 | m << 30;
    }
    // Adds the block result into the chaining words modulo 2^32, so each block depends on all
    // earlier ones.
    this.state[0] += i;
    this.state[1] += j;
    this.state[2] += m;
    this.state[3] += n;
    this.state[4] += k;
  }

  @Override
  public void reset() {
    // Called by the constructor and after every digest.
    this.byteCount = 0L;
    this.state[0] = 1732584193;
    this.state[1] = -271733879;
    this.state[2] = -1732584194;
    this.state[3] = 271733878;
    this.state[4] = -1009589776;
    ByteArrays.clear(this.buffer);
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    // Restores byteCount, state and buffer. The transient arrays must be recreated, or update and
    // transform would hit null.
    in.defaultReadObject();
    this.oneByte = new byte[1];
    this.schedule = new int[80];
  }

  @Override
  protected void update(byte value) {
    this.oneByte[0] = value;
    updateBytes(this.oneByte, 0, 1);
  }

  @Override
  public Object clone() {
    // The constructor resets the copy, then the pending bytes, count and chaining words are copied
    // into its own arrays.
    SHA1 copy = new SHA1();
    ByteArrays.copy(this.buffer, 0, copy.buffer, 0, BLOCK_LENGTH);
    copy.byteCount = this.byteCount;
    ByteArrays.copy(this.state, 0, copy.state, 0, 5);
    return copy;
  }

  @Override
  public int getDigestLength() {
    return DIGEST_LENGTH;
  }

  @Override
  protected void updateBytes(byte[] data, int offset, int length) {
    // Number of pending bytes, taken before byteCount is advanced.
    int i = (int) (this.byteCount & 63L);
    this.byteCount += length;
    int j;
    if (i != 0) {
      j = BLOCK_LENGTH - i;
      // If the input completes the pending block, that block is hashed and the rest continues.
      // Otherwise the input only extends the block, and the method returns.
      if (j <= length) {
        ByteArrays.copy(data, offset, this.buffer, i, j);
        transform(this.buffer, 0);
        length -= j;
        offset += j;
      } else {
        ByteArrays.copy(data, offset, this.buffer, i, length);
        length = 0;
      }
      if (length == 0) {
        return;
      }
    }
    while (length >= BLOCK_LENGTH) {
      // Full blocks are hashed straight from the caller's array.
      transform(data, offset);
      offset += BLOCK_LENGTH;
      length -= BLOCK_LENGTH;
    }
    if (length > 0) {
      // The tail always starts at index 0, because the buffer was either empty or was just
      // completed.
      ByteArrays.copy(data, offset, this.buffer, 0, length);
    }
  }

  @Override
  protected byte[] engineDigest() {
    // The digest must come before reset, which overwrites the chaining words.
    byte[] digest = computeDigest();
    reset();
    return digest;
  }

  protected byte[] digestBytes(byte[] data, int length) {
    // Adds the first length bytes of data after any pending input, then finishes and resets.
    updateBytes(data, 0, length);
    return engineDigest();
  }

  protected int getBlockLength() {
    return BLOCK_LENGTH;
  }
}
