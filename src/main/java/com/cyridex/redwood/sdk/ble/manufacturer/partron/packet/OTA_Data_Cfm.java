/*
 * Models a three-byte-payload packet with a status byte at index 3 and a two-byte page number at
 * indices 4 and 5 (1 + 2 = 3, the value given to the base class and setDL). One constructor wraps
 * an existing byte array; the other builds a fresh frame and fills its fixed start, type, length
 * and trailer bytes.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron.packet;

import com.cyridex.redwood.sdk.ble.manufacturer.partron.TJPacket;

import java.util.Arrays;

public class OTA_Data_Cfm extends TJPacket {
    final static byte ML = 3;

    public OTA_Data_Cfm(byte[] rawPacket) {
        super(rawPacket);
    }

    public OTA_Data_Cfm() {
        super(ML);
        setSTX((byte) 0xAA);
        setMT((byte) 0x97);
        setDL((byte) 3);
        setETX1((byte) 0xA5);
        setETX2((byte) 0x5A);
        setETX3((byte) 0x7E);
    }

    public enum PL {//PayLoad
        STATUS(3, 1),
        PAGE_NUM(4, 2),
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

    public byte getStatus() {
        return mRawPacket[PL.STATUS.getPos()];
    }

    public void setStatus(byte data) {
        mRawPacket[PL.STATUS.getPos()] = data;
    }

    /**
     * Returns a new two-byte copy, so changing the result leaves the packet untouched.
     */
    public byte[] getPageNum() {
        return Arrays.copyOfRange(mRawPacket, PL.PAGE_NUM.getPos(),
                PL.PAGE_NUM.getPos() + PL.PAGE_NUM.getLen());
    }

    /**
     * Copies data.length bytes from index 4; pass exactly two bytes, since a one-byte array leaves
     * the old second byte in place.
     */
    public void setPageNum(byte[] data) {
        System.arraycopy(data, 0, mRawPacket, PL.PAGE_NUM.getPos(), data.length);
    }
}
