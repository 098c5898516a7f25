/*
 * Builds and reads a version-confirm frame on top of TJPacket. The no-argument constructor uses
 * inherited setters to set message type 0x59, an 8-byte data length and fixed start and end bytes.
 * The accessors read or write payload fields directly in mRawPacket at the offsets listed in PL.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron.packet;

import com.cyridex.redwood.sdk.ble.manufacturer.partron.TJPacket;

import java.util.Arrays;

public class Version_Cfm extends TJPacket {

    static final byte ML = 0x08;

    public Version_Cfm(byte[] data) {
        super(data);
    }

    public Version_Cfm() {
        super(ML);
        setSTX((byte) 0xAA);
        setMT((byte) 0x59);
        setDL(ML);
        setETX1((byte) 0xA5);
        setETX2((byte) 0x5A);
        setETX3((byte) 0x7E);
    }

    public byte getStatus() {
        return mRawPacket[PL.STATUS.getPos()];
    }

    public void setStatus(byte status) {
        mRawPacket[PL.STATUS.getPos()] = status;
    }

    /**
     * Copies every byte of version starting at offset 4, while getVersion always returns exactly
     * six bytes.
     */
    public void setVersion(byte[] version) {
        System.arraycopy(version, 0, mRawPacket, PL.VERSION.getPos(), version.length);
    }

    public byte[] getVersion() {
        return Arrays.copyOfRange(mRawPacket, PL.VERSION.getPos(),
                PL.VERSION.getPos() + PL.VERSION.getLen());
    }

    public byte getBinaryType() {
        return mRawPacket[PL.BIN_TYPE.getPos()];
    }

    public void setBinaryType(byte binaryType) {
        mRawPacket[PL.BIN_TYPE.getPos()] = binaryType;
    }

    /**
     * Positions are absolute indexes into mRawPacket, and the field lengths 1 + 6 + 1 add up to
     * ML's 8.
     */
    public enum PL {

        STATUS(3, 1),
        VERSION(4, 6),
        BIN_TYPE(10, 1);

        private final int pos;
        private final int len;

        PL(int pos, int len) {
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
}
