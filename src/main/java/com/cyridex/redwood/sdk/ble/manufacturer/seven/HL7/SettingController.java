/*
 * Builds the byte packets that configure a wearable and queues them, in order, on the
 * ExecCommunicator passed in. settingExecuter looks at which part of DeviceSettings is filled in
 * and chooses one group of packet builders. If no part is filled in, it queues a full default
 * sequence. Most builders return a new short packet that starts with 0x03 and a command byte. The
 * two alarm builders lay out a 358-byte frame with a CRC and queue it as three packets. Some
 * builders write defaults back into the caller's DeviceSettings, such as "none" becoming "0" or
 * "2000", so later reads of that object see the replaced values.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.seven.HL7;

import android.text.TextUtils;

import com.cyridex.redwood.sdk.ble.bean.DeviceInfo;
import com.cyridex.redwood.sdk.ble.bean.DeviceSettings;
import com.cyridex.redwood.sdk.ble.bean.DeviceUserInfo;
import com.cyridex.redwood.sdk.ble.bean.alarmClock;
import com.cyridex.redwood.sdk.ble.bean.constant.GenderType;
import com.cyridex.redwood.sdk.ble.manufacturer.partron.Converter;
import com.cyridex.redwood.sdk.utils.GLog;

/**
 * The only field is the log tag. Every builder returns its own array, and output goes only to the
 * comm passed into each call.
 */
public class SettingController {

	private static final String TAG = "SettingController";
	
	/**
	 * Checks the settings in priority order: default setting, then message alarm, then alarm
	 * clock, then health trace. Only the first part that is present is sent. For example, an
	 * object that has both a default setting and an alarm clock sends only the default-setting
	 * group. The alarm clock is ignored until a call arrives without a default setting and without
	 * a message alarm.
	 */
	public void settingExecuter(final SevenHL7Const.ExecCommunicator comm, final DeviceSettings mDefaultSetting, DeviceUserInfo mUserInfo, DeviceInfo deviceInfo) {
		GLog.i("settingExecuter!!!");
		
		if(mDefaultSetting != null && mDefaultSetting.getDefaultSetting() != null){
			GLog.i("getmDefaultSetting!!!");
			defaultSettingExecuter(comm,mDefaultSetting,mUserInfo,deviceInfo);
			
		}else if ( mDefaultSetting != null && mDefaultSetting.getmessageAlarm() != null) {

			setmessageAlarm(comm,mDefaultSetting,mUserInfo,deviceInfo);

		}else if ( mDefaultSetting != null && mDefaultSetting.getAlramClock() != null) {
			GLog.i("alarmSetting!!!");
			alarmSetting(comm,mDefaultSetting);
		}else if(mDefaultSetting != null && mDefaultSetting.getHealthTraceInfo() != null){
			GLog.i("HealthTraceSetting!!!");
			setHeathTrace(comm,mDefaultSetting,mUserInfo,deviceInfo);

		}else{
			// Reached when mDefaultSetting is null or all four parts are null. Every builder used
			// here handles a null mDefaultSetting or does not read it. displaySetting does read
			// deviceInfo, so deviceInfo must be non-null on this path.
			GLog.i("SETTINGCONTROLLER!!!!! DEFAULT SETTING");
			// The device receives the packets in the order they are added: time, units, display,
			// user, oxygen, then the reminder, gesture, do-not-disturb, notification, exercise and
			// sleep packets.
			comm.add(timeSetting());
			comm.add(unitSetting(mDefaultSetting));
			comm.add(displaySetting(deviceInfo));
			comm.add(userSetting(mUserInfo,deviceInfo));
			comm.add(oxygenSetting());
			
			//setting 값이 존재할 때만 설정을 보냄.
			if(mDefaultSetting != null && mDefaultSetting.getHealthTraceInfo() != null){
				comm.add(heartRateSettings(mDefaultSetting));
				comm.add(pressureSetting(mDefaultSetting));
				comm.add(walkGoalSetting(mDefaultSetting));
			}
			
			comm.add(musicOnOffSetting(mDefaultSetting));
			comm.add(walkReminderSetting());
			comm.add(liftGestureSetting(mDefaultSetting));
			comm.add(disturbModeSetting(mDefaultSetting));
			comm.add(notificationSetting(mDefaultSetting));
			comm.add(autoExcsSetting(mDefaultSetting));
			comm.add(sleepSetting());
		}
		
	}

	/**
	 * Queues a single notification packet. notificationSetting returns the same fixed bytes
	 * whatever settings it is given, so the three other arguments have no effect here.
	 */
	public void setmessageAlarm(SevenHL7Const.ExecCommunicator comm, DeviceSettings mDefaultSetting, DeviceUserInfo mUserInfo, DeviceInfo deviceInfo){
		comm.add(notificationSetting(mDefaultSetting));
	}

	/**
	 * Precondition: mDefaultSetting.getDefaultSetting() must be non-null, because
	 * searchPhoneSetting and sportsSetting read it without a check. settingExecuter guarantees
	 * this, but direct callers of this public method must guarantee it themselves.
	 */
	public void defaultSettingExecuter(SevenHL7Const.ExecCommunicator comm, DeviceSettings mDefaultSetting, DeviceUserInfo mUserInfo, DeviceInfo deviceInfo){


		comm.add(unitSetting(mDefaultSetting));
		comm.add(disturbModeSetting(mDefaultSetting));
		comm.add(searchPhoneSetting(mDefaultSetting));
		comm.add(musicOnOffSetting(mDefaultSetting));
		comm.add(liftGestureSetting(mDefaultSetting));

		comm.add(sportsSetting(mDefaultSetting));


	}

	/**
	 * Precondition: getHealthTraceInfo() is non-null, which settingExecuter's branch guarantees.
	 * The stress and menstrual isAlarm strings must also be non-null, because equalsIgnoreCase is
	 * called on them.
	 */
	private void setHeathTrace(SevenHL7Const.ExecCommunicator comm, DeviceSettings mDefaultSetting, DeviceUserInfo mUserInfo, DeviceInfo deviceInfo) {

		if(mDefaultSetting.getHealthTraceInfo() != null && mDefaultSetting.getHealthTraceInfo().data.stressWarningAlarm.isAlarm.equalsIgnoreCase("Y")){
			//스트레스 정보
			comm.add(pressureSetting(mDefaultSetting));
		}

		if(mDefaultSetting.getHealthTraceInfo() != null && mDefaultSetting.getHealthTraceInfo().data.menstrualCycleAlarm.isAlarm.equalsIgnoreCase("Y")){
			//배란일 정보
			comm.add(ovulationDaySetting(mDefaultSetting));
			comm.add(ovulationDayUISetting(mDefaultSetting));
		}
		
		// The step goal and the heart-rate packets are queued whatever the alarm flags are. Both
		// builders may replace "none" in the caller's health trace data before they encode it.
		comm.add(walkGoalSetting(mDefaultSetting));

		comm.add(heartRateSettings(mDefaultSetting));

	}


