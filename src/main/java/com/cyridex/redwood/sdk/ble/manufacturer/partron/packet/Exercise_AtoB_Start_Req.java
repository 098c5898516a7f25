/*
 * Encodes a packet with MT 0x34 holding a one-byte MODE and five two-byte goal and altitude
 * fields, each placed by the PL enum. Array setters copy the caller's bytes into mRawPacket and
 * array getters return new copies, so after changing a returned array it must be set again to
 * affect the packet.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron.packet;

import com.cyridex.redwood.sdk.ble.manufacturer.partron.TJPacket;

import java.util.Arrays;

public class Exercise_AtoB_Start_Req extends TJPacket {

    /**
     * Offsets are contiguous: MODE at 3, then 2-byte fields at 4, 6, 8, 10 and 12, so the last
     * field byte is index 13.
     */
    public enum PL {
        MODE(3, 1),
        GOAL_STEP(4, 2),
        GOAL_DISTANCE(6, 2),
        GOAL_TIME(8, 2),
        GOAL_ALTITUDE(10, 2),
        BASE_ALTITUDE(12, 2);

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
     * 0x0b is 11, which is 1 + 5 × 2.
     */
    static final byte ML = 0x0b;

    public Exercise_AtoB_Start_Req(byte[] packet) {
        super(packet);
    }

    public Exercise_AtoB_Start_Req () {
        super(ML);

        setSTX((byte) 0xaa);
        setMT((byte) 0x34);
        setDL(ML);

        setETX1((byte) 0xa5);
        setETX2((byte) 0x5a);
        setETX3((byte) 0x7e);
    }
    public void setMode(byte value) {
        mRawPacket[PL.MODE.getPos()] = value;
    }
    public byte getMode() {
        return mRawPacket[PL.MODE.getPos()];
    }
    /**
     * Copies value.length bytes from index 4 with no length check, so pass exactly 2 bytes to keep
     * GOAL_DISTANCE at index 6 untouched.
     */
    public void setGoalStep(byte[] value) {
        System.arraycopy(value, 0, mRawPacket, PL.GOAL_STEP.getPos(), value.length);
    }
    public byte[] getGoalStep() {
        return Arrays.copyOfRange(mRawPacket, PL.GOAL_STEP.getPos(), PL.GOAL_STEP.getPos() + PL.GOAL_STEP.getLen());
    }
    public void setGoalDistance(byte[] value) {
        System.arraycopy(value, 0, mRawPacket, PL.GOAL_DISTANCE.getPos(), value.length);
    }
    public byte[] getGoalDistance() {
        return Arrays.copyOfRange(mRawPacket, PL.GOAL_DISTANCE.getPos(), PL.GOAL_DISTANCE.getPos() + PL.GOAL_DISTANCE.getLen());
    }
    public void setGoalTime(byte[] value) {
        System.arraycopy(value, 0, mRawPacket, PL.GOAL_TIME.getPos(), value.length);
    }
    public byte[] getGoalTime() {
        return Arrays.copyOfRange(mRawPacket, PL.GOAL_TIME.getPos(), PL.GOAL_TIME.getPos() + PL.GOAL_TIME.getLen());
    }
    public void setGoalAltitude(byte[] value) {
        System.arraycopy(value, 0, mRawPacket, PL.GOAL_ALTITUDE.getPos(), value.length);
    }
    public byte[] getGoalAltitude() {
        return Arrays.copyOfRange(mRawPacket, PL.GOAL_ALTITUDE.getPos(), PL.GOAL_ALTITUDE.getPos() + PL.GOAL_ALTITUDE.getLen());
    }
    /**
     * Writes into the BASE_ALTITUDE slot at indexes 12 and 13.
     */
    public void setBasePressure(byte[] value) {
        System.arraycopy(value, 0, mRawPacket, PL.BASE_ALTITUDE.getPos(), value.length);
    }
    /**
     * Reads the same two bytes at 12 and 13 that setBasePressure writes.
     */
    public byte[] getBasePressure() {
        return Arrays.copyOfRange(mRawPacket, PL.BASE_ALTITUDE.getPos(), PL.BASE_ALTITUDE.getPos() + PL.BASE_ALTITUDE.getLen());
    }
}
