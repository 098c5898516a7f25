/*
 * Holds device settings and serializes them into the 10-byte payload returned by getPacket.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron;

import com.cyridex.redwood.sdk.ble.manufacturer.partron.packet.SettingItem;

import java.nio.ByteBuffer;

/**
 * Each setting is held as an int but sent as one byte, except goalStep.
 */
public class TjSettingItem extends SettingItem {
    private int handMode;
    private int screenMode;
    private int call;
    private int sms;
    private int sns;
    private int turnOnMode;
    private int goalStep;
    private int hrm;
    private int autoExerciseEndMode;

    public TjSettingItem() {
    }

    public TjSettingItem(int handMode, int screenMode, int call, int sms,
                         int sns, int turnOnMode, int goalStep, int hrm,
                         int autoExerciseEndMode) {
        this.handMode = handMode;
        this.screenMode = screenMode;
        this.call = call;
        this.sms = sms;
        this.sns = sns;
        this.turnOnMode = turnOnMode;
        this.goalStep = goalStep;
        this.hrm = hrm;
        this.autoExerciseEndMode = autoExerciseEndMode;
    }

    /**
     * Writes six single-byte settings, then the goal step as two bytes from Converter.IntToByte,
     * then hrm and autoExerciseEndMode, filling all 10 bytes. Each int is cast to a byte, which
     * keeps only its low 8 bits, so 300 is sent as 44 and -1 as 0xFF.
     */
    @Override
    public byte[] getPacket() {
        ByteBuffer buffer = ByteBuffer.allocate(10);
        buffer.put((byte) handMode);
        buffer.put((byte) screenMode);
        buffer.put((byte) call);
        buffer.put((byte) sms);
        buffer.put((byte) sns);
        buffer.put((byte) turnOnMode);
        buffer.put(Converter.IntToByte(goalStep, 2));
        buffer.put((byte) hrm);
        buffer.put((byte) autoExerciseEndMode);
        return buffer.array();
    }


    public int getHandMode() {
        return handMode;
    }

    public void setHandMode(int handMode) {
        this.handMode = handMode;
    }

    public int getScreenMode() {
        return screenMode;
    }

    public void setScreenMode(int screenMode) {
        this.screenMode = screenMode;
    }

    public int getCall() {
        return call;
    }

    public void setCall(int call) {
        this.call = call;
    }

    public int getSms() {
        return sms;
    }

    public void setSms(int sms) {
        this.sms = sms;
    }

    public int getSns() {
        return sns;
    }

    public void setSns(int sns) {
        this.sns = sns;
    }

    public int getTurnOnMode() {
        return turnOnMode;
    }

    public void setTurnOnMode(int turnOnMode) {
        this.turnOnMode = turnOnMode;
    }

    public int getGoalStep() {
        return goalStep;
    }

    public void setGoalStep(int goalStep) {
        this.goalStep = goalStep;
    }

    public int getHrm() {
        return hrm;
    }

    public void setHrm(int hrm) {
        this.hrm = hrm;
    }

    public int getAutoExerciseEndMode() {
        return autoExerciseEndMode;
    }

    public void setAutoExerciseEndMode(int autoExerciseEndMode) {
        this.autoExerciseEndMode = autoExerciseEndMode;
    }
}
