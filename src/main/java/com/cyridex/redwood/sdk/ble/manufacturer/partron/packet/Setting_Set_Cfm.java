/*
 * Models an eleven-byte-payload settings packet: a status byte at index 3, single-byte mode and
 * switch fields at indices 4 to 9, a two-byte goal step at 10 and 11, and single bytes at 12 and
 * 13. The byte-array constructor wraps existing bytes, each getter reads its field by enum
 * position, and getItem gathers those values into a TjSettingItem. The no-argument constructor
 * instead builds an empty frame whose fixed bytes it sets.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron.packet;

import com.cyridex.redwood.sdk.ble.manufacturer.partron.TJPacket;
import com.cyridex.redwood.sdk.ble.manufacturer.partron.TjSettingItem;

import java.util.Arrays;

public class Setting_Set_Cfm extends TJPacket {
    final static byte ML = 11;

    public Setting_Set_Cfm(byte[] rawPacket) {
        super(rawPacket);
    }

    public Setting_Set_Cfm() {
        super(ML);
        setSTX((byte) 0xAA);
        setMT((byte) 0x31);
        setDL((byte) 11);
        setETX1((byte) 0xA5);
        setETX2((byte) 0x5A);
        setETX3((byte) 0x7E);
    }

    /**
     * Positions must stay contiguous from index 3 and sum to ML; here 1 × 8 single-byte fields
     * plus the two-byte GOAL_STEP plus HRM gives 11.
     */
    public enum PL {//PayLoad
        STATUS(3, 1),
        HAND_MODE(4, 1),
        SCREEN_MODE(5, 1),
        CALL(6, 1),
        SMS(7, 1),
        SNS(8, 1),
        TURN_ON_MODE(9, 1),
        GOAL_STEP(10, 2),
        HRM(12, 1),
        AUTO_EXERCISE_END_MODE(13, 1),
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

    public byte[] getGoalStep() {
        return Arrays.copyOfRange(mRawPacket, PL.GOAL_STEP.getPos(),
                PL.GOAL_STEP.getPos() + PL.GOAL_STEP.getLen());
    }

    public byte getHrm() {
        return mRawPacket[PL.HRM.getPos()];
    }

    public byte getAutoExerciseEndMode() {
        return mRawPacket[PL.AUTO_EXERCISE_END_MODE.getPos()];
    }

    /**
     * Builds a new TjSettingItem on each call, passing single-byte fields through as they are and
     * converting the goal step and HRM to ints.
     */
    public TjSettingItem getItem() {
        TjSettingItem item = new TjSettingItem();
        item.setHandMode(getHandMode());
        item.setScreenMode(getScreenMode());
        item.setCall(getCall());
        item.setSms(getSms());
        item.setSns(getSns());
        item.setTurnOnMode(getTurnOnMode());

        byte[] goal = getGoalStep();
        // Joins the two goal-step bytes high byte first, masking each with 0xFF so they count as
        // unsigned; for example 0x27 and 0x10 give 0x2710, which is 10000.
        int goalInt = (goal[0] & 0xFF) << 8 | (goal[1] & 0xFF);
        item.setGoalStep(goalInt);
        // Masks with 0xFF so a byte read as negative becomes 0 to 255; for example byte -56
        // becomes 200.
        item.setHrm(getHrm() & 0xFF);
        item.setAutoExerciseEndMode(getAutoExerciseEndMode());
        return item;
    }
}