	/**
	 * Writes the maximum heart rate at byte 5 and the minimum at byte 11. A value of "none" is
	 * written back into the caller's object as "0" before encoding. Any other non-numeric value
	 * makes Integer.valueOf throw NumberFormatException.
	 */
	private byte[] heartRateSettings(DeviceSettings mDefaultSettings) {

		if(mDefaultSettings != null && mDefaultSettings.getHealthTraceInfo().data.exerciseGoalHeartRateAlarm.maxHeartRate.equalsIgnoreCase("none")){
			mDefaultSettings.getHealthTraceInfo().data.exerciseGoalHeartRateAlarm.maxHeartRate = "0";
		}
		
		if(mDefaultSettings != null && mDefaultSettings.getHealthTraceInfo().data.exerciseGoalHeartRateAlarm.minHeartRate.equalsIgnoreCase("none")){
			mDefaultSettings.getHealthTraceInfo().data.exerciseGoalHeartRateAlarm.minHeartRate = "0";
		}
		
		// The array has 20 bytes, and indexes 18 and 19 keep Java's default zero.
		byte[] pkt = new byte[20];
		pkt[0] = 0x03;
		pkt[1] = 0x24;
		pkt[2] = (byte)0x76;
		pkt[3] = (byte)0x8A;
		pkt[4] = (byte)0xB1;
		pkt[5] = Converter.IntToByte(Integer.valueOf(mDefaultSettings.getHealthTraceInfo().data.exerciseGoalHeartRateAlarm.maxHeartRate), 1)[0];
		pkt[6] = (byte)0x62;
		pkt[7] = (byte)0x76;
		pkt[8] = (byte)0x8A;
		pkt[9] = (byte)0x9D;
		pkt[10] = (byte)0xB1;
		pkt[11] = Converter.IntToByte(Integer.valueOf(mDefaultSettings.getHealthTraceInfo().data.exerciseGoalHeartRateAlarm.minHeartRate), 1)[0];
		pkt[12] = 1;
		pkt[13] = 1;
		pkt[14] = 0;
		pkt[15] = 0;
		pkt[16] = 23;		//end hour
		pkt[17] = 59;		//end min

		return pkt;

	}

