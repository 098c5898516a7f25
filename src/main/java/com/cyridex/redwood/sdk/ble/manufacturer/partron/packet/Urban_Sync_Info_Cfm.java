/*
 * Holds a sync info reply of eight payload bytes. A status byte sits at index 3, two-byte step,
 * distance and calories fields at 4, 6 and 8, and a one-byte HRM at 10. Single-byte fields are
 * read and written in place, while two-byte fields are returned as copies and set by copying the
 * caller's array.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron.packet;

import com.cyridex.redwood.sdk.ble.manufacturer.partron.TJPacket;

import java.util.Arrays;

public class Urban_Sync_Info_Cfm extends TJPacket {
    static final byte ML = 8;

    public enum PL {
        STATUS(3, 1),
        STEP(4, 2),
        DISTANCE(6, 2),
        CALORIES(8, 2),
        HRM(10, 1),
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

    public Urban_Sync_Info_Cfm(byte[] rawPacket) {
        super(rawPacket);
    }

    public Urban_Sync_Info_Cfm() {
        super(ML);
        setSTX((byte) 0xAA);
        setMT((byte) 0x1B);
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

    public byte[] getStep() {
        return Arrays.copyOfRange(mRawPacket, PL.STEP.getPos(), PL.STEP.getPos() +PL.STEP.getLen());
    }

    /**
     * Copies step.length bytes from index 4, so callers should pass exactly two; a third byte
     * would land in the distance field at index 6.
     */
    public void setStep(byte[] step) {
        System.arraycopy(step, 0, mRawPacket, PL.STEP.getPos(), step.length);
    }

    public byte[] getDistance() {
        return Arrays.copyOfRange(mRawPacket, PL.DISTANCE.getPos(), PL.DISTANCE.getPos() +PL.DISTANCE.getLen());
    }

    public void setDistance(byte[] distance) {
        System.arraycopy(distance, 0, mRawPacket, PL.DISTANCE.getPos(), distance.length);
    }

    public byte[] getCalories() {
        return Arrays.copyOfRange(mRawPacket, PL.CALORIES.getPos(), PL.CALORIES.getPos() +PL.CALORIES.getLen());
    }

    public void setCalories(byte[] calories) {
        System.arraycopy(calories, 0, mRawPacket, PL.CALORIES.getPos(), calories.length);
    }

    /**
     * Returns the signed byte, so a caller wanting 0 to 255 must mask it with 0xff, as
     * Setting_Set_Cfm2.getItem does for its HRM.
     */
    public byte getHrm() {
        return mRawPacket[PL.HRM.getPos()];
    }

    public void setHrm(byte hrm) {
        mRawPacket[PL.HRM.getPos()] = hrm;
    }
}
