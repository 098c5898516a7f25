/*
 * Pure-Java SHA-256 message digest producing 32 bytes over 64-byte blocks. update keeps partial
 * input in buffer and runs compressBlock on each full 64-byte block, folding it into the
 * eight-word state. digest feeds the padding and the length through update, writes state out
 * big-endian, and then calls reset so the object can be reused. bitCount, state and buffer are
 * mutable instance fields, so one instance carries one message at a time.
 */
package com.aldetor.aaplus.android.client;

import com.normerio.hsjpki.toolkit.HSJUtil;

import java.io.Serializable;

public class Sha256
    implements Cloneable, Serializable
{
    private static final byte padding[];
    private static final int roundConstants[];
    private static final int digestSize = 32;
    private static final int blockSize = 64;
    /**
     * Counts bytes passed to update, not bits. pad multiplies it by 8 to get the bit length, and
     * its low six bits give how full buffer is.
     */
    private long bitCount;
    /**
     * Scratch array reused by updateByte to pass a single byte through update.
     */
    private transient byte oneByte[] = new byte[1];
    private int state[];
    private byte buffer[];
    private transient int schedule[];
	
    private static int shiftRight(int i, int j)
    {
        return i >>> j;
    }

    private static int majority(int i, int j, int k)
    {
        return i & k | i & j | j & k;
    }

    protected int getDigestLength()
    {
        return 32;
    }

    private void clearBytes(byte abyte0[])
    {
        zeroBytes(abyte0, 0, abyte0.length);
    }

    private static int rotateRight(int i, int j)
    {
        return i << 32 - j | i >>> j;
    }

    private void zeroBytes(byte abyte0[], int i, int j)
    {
        for(int k = i; k < i + j; k++)
            abyte0[k] = 0;

    }

    private final void compressBlock(byte abyte0[], int i)
    {
        for(int k = 0; k < 16; k++)
        {
            // Reads four bytes big-endian. The top byte needs no mask because shifting left by 24
            // discards its sign-extended bits.
            schedule[k] = abyte0[i + 3] & 255 | (abyte0[i + 2] & 255) << 8 | (abyte0[i + 1] & 255) << 16 | abyte0[i] << 24;
            i += 4;
        }

        // Expands the 16 input words to 64, each built from the words 2, 7, 15 and 16 positions
        // earlier.
        for(int l = 16; l < 64; l++)
            schedule[l] = smallSigma1(schedule[l - 2]) + schedule[l - 7] + smallSigma0(schedule[l - 15]) + schedule[l - 16];

        int i1 = state[0];
        int j1 = state[1];
        int k1 = state[2];
        int l1 = state[3];
        int i2 = state[4];
        int j2 = state[5];
        int k2 = state[6];
        int l2 = state[7];
        // Each of the 64 rounds shifts the eight working variables down by one place; only the
        // first and fifth receive newly computed values.
        for(int i3 = 0; i3 < 64; i3++)
        {
            int k3 = l2 + bigSigma1(i2) + choose(i2, j2, k2) + roundConstants[i3] + schedule[i3];
            int i4 = bigSigma0(i1) + majority(i1, j1, k1);
            l2 = k2;
            k2 = j2;
            j2 = i2;
            i2 = l1 + k3;
            l1 = k1;
            k1 = j1;
            j1 = i1;
            i1 = k3 + i4;
        }

        // Adds the round output into the chaining state, so every block builds on all the blocks
        // before it.
        state[0] += i1;
        state[1] += j1;
        state[2] += k1;
        state[3] += l1;
        state[4] += i2;
        state[5] += j2;
        state[6] += k2;
        state[7] += l2;
    }

    private void clearInts(int ai[])
    {
        zeroInts(ai, 0, ai.length);
    }

    private void zeroInts(int ai[], int i, int j)
    {
        for(int k = i; k < i + j; k++)
            ai[k] = 0;

    }

    private static int choose(int i, int j, int k)
    {
        return i & j ^ ~i & k;
    }

    public void updateByte(byte byte0)
    {
        oneByte[0] = byte0;
        update(oneByte, 0, 1);
    }

    protected void reset()
    {
        bitCount = 0L;
        state[0] = 1779033703;
        state[1] = -1150833019;
        state[2] = 1013904242;
        state[3] = -1521486534;
        state[4] = 1359893119;
        state[5] = -1694144372;
        state[6] = 528734635;
        state[7] = 1541459225;
        clearBytes(buffer);
    }

    public void update(byte abyte0[], int i, int j)
    {
        // k is the number of bytes already waiting in buffer; for example, after 70 bytes in
        // total, k = 6.
        int k = (int)(bitCount & 63L);
        bitCount += j;
        if(k != 0)
        {
            int l = 64 - k;
            // If the new data completes the buffered block, fill and compress it; otherwise append
            // and stop. For example, with k = 60 and j = 10, four bytes finish the block and six
            // carry on.
            if(l <= j)
            {
                copyBytesRange(abyte0, i, buffer, k, l);
                compressBlock(buffer, 0);
                j -= l;
                i += l;
            } else
            {
                copyBytesRange(abyte0, i, buffer, k, j);
                j = 0;
            }
            if(j == 0)
                return;
        }
        // Full blocks are compressed straight from the caller's array with no copy. The remaining
        // bytes, fewer than 64, go to the start of the now-empty buffer.
        for(; j >= 64; j -= 64)
        {
            compressBlock(abyte0, i);
            i += 64;
        }

        if(j > 0)
            copyBytesRange(abyte0, i, buffer, 0, j);
    }

    private void copyBytesRange(byte abyte0[], int i, byte abyte1[], int j, int k)
    {
        for(int l = 0; l < k; l++)
            abyte1[j + l] = abyte0[i + l];

    }

    private static int bigSigma0(int i)
    {
        return rotateRight(i, 2) ^ rotateRight(i, 13) ^ rotateRight(i, 22);
    }

    private static int smallSigma0(int i)
    {
        return rotateRight(i, 7) ^ rotateRight(i, 18) ^ shiftRight(i, 3);
    }

    public static String selfTest()
    {
    	byte[] can = "abc".getBytes();
        Sha256 sha256 = new Sha256();
        // Hashes the three bytes of "abc" and prints the result next to a fixed expected hex value
        // for comparison by eye; callers receive the hex string or an ERROR: text.
        byte[] strHash = sha256.digestOf(can, 3);
        try {
        	System.out.println("abc=ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad");
			System.out.println("abc=" + HSJUtil.bin2str(strHash));
        } catch(Exception e) {
        	e.printStackTrace();
        }
        if(strHash!=null) {
			try {
				return HSJUtil.bin2str(strHash);
			} catch(Exception e) {
				e.printStackTrace();
				return "ERROR:"+e.toString();
			}
        } else return "ERROR:NULL";
    }

    private static int smallSigma1(int i)
    {
        return rotateRight(i, 17) ^ rotateRight(i, 19) ^ shiftRight(i, 10);
    }

    private static int bigSigma1(int i)
    {
        return rotateRight(i, 6) ^ rotateRight(i, 11) ^ rotateRight(i, 25);
    }

    private void copyInts(int ai[], int ai1[])
    {
        for(int i = 0; i < ai.length; i++)
            ai1[i] = ai[i];

    }

    /**
     * Copies buffer, count and state into a fresh instance, so the copy can be finished without
     * disturbing this one.
     */
    public Object clone()
    {
        Sha256 sha256 = new Sha256();
        copyBytesRange(buffer, 0, sha256.buffer, 0, 64);
        sha256.bitCount = bitCount;
        copyIntsRange(state, 0, sha256.state, 0, 8);
        return sha256;
    }

    public Sha256()
    {
        state = new int[8];
        buffer = new byte[64];
        schedule = new int[64];
        reset();
    }

    private void copyBytes(byte abyte0[], byte abyte1[])
    {
        for(int i = 0; i < abyte0.length; i++)
            abyte1[i] = abyte0[i];

    }

    private byte[] pad()
    {
        byte abyte0[] = new byte[8];
        // The length is captured before padding because the update calls below also increase
        // bitCount.
        long l = bitCount << 3;
        for(int i = 0; i < 8; i++)
            abyte0[7 - i] = (byte)(int)(l >>> i * 8);

        int j = (int)(bitCount & 63L);
        // Pads so that the data plus the eight length bytes ends on a 64-byte boundary. For j = 3
        // this gives 53 bytes (3+53+8 = 64); for j = 60 it gives 60 (60+60+8 = 128).
        int k = j < 56 ? 56 - j : 120 - j;
        update(padding, 0, k);
        update(abyte0, 0, 8);
        byte abyte1[] = new byte[32];
        int i1 = 0;
        for(int j1 = 0; j1 < 32;)
        {
            int k1 = state[i1];
            abyte1[j1] = (byte)(k1 >> 24);
            abyte1[j1 + 1] = (byte)(k1 >> 16);
            abyte1[j1 + 2] = (byte)(k1 >> 8);
            abyte1[j1 + 3] = (byte)k1;
            i1++;
            j1 += 4;
        }

        return abyte1;
    }

    private void copyIntsRange(int ai[], int i, int ai1[], int j, int k)
    {
        for(int l = 0; l < k; l++)
            ai1[j + l] = ai[i + l];

    }

    public byte[] digestOf(byte abyte0[], int i)
    {
        update(abyte0, 0, i);
        return digest();
    }

    public byte[] digest()
    {
        byte abyte0[] = pad();
        // reset after output means digest ends the message, and later updates start a new hash.
        reset();
        return abyte0;
    }

    protected int getBlockLength()
    {
        return 64;
    }

    static 
    {
        // padding is one leading 0x80 byte followed by zeros; roundConstants supplies one word per
        // compression round.
        padding = new byte[64];
        padding[0] = -128;
        roundConstants = (new int[] {
            1116352408, 1899447441, -1245643825, -373957723, 961987163, 1508970993, -1841331548, -1424204075, -670586216, 310598401, 
            607225278, 1426881987, 1925078388, -2132889090, -1680079193, -1046744716, -459576895, -272742522, 264347078, 604807628, 
            770255983, 1249150122, 1555081692, 1996064986, -1740746414, -1473132947, -1341970488, -1084653625, -958395405, -710438585, 113926993, 338241895, 
            666307205, 773529912, 1294757372, 1396182291, 1695183700, 1986661051, -2117940946, -1838011259, -1564481375, -1474664885, -1035236496, -949202525, 
            -778901479, -694614492, -200395387, 275423344, 430227734, 506948616, 659060556, 883997877, 958139571, 1322822218, 
            1537002063, 1747873779, 1955562222, 2024104815, -2067236844, -1933114872, -1866530822, -1538233109, -1090935817, -965641998
        });
    }
}