	/**
	 * Builds the same 358-byte, three-packet alarm frame as alarmSetting. Here the content comes
	 * from a fixed table of three alarms, and the setting argument is not read.
	 */
	@SuppressWarnings("ConstantConditions")
	private void alarmListSetting(SevenHL7Const.ExecCommunicator comm, DeviceSettings setting) {
		System.out.println("SettingController::alarmSetting()");

		// Each alarm takes nine entries: an on/off flag, a time, then seven day flags. So alarm k
		// begins at 9k, its time is at 9k+1, and its days are at 9k+2 to 9k+8. This is why the
		// code below uses indexes 1, 10 and 19 for the times and copies from 2, 11 and 20.
		String[] strTemp = new String[] {
				"Y", "1830", "1", "0", "1", "0", "1", "1", "1",
				"Y", "1900", "0", "1", "1", "1", "1", "1", "0",
				"Y", "1930", "1", "1", "0", "1", "1", "0", "1"
				};


		// The index arithmetic below only works if convert returns one int per input string, in
		// the same order as strTemp.
		int[] tempAlarm = HL7Converter.convert(strTemp);

		int[] timesTemp1 = HL7Converter.subInt(tempAlarm[1], "SettingController");
		int[] timesTemp2 = HL7Converter.subInt(tempAlarm[10], "SettingController");
		int[] timesTemp3 = HL7Converter.subInt(tempAlarm[19], "SettingController");

		try {
			
			// Frame layout: 14 header bytes, then ten 34-byte alarm slots (14 + 340 = 354), then
			// the CRC at indexes 354 and 355. Indexes 356 and 357 are never written and are not
			// sent.
			byte[] messageAlarmsData = new byte[358];																		//358 fixed
			messageAlarmsData[0] = (byte)0x33;																//0x33 fixed
			messageAlarmsData[1] = (byte)0xDA;																//0xDA fixed
			messageAlarmsData[2] = (byte)0xAD;																//0xAD fixed
			messageAlarmsData[3] = (byte)0xDA;																//0xDA fixed
			messageAlarmsData[4] = (byte)0xAD;																//0xAD fixed
			messageAlarmsData[5] = (byte)0x01;																//0x01 fixed
			messageAlarmsData[6] = (byte)0x61;																//0x61 fixed
			messageAlarmsData[7] = (byte)0x01;																//0x01 fixed
			messageAlarmsData[8] = (byte)0x0E;																//0x0E fixed
			messageAlarmsData[9] = (byte)0x00;																//0x00 fixed
			messageAlarmsData[10] = (byte)0x00;																//0x00 fixed
			messageAlarmsData[11] = (byte)0x00;																//0x00 fixed
			messageAlarmsData[12] = (byte)0x01;																//0x01 fixed
			messageAlarmsData[13] = (byte)0x0A;																//0x0A fixed

			int[] alarmTempData1 = new int[7];
			int[] alarmTempData2 = new int[7];
			int[] alarmTempData3 = new int[7];
			
			//on/off 와 시간을 건너뛰고 요일 반복 정보 7개만 복사
			System.arraycopy(tempAlarm,2, alarmTempData1, 0, 7);
			System.arraycopy(tempAlarm,11, alarmTempData2, 0, 7);
			System.arraycopy(tempAlarm,20, alarmTempData3, 0, 7);

			String buff1 = HL7Converter.sumToStringAlarmReminder(alarmTempData1, true, "SettingController");
			String buff2 = HL7Converter.sumToStringAlarmReminder(alarmTempData2, true, "SettingController");
			String buff3 = HL7Converter.sumToStringAlarmReminder(alarmTempData3, true, "SettingController");
			
			// Parses each day-flag string as base 2 to get the one-byte repeat mask; for example,
			// a string "0000101" gives 5. A string that is not binary throws
			// NumberFormatException, which the catch below handles, so no packet is queued.
			int temp1 = Integer.valueOf(buff1, 2);
			int temp2 = Integer.valueOf(buff2, 2);
			int temp3 = Integer.valueOf(buff3, 2);
			
			// Slot 1 covers indexes 14 to 47: slot number, on/off byte, a fixed byte, hour,
			// minute, repeat mask, letter count, three fixed bytes and 24 letter bytes. Slots 2
			// and 3 below repeat this layout at 48 and 82.
			messageAlarmsData[14] = (byte)0x01;																//0x01 fixed
			// The flag is compared case-sensitively, so only "Y" counts as on and a lowercase "y"
			// sends 0xAA.
			messageAlarmsData[15] = strTemp[0].equals("Y") ? (byte)0x55 : (byte)0xAA;							//0x55 : ON, OxAA : OFF fixed
			messageAlarmsData[16] = (byte)0x00;																//0x00 fixed
			messageAlarmsData[17] = (byte)timesTemp1[0];																//alarm hour
			messageAlarmsData[18] = (byte)timesTemp1[1];																//alarm min
			messageAlarmsData[19] = (byte)temp1;															//alarm repeat
			messageAlarmsData[20] = (byte)0x00;																//(short) letter count
			messageAlarmsData[21] = (byte)0x01;																//0x01 fixed
			messageAlarmsData[22] = (byte)0x01;																//0x01 fixed
			messageAlarmsData[23] = (byte)0x01;																//0x01 fixed
			
			messageAlarmsData[24] = (byte)'1';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[25] = (byte)'2';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[26] = (byte)'3';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[27] = (byte)'4';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[28] = (byte)'5';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[29] = (byte)'6';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[30] = (byte)'7';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[31] = (byte)'8';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[32] = (byte)'9';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[33] = (byte)'0';																//"shortCharacterSet[ 8 ].message letter"
			
			messageAlarmsData[34] = (byte)'1';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[35] = (byte)'2';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[36] = (byte)'3';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[37] = (byte)'4';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[38] = (byte)'5';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[39] = (byte)'6';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[40] = (byte)'7';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[41] = (byte)'8';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[42] = (byte)'9';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[43] = (byte)'0';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[44] = (byte)'1';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[45] = (byte)'2';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[46] = (byte)'3';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[47] = (byte)'4';																//"shortCharacterSet[ 8 ].message letter"
			
 			messageAlarmsData[48] = (byte)0x02;																//2 fixed
			messageAlarmsData[49] = strTemp[9].equals("Y") ? (byte)0x55 : (byte)0xAA;							//0x55 : ON, OxAA : OFF fixed
			messageAlarmsData[50] = (byte)0x00;																//0x00 fixed
			messageAlarmsData[51] = (byte)timesTemp2[0];																//alarm hour
			messageAlarmsData[52] = (byte)timesTemp2[1];																//alarm min
			messageAlarmsData[53] = (byte)temp2;															//alarm repeat
			messageAlarmsData[54] = (byte)0x00;																//(short) letter count
			messageAlarmsData[55] = (byte)0x01;																//0x01 fixed
			messageAlarmsData[56] = (byte)0x01;																//0x01 fixed
			messageAlarmsData[57] = (byte)0x01;																//0x01 fixed

			messageAlarmsData[58] = (byte)'1';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[59] = (byte)'2';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[60] = (byte)'3';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[61] = (byte)'4';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[62] = (byte)'5';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[63] = (byte)'6';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[64] = (byte)'7';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[65] = (byte)'8';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[66] = (byte)'9';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[67] = (byte)'0';																//"shortCharacterSet[ 8 ].message letter"
			
			messageAlarmsData[68] = (byte)'1';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[69] = (byte)'2';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[70] = (byte)'3';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[71] = (byte)'4';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[72] = (byte)'5';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[73] = (byte)'6';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[74] = (byte)'7';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[75] = (byte)'8';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[76] = (byte)'9';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[77] = (byte)'0';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[78] = (byte)'1';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[79] = (byte)'2';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[80] = (byte)'3';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[81] = (byte)'4';																//"shortCharacterSet[ 8 ].message letter"
			
			messageAlarmsData[82] = (byte)0x03;																//3 fixed
			messageAlarmsData[83] = strTemp[18].equals("Y") ? (byte)0x55 : (byte)0xAA;							//0x55 : ON, OxAA : OFF fixed
			messageAlarmsData[84] = (byte)0x00;																//0x00 fixed
			messageAlarmsData[85] = (byte)timesTemp3[0];																//alarm hour
			messageAlarmsData[86] = (byte)timesTemp3[1];																//alarm min
			messageAlarmsData[87] = (byte)temp3;															//alarm repeat
			messageAlarmsData[88] = (byte)0x00;																//(short) letter count
			messageAlarmsData[89] = (byte)0x01;																//0x01 fixed
			messageAlarmsData[90] = (byte)0x01;																//0x01 fixed
			messageAlarmsData[91] = (byte)0x01;																//0x01 fixed

			messageAlarmsData[92] = (byte)'1';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[93] = (byte)'2';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[94] = (byte)'3';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[95] = (byte)'4';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[96] = (byte)'5';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[97] = (byte)'6';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[98] = (byte)'7';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[99] = (byte)'8';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[100] = (byte)'9';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[101] = (byte)'0';																//"shortCharacterSet[ 8 ].message letter"
			
			messageAlarmsData[102] = (byte)'1';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[103] = (byte)'2';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[104] = (byte)'3';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[105] = (byte)'4';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[106] = (byte)'5';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[107] = (byte)'6';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[108] = (byte)'7';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[109] = (byte)'8';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[110] = (byte)'9';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[111] = (byte)'0';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[112] = (byte)'1';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[113] = (byte)'2';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[114] = (byte)'3';																//"shortCharacterSet[ 8 ].message letter"
			messageAlarmsData[115] = (byte)'4';																//"shortCharacterSet[ 8 ].message letter"

			// messageIndex 115 is the last byte of slot 3, and each filler slot writes from
			// messageIndex+1, so the first filler starts at 116. frameIndex becomes the
			// slot-number byte of every filler slot.
			int frameIndex = 4;
			int messageIndex = 115;
			int packageIndex = 0;
			//남은 7개 알람 슬롯은 고정된 빈 알람 패턴으로 채움
			for (int i = 0; i < 7; i++) {
				
				// packageIndex only reaches 1 through 7 in this loop, never 34. So frameIndex
				// stays 4, and all seven filler slots carry 4 as their first byte.
				packageIndex++;
				if (packageIndex % 34 == 0) {
					frameIndex += 1;
					packageIndex = 0;
				}
				messageAlarmsData[messageIndex+1] = Converter.IntToByte(frameIndex, 1)[0];
				messageAlarmsData[messageIndex+2] = (byte)0xAA;										//0xAA fixed
				messageAlarmsData[messageIndex+3] = (byte)0x00;										//0x00 fixed
				messageAlarmsData[messageIndex+4] = (byte)0x08;										//0x08 fixed
				messageAlarmsData[messageIndex+5] = (byte)0x0A;										//0x0A fixed
				messageAlarmsData[messageIndex+6] = (byte)0xFF;										//0xFF fixed
				messageAlarmsData[messageIndex+7] = (byte)0x00;										//0x00 fixed
				messageAlarmsData[messageIndex+8] = (byte)0x01;										//0x01 fixed
				messageAlarmsData[messageIndex+9] = (byte)0x01;										//0x01 fixed
				messageAlarmsData[messageIndex+10] = (byte)0x01;										//0x01 fixed

				messageAlarmsData[messageIndex+11] = (byte)'1';											//"shortCharacterSet[ 8 ].message letter"
				messageAlarmsData[messageIndex+12] = (byte)'2';											//"shortCharacterSet[ 8 ].message letter"
				messageAlarmsData[messageIndex+13] = (byte)'3';											//"shortCharacterSet[ 8 ].message letter"
				messageAlarmsData[messageIndex+14] = (byte)'4';											//"shortCharacterSet[ 8 ].message letter"
				messageAlarmsData[messageIndex+15] = (byte)'5';											//"shortCharacterSet[ 8 ].message letter"
				messageAlarmsData[messageIndex+16] = (byte)'6';											//"shortCharacterSet[ 8 ].message letter"
				messageAlarmsData[messageIndex+17] = (byte)'7';											//"shortCharacterSet[ 8 ].message letter"
				messageAlarmsData[messageIndex+18] = (byte)'8';											//"shortCharacterSet[ 8 ].message letter"
				messageAlarmsData[messageIndex+19] = (byte)'9';											//"shortCharacterSet[ 8 ].message letter"
				messageAlarmsData[messageIndex+20] = (byte)'0';											//"shortCharacterSet[ 8 ].message letter"
				messageAlarmsData[messageIndex+21] = (byte)'1';											//"shortCharacterSet[ 8 ].message letter"
				messageAlarmsData[messageIndex+22] = (byte)'2';											//"shortCharacterSet[ 8 ].message letter"
				messageAlarmsData[messageIndex+23] = (byte)'3';											//"shortCharacterSet[ 8 ].message letter"
				messageAlarmsData[messageIndex+24] = (byte)'4';											//"shortCharacterSet[ 8 ].message letter"
				messageAlarmsData[messageIndex+25] = (byte)'5';											//"shortCharacterSet[ 8 ].message letter"
				messageAlarmsData[messageIndex+26] = (byte)'6';											//"shortCharacterSet[ 8 ].message letter"
				messageAlarmsData[messageIndex+27] = (byte)'7';											//"shortCharacterSet[ 8 ].message letter"
				messageAlarmsData[messageIndex+28] = (byte)'8';											//"shortCharacterSet[ 8 ].message letter"
				messageAlarmsData[messageIndex+29] = (byte)'9';											//"shortCharacterSet[ 8 ].message letter"
				messageAlarmsData[messageIndex+30] = (byte)'0';											//"shortCharacterSet[ 8 ].message letter"
				messageAlarmsData[messageIndex+31] = (byte)'1';											//"shortCharacterSet[ 8 ].message letter"
				messageAlarmsData[messageIndex+32] = (byte)'2';											//"shortCharacterSet[ 8 ].message letter"
				messageAlarmsData[messageIndex+33] = (byte)'3';											//"shortCharacterSet[ 8 ].message letter"
				messageAlarmsData[messageIndex+34] = (byte)'4';											//"shortCharacterSet[ 8 ].message letter"

				// After seven passes, messageIndex is 115 + 7 × 34 = 353. The CRC therefore goes
				// at 354 and 355, right after the last slot.
				messageIndex += 34;
			}

			// The CRC is computed over the whole 358-byte array while indexes 354 to 357 are still
			// zero. Its two bytes are stored after changeBigEndian reorders them.
			byte[] crc16Temp = SevenHL7Const.changeBigEndian(SevenHL7Const.crc16_compute(messageAlarmsData));
			messageAlarmsData[messageIndex+1] = crc16Temp[0];
			messageAlarmsData[messageIndex+2] = crc16Temp[1];

			// The three packets carry 132 + 131 + 93 = 356 frame bytes, which is exactly indexes 0
			// to 355, CRC included.
			byte[] packet1 = new byte[132];
			byte[] packet2 = new byte[132];
			byte[] packet3 = new byte[94];

			// Each continuation packet starts with 0x33, followed by the next part of the frame.
			// Packet 1 needs no extra prefix, because frame byte 0 is already 0x33.
			packet2[0] = (byte)0x33;
			packet3[0] = (byte)0x33;

			System.arraycopy(messageAlarmsData, 0, packet1, 0, 132);
			System.arraycopy(messageAlarmsData, 132, packet2, 1, 131);
			System.arraycopy(messageAlarmsData, 263, packet3, 1, 93);

			comm.add(packet1);
			comm.add(packet2);
			comm.add(packet3);

			System.out.println("SettingController::alarmSetting(), frame length? 358, frame=" + SevenHL7Const.byteLog("frame?", messageAlarmsData));

		} catch (Exception e) {
			// A parse or index error thrown before the three comm.add calls is only printed, and
			// no part of the frame is queued.
			e.printStackTrace();
		}

	}

