/*
 * Models a thirteen-byte-payload packet carrying a one-byte send number at index 3 followed by a
 * twelve-byte data block at indices 4 to 15, so 1 + 12 gives the length passed to the base class
 * and setDL. Either wrap existing bytes or build a new frame whose fixed bytes the constructor
 * sets.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron.packet;

import com.cyridex.redwood.sdk.ble.manufacturer.partron.TJPacket;

import java.util.Arrays;

public class OTA_Data_Req extends TJPacket {
    final static byte ML = 13;

    public OTA_Data_Req(byte[] rawPacket) {
        super(rawPacket);
    }

    public OTA_Data_Req() {
        super(ML);
        setSTX((byte) 0xAA);
        setMT((byte) 0x96);
        setDL((byte) 13);
        setETX1((byte) 0xA5);
        setETX2((byte) 0x5A);
        setETX3((byte) 0x7E);
    }

    public enum PL {//PayLoad
        SEND_NUM(3, 1),
        DATA(4, 12),
        ;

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

    /**
     * Returns a fresh copy of all twelve data bytes, whatever was written.
     */
    public byte[] getData() {
        return Arrays.copyOfRange(mRawPacket, PL.DATA.getPos(),
                PL.DATA.getPos() + PL.DATA.getLen());
    }

    /**
     * Writes data.length bytes from index 4; an array under twelve bytes leaves the rest of the
     * block as it was.
     */
    public void setData(byte[] data) {
        System.arraycopy(data, 0, mRawPacket, PL.DATA.getPos(), data.length);
    }

    public byte getSendNum() {
        return mRawPacket[PL.SEND_NUM.getPos()];
    }

    public void setSendNum(byte data) {
        mRawPacket[PL.SEND_NUM.getPos()] = data;
    }
}
