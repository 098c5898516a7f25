/*
 * Mutable bean for a band's settings: plain fields with getters and setters, nested payload
 * objects (DefaultSetting, MessageAlarm, HealthTraceInfo, alarmClock) and int or String arrays.
 * Several String getters normalise on read, returning the stored value only when it equals one
 * accepted string and a fixed fallback otherwise, null included, so they never return null. Arrays
 * and nested objects are stored and handed back by reference, so a caller editing a returned array
 * changes these settings. convertMap hands the whole object to BleCommonUtil to build a Map.
 */
package com.cyridex.redwood.sdk.ble.bean;

import com.cyridex.redwood.sdk.ble.BleCommonUtil;

import java.io.Serializable;
import java.util.Map;

public class DeviceSettings implements Serializable
{
	/**
	 * Starts false and changes only through setSetting; isSetting() reads it.
	 */
	private boolean isSetting = false;

	private String handMode;
	private String screenMode;
	private String notiTel;
	private String notiSms;
	private String notiSns;
	private String turnOnMode;
	private int targetWalk;
	private int targetHr;
	
	/**
	 * Kept apart from targetWalk; each has its own getter and setter, and neither updates the
	 * other.
	 */
	private int TargetWalkCheck;
	
	private String autoEndMode;
	private String exScreenMode;
	private String timeFormat;
	private boolean autoExcsMode;
	private int[] targetHrRange;
	private int[] targetExcsHrRange;
	private int[] heartrateYn;
	private int[] display;
	/**
	 * Public, so it can be read or replaced directly as well as through getHealthTraceInfo and
	 * setHealthTraceInfo.
	 */
	public  HealthTraceInfo mHealthTraceInfo;
	/**
	 * Each constant carries a fixed number returned by getValue. The numbers skip 9, 10 and 12, so
	 * ordinal() does not match getValue() from UI_DAILYDATA on.
	 */
	public enum UIList
	{
		  UI_TIME(0),
		  UI_STEP(1),
		  UI_CALORIE(2),
		  UI_DISTANCE(3),
		  UI_HEARTRATE(4),
		  UI_RUNNING(5),
		  UI_POWERWALKING(6),
		  UI_CYCLING(7),
		  UI_SWIMMING(8),
		  UI_DAILYDATA(11),
		  UI_WEATHER(13);

		private final int value;

		UIList(int value)
		{
			this.value = value;
		}

		public int getValue()
		{
			return value;
		}
	}

	private int AmountDisplay;
	private String dialPlateSetting;
	private String[] weatherSetting;
	private String[] alarmSetting;
	private int[] snsSetting;
	private DefaultSetting defaultSetting;
	private int[] moveReminder;
	private int[] nightMode;
	private alarmClock mAlramClock;
	private int[] sleepTmSetting;

	private MessageAlarm messageAlarm;

	/**
	 * Returns the stored array itself, not a copy; null until setSnsSetting is called.
	 */
	public int[] getSnsSetting() {
		return snsSetting;
	}
	public void setSnsSetting(int[] snsSetting) {
		this.snsSetting = snsSetting;
	}



	public int[] getMoveReminder() {
		return moveReminder;
	}
	public void setMoveReminder(int[] moveReminder) {
		this.moveReminder = moveReminder;
	}

	public int[] getNightMode() {
		return nightMode;
	}
	public void setNightMode(int[] nightMode) {
		this.nightMode = nightMode;
	}
	/**
	 * As with UIList, code that needs the number should use getValue rather than ordinal().
	 */
	public enum SNSType
	{
		 SNS_KAKAO(0),
		  SNS_LINE(1),
		  SNS_SEVEN(2),
		  SNS_GMAIL(3),
		  SNS_FACEBOOK(4),
		  SNS_TWITER(5),
		  SNS_INSTARGRAM(6),
		  SNS_TELEGRAM(7),
		  SMS(7),
		  CALL(8);

		private final int value;

		SNSType(int value)
		{
			this.value = value;
		}

		public int getValue()
		{
			return value;
		}
	}

	public MessageAlarm getmessageAlarm() {
		return this.messageAlarm;
	}
	public void setmessageAlarm(MessageAlarm messageAlarm) {this.messageAlarm = messageAlarm;
}

	public DefaultSetting getDefaultSetting() {
		return this.defaultSetting;
	}
	public void setDefaultSetting(DefaultSetting defaultSetting) {this.defaultSetting = defaultSetting;
}


	public alarmClock getAlramClock() { return this.mAlramClock; }

	public void setAlramClock(alarmClock alramClock) {this.mAlramClock = alramClock;}

	public int[] getSleepTmSetting() {
		return this.sleepTmSetting;
	}

	public void setSleepTmSetting(int[] sleepTmSetting) {this.sleepTmSetting = sleepTmSetting;
	}

	public void setHealthTraceInfo(HealthTraceInfo mHealthTraceInfo) {
		this.mHealthTraceInfo = mHealthTraceInfo;
	}

	public HealthTraceInfo getHealthTraceInfo() {
		return mHealthTraceInfo;
	}
	
	public boolean isAutoExcsMode() {
		return autoExcsMode;
	}

