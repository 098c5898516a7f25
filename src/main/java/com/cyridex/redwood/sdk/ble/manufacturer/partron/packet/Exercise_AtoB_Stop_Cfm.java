/*
 * Reads and writes a packet with MT 0x37: a STATUS byte followed by six two-byte values for step,
 * distance, calories, speed, time and altitude. STATUS is accessed in place, while each two-byte
 * getter returns a new copy and each setter copies the caller's array into mRawPacket at that
 * field's PL offset.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron.packet;

import com.cyridex.redwood.sdk.ble.manufacturer.partron.TJPacket;

import java.util.Arrays;

public class Exercise_AtoB_Stop_Cfm extends TJPacket {

    /**
     * Fields sit back to back: STATUS at 3, then STEP 4, DISTANCE 6, CALORIES 8, SPEED 10, TIME 12
     * and ALTITUDE 14, so the fields end at index 15.
     */
    public enum PL {
        STATUS(3, 1),
        STEP(4, 2),
        DISTANCE(6, 2),
        CALORIES(8, 2),
        SPEED(10, 2),
        TIME(12, 2),
        ALTITUDE(14, 2);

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
     * 0x0d is 13, which is 1 + 6 × 2.
     */
    static final byte ML = 0x0d;

    public Exercise_AtoB_Stop_Cfm(byte[] packet) {
        super(packet);
    }

    public Exercise_AtoB_Stop_Cfm () {
        super(ML);

        setSTX((byte) 0xaa);
        setMT((byte) 0x37);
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
    /**
     * Copies value.length bytes from index 4; a 2-byte array fills STEP alone, and a 1-byte array
     * changes only index 4.
     */
    public void setStep(byte[] value) {
        System.arraycopy(value, 0, mRawPacket, PL.STEP.getPos(), value.length);
    }
    /**
     * Returns indexes 4 and 5 as a new array; how they form a number is up to the caller.
     */
    public byte[] getStep() {
        return Arrays.copyOfRange(mRawPacket, PL.STEP.getPos(), PL.STEP.getPos() + PL.STEP.getLen());
    }
    public void setDistance(byte[] value) {
        System.arraycopy(value, 0, mRawPacket, PL.DISTANCE.getPos(), value.length);
    }
    public byte[] getDistance() {
        return Arrays.copyOfRange(mRawPacket, PL.DISTANCE.getPos(), PL.DISTANCE.getPos() + PL.DISTANCE.getLen());
    }
    public void setCalories(byte[] value) {
        System.arraycopy(value, 0, mRawPacket, PL.CALORIES.getPos(), value.length);
    }
    public byte[] getCalories() {
        return Arrays.copyOfRange(mRawPacket, PL.CALORIES.getPos(), PL.CALORIES.getPos() + PL.CALORIES.getLen());
    }
    public void setSpeed(byte[] value) {
        System.arraycopy(value, 0, mRawPacket, PL.SPEED.getPos(), value.length);
    }
    public byte[] getSpeed() {
        return Arrays.copyOfRange(mRawPacket, PL.SPEED.getPos(), PL.SPEED.getPos() + PL.SPEED.getLen());
    }
    public void setTime(byte[] value) {
        System.arraycopy(value, 0, mRawPacket, PL.TIME.getPos(), value.length);
    }
    public byte[] getTime() {
        return Arrays.copyOfRange(mRawPacket, PL.TIME.getPos(), PL.TIME.getPos() + PL.TIME.getLen());
    }
    public void setAltitude(byte[] value) {
        System.arraycopy(value, 0, mRawPacket, PL.ALTITUDE.getPos(), value.length);
    }
    /**
     * Reads indexes 14 and 15, the last field bytes.
     */
    public byte[] getAltitude() {
        return Arrays.copyOfRange(mRawPacket, PL.ALTITUDE.getPos(), PL.ALTITUDE.getPos() + PL.ALTITUDE.getLen());
    }
}
