/*
 * Reads a settings reply as byte fields at fixed offsets of mRawPacket and turns them into a
 * TjSettingItem2. The PL enum holds each field's start index and byte count, and the getters read
 * those bytes. getItem calls every getter and copies the results into one new item. The class has
 * no setters, so the no-arg constructor writes only the framing bytes, MT and DL; field values
 * come from a byte array passed to the other constructor.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron.packet;

import com.cyridex.redwood.sdk.ble.manufacturer.partron.TJPacket;
import com.cyridex.redwood.sdk.ble.manufacturer.partron.TjSettingItem2;

import java.util.Arrays;

public class Setting_Set_Cfm2 extends TJPacket {
    static final byte ML = 13;

    /**
     * Offsets here start at 4, and the fields run through index 15, twelve bytes in all. GOAL_STEP
     * is the only two-byte field, which is why HRM starts at 12 rather than 11.
     */
    public enum PL {
        HAND_MODE(4, 1),
        SCREEN_MODE(5, 1),
        CALL(6, 1),
        SMS(7, 1),
        SNS(8, 1),
        TURN_ON_MODE(9, 1),
        GOAL_STEP(10, 2),
        HRM(12, 1),
        AUTO_EXERCISE_END_MODE(13, 1),
        EXERCISE_SCREEN_MODE(14, 1),
        TIME_FORMAT(15, 1)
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

    public Setting_Set_Cfm2(byte[] rawPacket) {
        super(rawPacket);
    }

    /**
     * ML goes both to the superclass constructor and into the DL byte, so changing ML alone keeps
     * the two in step.
     */
    public Setting_Set_Cfm2() {
        super(ML);
        setSTX((byte) 0xAA);
        setMT((byte) 0x31);
        setDL(ML);
        setETX1((byte) 0xA5);
        setETX2((byte) 0x5A);
        setETX3((byte) 0x7E);
    }

    public byte getHandMode() {
        return mRawPacket[PL.HAND_MODE.getPos()];
    }

    public byte getScreenMode() {
        return mRawPacket[PL.SCREEN_MODE.getPos()];
    }

    public byte getCall() {
        return mRawPacket[PL.CALL.getPos()];
    }

    public byte getSms() {
        return mRawPacket[PL.SMS.getPos()];
    }

    public byte getSns() {
        return mRawPacket[PL.SNS.getPos()];
    }

    public byte getTurnOnMode() {
        return mRawPacket[PL.TURN_ON_MODE.getPos()];
    }

    /**
     * Returns a new two-byte array copied from indexes 10 and 11, so changing it does not touch
     * the packet.
     */
    public byte[] getGoalStep() {
        return Arrays.copyOfRange(mRawPacket, PL.GOAL_STEP.getPos(), PL.GOAL_STEP.getPos() +PL.GOAL_STEP.getLen());
    }

    public byte getHrm() {
        return mRawPacket[PL.HRM.getPos()];
    }

    public byte getAutoExerciseEndMode() {
        return mRawPacket[PL.AUTO_EXERCISE_END_MODE.getPos()];
    }

    public byte getExerciseScreenMode() {
        return mRawPacket[PL.EXERCISE_SCREEN_MODE.getPos()];
    }

    public byte getTimeFormat() {
        return mRawPacket[PL.TIME_FORMAT.getPos()];
    }

    /**
     * The declared return type is Object, so callers must cast the result to TjSettingItem2.
     */
    public Object getItem() {
        TjSettingItem2 setItem = new TjSettingItem2();
        setItem.setHandMode(getHandMode());
        setItem.setScreenMode(getScreenMode());
        setItem.setCall(getCall());
        setItem.setSms(getSms());
        setItem.setSns(getSns());
        setItem.setTurnOnMode(getTurnOnMode());
        byte[] goal = getGoalStep();
        // Joins the two goal bytes high byte first, masking each with 0xff so a negative byte does
        // not sign-extend; bytes 0x27 and 0x10 give 0x2710, which is 10000.
        setItem.setGoalStep((goal[0]&0xff)<<8|goal[1]&0xff);
        // Only HRM is masked here, so a raw byte of -56 becomes 200; the other single-byte fields
        // are passed on without masking.
        setItem.setHrm(getHrm()&0xff);
        setItem.setAutoExerciseEndMode(getAutoExerciseEndMode());
        setItem.setExScreenMode(getExerciseScreenMode());
        setItem.setTimeFormat(getTimeFormat());
        return setItem;
    }
}
