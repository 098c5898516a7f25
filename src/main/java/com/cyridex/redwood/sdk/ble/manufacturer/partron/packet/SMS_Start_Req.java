/*
 * Models a two-byte-payload packet whose total data length (index 3) and total packet count (index
 * 4) are one byte each. The no-argument constructor sets the fixed frame bytes; the byte-array
 * constructor wraps existing bytes for reading.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron.packet;

import com.cyridex.redwood.sdk.ble.manufacturer.partron.TJPacket;

public class SMS_Start_Req extends TJPacket {
    final static byte ML = 2;

    public SMS_Start_Req(byte[] rawPacket) {
        super(rawPacket);
    }

    public SMS_Start_Req() {
        super(ML);
        setSTX((byte) 0xAA);
        setMT((byte) 0x98);
        setDL((byte) 2);
        setETX1((byte) 0xA5);
        setETX2((byte) 0x5A);
        setETX3((byte) 0x7E);
    }

    public enum PL {//PayLoad
        TOTAL_DATA_LENGTH(3, 1),
        TOTAL_PACKET_COUNT(4, 1),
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
     * Java bytes are signed, so a stored length above 127 comes back negative unless the caller
     * masks it with 0xFF; for example 200 reads as -56.
     */
    public byte getTotalDataLength() {
        return mRawPacket[PL.TOTAL_DATA_LENGTH.getPos()];
    }

    public void setTotalDataLength(byte data) {
        mRawPacket[PL.TOTAL_DATA_LENGTH.getPos()] = data;
    }

    public byte getTotalPacketCount() {
        return mRawPacket[PL.TOTAL_PACKET_COUNT.getPos()];
    }

    /**
     * Stores only the low eight bits, so a count must fit in one byte.
     */
    public void setTotalPacketCount(byte data) {
        mRawPacket[PL.TOTAL_PACKET_COUNT.getPos()] = data;
    }
}
