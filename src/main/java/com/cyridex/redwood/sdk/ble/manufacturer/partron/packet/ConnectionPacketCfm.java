/*
 * Maps eleven field bytes of a packet with MT 0x0a onto named fields: single bytes are read and
 * written in place in mRawPacket, while the three two-byte sleep times are copied out as new
 * arrays and copied in with System.arraycopy. Every accessor takes its offset and length from the
 * PL enum, so moving a field means editing only its PL entry.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron.packet;

import com.cyridex.redwood.sdk.ble.manufacturer.partron.TJPacket;

import java.util.Arrays;

public class ConnectionPacketCfm extends TJPacket {

    /**
     * Fields sit back to back from index 3: STATUS 3, CONDITION 4, SLEEP 5, the sleep times at 6,
     * 8 and 10, RECOVER 12 and STRESS 13.
     */
    public enum PL {
        STATUS(3, 1),
        CONDITION(4, 1),
        SLEEP(5, 1),
        TOTAL_SLEEP_TIME(6, 2),
        DEEP_SLEEP_TIME(8, 2),
        LIGHT_SLEEP_TIME(10, 2),
        RECOVER(12, 1),
        STRESS(13, 1);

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
     * 0x0b is 11, the sum of the field lengths 1+1+1+2+2+2+1+1.
     */
    static final byte ML = 0x0b;

    public ConnectionPacketCfm(byte[] packet) {
        super(packet);
    }

    public ConnectionPacketCfm () {
        super(ML);

        setSTX((byte) 0xaa);
        setMT((byte) 0x0a);
        setDL(ML);

        setETX1((byte) 0xa5);
        setETX2((byte) 0x5a);
        setETX3((byte) 0x7e);
    }
    public byte getStatus() {
        return mRawPacket[PL.STATUS.getPos()];
    }
    public void setStatus(byte value) {
        mRawPacket[PL.STATUS.getPos()] = value;
    }
    public byte getCondition() {
        return mRawPacket[PL.CONDITION.getPos()];
    }
    public void setCondition(byte value) {
        mRawPacket[PL.CONDITION.getPos()] = value;
    }
    public byte getSleep() {
        return mRawPacket[PL.SLEEP.getPos()];
    }
    public void setSleep(byte value) {
        mRawPacket[PL.SLEEP.getPos()] = value;
    }
    /**
     * Returns a new 2-byte array holding indexes 6 and 7; turning it into a number is left to the
     * caller.
     */
    public byte[] getTotalSleep() {
        return Arrays.copyOfRange(mRawPacket, PL.TOTAL_SLEEP_TIME.getPos(), PL.TOTAL_SLEEP_TIME.getPos() + PL.TOTAL_SLEEP_TIME.getLen());
    }
    /**
     * Copies value.length bytes from index 6, so pass exactly 2 bytes to fill this field and leave
     * DEEP_SLEEP_TIME at 8 untouched.
     */
    public void setTotalSleep(byte[] value) {
        System.arraycopy(value, 0, mRawPacket, PL.TOTAL_SLEEP_TIME.getPos(), value.length);
    }
    public byte[] getDeep() {
        return Arrays.copyOfRange(mRawPacket, PL.DEEP_SLEEP_TIME.getPos(), PL.DEEP_SLEEP_TIME.getPos() + PL.DEEP_SLEEP_TIME.getLen());
    }
    public void setDeep(byte[] value) {
        System.arraycopy(value, 0, mRawPacket, PL.DEEP_SLEEP_TIME.getPos(), value.length);
    }
    public byte[] getLight() {
        return Arrays.copyOfRange(mRawPacket, PL.LIGHT_SLEEP_TIME.getPos(), PL.LIGHT_SLEEP_TIME.getPos() + PL.LIGHT_SLEEP_TIME.getLen());
    }
    public void setLight(byte[] value) {
        System.arraycopy(value, 0, mRawPacket, PL.LIGHT_SLEEP_TIME.getPos(), value.length);
    }
    public byte getRecover() {
        return mRawPacket[PL.RECOVER.getPos()];
    }
    public void setRecover(byte value) {
        mRawPacket[PL.RECOVER.getPos()] = value;
    }
    public byte getStress() {
        return mRawPacket[PL.STRESS.getPos()];
    }
    public void setStress(byte value) {
        mRawPacket[PL.STRESS.getPos()] = value;
    }
}
