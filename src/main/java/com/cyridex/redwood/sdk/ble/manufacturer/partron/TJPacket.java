/*
 * Wraps a raw byte frame for the band: STX at byte 0, message type at 1, payload length at 2 and
 * payload from 3, then one checksum byte and three end bytes whose offsets are computed from
 * messageLength. A packet is either built empty from a length and filled through setters, or
 * wrapped around received bytes and checked with the isValid methods.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron;

public class TJPacket {
    byte[] mDlBytes = new byte[Packet.DL.getLen()];
    protected byte[] mRawPacket;
    byte messageLength;

    public enum Packet {
        STX(0, 1),
        MT(1, 1),
        DL(2, 1),
        /**
         * PL has length 0, and CS and the ETX bytes have position 0, because their real offsets
         * depend on the payload length and are computed at run time.
         */
        PL(3, 0),
        CS(0, 1),
        ETX1(0, 1),
        ETX2(0, 1),
        ETX3(0, 1);

        private final int pos;
        private final int len;

        private Packet(final int pos, final int len) {
            this.pos = pos;
            this.len = len;
        }

        public int getPos() {
            return pos;
        }

        public int getLen() {
            return len;
        }
    }

    public TJPacket(final byte ml) {
        // Frame size is 3 header bytes, plus the payload, plus 4 trailer bytes: ml 5 gives 12
        // bytes, with the checksum at index 8 and end bytes at 9 to 11. Byte 2 is not written
        // here, so call setDL before setCS, whose sum covers it.
        int packetLength = Packet.PL.getPos() + ml + Packet.CS.getLen() + Packet.ETX1.getLen() + Packet.ETX2.getLen() + Packet.ETX3.getLen();
        mRawPacket = new byte[packetLength];
        setMl(ml);
    }

    public TJPacket(final byte[] mRawPacket) {
        // Keeps the given array itself and takes messageLength from byte 2, so the array needs at
        // least three bytes.
        setPacket(mRawPacket);
    }

    public void setMl(final byte ml) {
        this.messageLength = ml;
    }

    public byte[] getPacket() {
        return mRawPacket;
    }

    public void setPacket(final byte[] mRawPacket) {
        this.mRawPacket = mRawPacket;
        messageLength = mRawPacket[Packet.DL.getPos()];
    }

    public byte getSTX() {
        return mRawPacket[0];
    }

    public void setSTX(final byte mSTX) {
        mRawPacket[0] = mSTX;
    }

    public boolean isValidSTX() {
        return mRawPacket[Packet.STX.getPos()] == (byte) 0xAA;
    }

    public byte getMT() {
        return mRawPacket[Packet.MT.getPos()];
    }

    public void setMT(final byte messageType) {
        mRawPacket[Packet.MT.getPos()] = messageType;
    }

    /**
     * Reads byte 2 of the array, while getDL returns the cached messageLength; the two differ
     * after setDL until setPacket runs again.
     */
    public byte getDLBytes() {
        return mRawPacket[Packet.DL.getPos()];
    }

    public short getDL() {
        return messageLength;
    }

    public void setDL(final byte messageLength) {
        mRawPacket[Packet.DL.getPos()] = messageLength;
    }

    public boolean equalMsgType(final byte msgType) {
        return mRawPacket[Packet.MT.getPos()] == msgType;
    }

    public void setCS() {
        mRawPacket[Packet.PL.getPos() + messageLength] = sumCS();
    }

    public byte getCS() {
        return mRawPacket[Packet.PL.getPos() + messageLength];
    }

    public void setCS(final byte cs) {
        mRawPacket[Packet.PL.getPos() + messageLength] = cs;
    }

    public byte sumCS() {
        int sum = 0;
        // Sums bytes 1 through messageLength + 2, which are the type, the length and the payload,
        // but not STX.
        for (int i = 1; i <= messageLength + 2; i++) {
            int mrp = mRawPacket[i];
            // Java bytes are signed, so negatives are shifted to their unsigned value: 0xFF, read
            // as -1, becomes 255.
            if (mrp < 0) {
                mrp += 256;
            }
            sum += mrp;
        }
        // Keeps only the low 8 bits: MT 0x10, DL 2 and payload 0x01, 0xFF sum to 274, giving 0x12.
        return (byte) sum;
    }

    public boolean isValidCS() {
        return sumCS() == getCS();
    }

    public byte getETX1() {
        return mRawPacket[Packet.PL.getPos() + messageLength + Packet.CS.getLen()];
    }

    public void setETX1(byte mETX1) {
        mRawPacket[Packet.PL.getPos() + messageLength + Packet.CS.getLen()] = mETX1;
    }

    public byte getETX2() {
        return mRawPacket[Packet.PL.getPos() + messageLength + Packet.CS.getLen() + Packet.ETX1.getLen()];

    }

    public void setETX2(byte mETX2) {
        mRawPacket[Packet.PL.getPos() + messageLength + Packet.CS.getLen() + Packet.ETX1.getLen()] = mETX2;
    }

    public byte getETX3() {
        return mRawPacket[Packet.PL.getPos() + messageLength + Packet.CS.getLen() + Packet.ETX1.getLen() + Packet.ETX2.getLen()];
    }

    public void setETX3(byte mETX3) {
        mRawPacket[Packet.PL.getPos() + messageLength + Packet.CS.getLen() + Packet.ETX1.getLen() + Packet.ETX2.getLen()] = mETX3;
    }

    /**
     * A valid frame ends with 0xA5, 0x5A and 0x7E directly after the checksum.
     */
    public boolean isValidETX() {
        return (mRawPacket[Packet.PL.getPos() + messageLength + Packet.CS.getLen()] == (byte) 0xA5) &&
                (mRawPacket[Packet.PL.getPos() + messageLength + Packet.CS.getLen() + Packet.ETX1.getLen()] == (byte) 0x5A) &&
                (mRawPacket[Packet.PL.getPos() + messageLength + Packet.CS.getLen() + Packet.ETX1.getLen() + Packet.ETX2.getLen()] == (byte) 0x7E);
    }
}