	public void setAutoExcsMode(boolean autoExcsMode) {this.autoExcsMode = autoExcsMode;
}
	public boolean isSetting() {
		return isSetting;
	}
	public void setSetting(boolean isSetting) {
		this.isSetting = isSetting;
	}
	
	public int getTargetWalkCheck() {
		return TargetWalkCheck;
	}
	public void setTargetWalkCheck(int targetWalkCheck) {
		TargetWalkCheck = targetWalkCheck;
	}

	/**
	 * Only an exact "R" is returned as stored; null, "L" or anything else, such as "r", comes back
	 * as "L".
	 */
	public String getHandMode() {
		return "R".equals( handMode ) ? handMode : "L";
	}
	public void setHandMode(String handMode) {
		this.handMode = handMode;
	}
	/**
	 * An exact "V" is kept; every other stored value, null included, reads as "H".
	 */
	public String getScreenMode() {
		return "V".equals( screenMode ) ? screenMode : "H";
	}
	public void setScreenMode(String screenMode) {
		this.screenMode = screenMode;
	}
	/**
	 * Returns "Y" only for an exact "Y" and "N" for everything else, null included; the SMS, SNS
	 * and turn-on getters below follow the same rule.
	 */
	public String getNotiTel() {
		return "Y".equals(notiTel) ? notiTel : "N"; 
	}
	public void setNotiTel(String notiTel) {
		this.notiTel = notiTel;
	}
	public String getNotiSms() {
		return "Y".equals(notiSms) ? notiSms : "N"; 
	}
	public void setNotiSms(String notiSms) {
		this.notiSms = notiSms;
	}	
	public String getNotiSns() {
		return "Y".equals(notiSns) ? notiSns : "N"; 
	}
	public void setNotiSns(String notiSns) {
		this.notiSns = notiSns;
	}
	public String getTurnOnMode() {
		return "Y".equals(turnOnMode) ? turnOnMode : "N";
	}
	public void setTurnOnMode(String turnOnMode) {
		this.turnOnMode = turnOnMode;
	}
	public int getTargetWalk() {
		return targetWalk;
	}
	public void setTargetWalk(int targetWalk) {
		this.targetWalk = targetWalk;
	}
	
	public int getTargetHr() {
		return targetHr;
	}
	public void setTargetHr(int targetHr) {
		this.targetHr = targetHr;
	}
	
	/**
	 * Unlike the neighbouring String getters there is no fallback here, so this returns null until
	 * a value is set.
	 */
	public String getAutoEndMode() {
		return autoEndMode;
	}
	public void setAutoEndMode(String autoEndMode) {
		this.autoEndMode = autoEndMode;
	}
	/**
	 * An exact "H" is kept; null or any other value reads as "W".
	 */
	public String getExScreenMode() {
		return "H".equals( exScreenMode ) ? exScreenMode : "W";
	}
	public void setExScreenMode(String exSreenMode) {
		this.exScreenMode = exSreenMode;
	}	
	/**
	 * An exact "F1" is kept; null or any other value, such as "f1", reads as "F2".
	 */
	public String getTimeFormat() {
		return "F1".equals( timeFormat ) ? timeFormat : "F2";
	}
	public void setTimeFormat(String timeFormat) {
		this.timeFormat = timeFormat;
	}
	/**
	 * Delegates the whole object, nested settings included, to BleCommonUtil.ConvertObjectToMap;
	 * the Map's keys and contents come from that utility.
	 */
	public Map convertMap(){
		return BleCommonUtil.ConvertObjectToMap(this);
	}

	public String getDialPlateSetting() {
		return this.dialPlateSetting;
	}
	public void setDialPlateSetting(String dialPlateSetting) {
		this.dialPlateSetting = dialPlateSetting;
	}

	public String[] getAlarmSetting() {
		return this.alarmSetting;
	}
	public void setAlarmSetting(String[] alramSetting) {
		this.alarmSetting = alramSetting;
	}

	public String[] getWeatherSetting() {
		return this.weatherSetting;
	}
	public void setWeatherSetting(String[] weatherSetting) {
		this.weatherSetting = weatherSetting;
	}


	public int getAmountDisplay() {
		return this.AmountDisplay;
	}
	public void setAmountDisplay(int amountDisplay) {
		this.AmountDisplay = amountDisplay;
	}


	/**
	 * Paired with setTagetHrRange, which writes this same field.
	 */
	public int[] getTargetHrRange() {
		return this.targetHrRange;
	}
	public void setTagetHrRange(int[] targetHrRange) {
		this.targetHrRange = targetHrRange;
	}

	public int[] getTargetExcsHrRange() {
		return this.targetExcsHrRange;
	}
	public void setTargetExcsHrRange(int[] targetExcsHrRange) {
		this.targetExcsHrRange = targetExcsHrRange;
	}

	/**
	 * Reads and writes the heartrateYn field through getHeartrate and setHeartrate.
	 */
	public int[] getHeartrate() {
		return this.heartrateYn;
	}
	public void setHeartrate(int[] heartrateYn) {
		this.heartrateYn = heartrateYn;
	}

	public int[] getDisplay() {
		return this.display;
	}
	public void setDisplay(int[] display) {
		this.display = display;
	}




}
