/*
 * Builds the byte packets sent to a band and hands them to a request thread for transmission.
 * getSendPacket turns a message id and an Object[] of arguments into bytes, either through a
 * packet class that sets its own checksum with setCS or through composePacket, which lays out id,
 * sub id, length and payload. Transfers that span several packets share state through mSyncList: a
 * start message queues an entry, each later data message reads the head entry's sendCnt, and
 * removeSyncData drops the head so the next queued transfer becomes current. Firmware images are
 * paged into mOTAData, which is also handed to the manager. requestPacket and requestReorderPacket
 * queue a finished packet on TJRequestThread at the tail or the front and register the caller's
 * listener in the same position.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron;

import com.cyridex.redwood.sdk.ble.manufacturer.partron.packet.App_Noti_Req;
import com.cyridex.redwood.sdk.ble.manufacturer.partron.packet.Call_Accept_Req;
import com.cyridex.redwood.sdk.ble.manufacturer.partron.packet.Call_Req;
import com.cyridex.redwood.sdk.ble.manufacturer.partron.packet.ConnectionPacketReq;
import com.cyridex.redwood.sdk.ble.manufacturer.partron.packet.Exercise_AtoB_Start_Req;
import com.cyridex.redwood.sdk.ble.manufacturer.partron.packet.Exercise_AtoB_Stop_Req;
import com.cyridex.redwood.sdk.ble.manufacturer.partron.packet.OLED_Display_Req;
import com.cyridex.redwood.sdk.ble.manufacturer.partron.packet.OTA_Data_Req;
import com.cyridex.redwood.sdk.ble.manufacturer.partron.packet.OTA_Start_Req;
import com.cyridex.redwood.sdk.ble.manufacturer.partron.packet.SMS_Data_Req;
import com.cyridex.redwood.sdk.ble.manufacturer.partron.packet.SMS_Req;
import com.cyridex.redwood.sdk.ble.manufacturer.partron.packet.SMS_Start_Req;
import com.cyridex.redwood.sdk.ble.manufacturer.partron.packet.SNS_Data_Req;
import com.cyridex.redwood.sdk.ble.manufacturer.partron.packet.SNS_Start_Req;
import com.cyridex.redwood.sdk.ble.manufacturer.partron.packet.Sleep_Time_Req;
import com.cyridex.redwood.sdk.ble.manufacturer.partron.packet.Tilt_Req;
import com.cyridex.redwood.sdk.ble.manufacturer.partron.packet.Urban_Goal_Req;
import com.cyridex.redwood.sdk.ble.manufacturer.partron.packet.Urban_Sleep_Sync_Data_Req;
import com.cyridex.redwood.sdk.ble.manufacturer.partron.packet.Urban_Sleep_Sync_Start_Req;
import com.cyridex.redwood.sdk.ble.manufacturer.partron.packet.Urban_Sync_Info_Req;
import com.cyridex.redwood.sdk.ble.manufacturer.partron.packet.User_PPG_Req;
import com.cyridex.redwood.sdk.ble.manufacturer.partron.packet.Version_Req;
import com.cyridex.redwood.sdk.utils.GLog;

import java.nio.ByteBuffer;
import java.util.LinkedList;

class TJRequestManager {

	/**
	 * Source of the band type, which decides whether composePacket appends a checksum, and of the
	 * user profile written into connection packets; it also receives the OTA paging data.
	 */
	private PWBSDKManager mManager = null;
	private ListenerManager mListenerManager;
	private TJRequestThread mTJRequestThread;
	private OTAData mOTAData;
	/**
	 * Set to true by requestPacket when the id is -108; nothing in this class clears it except a
	 * call to setFirmWareUpdating.
	 */
	public boolean mIsFirmWareUpdating = false;
	/**
	 * Queue of transfers in progress. Start messages add entries at the tail or the front, and
	 * data messages always read the head, so insertion order decides which transfer the next data
	 * packet belongs to.
	 */
	private LinkedList<TJSyncCommData> mSyncList = new LinkedList<TJSyncCommData>();

	/**
	 * The thread is given this manager so it can reach the sync queue and listeners, but it is not
	 * started until the first request is queued.
	 */
	public TJRequestManager(PWBSDKManager manager) {
		this.mManager = manager;

		if (mTJRequestThread == null) {
			mTJRequestThread = new TJRequestThread(mManager, this);
		}

		if (mListenerManager == null) {
			mListenerManager = new ListenerManager();
		}
	}

	/**
	 * Layout is [id, sub_id, payload length, payload..., optional checksum]. A null payload gives
	 * a bare three-byte header, plus one checksum byte on newer bands.
	 */
	private byte[] composePacket(int id, int sub_id, byte[] data) {
		byte[] packet;
		int offset = 0;
		int payload_len = 0;

		if (data != null) {
			payload_len = data.length;
		} else {
			payload_len = 0;
		}

		// newer bands append a one-byte checksum of header and payload
		if (TJBandType.isOverBmhc3(mManager.getBandType())) {
			offset = 1;
		} else {
			offset = 0;
		}

		packet = new byte[3 + payload_len + offset];

		packet[0] = (byte) (id & 0xff);
		packet[1] = (byte) (sub_id & 0xff);
		// The length field is a single byte holding the low eight bits of payload_len.
		packet[2] = (byte) (payload_len & 0xff);

		for (int idx = 0; idx < payload_len; idx++) {
			packet[3 + idx] = data[idx];
		}

		if (offset == 0) {
			return packet;
		} else {
			// The checksum adds every byte except the last slot and keeps the low eight bits.
			// Example: id 0x10, sub 0x02, payload {0x05} gives 10 02 01 05, which sums to 0x18 and
			// is stored in the fifth byte. Bytes above 0x7F add as negatives, but the low eight
			// bits of the sum match those of an unsigned sum.
			int sum = 0;
			for (int idx = 0; idx < packet.length - offset; idx++) {
				sum += packet[idx];
			}

			packet[packet.length - 1] = (byte) sum;
		}

		return packet;
	}

	/**
	 * Pops the head transfer; does nothing when the queue is empty.
	 */
	public void removeSyncData() {
		if (mSyncList.size() > 0) {
			mSyncList.remove(0);
		}
	}

	public void removeAllSyncData() {
		if (mSyncList.size() > 0) {
			mSyncList.clear();
		}
	}

	/**
	 * Returns the head transfer, or null when none is queued. The data cases in getSendPacket
	 * dereference this value, so a data message with an empty queue throws inside the outer try
	 * and returns null.
	 */
	public TJSyncCommData getSyncData() {
		return mSyncList.size() > 0 ? mSyncList.get(0) : null;
	}

	public OTAData getOTAData() {
		return mOTAData;
	}

	public TJRequestThread getBandRequestThread() {
		return mTJRequestThread;
	}

	public ListenerManager getListenerManager() {
		return mListenerManager;
	}

	/**
	 * Dispatches on curr_id and, for the grouped ids, on the sub id in params[0]. The contents and
	 * types of params depend on the case, and a wrong cast is caught by the outer handler, which
	 * returns null. Start cases change mSyncList and data cases advance sendCnt, so calls must
	 * follow the band's start-then-data order.
	 */
	public byte[] getSendPacket(byte curr_id, Object[] params) {
		OTA_Start_Req otaStartReq = null;
		OTA_Data_Req otaDataReq = null;
		SMS_Start_Req smsStartReq = null;
		ConnectionPacketReq connectionPacketReq = null;
		SNS_Start_Req snsStartReq = null;
		SNS_Data_Req snsDataReq = null;
		TJSyncCommData syncData = null;
		TJSyncExrData syncExerciseData = null;
		try {
			switch (curr_id) {
			case PWB250Const.BLE_MSG_CONNECTION_REQ:
				connectionPacketReq = new ConnectionPacketReq();

				// Each profile value is cast to one byte, keeping only its low eight bits. For
				// example, a weight of 300 is sent as 44.
				byte[] rtc = Converter.DateToByteArray();
				UserProfile profile = mManager.getUserProfile();
				byte[] user_profile = new byte[4];
				user_profile[0] = (byte) profile.getAge();
				user_profile[1] = (byte) profile.getGender();
				user_profile[2] = (byte) profile.getHeight();
				user_profile[3] = (byte) profile.getWeight();

				connectionPacketReq.setRtc(rtc);
				connectionPacketReq.setProfile(user_profile);
				connectionPacketReq.setModel((byte) 1);

				connectionPacketReq.setCS();

				return connectionPacketReq.getPacket();
			case PWB250Const.BLE_OTA_START_REQ:
				otaStartReq = new OTA_Start_Req();

				// params[0] is the whole firmware image.
				byte[] totalBuff = (byte[])params[0];

				if (totalBuff == null) {
					// A null image reports ERROR to the sync listener, yet the method still
					// returns the packet of a request whose length fields were never set.
					mListenerManager.getTJSyncResultListener().onResult(TJSyncType.ERROR.byIndex(), null);
				} else {
					// The image is split into pages of 2048 bytes. For example, 5000 bytes gives
					// 5000/2048 = 2 pages plus a 904-byte remainder, so 3 pages. Because
					// remindDataLen is fixed at 8, packetNum is always 171: 170 data packets of 12
					// bytes make 2040 bytes, and a last packet of 8 bytes completes 2048.
					mOTAData = new OTAData();
					mOTAData.totalBuff = totalBuff;
					mOTAData.totalDataLen = totalBuff.length;
					mOTAData.remindTotalDataLen = totalBuff.length % 2048;
					mOTAData.remindDataLen = 8;
					int totalNum = totalBuff.length / 2048;
					int packetNum;
					if (mOTAData.remindTotalDataLen != 0) {
						totalNum = totalNum + 1;
					}
					if (mOTAData.remindDataLen != 0) {
						packetNum = 171;
					} else {
						packetNum = 170;
					}
					mOTAData.totalPageNum = totalNum;
					mOTAData.pagePacketNum = packetNum;

					GLog.i(mOTAData.toString());

					byte[] totalLenBuff = Converter.IntToByte(mOTAData.totalDataLen, 4);
					byte[] totalPageNumBuff = Converter.IntToByte(mOTAData.totalPageNum, 2);

					// pageBuff is not filled in this case; the OTA data case below copies from it,
					// so a page must be loaded into mOTAData before data packets are built.
					mManager.setOTAData(mOTAData);

					otaStartReq.setTotalLen(totalLenBuff);
					otaStartReq.setTotalPageNum(totalPageNumBuff);
					otaStartReq.setCS();
				}

				return otaStartReq.getPacket();
			 case PWB250Const.BLE_OTA_DATA_REQ:
				 otaDataReq = new OTA_Data_Req();
	
				 try {
					 int curCnt = 1;
					 int offset;
	
					 byte[] body = new byte[12];
	
					 // params[0] is the number of packets already sent in the page. When it is 0,
					 // curCnt becomes 1 and the offset is 0. When it is 170, curCnt becomes 171,
					 // equal to pagePacketNum, so only the last 8 bytes are copied from offset
					 // 2040 and the rest of the 12-byte body stays zero.
					 curCnt = (Integer) params[0];
					 curCnt += 1;
					 offset = curCnt * 12 - 12;
	
					 GLog.i("OTA SendCnt : " + curCnt + ",srcPos : " + offset);
	
					 if (curCnt < mOTAData.pagePacketNum) {
						 System.arraycopy(mOTAData.pageBuff, offset, body, 0, 12);
					 } else {
						 System.arraycopy(mOTAData.pageBuff, offset, body, 0, mOTAData.remindDataLen);
					 }
	
					 // The one-based count is cast to a byte, so 171 travels as the bit pattern
					 // 0xAB.
					 otaDataReq.setSendNum((byte)curCnt);
					 otaDataReq.setData(body);
					 otaDataReq.setCS();
					 return otaDataReq.getPacket();
				 } catch (Exception e) {
					 e.printStackTrace();
					 return null;
				 }
			case PWB250Const.SMS_START_REQ:

				smsStartReq = new SMS_Start_Req();

				// The packet count is the data length divided by 12 and rounded up; 30 bytes gives
				// 2 full packets plus a partial one, so 3. The transfer is appended at the tail.
				byte[] smsAllData = (byte[]) params[0];

				syncData = new TJSyncCommData();

				int packetLen = smsAllData.length / 12;

				if ((smsAllData.length % 12) != 0) {
					packetLen = packetLen + 1;
				}

				// Both the total length and the packet count are sent as one-byte fields.
				byte[] allDataLengthBytes = Converter.IntToByte(smsAllData.length, 1);
				byte[] packetLenBytes = Converter.IntToByte(packetLen, 1);

				smsStartReq.setTotalDataLength(allDataLengthBytes[0]);
				smsStartReq.setTotalPacketCount(packetLenBytes[0]);
				smsStartReq.setCS();

				syncData.packetCnt = packetLen;
				syncData.buffer = smsAllData;

				mSyncList.add(syncData);

				return smsStartReq.getPacket();

			case PWB250Const.SMS_DATA_REQ:
				// Reads the head transfer. The chunk length is the whole buffer when it has 12
				// bytes or fewer, the remainder on the last chunk, and 12 otherwise. For a 30-byte
				// buffer, sendCnt 0, 1 and 2 copy 12, 12 and 6 bytes; the last chunk is padded
				// with zeros.
				TJSyncCommData syncSmsData = getSyncData();
				SMS_Data_Req smsDateReq = new SMS_Data_Req();

				byte[] buffer = syncSmsData.buffer;
				byte[] chunkByte = new byte[12];
				int destLength;

				GLog.i("sms.sendCnt * 12 = " + syncSmsData.sendCnt * 12);
				if (buffer.length <= 12) {
					destLength = buffer.length;
				} else {
					if (buffer.length < ((syncSmsData.sendCnt + 1) * 12)) {
						destLength = buffer.length - (syncSmsData.sendCnt * 12);
					} else {
						destLength = 12;
					}
				}

				System.arraycopy(buffer, syncSmsData.sendCnt * 12, chunkByte, 0, destLength);
				// The counter advances after the copy, so the send number in the packet is
				// one-based (1, 2, 3 in the example above).
				syncSmsData.sendCnt++;

				smsDateReq.setSendNum((byte)syncSmsData.sendCnt);
				smsDateReq.setData(chunkByte);
				smsDateReq.setCS();
				return smsDateReq.getPacket();
			// Same paging as SMS_START_REQ, and the transfer is also appended at the tail.
			case PWB250Const.BLE_MSG_SNS_START_REQ:

				snsStartReq = new SNS_Start_Req();

				byte[] snsAllData = (byte[]) params[0];

				syncData = new TJSyncCommData();

				int snsPacketLen = snsAllData.length / 12;

				if ((snsAllData.length % 12) != 0) {
					snsPacketLen = snsPacketLen + 1;
				}

				byte[] snsDataLengthBytes = Converter.IntToByte(snsAllData.length, 1);
				byte[] snsPacketLenBytes = Converter.IntToByte(snsPacketLen, 1);

				snsStartReq.setTotalDataLength(snsDataLengthBytes[0]);
				snsStartReq.setTotalPacketCount(snsPacketLenBytes[0]);
				snsStartReq.setCS();

				syncData.packetCnt = snsPacketLen;
				syncData.buffer = snsAllData;

				mSyncList.add(syncData);

				return snsStartReq.getPacket();

			// Same chunking as SMS_DATA_REQ, applied to the head transfer.
			case PWB250Const.BLE_MSG_SNS_DATA_REQ:
				TJSyncCommData syncSnsData = getSyncData();
				snsDataReq = new SNS_Data_Req();

				byte[] snsBuffer = syncSnsData.buffer;
				byte[] snsChunkByte = new byte[12];
				int snsDestLength;

				GLog.i("sns.sendCnt * 12 = " + syncSnsData.sendCnt * 12);
				if (snsBuffer.length <= 12) {
					snsDestLength = snsBuffer.length;
				} else {
					if (snsBuffer.length < ((syncSnsData.sendCnt + 1) * 12)) {
						snsDestLength = snsBuffer.length - (syncSnsData.sendCnt * 12);
					} else {
						snsDestLength = 12;
					}
				}

				System.arraycopy(snsBuffer, syncSnsData.sendCnt * 12, snsChunkByte, 0, snsDestLength);
				syncSnsData.sendCnt++;

				snsDataReq.setSendNum((byte)syncSnsData.sendCnt);
				snsDataReq.setData(snsChunkByte);
				snsDataReq.setCS();
				return snsDataReq.getPacket();
			case PWB250Const.BLE_MSG_SMS_REQ:

				SMS_Req smsReq = new SMS_Req();

				smsReq.setCS();
				return smsReq.getPacket();
			case PWB250Const.BLE_MSG_EXERCISE_AtoB_START_REQ:

				Exercise_AtoB_Start_Req exAtoBStartReq = new Exercise_AtoB_Start_Req();

				ExerciseItem exItemStart = (ExerciseItem) params[0];
				Float altitude = (Float) params[1];
				// The altitude is formatted to one decimal, passed through
				// Converter.getStringNumberFormat, parsed and multiplied by 10. For example, 12.5
				// gives 125, which is sent in two bytes.
				int base_pressure = (int) altitude.floatValue();

				base_pressure = (int) (Float.valueOf(Converter.getStringNumberFormat(String.format("%.1f",
						altitude))) * 10.0f);

				ExerciseItem.ExerciseModeState modeStateStart = exItemStart.getMode();

				GLog.i("modeState : " + exItemStart.getMode() + ". goalStep : " + exItemStart.getGoalStep() + ". goalDistance : " + exItemStart.getGoalDistance() + ". goalTime : " + exItemStart.getGoalTime() + ". goalAltitude : " + exItemStart.getGoalAltitude() + ". base_pressure : " + base_pressure);

				int start_mode = 0;

				// Mode codes must stay in step with EXERCISE_SUB_AtoB_START_MSG further down.
				switch (modeStateStart) {
				case RUNNING:
					start_mode = 1;
					break;
				case CLIMBING:
					start_mode = 2;
					break;
				case BICYCLE:
					start_mode = 3;
					break;
				case JUMP_ROPE:
					start_mode = 4;
					break;
				default:
					start_mode = 0;
					break;
				}

				// The goal distance is kept to two decimals and scaled by 100, so 5.25 becomes 525
				// in two bytes.
				int start_ex_distance = (int) (Float.valueOf(Converter.getStringNumberFormat(String.format("%.2f",
						Float.valueOf(exItemStart.getGoalDistance())))) * 100.0f);

				exAtoBStartReq.setMode((byte)start_mode);
				exAtoBStartReq.setGoalStep(Converter.IntToByte(exItemStart.getGoalStep(), 2));
				exAtoBStartReq.setGoalDistance(Converter.IntToByte(start_ex_distance, 2));
				exAtoBStartReq.setGoalTime(Converter.IntToByte(exItemStart.getGoalTime(), 2));
				exAtoBStartReq.setGoalAltitude(Converter.IntToByte(exItemStart.getGoalAltitude(), 2));
				exAtoBStartReq.setBasePressure(Converter.IntToByte(base_pressure, 2));
				exAtoBStartReq.setCS();
				return exAtoBStartReq.getPacket();
			case PWB250Const.BLE_MSG_EXERCISE_AtoB_STOP_REQ:
				Exercise_AtoB_Stop_Req exAtoBStopReq = new Exercise_AtoB_Stop_Req();
				exAtoBStopReq.setCS();
				return exAtoBStopReq.getPacket();
			case PWB250Const.BLE_MSG_URBAN_SYNC_INFO_REQ:
				Urban_Sync_Info_Req urbanSyncInfoReq = new Urban_Sync_Info_Req();
				urbanSyncInfoReq.setCS();
				return urbanSyncInfoReq.getPacket();
			case PWB250Const.BLE_MSG_URBAN_SLEEP_SYNC_START_REQ:
				Urban_Sleep_Sync_Start_Req urbanSleepSyncStartReq = new Urban_Sleep_Sync_Start_Req();

				urbanSleepSyncStartReq.setCS();

				// Only whether params is null matters here. Null appends the sleep transfer at the
				// tail; any array, even an empty one, pushes it to the front.
				if (params == null) {
					mSyncList.add(new TJSyncSleepData());
				} else {
					mSyncList.addFirst(new TJSyncSleepData());
				}

				return urbanSleepSyncStartReq.getPacket();
			case PWB250Const.BLE_MSG_URBAN_SLEEP_SYNC_DATA_REQ:
				Urban_Sleep_Sync_Data_Req uss = new Urban_Sleep_Sync_Data_Req();
				// The head must be a TJSyncSleepData. Any other entry makes the cast throw, and
				// the outer catch returns null.
				syncData = getSyncData();
				uss.setSendNum((byte)( (TJSyncSleepData) syncData).sendCnt);
				uss.setCS();
				return uss.getPacket();

			case PWB250Const.BLE_MSG_URBAN_GOAL_REQ:
				Urban_Goal_Req urbanGoalReq = new Urban_Goal_Req();
				// params[0] is an Integer goal written in two bytes.
				byte[] urbanGoal = Converter.IntToByte(((Integer) params[0]).intValue(), 2);
				urbanGoalReq.setUrbanGoal(urbanGoal);
				urbanGoalReq.setCS();
				return urbanGoalReq.getPacket();

			case PWB250Const.BLE_MSG_TILT_REQ:
				Tilt_Req tiltReq = new Tilt_Req();
				// true is sent as 1 and false as 0.
				int tilt = ((Boolean) params[0] ? 1 : 0);
				GLog.i("BLE_MSG_TILT_REQ : " + tilt);
				tiltReq.setTilt((byte)tilt);
				tiltReq.setCS();
				return tiltReq.getPacket();

			case PWB250Const.BLE_MSG_OLED_DISPLAY_REQ:
				OLED_Display_Req oledDisplayReq = new OLED_Display_Req();
				// The flag is inverted: false is sent as 1 and true as 0.
				int display = !((Boolean) params[0]) ? 1 : 0;
				GLog.i("BLE_MSG_OLED_DISPLAY_REQ : " + display);
				oledDisplayReq.setStatus((byte)display);
				oledDisplayReq.setCS();
				return oledDisplayReq.getPacket();

			case PWB250Const.BLE_MSG_APP_NOTI_REQ:
				App_Noti_Req appNotiReq = new App_Noti_Req();
				appNotiReq.setCS();
				return appNotiReq.getPacket();

			case PWB250Const.BLE_MSG_SLEEP_TIME_REQ:

				Sleep_Time_Req sleepTimeReq = new Sleep_Time_Req();
				// Both arguments are minutes since midnight. For example, 1410 splits into hour 23
				// and minute 30, and 30 into hour 0 and minute 30.
				int start_sleep = ((Integer) params[0]).intValue();
				int end_sleep = ((Integer) params[1]).intValue();

				byte start_hour = (byte) (start_sleep / 60 & 0xFF);
				byte start_min = (byte) (start_sleep % 60 & 0xFF);
				byte end_hour = (byte) (end_sleep / 60 & 0xFF);
				byte end_min = (byte) (end_sleep % 60 & 0xFF);

				GLog.i("start_hour : " + start_hour + ", start_min : " + start_min + ", end_hour : " + end_hour
						+ ", end_min : " + end_min);

				sleepTimeReq.setSleepStartTimeHour(start_hour);
				sleepTimeReq.setSleepStartTimeMin(start_min);
				sleepTimeReq.setSleepEndTimeHour(end_hour);
				sleepTimeReq.setSleepEndTimeMin(end_min);
				sleepTimeReq.setCS();
				
				return sleepTimeReq.getPacket();
				
			case PWB250Const.BLE_MSG_USER_PPG_REQ:
				User_PPG_Req userPpgReq = new User_PPG_Req();
				// The range is cast to one byte, and the alarm flag becomes 1 or 0.
				int hrm_range = ((Integer)params[0]).intValue();
				boolean hrm_alarm = ((Boolean)params[1]);
				int alarm =((hrm_alarm) ? 1:0);
				
				userPpgReq.setUserHRM((byte)hrm_range);
				userPpgReq.setAlarmHRM((byte)alarm);
				userPpgReq.setCS();
				return userPpgReq.getPacket();
				
			case PWB250Const.BLE_MSG_CALL_REQ:
				Call_Req call_req = new Call_Req();
				call_req.setPhoneNumber((byte[]) params[0]);
				call_req.setCS();
				return call_req.getPacket();
				
			case PWB250Const.BLE_MSG_CALL_ACCEPT_REQ:
					Call_Accept_Req call_accept_req = new Call_Accept_Req();
					call_accept_req.setCS();
					return call_accept_req.getPacket();
					
			case PWB250Const.BLE_MSG_VERSION_REQ:
				Version_Req version_req = new Version_Req();
				version_req.setCS();
				return version_req.getPacket();

			case PWB250Const.TJ_MSG_REQ: {
				// params[0] holds the sub type of the request
				byte settingSubId = (Byte) params[0];
				GLog.i("sub type = " + Converter.byteToHexString(settingSubId));

				switch (settingSubId) {
				case PWB250Const.TJ_SUB_MSG_SETTING_SET_MSG:
					// params[1] is a TjSettingItem, and its own packet bytes become the payload.
					return composePacket(curr_id, settingSubId, ((TjSettingItem) params[1]).getPacket());
				case PWB250Const.TJ_SUB_CONNECTION_MSG: {
					// The buffer holds 13 bytes: the date bytes, then age, gender, height, weight
					// and a model byte of 1, leaving room for 8 date bytes. A longer date array
					// overflows the ByteBuffer and the outer catch returns null.
					byte[] dateBytes = Converter.DateToByteArray();
					UserProfile userProfile = mManager.getUserProfile();
					ByteBuffer profileBuffer = ByteBuffer.allocate(13);
					for (int idx = 0; idx < dateBytes.length; idx++) {
						profileBuffer.put(dateBytes[idx]);
					}
					profileBuffer.put((byte) userProfile.getAge());
					profileBuffer.put((byte) userProfile.getGender());
					profileBuffer.put((byte) userProfile.getHeight());
					profileBuffer.put((byte) userProfile.getWeight());
					profileBuffer.put((byte) 1);
					return composePacket(curr_id, settingSubId, profileBuffer.array());
				}
				case PWB250Const.TJ_SUB_RTC_MSG:
					return composePacket(curr_id, settingSubId, Converter.DateToByteArray());
				case PWB250Const.TJ_SUB_USER_PROFILE_MSG: {
					UserProfile userProfile = mManager.getUserProfile();
					ByteBuffer profileBuffer = ByteBuffer.allocate(4);
					profileBuffer.put((byte) userProfile.getAge());
					profileBuffer.put((byte) userProfile.getGender());
					profileBuffer.put((byte) userProfile.getHeight());
					profileBuffer.put((byte) userProfile.getWeight());
					return composePacket(curr_id, settingSubId, profileBuffer.array());
				}
				// The activity start queues its transfer at the tail, while the PPG, exercise and
				// exercise PPG starts push theirs to the front to be served first.
				case PWB250Const.TJ_SUB_ACT_START_MSG:
					mSyncList.add(new TJSyncCommData());
					return composePacket(curr_id, settingSubId, null);
				case PWB250Const.TJ_SUB_ACT_DATA_MSG:
				case PWB250Const.TJ_SUB_PPG_DATA_MSG:
				case PWB250Const.TJ_SUB_EXERCISE_DATA_MSG:
					// These data sub-messages send the head transfer's sendCnt as one byte and
					// leave it unchanged here.
					return composePacket(curr_id, settingSubId, new byte[] { (byte) getSyncData().sendCnt });
				case PWB250Const.TJ_SUB_PPG_START_MSG:
					mSyncList.addFirst(new TJSyncCommData());
					return composePacket(curr_id, settingSubId, null);
				case PWB250Const.TJ_SUB_EXERCISE_START_MSG:
				case PWB250Const.TJ_SUB_EXPPG_START_MSG:
					syncExerciseData = new TJSyncExrData();
					mSyncList.addFirst(syncExerciseData);
					return composePacket(curr_id, settingSubId, null);
				case PWB250Const.TJ_SUB_EXPPG_DATA_MSG:
					// Bands above Bmhc2 take the exercise PPG index in two bytes; older bands take
					// one byte.
					if (TJBandType.isOverBmhc2(mManager.getBandType())) {
						return composePacket(curr_id, settingSubId, Converter.IntToByte(getSyncData().sendCnt, 2));
					} else {
						return composePacket(curr_id, settingSubId, Converter.IntToByte(getSyncData().sendCnt, 1));
					}
				case PWB250Const.TJ_SUB_MODEL_NAME_MSG:
				case PWB250Const.TJ_SUB_VERSION_INFO_MSG:
				case PWB250Const.TJ_SUB_SN_INFO_MSG:
				case PWB250Const.TJ_SUB_MSG_SETTING_GET_MSG:
					// Information queries carry no payload.
					return composePacket(curr_id, settingSubId, null);
				default:
					// An unknown sub id returns null without touching the queue.
					return null;
				}
			}

			case PWB250Const.TJ_MSG_REQ_600: {
				byte sleepSubId = (Byte) params[0];
				GLog.i("sub type = " + Converter.byteToHexString(sleepSubId));

				switch (sleepSubId) {
				case PWB250Const.URBAN_SUB_SYNC_INFO_MSG:
					return composePacket(curr_id, sleepSubId, null);
				case PWB250Const.URBAN_SUB_SLEEP_DB_START_MSG:
					// The sleep database transfer always goes to the tail, unlike
					// BLE_MSG_URBAN_SLEEP_SYNC_START_REQ, which can push it to the front.
					mSyncList.add(new TJSyncSleepData());
					return composePacket(curr_id, sleepSubId, null);
				case PWB250Const.URBAN_SUB_SLEEP_DB_DATA_MSG:
					// Sends the head transfer's sendCnt as one byte, without advancing it.
					return composePacket(curr_id, sleepSubId, new byte[] { (byte) getSyncData().sendCnt });
				default:
					return null;
				}
			}

			case PWB250Const.TJ_MSG_EXERCISE_REQ_600: {
				byte exerciseSubId = (Byte) params[0];
				GLog.i("sub type = " + Converter.byteToHexString(exerciseSubId));

				switch (exerciseSubId) {
				// The payload is 7 bytes: the mode, then goal step, distance and time in two bytes
				// each. Unlike BLE_MSG_EXERCISE_AtoB_START_REQ, it carries no altitude or base
				// pressure.
				case PWB250Const.EXERCISE_SUB_AtoB_START_MSG: {
					ExerciseItem exItem = (ExerciseItem) params[1];
					ExerciseItem.ExerciseModeState modeState = exItem.getMode();

					GLog.d("modeState : " + exItem.getMode() + ". goalStep : " + exItem.getGoalStep() + ". goalDistance : " + exItem.getGoalDistance() + ". goalTime : " + exItem.getGoalTime());

					int ex_mode = 0;

					switch (modeState) {
					case RUNNING:
						ex_mode = 1;
						break;
					case CLIMBING:
						ex_mode = 2;
						break;
					case BICYCLE:
						ex_mode = 3;
						break;
					case JUMP_ROPE:
						ex_mode = 4;
						break;
					default:
						ex_mode = 0;
						break;
					}

					int ex_distance = (int) (Float.valueOf(Converter.getStringNumberFormat(String.format("%.2f",
							Float.valueOf(exItem.getGoalDistance())))) * 100.0f);

					GLog.d("goalDistance : " + ex_distance);

					byte[] goalStepBytes = Converter.IntToByte(exItem.getGoalStep(), 2);
					byte[] goalDistanceBytes = Converter.IntToByte(ex_distance, 2);
					byte[] goalTimeBytes = Converter.IntToByte(exItem.getGoalTime(), 2);

					return composePacket(curr_id, exerciseSubId, new byte[] { (byte) ex_mode,
							goalStepBytes[0], goalStepBytes[1],
							goalDistanceBytes[0], goalDistanceBytes[1],
							goalTimeBytes[0], goalTimeBytes[1] });
				}
				case PWB250Const.EXERCISE_SUB_AtoB_STOP_MSG:
					return composePacket(curr_id, exerciseSubId, null);
				default:
					return null;
				}
			}

			case PWB250Const.TJ_MSG_NOTI_REQ_600: {
				byte textSubId = (Byte) params[0];
				GLog.i("sub type = " + Converter.byteToHexString(textSubId));

				switch (textSubId) {
				case PWB250Const.NOTI_SUB_CALL_MSG:
					// params[1] is passed through unchanged as the payload.
					return composePacket(curr_id, textSubId, (byte[]) params[1]);
				case PWB250Const.NOTI_SUB_CALL_ACCEPT_MSG:
					return composePacket(curr_id, textSubId, null);
				case PWB250Const.NOTI_SUB_SMS_START_MSG: {
					byte[] smsData = (byte[]) params[1];
					TJSyncCommData smsSyncData = new TJSyncCommData();

					GLog.i("smsData.length = " + smsData.length);

					int smsPacketCnt = smsData.length / 12;

					if ((smsData.length % 12) != 0) {
						smsPacketCnt = smsPacketCnt + 1;
					}

					if (smsPacketCnt < 0) {
						return null;
					}

					// The start payload is [data length, packet count], both as one byte.
					byte[] lengthBytes = { Converter.IntToByte(smsData.length, 1)[0],
							Converter.IntToByte(smsPacketCnt, 1)[0] };

					GLog.i("dataLenBytes[0] = " + lengthBytes[0]);
					GLog.i("packetLenBytes[1] = " + lengthBytes[1]);

					byte[] startPacket = composePacket(curr_id, textSubId, lengthBytes);

					// The transfer is queued at the tail only after the start packet has been
					// built, so an exception above leaves the queue unchanged.
					smsSyncData.packetCnt = smsPacketCnt;
					smsSyncData.buffer = smsData;

					mSyncList.add(smsSyncData);

					return startPacket;
				}
				case PWB250Const.NOTI_SUB_SMS_DATA_MSG: {
					TJSyncCommData smsSyncData = getSyncData();
					// Each chunk has 13 bytes: an index byte, then up to 12 data bytes padded with
					// zeros.
					byte[] smsChunk = new byte[13];
					byte[] smsBuffer = smsSyncData.buffer;

					// Byte 0 carries the zero-based index before the increment. The SMS_DATA_REQ case
					// sends the 1-based count instead.
					smsChunk[0] = (byte) (smsSyncData.sendCnt & 0xff);

					GLog.e("sms.smsTextCount * 12 = " + smsSyncData.sendCnt * 12);

					int smsLength;
					if (smsBuffer.length <= 12) {
						smsLength = smsBuffer.length;
					} else if (smsBuffer.length < ((smsSyncData.sendCnt + 1) * 12)) {
						smsLength = smsBuffer.length - (smsSyncData.sendCnt * 12);
					} else {
						smsLength = 12;
					}

					GLog.e("destLength = " + smsLength);

					// The length turns negative once sendCnt passes the last chunk. For a 30-byte
					// buffer at sendCnt 3, 30 - 36 = -6, so null is returned and the counter stays
					// unchanged.
					if (smsLength < 0) {
						return null;
					}

					System.arraycopy(smsBuffer, smsSyncData.sendCnt * 12, smsChunk, 1, smsLength);
					smsSyncData.sendCnt++;

					GLog.d("sms.smsTextCount : " + smsSyncData.sendCnt);

					return composePacket(curr_id, textSubId, smsChunk);
				}
				case PWB250Const.NOTI_SUB_SNS_START_MSG: {
					byte[] snsData = (byte[]) params[1];
					TJSyncCommData snsSyncData = new TJSyncCommData();

					GLog.i("snsData.length = " + snsData.length);

					int snsPacketCnt = snsData.length / 12;

					if ((snsData.length % 12) != 0) {
						snsPacketCnt = snsPacketCnt + 1;
					}

					if (snsPacketCnt < 0) {
						return null;
					}

					byte dataLenByte = Converter.IntToByte(snsData.length, 1)[0];
					byte packetCntByte = Converter.IntToByte(snsPacketCnt, 1)[0];
					// params[2] chooses the third start byte: true sends 1 and false sends 2.
					byte flagByte = (byte) (((Boolean) params[2]) ? 1 : 2);
					byte[] lengthBytes = { dataLenByte, packetCntByte, flagByte };

					GLog.i("dataLenBytes[0] = " + lengthBytes[0]);
					GLog.i("packetLenBytes[0] = " + lengthBytes[1]);

					byte[] startPacket = composePacket(curr_id, textSubId, lengthBytes);

					snsSyncData.packetCnt = snsPacketCnt;
					snsSyncData.buffer = snsData;

					mSyncList.add(snsSyncData);

					return startPacket;
				}
				// Built the same way as the SMS data chunk above: an index byte before the
				// increment, then up to 12 bytes of the head transfer.
				case PWB250Const.NOTI_SUB_SNS_DATA_MSG: {
					TJSyncCommData snsSyncData = getSyncData();
					byte[] snsChunk = new byte[13];
					byte[] snsTextBuffer = snsSyncData.buffer;

					snsChunk[0] = (byte) (snsSyncData.sendCnt & 0xff);

					GLog.e("sns.smsTextCount * 12 = " + snsSyncData.sendCnt * 12);

					int snsLength;
					if (snsTextBuffer.length <= 12) {
						snsLength = snsTextBuffer.length;
					} else if (snsTextBuffer.length < ((snsSyncData.sendCnt + 1) * 12)) {
						snsLength = snsTextBuffer.length - (snsSyncData.sendCnt * 12);
					} else {
						snsLength = 12;
					}

					// A negative length means every chunk has already been sent; null is returned
					// and sendCnt is left as it is.
					if (snsLength < 0) {
						return null;
					}

					GLog.e("destLength = " + snsLength);

					System.arraycopy(snsTextBuffer, snsSyncData.sendCnt * 12, snsChunk, 1, snsLength);
					snsSyncData.sendCnt++;

					GLog.d("sns.smsTextCount : " + snsSyncData.sendCnt);

					return composePacket(curr_id, textSubId, snsChunk);
				}
				default:
					return null;
				}
			}

			}
			// Any id without a case returns null.
			return null;
		} catch (Exception e) {
			// Every exception in building a packet ends here, so callers must treat null as
			// failure.
			e.printStackTrace();
			return null;
		}
	}

	public boolean isFirmWareUpdating() {
		return mIsFirmWareUpdating;
	}

	public void setFirmWareUpdating(boolean updating) {
		this.mIsFirmWareUpdating = updating;
	}

	/**
	 * The listener and the request are both appended at the tail, keeping the two lists in the
	 * same order. The thread's start is called on every request.
	 */
	public void requestPacket(byte id, byte[] packet, SDKResultListener listener, int maxCount, int timeout) {
		if (id == -108) {
			setFirmWareUpdating(true);
		}

		mListenerManager.addTJResultListener(listener);
		mTJRequestThread.addRequestList(new Request(id, packet, listener, timeout, maxCount));
		mTJRequestThread.start();
	}

	public void requestReorderPacket(byte id, byte[] packet, SDKResultListener listener, int maxCount, int timeout) {

		// Ids 3 to 10 and 40 to 43 first report REFRESH_TIME_OUT to the listener with null data;
		// the request is still queued afterward.
		if ((id >= 3 && id <= 10) || (id >= 40 && id <= 43)) {
			listener.onResult(TJSyncType.REFRESH_TIME_OUT.byIndex(), null);
		}

		// This sits outside any try: a null or one-byte packet throws here before anything is
		// queued.
		GLog.i("packet[1] = " + Converter.byteToHexString(packet[1]));

		// The front insertion is bracketed by beforeCheckRetry and afterCheckRetry, and the
		// listener is also placed first so that it stays paired with the request queued ahead of
		// the others.
		mTJRequestThread.beforeCheckRetry();

		mListenerManager.addFirstResultListener(listener);
		mTJRequestThread.addFirstRequestList(new Request(id, packet, listener, timeout, maxCount));

		mTJRequestThread.afterCheckRetry();

		mTJRequestThread.start();
	}

	/**
	 * One queued transmission with its retry count and timeout. The constructors take timeout
	 * before maxCount, while requestPacket and requestReorderPacket take maxCount before timeout.
	 */
	public class Request {
		byte type;
		byte subType;
		byte[] packet;
		SDKResultListener listener;
		int timeout;
		int maxCount;

		/**
		 * The five-argument form leaves subType at 0.
		 */
		public Request(byte type, byte[] packet, SDKResultListener listener, int timeout, int maxCount) {
			this.type = type;
			this.packet = packet;
			this.listener = listener;
			this.timeout = timeout;
			this.maxCount = maxCount;
		}

		public Request(byte type, byte subType, byte[] packet, SDKResultListener listener, int timeout, int maxCount) {
			this.type = type;
			this.subType = subType;
			this.packet = packet;
			this.listener = listener;
			this.timeout = timeout;
			this.maxCount = maxCount;
		}
	}
}
