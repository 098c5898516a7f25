/*
 * Models a six-byte-payload packet carrying a four-byte total length at indices 3 to 6 and a
 * two-byte total page count at indices 7 and 8 (4 + 2 = 6, the value given to the base class and
 * setDL). Both fields move as raw byte arrays, so the byte order is set by whoever fills or reads
 * them.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron.packet;

import com.cyridex.redwood.sdk.ble.manufacturer.partron.TJPacket;

import java.util.Arrays;

public class OTA_Start_Req extends TJPacket {
    final static byte ML = 6;

    public OTA_Start_Req(byte[] rawPacket) {
        super(rawPacket);
    }

    public OTA_Start_Req() {
        super(ML);
        setSTX((byte) 0xAA);
        setMT((byte) 0x94);
        setDL((byte) 6);
        setETX1((byte) 0xA5);
        setETX2((byte) 0x5A);
        setETX3((byte) 0x7E);
    }

    public enum PL {//PayLoad
        TOTAL_LENTH(3, 4),
        TOTAL_PAGE_NUM(7, 2),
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
     * Returns a new four-byte copy of indices 3 to 6.
     */
    public byte[] getTotalLen() {
        return Arrays.copyOfRange(mRawPacket, PL.TOTAL_LENTH.getPos(),
                PL.TOTAL_LENTH.getPos() + PL.TOTAL_LENTH.getLen());
    }

    /**
     * Copies data.length bytes from index 3; four bytes fill the field exactly, while a longer
     * array runs on into the page-count bytes at index 7.
     */
    public void setTotalLen(byte[] data) {
        System.arraycopy(data, 0, mRawPacket, PL.TOTAL_LENTH.getPos(), data.length);
    }

    public byte[] getTotalPageNum() {
        return Arrays.copyOfRange(mRawPacket, PL.TOTAL_PAGE_NUM.getPos(),
                PL.TOTAL_PAGE_NUM.getPos() + PL.TOTAL_PAGE_NUM.getLen());
    }

    public void setTotalPageNum(byte[] data) {
        System.arraycopy(data, 0, mRawPacket, PL.TOTAL_PAGE_NUM.getPos(), data.length);
    }
}