	/**
	 * Builds the alarm frame from setting.getAlramClock(). Entries from the list fill slots 1 to
	 * alarmCount, and the fixed empty pattern fills the rest up to slot 10. Does nothing when
	 * setting or the alarm clock is null.
	 */
	private void alarmSetting(SevenHL7Const.ExecCommunicator comm, DeviceSettings setting) {

		System.out.println("SettingController::newAlarmSetting()");

		if(setting != null && setting.getAlramClock() != null) {

			alarmClock mAlarmclock = setting.getAlramClock();


			byte[] alarmPacket = new byte[358];
			alarmPacket[0] = (byte)0x33;       //0x33 fixed
			alarmPacket[1] = (byte)0xDA;       //0xDA fixed
			alarmPacket[2] = (byte)0xAD;       //0xAD fixed
			alarmPacket[3] = (byte)0xDA;       //0xDA fixed
			alarmPacket[4] = (byte)0xAD;       //0xAD fixed
			alarmPacket[5] = (byte)0x01;        //0x01 fixed
			alarmPacket[6] = (byte)0x61;        //0x61 fixed
			alarmPacket[7] = (byte)0x01;        //0x01 fixed
			alarmPacket[8] = (byte)0x0E;        //0x0E fixed
			alarmPacket[9]  = (byte)0x00;       //0x00 fixed
			alarmPacket[10] = (byte)0x00;   //0x00 fixed
			alarmPacket[11] = (byte)0x00;   //0x00 fixed
			alarmPacket[12] = (byte)0x01;   //0x01 fixed
			alarmPacket[13] = (byte)0x0A;   //0x0A fixed

			int alarmRepeatData = 0;

			// frameIndex is the write cursor. It starts after the 14-byte header, and each slot
			// moves it forward by exactly 34 bytes.
			int frameIndex = 14;
			// With up to 10 alarms the frame ends at index 355. With 11 alarms the cursor would
			// need 14 + 11 × 34 = 388 bytes, so an ArrayIndexOutOfBoundsException is thrown,
			// printed by the catch, and nothing is queued.
			int alarmCount = mAlarmclock.data.alarmList.size();

			try {
				for (int i=0 ; i<  alarmCount; i++ ) {

					// Slot numbers are 1-based, so list entry 0 is sent as slot 1.
					alarmPacket[frameIndex] = Converter.IntToByte(i+1, 1)[0];
					frameIndex++;

					if (mAlarmclock.data.alarmList.get(i).isAlarm.equalsIgnoreCase("Y")){
						alarmPacket[frameIndex] = (byte)(0x55);				//alarm on
					}else {
						alarmPacket[frameIndex] = (byte)(0xAA);				//alarm off
					}
					frameIndex++;

					// Converts a 12-hour clock to 24-hour. For example, "12" am gives 0, "12" pm
					// gives 12, and "7" pm gives 19. The am/pm test ignores case.
					int hour = Integer.valueOf(mAlarmclock.data.alarmList.get(i).time.hour) % 12;
					if (mAlarmclock.data.alarmList.get(i).time.ampm.equalsIgnoreCase("pm")){

						hour = hour+12;

					}

					// The 24-hour value and the entry's minute are combined into one value for
					// subInt. Its two results are written as the hour byte and the minute byte.
					int[] alarmTime = HL7Converter.subInt(Integer.valueOf(hour+mAlarmclock.data.alarmList.get(i).time.min), "SettingController");		//alarm time

					alarmPacket[frameIndex] = 0x00;
					frameIndex++;
					alarmPacket[frameIndex] = (byte)alarmTime[0];
					frameIndex++;
					alarmPacket[frameIndex] = (byte)alarmTime[1];
					frameIndex++;

					// days[0] to days[6] are taken in order, so each entry's days array needs at
					// least seven elements.
					int[] repeatsTemp = new int[7];


					repeatsTemp[0] = mAlarmclock.data.alarmList.get(i).days[0] ? 1 : 0;

					repeatsTemp[1] = mAlarmclock.data.alarmList.get(i).days[1] ? 1 : 0;

					repeatsTemp[2] = mAlarmclock.data.alarmList.get(i).days[2] ? 1 : 0;

					repeatsTemp[3] = mAlarmclock.data.alarmList.get(i).days[3] ? 1 : 0;

					repeatsTemp[4] = mAlarmclock.data.alarmList.get(i).days[4] ? 1 : 0;

					repeatsTemp[5] = mAlarmclock.data.alarmList.get(i).days[5] ? 1 : 0;

					repeatsTemp[6] = mAlarmclock.data.alarmList.get(i).days[6] ? 1 : 0;

					String buff1 = HL7Converter.sumToStringAlarmReminder(repeatsTemp, true, "SettingController");

					// Parses base 2, as in alarmListSetting. Inside this try, a malformed string
					// stops the whole frame from being queued.
					alarmRepeatData = Integer.valueOf(buff1, 2);

					alarmPacket[frameIndex] = (byte)alarmRepeatData;
					frameIndex++;

					// Letter count 0 followed by three 0x01 bytes and 24 zero letter bytes. This
					// keeps the slot at the fixed 34-byte length that the CRC and split positions
					// depend on.
					alarmPacket[frameIndex] = (byte)0x00;
					frameIndex++;

					alarmPacket[frameIndex] = (byte)0x01;
					frameIndex++;
					alarmPacket[frameIndex] = (byte)0x01;
					frameIndex++;
					alarmPacket[frameIndex] = (byte)0x01;
					frameIndex++;

					for (int j=0; j<24; j++){
						alarmPacket[frameIndex] = (byte)0x00;
						frameIndex++;
					}
				}

				//남은 알람 슬롯(10번까지)은 빈 알람으로 채움
				for (int i=alarmCount+1 ; i<= 10; i++ ) {

					// Fills slots alarmCount+1 to 10 with an off alarm in a fixed pattern. For
					// example, three list entries produce fillers numbered 4 to 10. An empty list
					// produces ten fillers.
					int iTemp = Converter.IntToByte(i, 1)[0];
					alarmPacket[frameIndex] = (byte)iTemp;
					frameIndex++;
					alarmPacket[frameIndex] = (byte)0xAA;				//alarm off
					frameIndex++;


					alarmPacket[frameIndex] = (byte)0x00;
					frameIndex++;
					alarmPacket[frameIndex] = (byte)0x08;
					frameIndex++;

					alarmPacket[frameIndex] = (byte)0x0A;
					frameIndex++;
					alarmPacket[frameIndex] = (byte)0xFF;
					frameIndex++;
					alarmPacket[frameIndex] = (byte)0x00;
					frameIndex++;
					alarmPacket[frameIndex] = (byte)0x01;
					frameIndex++;

					alarmPacket[frameIndex] = (byte)0x01;
					frameIndex++;
					alarmPacket[frameIndex] = (byte)0x01;
					frameIndex++;


					for (int j=0; j<24; j++){
						alarmPacket[frameIndex] = (byte)0x00;
						frameIndex++;
					}
				}

				// When there are at most 10 alarms, the cursor stands at 14 + 10 × 34 = 354 here,
				// so the two CRC bytes land at 354 and 355. The CRC covers the full array while
				// those positions are still zero.
				byte[] crc16Temp = SevenHL7Const.changeBigEndian(SevenHL7Const.crc16_compute(alarmPacket));

				alarmPacket[frameIndex] = crc16Temp[0];
				frameIndex++;
				alarmPacket[frameIndex] = crc16Temp[1];

				byte[] packet1 = new byte[132];
				byte[] packet2 = new byte[132];
				byte[] packet3 = new byte[94];

				packet2[0] = (byte)0x33;
				packet3[0] = (byte)0x33;

				// Same three-way split as alarmListSetting: bytes 0 to 131, then 0x33 plus bytes
				// 132 to 262, then 0x33 plus bytes 263 to 355.
				System.arraycopy(alarmPacket, 0, packet1, 0, 132);
				System.arraycopy(alarmPacket, 132, packet2, 1, 131);
				System.arraycopy(alarmPacket, 263, packet3, 1, 93);

				comm.add(packet1);
				comm.add(packet2);
				comm.add(packet3);

				System.out.println("SettingController::alarmSetting(), frame length? 358, frame=" + SevenHL7Const.byteLog("frame?", alarmPacket));

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	
	/**
	 * Byte 2 is 0x55 only when wristOn is exactly "N". Null settings, a null default setting, null
	 * wristOn or any other value give 0xAA. Byte 9 stays zero.
	 */
	private byte[] liftGestureSetting(DeviceSettings mDefaultSettings) {
		
		byte[] packet = new byte[10];
		packet[0] = 0x03;
		packet[1] = 0x28;
		
		if(mDefaultSettings != null && mDefaultSettings.getDefaultSetting() != null && TextUtils.equals(mDefaultSettings.getDefaultSetting().data.wristOn, "N")){
			packet[2] = 0x55;
		}else {
			packet[2] = (byte)0xAA;
		}
		
		packet[3] = 0x02;
		packet[4] = 1;
		packet[5] = 0;
		packet[6] = 0;
		packet[7] = 23;
		packet[8] = 59;
		
		return packet;
	}
	
	/**
	 * The four time bytes stay zero unless night.display is "Y" (ignoring case). In that case both
	 * times are converted to a 24-hour clock.
	 */
	private byte[] disturbModeSetting(DeviceSettings mDefaultSetting) {
		
		int onOff = 0;
		int startHour = 0;
		int startMin = 0;
		int endHour = 0;
		int endMin = 0;
		
		if(mDefaultSetting != null && mDefaultSetting.getDefaultSetting() != null && mDefaultSetting.getDefaultSetting().data.night.display.equalsIgnoreCase("Y")){
			onOff = 1;
			// Same conversion as alarmSetting: for example, "11" pm gives 23 and "12" am gives 0.
			// Here "pm" is compared case-sensitively, so "PM" is treated as am.
			startHour = Integer.valueOf(mDefaultSetting.getDefaultSetting().data.night.timeData.startTime.hour) % 12 + (mDefaultSetting.getDefaultSetting().data.night.timeData.startTime.ampm.equals("pm") ? 12 : 0);
			startMin =  Integer.valueOf(mDefaultSetting.getDefaultSetting().data.night.timeData.startTime.min);
			endHour =  Integer.valueOf(mDefaultSetting.getDefaultSetting().data.night.timeData.endTime.hour) % 12 + (mDefaultSetting.getDefaultSetting().data.night.timeData.endTime.ampm.equals("pm") ? 12 : 0);
			endMin =  Integer.valueOf(mDefaultSetting.getDefaultSetting().data.night.timeData.endTime.min);
		}
		
		
		
		int[] mTStime = Converter.subInt(1600);
		int[] mTDtime = Converter.subInt(2300);
		
		GLog.d("startTime[0] : "+mTStime[0]);
		GLog.d("startTime[1] : "+mTStime[1]);
		
		GLog.d("endTime[0] : "+mTDtime[0]);
		GLog.d("endTime[1] : "+mTDtime[1]);
		
		byte onoffByte;								//0x55 : OFF, 0xAA : ON fixed
		if(onOff == 1){
			onoffByte = (byte)0xAA;
		}else{
			onoffByte = (byte)0x55;
		}
		
		// An 8-byte packet: command, on/off byte, start hour, start minute, end hour, end minute
		// and a trailing zero.
		byte[] pkt = {	
				(byte)0x03, 
				(byte)0x29,
				onoffByte,
				Converter.IntToByte(startHour,1)[0],
				Converter.IntToByte(startMin,1)[0],
				Converter.IntToByte(endHour,1)[0],
				Converter.IntToByte(endMin,1)[0],
				0 
				};
		
		
		return pkt;
		
	}
	
	
	/**
	 * A fixed 10-byte packet that does not depend on settings or user data.
	 */
	private byte[] oxygenSetting() {
		
		byte[] pkt = {	
				(byte)0x03, 
				(byte)0x44,
				(byte)0x55,
				(byte)0x00,
				(byte)0x00,
				(byte)0x17,
				(byte)0x00,
				(byte)0x55,
				(byte)0x00,
				(byte)0x00 
				};
		
		
		return pkt;
		
	}
	

	/**
	 * A fixed 7-byte packet; the bytes are the same on every call.
	 */
	private byte[] sleepSetting() {
		
		//header, 0x31, sleepQualityType, sleepClassifyType startTime startTime endTime endTime
		byte[] pkt  = new byte[7];
		pkt[0] = 0x03;
		pkt[1] = 0x31;
		pkt[2] = (byte)-0x56;									//0xAA fixed
		pkt[3] = 0;												//0x00 fixed
		pkt[4] = 0;												//0x00 fixed
		pkt[5] = (byte)23;										//0x17 fixed
		pkt[6] = 0;												//0x00 fixed
		
		return pkt;
	}
	
	
	/**
	 * Only byte 7 depends on the settings: displayClock equal to "12" gives 2, and anything else
	 * gives 1, including null settings or a null default setting. Byte 10 keeps its default zero.
	 */
	private byte[] unitSetting(DeviceSettings mDefaultSettings) {

		GLog.i();
		
		byte weather_type = 1;		//0x01 : Celsius, 0x02 : Fahrenheit fixed
		byte wether_value = 1;		//0x01 fixed
		byte[] pkt  = new byte[11];
		pkt[0] = 0x03;
		pkt[1] = 0x11;
		pkt[2] = weather_type;									//0x01, 0x02 fixed
		pkt[3] = wether_value;									//0x01 fixed
		pkt[4] = 1;												//0x01, lift wrist to activate screen fixed
		pkt[5] = 0;												//0x00, (nTimeAutoUpdate) unsigned char criteria for time update. [ 0x00 : device ( time auto ),  0x01 : outside ( manual )] fixed
		pkt[6] = (byte)21;										//0x15, countryCode fixed
		
		// 0x01 : 24 hours, 0x02 : 12 hours fixed
		if (mDefaultSettings!=null && mDefaultSettings.getDefaultSetting() != null && TextUtils.equals(mDefaultSettings.getDefaultSetting().data.displayClock, "12")) {
			pkt[7] = 2;
		}else{
			pkt[7] = 1;
		}
		pkt[8] = 0;												//0x00, rfu
		pkt[9] = 0;												//0x00, rfu
		
		return pkt;
	}


	/**
	 * Precondition: mDefaultSettings and its health trace info are non-null. A step count of
	 * "none" is written back as "2000". The four bytes from IntToByte are then copied in reverse
	 * index order into bytes 3 to 6. Byte 7 stays zero.
	 */
	private byte[] walkGoalSetting(DeviceSettings mDefaultSettings) {

		if(mDefaultSettings.getHealthTraceInfo().data.goalWalk.stepCount.equalsIgnoreCase("none")){
			mDefaultSettings.getHealthTraceInfo().data.goalWalk.stepCount = "2000";
		}
		
		int targetWalk = Integer.valueOf(mDefaultSettings.getHealthTraceInfo().data.goalWalk.stepCount);
		byte[] buffWalkGoal = Converter.IntToByte(targetWalk, 4);
		byte[] walkGoalSettings = new byte[8];
		walkGoalSettings[0] = 0x03;
		walkGoalSettings[1] = 0x03;
		walkGoalSettings[2] = 0x00;												//goal type fixed
		walkGoalSettings[3] = buffWalkGoal[3];
		walkGoalSettings[4] = buffWalkGoal[2];
		walkGoalSettings[5] = buffWalkGoal[1];
		walkGoalSettings[6] = buffWalkGoal[0];
		
		return walkGoalSettings;
	}

	
	
	/**
	 * With the defaults of 170 and 70: calories = round(((170 − 15) × 0.000693 + 0.005895) × 8000)
	 * = round(906.48) = 906. Distance = round(70 × 0.415 × 8000 / 100) = 2324. Non-null user info
	 * replaces both defaults with its values truncated to int.
	 */
	private byte[] calorieSetting(DeviceUserInfo mUserInfo) {
		
		int height = 170;
		int weight = 70;
		
		if(mUserInfo !=null) {
			height = (int) mUserInfo.getUserHeight();
			weight = (int) mUserInfo.getUserWeight();
		}
		
		double averageStep = 0.415; 	//평균 걸이보폭
		int goalStep = 8000;
		double averageStride = 0.000693;
		double averageBurning = 0.005895; //칼로리
		
		//칼로리 kcal 계산식
		int caloriesSetting = (int)Math.round(((double)((height-15)) * averageStride + averageBurning ) * goalStep);
		

		GLog.e("caloriesSetting"+caloriesSetting);
		
		//운동거리
		int distanceValue = (int)Math.round((double)weight * averageStep * goalStep / 100);

		// Both values are converted to four bytes and written in reverse index order: calories at
		// 2 to 5 and distance at 6 to 9.
		byte[] caloriesByte = Converter.IntToByte(caloriesSetting, 4);
		byte[] distanceByte = Converter.IntToByte(distanceValue, 4);
		
		GLog.e("distanceSetting"+distanceValue);
		
		byte[] caloriesSettings = new byte[20];
		caloriesSettings[0] = 0x03;
		caloriesSettings[1] = 0x43;
		
		caloriesSettings[2] = caloriesByte[3];	//calory 
		caloriesSettings[3] = caloriesByte[2];
		caloriesSettings[4] = caloriesByte[1];
		caloriesSettings[5] = caloriesByte[0];
		
		caloriesSettings[6] = distanceByte[3];	//distanceValue
		caloriesSettings[7] = distanceByte[2];
		caloriesSettings[8] = distanceByte[1];
		caloriesSettings[9] = distanceByte[0];

		// Bytes 10 to 15 are fixed, and 16 to 19 keep their default zero.
		caloriesSettings[10] = (byte)-106;	// fixed 0x96, 150
		caloriesSettings[11] = (byte)0;	// fixed
		caloriesSettings[12] = 26;	// fixed
		caloriesSettings[13] = 4;	// fixed 0x04, 04
		caloriesSettings[14] = 12;	// fixed 
		caloriesSettings[15] = 0;	// fixed 
		
		return caloriesSettings;	
	}

	
	/**
	 * Precondition: getDefaultSetting() is non-null, which defaultSettingExecuter's caller
	 * guarantees. All five flag bytes get the same value: 1 when autoHealthMode is "Y" (ignoring
	 * case), otherwise 0.
	 */
	private byte[] sportsSetting(DeviceSettings mDefaultSettings){
		
		byte[] pkt = new byte[7];
		pkt[0] = 0x03;
		pkt[1] = 0x49;
		pkt[2] = (byte) (mDefaultSettings.getDefaultSetting().data.autoHealthMode.equalsIgnoreCase("Y") ? 1 : 0);
		pkt[3] = (byte) (mDefaultSettings.getDefaultSetting().data.autoHealthMode.equalsIgnoreCase("Y") ? 1 : 0);
		pkt[4] = (byte) (mDefaultSettings.getDefaultSetting().data.autoHealthMode.equalsIgnoreCase("Y") ? 1 : 0);
		pkt[5] = (byte) (mDefaultSettings.getDefaultSetting().data.autoHealthMode.equalsIgnoreCase("Y") ? 1 : 0);
		pkt[6] = (byte) (mDefaultSettings.getDefaultSetting().data.autoHealthMode.equalsIgnoreCase("Y") ? 1 : 0);
		
		
		return pkt;
	}
	 

	
	/**
	 * setCustomTimeSync must return at least eight bytes. The first eight follow the two header
	 * bytes unchanged.
	 */
	private byte[] timeSetting() {

		byte[] timeSeconds = HL7Converter.setCustomTimeSync();
		
		GLog.d("timeSetting() : " + GLog.logByte("", timeSeconds));
		byte[] pkt = {	
				(byte)0x03, 
				(byte)0x01,
				timeSeconds[0],
				timeSeconds[1],
				timeSeconds[2],
				timeSeconds[3],
				timeSeconds[4],
				timeSeconds[5],
				timeSeconds[6],
				timeSeconds[7] 
				};
				
		
		return pkt;
}

	
	/**
	 * Without user info, the defaults are birth date "19950814", height 170 and weight 60. A
	 * non-null birthday replaces only the date. Height and weight come from user info whenever it
	 * is non-null.
	 */
	private byte[] userSetting(DeviceUserInfo mUserInfo, DeviceInfo deviceInfo) {
		String birthDate = "19950814";
		float height = 170.0f;
		float weight = 60.0f;

		
		if(mUserInfo != null && mUserInfo.getBirthday() != null){
			birthDate = mUserInfo.getBirthday();
		}
		
		// Non-digits are removed only when the date contains "-", so "1990-03-07" becomes
		// "19900307". A date such as "1990/03/07" is left alone and fails in parseInt below.
		if(birthDate.contains("-")) {
			birthDate  = birthDate.replaceAll("[^0-9]","");		//생년월일에서 구분자가 "-" 되어 파싱 에러 발생하기 때문에 제거함.
		}
		
		if (mUserInfo != null) {

			height = mUserInfo.getUserHeight();
			weight = mUserInfo.getUserWeight();
		}

		byte h = Converter.IntToByte((int) height, 1)[0];
		// Weight is sent in hundredths, so 60.5 becomes 6050 in two bytes, and bytes [1] and [0]
		// go to indexes 3 and 4. Height is truncated to int and sent as one byte.
		byte[] w = Converter.IntToByte((int) (weight * 100), 2);
		// The substrings need at least eight characters: year 0 to 4, month 4 to 6, day 6 to 8. A
		// shorter date throws StringIndexOutOfBoundsException, and a non-digit throws
		// NumberFormatException.
		byte[] y = Converter.IntToByte(Integer.parseInt(birthDate.substring(0, 4)), 2);
		byte[] m = Converter.IntToByte(Integer.parseInt(birthDate.substring(4, 6)), 1);
		byte[] d = Converter.IntToByte(Integer.parseInt(birthDate.substring(6, 8)), 1);

		byte[] pkt = new byte[20];
		pkt[0] =0x03;
		pkt[1] =0x10;
		pkt[2] = h; 								// h
		pkt[3] = w[1];								// w[1]
		pkt[4] = w[0];								// w[0]
		// FEMALE is sent as 0 and every other gender as 1. A missing user or gender is also sent
		// as 0.
		if(mUserInfo != null && mUserInfo.getUserGender() != null) {
			pkt[5] = mUserInfo.getUserGender() == GenderType.FEMALE ? (byte) 0x00 : (byte) 0x01;
		} else {
			pkt[5] = 0;
		}

		pkt[6] = y[1];							// y[1]
		pkt[7] = y[0];							// y[0]
		pkt[8] = m[0];							// m[0]
		pkt[9] = d[0];							// d[0]
		pkt[10] = 0;
		pkt[11] = 0;
		pkt[12] = 0;
		pkt[13] = 0;
		pkt[14] = 0;
		pkt[15] = 0;
		pkt[16] = 0;
		pkt[17] = 0;
		pkt[18] = 0;
		pkt[19] = 0;
		
		return pkt;
	}

	
	/**
	 * deviceInfo and getDeviceNm() must be non-null. An exact, case-sensitive match on "SE_HL7"
	 * sends 0x01 in byte 3; every other name sends 0x11. Bytes 18 and 19 stay zero.
	 */
	private byte[] displaySetting(DeviceInfo deviceInfo) {
		byte[] pkt = new byte[20];
		pkt[0] =0x03;
		pkt[1] =0x61;

		if (deviceInfo.getDeviceNm().equals("SE_HL7")) {
			pkt[2] =0x03;
			pkt[3] =0x01;
		}else {

			pkt[2] =0x03;
			pkt[3] =0x11;
		}
		pkt[4] =0x02;
		pkt[5] =0x0D;
		pkt[6] =(byte)0x00;
		pkt[7] =(byte)0x00;
		pkt[8] =(byte)0x00;
		pkt[9] =(byte)0x00;
		pkt[10] =(byte)0x00;
		pkt[11] =(byte)0x00;
		pkt[12] =(byte)0x00;
		pkt[13] =(byte)0x00;
		pkt[14] =(byte)0x00;
		pkt[15] =(byte)0x00;
		pkt[16] =(byte)0x00;
		pkt[17] =(byte)0x00;

		return pkt;
	}

	
	/**
	 * Precondition: settings and the health trace's stress alarm are non-null, and days has at
	 * least seven elements. Start and end hours are used as given, with no am/pm conversion. Each
	 * numeric string must parse, or NumberFormatException is thrown to the caller.
	 */
	private byte[] pressureSetting(DeviceSettings settings) {
		GLog.i("pressureSetting()");
		int[] repeatDatas = new int[] { 
				settings.getHealthTraceInfo().data.stressWarningAlarm.days[0] ? 1 : 0, 
				settings.getHealthTraceInfo().data.stressWarningAlarm.days[1] ? 1 : 0, 
				settings.getHealthTraceInfo().data.stressWarningAlarm.days[2] ? 1 : 0, 
				settings.getHealthTraceInfo().data.stressWarningAlarm.days[3] ? 1 : 0, 
				settings.getHealthTraceInfo().data.stressWarningAlarm.days[4] ? 1 : 0, 
				settings.getHealthTraceInfo().data.stressWarningAlarm.days[5] ? 1 : 0, 
				settings.getHealthTraceInfo().data.stressWarningAlarm.days[6] ? 1 : 0 };

		String repeatBuff = HL7Converter.sumToStringAlarmReminder(repeatDatas, false, "SettingController");
		int repeat = Integer.valueOf(repeatBuff, 2);

		GLog.e("pressureSetting(), input repaeat="+repeatDatas+", convert string="+repeatBuff+", send repeat value="+repeat);

		// 21 bytes; indexes 15 to 20 keep their default zero.
		byte[] mStressSettings = new byte[21];
		mStressSettings[0] = 0x03;
		mStressSettings[1] = 0x45;
		// An isAlarm value of "y" in either case sends 0xAA; anything else sends 0x55. This
		// matches the rule in the other builders, where 0xAA means on.
		mStressSettings[2] = (byte)(settings.getHealthTraceInfo().data.stressWarningAlarm.isAlarm.equalsIgnoreCase("y") ? 0xAA : 0x55);
		mStressSettings[3] = Converter.IntToByte(Integer.valueOf(settings.getHealthTraceInfo().data.stressWarningAlarm.startTime.hour), 1)[0];
		mStressSettings[4] = Converter.IntToByte(Integer.valueOf(settings.getHealthTraceInfo().data.stressWarningAlarm.startTime.min), 1)[0];

		mStressSettings[5] = Converter.IntToByte(Integer.valueOf(settings.getHealthTraceInfo().data.stressWarningAlarm.endTime.hour), 1)[0];
		mStressSettings[6] = Converter.IntToByte(Integer.valueOf(settings.getHealthTraceInfo().data.stressWarningAlarm.endTime.min), 1)[0];
		mStressSettings[7] = (byte)0xaa; 	//deviceCnt fixed

		mStressSettings[8] = (byte) repeat; 	// repeat
		mStressSettings[9] = Converter.IntToByte(Integer.valueOf(settings.getHealthTraceInfo().data.stressWarningAlarm.alarmInterval), 1)[0];
		mStressSettings[10] = 0x00; 	//resolusion fixed
		mStressSettings[11] = Converter.IntToByte(Integer.valueOf(settings.getHealthTraceInfo().data.stressWarningAlarm.stressThresholdValue), 1)[0];
		mStressSettings[12] = 0x00;
		mStressSettings[13] = 0x01;
		mStressSettings[14] = 0x3C;

		return mStressSettings;
	}
	
	
	/**
	 * The step goal is fixed at 8000, split into two bytes that are copied as [1] then [0].
	 * Settings are not read.
	 */
	private byte[] walkReminderSetting() {

		byte[] goalBytes = Converter.IntToByte(8000, 2);

		byte[] pkt =  {	
				(byte)0x03, 
				(byte)0x47,
				(byte)0x00,
				goalBytes[1],		//goal, 8000
				goalBytes[0],
				
				(byte)0x01,		//type fixed
				(byte)0,
				(byte)23,
				(byte)0x00,
				(byte)0x00,
				(byte)0x00,
				(byte)0x00,
				(byte)0x00,
				(byte)0x00,
				(byte)0x00,
				(byte)0x00,
				(byte)0x00,
				(byte)0x00,
				(byte)0x00,
				(byte)0x00
				};
		
		return pkt;
		
	}
	
	
	/**
	 * Always returns a 7-byte packet. All five flags are 1 when isAutoExcsMode() is true, and 0
	 * otherwise, including for null settings. It uses command 0x49 like sportsSetting, but is
	 * driven by a different flag.
	 */
	private byte[] autoExcsSetting(DeviceSettings mDefaultSettings){

		GLog.i();

		byte[] pkt  = null;

		if(mDefaultSettings != null && mDefaultSettings.isAutoExcsMode()) {
			pkt = new byte[7];
			pkt[0] = 0x03;
			pkt[1] = 0x49;
			pkt[2] = 1;													//0x00 : OFF, 0x01 : ON fixed
			pkt[3] = 1;													//0x00 : OFF, 0x01 : ON fixed
			pkt[4] = 1;													//0x00 : OFF, 0x01 : ON fixed
			pkt[5] = 1;													//0x00 : OFF, 0x01 : ON fixed
			pkt[6] = 1;													//0x00 : OFF, 0x01 : ON fixed
		}else{
			pkt = new byte[7];
			pkt[0] = 0x03;
			pkt[1] = 0x49;
			pkt[2] = 0;													//0x00 : OFF, 0x01 : ON fixed
			pkt[3] = 0;													//0x00 : OFF, 0x01 : ON fixed
			pkt[4] = 0;													//0x00 : OFF, 0x01 : ON fixed
			pkt[5] = 0;													//0x00 : OFF, 0x01 : ON fixed
			pkt[6] = 0;													//0x00 : OFF, 0x01 : ON fixed
		}

		return pkt;
	}	 	
	
	
	/**
	 * The argument is not read, so every call returns these same twelve bytes.
	 */
	private byte[] notificationSetting(DeviceSettings mDefaultSetting){

		GLog.i();
		
		byte[] pkt =  {	
				(byte)0x03, 
				(byte)0x30,
				(byte)0x55,		//email
				(byte)0,		//not use
				(byte)0,		//mobile skip - no show watch when deviceUnpiared is true
				(byte)0x55,		//message
				(byte)0,		//line - no show watch
				(byte)0,		//twitter - no show watch
				(byte)0,		//instagram
				(byte)0,		//facebook
				(byte)0, 		///SNS - no show watch when SNS is true
				(byte)0};		//battery
		
		return pkt;

	}


	/**
	 * When mDefaultSetting is non-null, its getDefaultSetting() must also be non-null. findPhone
	 * equal to exactly "N" sends off. Null settings or any other value send on. Byte 3 is always
	 * 30.
	 */
	private byte[] searchPhoneSetting(DeviceSettings mDefaultSetting){

		GLog.i();
		
		byte[] pkt = new byte[4];
		pkt[0] = (byte)0x03;
		pkt[1] = (byte)0x26;
		
		if(mDefaultSetting != null && TextUtils.equals(mDefaultSetting.getDefaultSetting().data.findPhone,"N")){
			pkt[2] = (byte)0x55;										//0x55 : OFF fixed	
		}else{
			// (byte)-0x56 is the same bit pattern as (byte)0xAA.
			pkt[2] = (byte)-0x56;									//0xAA : ON fixed
		}

		pkt[3] = Converter.IntToByte(30, 1)[0];		//0~255
		
		return pkt;
	}
	
	/**
	 * Like searchPhoneSetting, but it also accepts a null default setting, which sends on. Byte 3
	 * is always 0.
	 */
	private byte[] musicOnOffSetting(DeviceSettings mDefaultSetting){

		GLog.i();
		
		byte[] pkt = new byte[4];
		pkt[0] = (byte)0x03;
		pkt[1] = (byte)0x2A;
		
		if(mDefaultSetting != null && mDefaultSetting.getDefaultSetting() != null && TextUtils.equals(mDefaultSetting.getDefaultSetting().data.music,"N")){
			pkt[2] = (byte)0x55;										//0x55 : OFF fixed	
		}else{
			pkt[2] = (byte)-0x56;									//0xAA : ON fixed
		}

		pkt[3] = 0x00;		//0~255
		
		return pkt;
	}



	/**
	 * Each day count is masked to its low byte, so 300 would be sent as 44. The three status bytes
	 * all repeat the isAlarm flag: 0xAA for "Y" in either case, otherwise 0x55.
	 */
	private byte[] ovulationDaySetting(DeviceSettings mOvulationDayAlarm){

		GLog.i();
		
		byte[] pkt = new byte[9];
		pkt[0] = (byte)0x03;
		pkt[1] = (byte)0x42;
		boolean isOvulationDayAlarm = mOvulationDayAlarm.getHealthTraceInfo().data.menstrualCycleAlarm.isAlarm.equalsIgnoreCase("Y");
		pkt[2] = (byte)(Integer.valueOf(mOvulationDayAlarm.getHealthTraceInfo().data.menstrualCycleAlarm.beforeAlarmDay) & 0x000000ff);
		pkt[3] = (byte)(Integer.valueOf(mOvulationDayAlarm.getHealthTraceInfo().data.menstrualCycleAlarm.ovulationAlarmDay) & 0x000000ff);
		pkt[4] = (byte) 12;
		pkt[5] = (byte) 0;
		pkt[6] = (byte) (isOvulationDayAlarm ? 0xAA : 0x55);
		pkt[7] = (byte) (isOvulationDayAlarm ? 0xAA : 0x55);
		pkt[8] = (byte) (isOvulationDayAlarm ? 0xAA : 0x55);
		
		return pkt;
	}
	
	
	/**
	 * The year goes out as two bytes, copied [1] then [0]. Period lengths, month and day are each
	 * masked to one byte. Every field must be a numeric string, or Integer.valueOf throws.
	 */
	private byte[] ovulationDayUISetting(DeviceSettings mOvulationDayAlarm) {
		
		GLog.i();
		
		byte[] pkt = new byte[12];
		byte[] yearBytes = Converter.IntToByte(Integer.valueOf(mOvulationDayAlarm.getHealthTraceInfo().data.menstrualCycleAlarm.latestMensesDay.year), 2);
		pkt[0] = (byte)0x03;
		pkt[1] = (byte) 0x41;
		pkt[2] = (byte) (mOvulationDayAlarm.getHealthTraceInfo().data.menstrualCycleAlarm.isAlarm.equalsIgnoreCase("Y") ? 0xAA : 0x55);
		pkt[3] = (byte) (Integer.valueOf(mOvulationDayAlarm.getHealthTraceInfo().data.menstrualCycleAlarm.mensesPeriod) & 0x000000ff);
		pkt[4] = (byte) (Integer.valueOf(mOvulationDayAlarm.getHealthTraceInfo().data.menstrualCycleAlarm.period) & 0x000000ff);
		pkt[5] = yearBytes[1];
		pkt[6] = yearBytes[0];
		pkt[7] = (byte) (Integer.valueOf(mOvulationDayAlarm.getHealthTraceInfo().data.menstrualCycleAlarm.latestMensesDay.month) & 0x000000ff);
		pkt[8] = (byte) (Integer.valueOf(mOvulationDayAlarm.getHealthTraceInfo().data.menstrualCycleAlarm.latestMensesDay.day) & 0x000000ff);
		pkt[9] = (byte) 14;
		pkt[10] = (byte) 0;
		pkt[11] = (byte) 0;
		
		return pkt;
	}
}
