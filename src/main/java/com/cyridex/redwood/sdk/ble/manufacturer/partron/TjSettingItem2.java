/*
 * Extends the settings payload to 12 bytes by appending exScreenMode and timeFormat after the ten
 * bytes the parent writes.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron;

import java.nio.ByteBuffer;

public class TjSettingItem2 extends TjSettingItem{
	private int exScreenMode;
	private int timeFormat;

	public int getExScreenMode() {
		return exScreenMode;
	}

	public void setExScreenMode(int exScreenMode) {
		this.exScreenMode = exScreenMode;
	}

	public int getTimeFormat() {
		return timeFormat;
	}

	public void setTimeFormat(int timeFormat) {
		this.timeFormat = timeFormat;
	}

	/**
	 * Leaves all eleven settings at 0.
	 */
	public TjSettingItem2(){

	}

	public TjSettingItem2(int handMode, int screenMode, int call, int sms,
						  int sns, int turnOnMode, int goalStep, int hrm,
						  int autoExerciseEndMode,int exScreenMode,int timeFormat) {
		super(handMode, screenMode, call, sms, sns, turnOnMode, goalStep, hrm, autoExerciseEndMode);
		this.exScreenMode = exScreenMode;
		this.timeFormat = timeFormat;
	}

	/**
	 * Rebuilds the parent's ten bytes in the same order through its getters, because those fields
	 * are private. Bytes 0 to 9 therefore follow TjSettingItem.getPacket, and bytes 10 and 11 hold
	 * exScreenMode and timeFormat.
	 */
	@Override
	public byte[] getPacket() {
		ByteBuffer buffer = ByteBuffer.allocate(12);
		buffer.put((byte) getHandMode());
		buffer.put((byte) getScreenMode());
		buffer.put((byte) getCall());
		buffer.put((byte) getSms());
		buffer.put((byte) getSns());
		buffer.put((byte) getTurnOnMode());
		buffer.put(Converter.IntToByte(getGoalStep(), 2));
		buffer.put((byte) getHrm());
		buffer.put((byte) getAutoExerciseEndMode());
		buffer.put((byte)exScreenMode);
		buffer.put((byte)timeFormat);
		return buffer.array();
	}
}
