/*
 * Computes SHA-256 digests incrementally. It follows the same buffering scheme as the SHA-1
 * engine: updateBytes fills a 64-byte buffer and calls transform for each full block, and
 * transform updates eight 32-bit chaining words. engineDigest pads the message, appends the 64-bit
 * bit length, emits 32 big-endian bytes and resets. The static helpers are pure bit functions used
 * only inside transform, so all mutable state lives in byteCount, state and buffer.
 */
package com.normerio.hsjpki.crypto.provider.md;

import com.normerio.hsjpki.crypto.CryptoEngine;
import com.normerio.hsjpki.pki.support.ByteArrays;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public class SHA256 extends CryptoEngine implements Serializable, Cloneable {
  private static final int BLOCK_LENGTH = 64;
  private static final int DIGEST_LENGTH = 32;

  // 0x80 followed by zero bytes, used to pad the final block
  private static final byte[] PADDING;

  static {
    byte[] bs = new byte[64];
    bs[0] = -128;
    PADDING = bs;
  }
  
  /**
   * Its low six bits count the bytes pending in buffer.
   */
  private long byteCount;
  
  /**
   * Scratch array for single-byte update. It is rebuilt after deserialization.
   */
  private transient byte[] oneByte = new byte[1];
  
  private int[] state = new int[8];
  
  private byte[] buffer = new byte[BLOCK_LENGTH];
  
  /**
   * Holds the 64 expanded words for the current block only.
   */
  private transient int[] schedule = new int[64];

  /**
   * One 32-bit constant per round, indexed by t in transform.
   */
  private static final int[] ROUND_CONSTANTS = new int[] { 
    1116352408, 1899447441, -1245643825, -373957723, 961987163, 1508970993, -1841331548, -1424204075, -670586216, 310598401, 
    607225278, 1426881987, 1925078388, -2132889090, -1680079193, -1046744716, -459576895, -272742522, 264347078, 604807628, 
    770255983, 1249150122, 1555081692, 1996064986, -1740746414, -1473132947, -1341970488, -1084653625, -958395405, -710438585, 
    113926993, 338241895, 666307205, 773529912, 1294757372, 1396182291, 1695183700, 1986661051, -2117940946, -1838011259, 
    -1564481375, -1474664885, -1035236496, -949202525, -778901479, -694614492, -200395387, 275423344, 430227734, 506948616, 
    659060556, 883997877, 958139571, 1322822218, 1537002063, 1747873779, 1955562222, 2024104815, -2067236844, -1933114872, 
    -1866530822, -1538233109, -1090935817, -965641998 };

  public SHA256() {
    super("SHA-256");
    reset();
  }

  private static int smallSigma0(int value) {
    return rotateRight(value, 7) ^ rotateRight(value, 18) ^ shiftRight(value, 3);
  }

  private static int shiftRight(int value, int bits) {
    return value >>> bits;
  }

  private static int majority(int x, int y, int z) {
    return x & z ^ x & y ^ y & z;
  }

  private byte[] computeDigest() {
    byte[] lengthBytes = new byte[8];
    // The bit length is read before padding advances byteCount.
    long l = this.byteCount << 3L;
    int j;
    for (j = 0; j < 8; j++) {
      lengthBytes[7 - j] = (byte)(int)(l >>> 8 * j);
    }
    j = (int)(this.byteCount & 0x3FL);
    // Pads to 56 mod 64, adding 1 to 64 bytes. For example, 3 pending bytes need 53 bytes of
    // padding, and 58 pending need 62 bytes, which spills into a second block.
    int i = (j >= 56) ? (120 - j) : (56 - j);
    updateBytes(PADDING, 0, i);
    updateBytes(lengthBytes, 0, lengthBytes.length);
    byte[] digest = new byte[DIGEST_LENGTH];
    // Writes the eight words big-endian, four bytes each.
    for (int m = 0, n = 0; m < DIGEST_LENGTH; m += 4, n++) {
      int word = this.state[n];
      digest[m] = (byte)(word >> 24);
      digest[m + 1] = (byte)(word >> 16);
      digest[m + 2] = (byte)(word >> 8);
      digest[m + 3] = (byte)word;
    } 
    return digest;
  }

  private static int smallSigma1(int value) {
    return rotateRight(value, 17) ^ rotateRight(value, 19) ^ shiftRight(value, 10);
  }

  private final void transform(byte[] data, int offset) {
    int i;
    int n;
    for (i = 0, n = offset; i < 16; i++, n += 4) {
      // Bytes are combined big-endian. The top byte's sign extension is discarded by the shift of
      // 24.
      this.schedule[i] =
        data[n] << 24 | 
        (data[n + 1] & 0xFF) << 16 | 
        (data[n + 2] & 0xFF) << 8 | 
        data[n + 3] & 0xFF;
    }
    while (i < 64) {
      // Words 16 to 63 mix four earlier words through the two small sigma functions.
      this.schedule[i] = 
        smallSigma1(this.schedule[i - 2]) + 
        this.schedule[i - 7] + smallSigma0(this.schedule[i - 15]) + 
        this.schedule[i - 16];
      i++;
    } 
    int a = this.state[0];
    int b = this.state[1];
    int c = this.state[2];
    int d = this.state[3];
    int e = this.state[4];
    int f = this.state[5];
    int g = this.state[6];
    int h = this.state[7];
    // Each round computes t1 and t2, shifts every variable down one role, and injects t1 into e
    // and t1+t2 into a.
    for (int t = 0; t < 64; t++) {
      int t1 = h + bigSigma1(e) + choose(e, f, g) + ROUND_CONSTANTS[t] + this.schedule[t];
      int t2 = bigSigma0(a) + majority(a, b, c);
      h = g;
      g = f;
      f = e;
      e = d + t1;
      d = c;
      c = b;
      b = a;
      a = t1 + t2;
    } 
    // Adds the block result into the chaining words modulo 2^32.
    this.state[0] = this.state[0] + a;
    this.state[1] = this.state[1] + b;
    this.state[2] = this.state[2] + c;
    this.state[3] = this.state[3] + d;
    this.state[4] = this.state[4] + e;
    this.state[5] = this.state[5] + f;
    this.state[6] = this.state[6] + g;
    this.state[7] = this.state[7] + h;
  }

  private static int bigSigma1(int value) {
    return rotateRight(value, 6) ^ rotateRight(value, 11) ^ rotateRight(value, 25);
  }

  private static int bigSigma0(int value) {
    return rotateRight(value, 2) ^ rotateRight(value, 13) ^ rotateRight(value, 22);
  }

  private static int rotateRight(int value, int bits) {
    // Addition binds tighter than shift, so this is value << (32 - bits), a right rotation for the
    // bits values 2 to 25 used here.
    return value << 32 - bits | value >>> bits;
  }

  private static int choose(int x, int y, int z) {
    // Where x is set the bit comes from y, otherwise from z. The two terms never overlap, so XOR
    // acts as OR.
    return ~ x & z ^ y & x;
  }

  @Override
  public void reset() {
    this.byteCount = 0L;
    this.state[0] = 1779033703;
    this.state[1] = -1150833019;
    this.state[2] = 1013904242;
    this.state[3] = -1521486534;
    this.state[4] = 1359893119;
    this.state[5] = -1694144372;
    this.state[6] = 528734635;
    this.state[7] = 1541459225;
    // Clearing buffer keeps stale bytes out of a reused instance.
    ByteArrays.clear(this.buffer);
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    // The transient arrays must be reallocated after default deserialization.
    in.defaultReadObject();
    this.oneByte = new byte[1];
    this.schedule = new int[64];
  }

  @Override
  protected void update(byte value) {
    this.oneByte[0] = value;
    updateBytes(this.oneByte, 0, 1);
  }

  @Override
  public Object clone() {
    // A fresh instance is reset, then given copies of the pending bytes, count and state.
    SHA256 copy = new SHA256();
    ByteArrays.copy(this.buffer, 0, copy.buffer, 0, BLOCK_LENGTH);
    copy.byteCount = this.byteCount;
    ByteArrays.copy(this.state, 0, copy.state, 0, 8);
    return copy;
  }

  protected int getBlockLength() {
    return BLOCK_LENGTH;
  }

  @Override
  public int getDigestLength() {
    return DIGEST_LENGTH;
  }

  protected byte[] digestBytes(byte[] data, int length) {
    updateBytes(data, 0, length);
    return engineDigest();
  }

  @Override
  protected void updateBytes(byte[] data, int offset, int length) {
    // Read before byteCount grows, so it reflects only earlier input.
    int i = (int)(this.byteCount & 0x3FL);
    this.byteCount += length;
    if (i != 0) {
      int j = BLOCK_LENGTH - i;
      // Completing the pending block hashes it. A short input is only appended, and the method
      // returns.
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
    // Whole blocks are hashed in place, and only the remainder is copied to buffer at index 0.
    while (length >= BLOCK_LENGTH) {
      transform(data, offset);
      offset += BLOCK_LENGTH;
      length -= BLOCK_LENGTH;
    } 
    if (length > 0) {
      ByteArrays.copy(data, offset, this.buffer, 0, length);
    }
  }

  @Override
  protected byte[] engineDigest() {
    // computeDigest must run before reset replaces the chaining words.
    byte[] digest = computeDigest();
    reset();
    return digest;
  }
}
