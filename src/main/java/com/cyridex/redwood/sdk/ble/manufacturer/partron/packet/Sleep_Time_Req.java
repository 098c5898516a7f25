/*
 * Carries a sleep window as four one-byte fields at indexes 3 to 6 of mRawPacket: start hour and
 * minute, then end hour and minute. Each get/set pair reads or writes the one byte at the index
 * its PL entry gives. Nothing checks the values, so any byte is stored as passed, including one
 * outside clock ranges.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron.packet;

import com.cyridex.redwood.sdk.ble.manufacturer.partron.TJPacket;

public class Sleep_Time_Req extends TJPacket {
    /**
     * Four bytes, matching the four PL entries from index 3 through 6.
     */
    static final byte ML = 4;

    public enum PL {
        START_TIME_HOUR(3, 1),
        START_TIME_MIN(4, 1),
        END_TIME_HOUR(5, 1),
        END_TIME_MIN(6, 1)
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

    public Sleep_Time_Req(byte[] rawPacket) {
        super(rawPacket);
    }

    /**
     * Writes only the frame bytes around the payload; the four time fields are left for the
     * setters to fill.
     */
    public Sleep_Time_Req() {
        super(ML);
        setSTX((byte) 0xAA);
        setMT((byte) 0x5C);
        setDL(ML);
        setETX1((byte) 0xA5);
        setETX2((byte) 0x5A);
        setETX3((byte) 0x7E);
    }

    public byte getSleepStartTimeHour() {
        return mRawPacket[PL.START_TIME_HOUR.getPos()];
    }

    public void setSleepStartTimeHour(byte byteHour) {
        mRawPacket[PL.START_TIME_HOUR.getPos()] = byteHour;
    }

    public byte getSleepStartTimeMin() {
        return mRawPacket[PL.START_TIME_MIN.getPos()];
    }

    public void setSleepStartTimeMin(byte byteMin) {
        mRawPacket[PL.START_TIME_MIN.getPos()] = byteMin;
    }

    public byte getSleepEndTimeHour() {
        return mRawPacket[PL.END_TIME_HOUR.getPos()];
    }

    public void setSleepEndTimeHour(byte byteHour) {
        mRawPacket[PL.END_TIME_HOUR.getPos()] = byteHour;
    }

    public byte getSleepEndTimeMin() {
        return mRawPacket[PL.END_TIME_MIN.getPos()];
    }

    public void setSleepEndTimeMin(byte byteMin) {
        mRawPacket[PL.END_TIME_MIN.getPos()] = byteMin;
    }
}
