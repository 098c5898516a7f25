/*
 * Lays out a sleep sync start reply of nine payload bytes at indexes 3 to 11. These are a two-byte
 * total data length, a one-byte packet count, and three two-byte totals for sleep, deep and light
 * time. Two-byte fields are read back as fresh copies. Apart from the total data length, they are
 * written by copying the caller's array. No byte order is applied, so callers combine the bytes
 * themselves.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron.packet;

import com.cyridex.redwood.sdk.ble.manufacturer.partron.TJPacket;

import java.util.Arrays;

public class Urban_Sleep_Sync_Start_Cfm extends TJPacket {
    static final byte ML = 9;

    public enum PL {
        TOTAL_DATA_LEN(3, 2),
        PACKET_CNT(5, 1),
        TOTAL_SLEEP_TIME(6, 2),
        TOTAL_DEEP_TIME(8, 2),
        TOTAL_LIGHT_TIME(10, 2),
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

    public Urban_Sleep_Sync_Start_Cfm(byte[] rawPacket) {
        super(rawPacket);
    }

    public Urban_Sleep_Sync_Start_Cfm() {
        super(ML);
        setSTX((byte) 0xAA);
        setMT((byte) 0x29);
        setDL(ML);
        setETX1((byte) 0xA5);
        setETX2((byte) 0x5A);
        setETX3((byte) 0x7E);
    }

    /**
     * Writes only index 3, the first of the field's two bytes. Index 4 keeps whatever it held,
     * while getTotalDataLen returns both bytes.
     */
    public void setTotalDataLen(byte count) {
        mRawPacket[PL.TOTAL_DATA_LEN.getPos()] = count;
    }

    public byte[] getTotalDataLen() {
        return Arrays.copyOfRange(mRawPacket, PL.TOTAL_DATA_LEN.getPos(), PL.TOTAL_DATA_LEN.getPos() +PL.TOTAL_DATA_LEN.getLen());
    }

    public void setPacketCnt(byte count) {
        mRawPacket[PL.PACKET_CNT.getPos()] = count;
    }

    public byte getPacketCnt() {
        return mRawPacket[PL.PACKET_CNT.getPos()];
    }

    /**
     * Copies sleep.length bytes from index 6. The field is two bytes, so a longer array would
     * overwrite the deep time at index 8.
     */
    public void setTotalSleepTime(byte[] sleep) {
        System.arraycopy(sleep, 0, mRawPacket, PL.TOTAL_SLEEP_TIME.getPos(), sleep.length);
    }

    public byte[] getTotalSleepTime() {
        return Arrays.copyOfRange(mRawPacket, PL.TOTAL_SLEEP_TIME.getPos(), PL.TOTAL_SLEEP_TIME.getPos() +PL.TOTAL_SLEEP_TIME.getLen());
    }

    public void setTotalDeepTime(byte[] deep) {
        System.arraycopy(deep, 0, mRawPacket, PL.TOTAL_DEEP_TIME.getPos(), deep.length);
    }

    public byte[] getTotalDeepTime() {
        return Arrays.copyOfRange(mRawPacket, PL.TOTAL_DEEP_TIME.getPos(), PL.TOTAL_DEEP_TIME.getPos() +PL.TOTAL_DEEP_TIME.getLen());
    }

    public void setTotalLightTime(byte[] light) {
        System.arraycopy(light, 0, mRawPacket, PL.TOTAL_LIGHT_TIME.getPos(), light.length);
    }

    public byte[] getTotalLightTime() {
        return Arrays.copyOfRange(mRawPacket, PL.TOTAL_LIGHT_TIME.getPos(), PL.TOTAL_LIGHT_TIME.getPos() +PL.TOTAL_LIGHT_TIME.getLen());
    }
}
