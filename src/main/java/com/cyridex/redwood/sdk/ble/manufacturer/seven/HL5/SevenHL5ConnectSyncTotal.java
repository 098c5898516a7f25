/*
 * Runs a Bluetooth Low Energy session with a wristband: it pushes setting, pairing, time and
 * message packets through a queued communicator, and turns the band's notifications into activity,
 * sleep, heart-rate and exercise records for a sync callback. A caller sets a mode first.
 * onConnected then creates the communicator and starts discovery, and onServicesDiscovered calls
 * sendCommand, which acts on the flags that mode set. Each descriptor write lands in
 * onDescriptorWrite, which sends settings or history-sync packets. onCharacteristicChanged sorts
 * notifications by their first four logged characters, builds records across packets in shared
 * fields, and often writes to SET_0AF1 to go on.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.seven.HL5;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.session.MediaSessionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.cyridex.redwood.sdk.ble.BleDeviceConnectSync;
import com.cyridex.redwood.sdk.ble.BlePairCallback;
import com.cyridex.redwood.sdk.ble.BleSyncDataCallback;
import com.cyridex.redwood.sdk.ble.bean.BaseItem;
import com.cyridex.redwood.sdk.ble.bean.DefaultSetting;
import com.cyridex.redwood.sdk.ble.bean.DeviceInfo;
import com.cyridex.redwood.sdk.ble.bean.DeviceSettings;
import com.cyridex.redwood.sdk.ble.bean.DeviceUserInfo;
import com.cyridex.redwood.sdk.ble.bean.HealthTraceInfo;
import com.cyridex.redwood.sdk.ble.bean.alarmClock;
import com.cyridex.redwood.sdk.ble.bean.constant.ConnectState;
import com.cyridex.redwood.sdk.ble.bean.constant.DeviceCommand;
import com.cyridex.redwood.sdk.ble.bean.constant.ExerciseClassify;
import com.cyridex.redwood.sdk.ble.bean.constant.GenderType;
import com.cyridex.redwood.sdk.ble.bean.constant.MediaControlType;
import com.cyridex.redwood.sdk.ble.bean.constant.PacketType;
import com.cyridex.redwood.sdk.ble.bean.device.Act;
import com.cyridex.redwood.sdk.ble.bean.device.ExcsCalorie;
import com.cyridex.redwood.sdk.ble.bean.device.ExcsHeartRate;
import com.cyridex.redwood.sdk.ble.bean.device.ExcsHeartRateArr;
import com.cyridex.redwood.sdk.ble.bean.device.ExcsStatus;
import com.cyridex.redwood.sdk.ble.bean.device.HeartRate;
import com.cyridex.redwood.sdk.ble.bean.device.HeartRateArr;
import com.cyridex.redwood.sdk.ble.bean.device.Sleep;
import com.cyridex.redwood.sdk.ble.manufacturer.partron.Converter;
import com.cyridex.redwood.sdk.utils.GLog;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * One instance serves one device connection. Decoded records are built up in its fields across
 * successive notifications, so the order in which the band sends header, summary and detail
 * packets decides what each record contains.
 */
public class SevenHL5ConnectSyncTotal extends BleDeviceConnectSync {

    /**
     * Created in the constructor and registered with setBluetoothGattCallback, so the GATT events
     * for this connection arrive in the anonymous class below.
     */
    public BluetoothGattCallback bluetoothGattCallback;
    private static final String tag = SevenHL5ConnectSyncTotal.class.getSimpleName();
    /**
     * The caller's callback from the latest onSyncDevice; the wrapper in syncDataCallback forwards
     * to it.
     */
    private BleSyncDataCallback callback;
    /**
     * Wrapper built in onSyncDevice that forwards each record and pushes back the FINISH timer. It
     * is only assigned there, so the parsers that report through it need onSyncDevice to have run
     * first.
     */
    private BleSyncDataCallback syncDataCallback;
    /**
     * Created by init on connect, refreshed with the new BluetoothGatt on reconnect, and stopped
     * and set to null in onDisConnected. Packets queued with pushRawData go out through it, and
     * pushWrite(null) closes the settings, pairing and history batches.
     */
    private SevenHL5Const.BleCommunicator communicator = null;
    private final Context mContext;
    /**
     * Bound to the main looper, so the FINISH runnable from onSyncDevice is posted and cancelled
     * on one thread.
     */
    private final Handler mHandler;
    private DeviceCommand deviceCommand;
    private DeviceSettings deviceSettings;
    private DeviceUserInfo deviceUserInfo;
    /**
     * Staging queue used by SendSMS: its 20-byte frames are offered here and then drained in order
     * into the communicator.
     */
    private final BlockingQueue<byte[]> writeQueue = new LinkedBlockingQueue<>();
    private String[] deviceCommandDatas;

    AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    private MediaSessionManager mMediaSessionManager;

    Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
    Ringtone ringtone = RingtoneManager.getRingtone(getContext(), soundUri);
    private final String mMusicPlayPackageName = "";
    /**
     * Records under construction. Header branches create or reset them, and later packets fill and
     * report them, so they carry values from one packet to the next.
     */
    private HeartRate heartRate = null;
    private Act act = null;
    private ExcsStatus excsStatus = null;
    private ExcsHeartRate excsHeartRate = null;
    private ExcsCalorie excsCalorie = null;
    private Sleep sleep = null;
    private HeartRateArr heartRateArr = null;
    private ExcsHeartRateArr excsArr = null;
    /**
     * Calendar for sleep segment times; it is replaced at each sleep header and advanced by each
     * segment's length.
     */
    private Calendar cal = null;
    /**
     * Reused for exercise heart-rate samples; it is set to the exercise start time and moved
     * forward 4 seconds per sample.
     */
    private final Calendar exerciseCalender = Calendar.getInstance();
    /**
     * Start time of the current heart-rate batch; it is set from the header packet and moved
     * forward after each capacity flush.
     */
    private Calendar heartRateCalendar = null;
    /**
     * Replaced by an empty buffer at each activity header; the 08EE branches decode its contents
     * into 5-byte activity slots.
     */
    private StringBuffer actDataBuf = null;
    /**
     * Shared formatter for time strings in the sleep, heart-rate and exercise parsers.
     * SimpleDateFormat keeps mutable state, so this instance must not be used by two threads at
     * once.
     */
    private final SimpleDateFormat formatTm = new SimpleDateFormat("");
    /**
     * Read by the communicator's onWriteFinish to decide whether to report pairing success.
     */
    private boolean isFinished = true;
    /**
     * Set by onExecCommand and cleared by sendCommand once the call, SMS or SNS packets are
     * queued.
     */
    private boolean mExecMode = false;
    /**
     * Set by onSyncDevice for history data. While it is set, every completed write re-enables
     * SET_0AF2 notifications, which keeps the history request loop going. It is cleared by
     * onDisConnected and in onCharacteristicWrite.
     */
    private boolean mHistorySyncMode = false;
    /**
     * Set for current-data sync; sendCommand only logs it.
     */
    private boolean mCurrentSyncMode = false;
    /**
     * Set by onPairDevice and cleared in onDisConnected and when the communicator reports its
     * writes finished. While set, it makes sendCommand push the pairing sequence.
     */
    private boolean mPairedMode = false;
    /**
     * True from an exercise header until the closing check reports the exercise heart-rate list,
     * so that list is reported once per exercise.
     */
    private boolean lastDataChk = false;
    /**
     * Set true after the second 08EE activity flush; cleared by current-activity packets and by
     * one exercise branch.
     */
    private boolean syncComplete = false;
    private Vibrator vibrator;
    private final boolean sendPacketFinish = false;

    /**
     * Exercise totals decoded from the exercise summary packet. They are kept until the heart-rate
     * summary packet uses them for the end time and distance.
     */
    int excsStep = 0;
    int excsTm = 0;
    int excsCalories = 0;
    int excsDistance = 0;
    /**
     * Pending history counts read from an 0801 or 0201 packet. Each request-next branch lowers its
     * own count by one and stops at zero.
     */
    int historyActLen = 0;
    int historyHeartRateLen = 0;
    int historySleepLen = 0;
    /**
     * Sleep accumulators, reset at each sleep header.
     */
    int sleepCnt = 0;
    int awakeTotCnt = 0;
    int totDeepTm = 0;
    int totAwakeTm = 0;
    int totLightTm = 0;
    /**
     * Start time of the next sleep segment; it is set by the summary branch and moved forward by
     * each segment's minutes.
     */
    String sleepStartTm = "";
    /**
     * Shared sample buffer for both heart-rate batches and exercise heart rates, holding at most
     * 200 values. heartRateInit swaps in a new array, so any reference to the old one stops seeing
     * updates.
     */
    int[] heartRateArray = new int[200];
    int heartRateValue = 0;
    int heartRateArrayIndex = 0;
    int heartRateArrayLength = 0;
    int heartRateTime = 0;
    /**
     * 200 marks that no qualifying sample has been seen yet, and reports turn it into 0. max
     * starts at 0, so an empty batch reports 0 for both.
     */
    int min = 200;
    int max = 0;
    /**
     * Makes heartRateDivision skip packets while set. callbackHeartRateAndReIntialize sets it
     * before reporting, and heartRateInit clears it again at the end of the same flush.
     */
    boolean heartRateSyncStatus = false;
    private int total = 0;    // sum of heart rates
    private int indexcnt = 0;   // number of heart rates

    /**
     * Builds and registers the GATT callback, then stores the context and a Handler on the
     * context's main looper, which the FINISH timer uses.
     */
    public SevenHL5ConnectSyncTotal(DeviceInfo device, Context context) {
        super(device, context);
        bluetoothGattCallback = new BluetoothGattCallback() {
            @Override
            public void onPhyUpdate(BluetoothGatt bluetoothGatt, int i, int i1, int i2) {
                super.onPhyUpdate(bluetoothGatt, i, i1, i2);
            }

            @Override
            public void onPhyRead(BluetoothGatt bluetoothGatt, int i, int i1, int i2) {
                super.onPhyRead(bluetoothGatt, i, i1, i2);
            }

            @Override
            public void onConnectionStateChange(BluetoothGatt bluetoothGatt, int status, int newState) {
                super.onConnectionStateChange(bluetoothGatt, status, newState);

                Log.d("onCharacteristicRead","");
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                super.onServicesDiscovered(gatt, status);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                super.onCharacteristicRead(gatt, characteristic, status);

                Log.d("onCharacteristicRead",characteristic.getUuid().toString()+"status ="+status);
            }

            // After a write completes, this ends history mode when the written packet begins 08
            // 01, and tells the communicator when a SET_0AF6 write is done. While history mode is
            // still on, it restarts the notification step that drives the next request.
            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                super.onCharacteristicWrite(gatt, characteristic, status);

                // Holds the packet just written; its first two bytes identify the command.
                byte[] value = characteristic.getValue();
                SevenHL5Const.byteLog("testwrite!", characteristic.getValue());

                String byte1 = String.format("", value[0]);
                String byte2 = String.format("", value[1]);
                // A written packet whose first two bytes format as 08 and 01 turns history mode
                // off and writes to SET_0AF1, so the setHistorySyncMode step below is skipped for
                // it.
                if (byte1.equals("08") && byte2.equals("01")) {
                    mHistorySyncMode = false;
                    writeCharacteristic(SevenHL5Const.SET_0AF0, SevenHL5Const.SET_0AF1, new byte[]{});
                }

                // UUIDs are compared by their string forms; onWriteDone lets the communicator know
                // the SET_0AF6 write has completed.
                if (characteristic.getUuid().toString().equals(SevenHL5Const.SET_0AF6.toString())) {
                    communicator.onWriteDone();
                }

                // Chain that keeps history sync moving: this re-enables SET_0AF2 notifications and
                // writes its descriptor, onDescriptorWrite then writes to SET_0AF1, and that write
                // comes back here. The loop runs until history mode is switched off.
                if (mHistorySyncMode) {
                    setHistorySyncMode();
                }
            }

            // Entry point for every notification. The first four characters of its logged form
            // select the packet family, and each family splits into header, summary, request-next
            // and detail branches that build records in shared fields and report them through
            // syncDataCallback.
            @Override
            public void onCharacteristicChanged(final BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                super.onCharacteristicChanged(gatt, characteristic);

                byte[] value = characteristic.getValue();

                // The string byteLog returns drives all routing below; substring(0, 4) throws if
                // it has fewer than four characters.
                String characteristicUUID = SevenHL5Const.byteLog("characteristic UUID!", value);
                String starts = characteristicUUID.substring(0, 4);

                GLog.i("onCharacteristicChanged ? " +characteristicUUID);

                switch (starts) {
                    case "0201":
                        // The firmware version is byte 4 read as unsigned, e.g. 0x1E gives "30".
                        // The case then falls through, so bytes 4 to 6 of the same packet also set
                        // the three history counts.
                        final String firmVersion = String.valueOf(value[4] & 0xFF); //펌웨어버전

                        getCurrentDevice().setFirmwareVersion(firmVersion);

                        Log.e("HL5 FirmwareVersion =",firmVersion);
                        // falls through to "0801"
                    case "0801":
                        // Each count is one unsigned byte, 0 to 255; e.g. bytes 03 00 02 make
                        // historyActLen 3, historySleepLen 0 and historyHeartRateLen 2.
                        historyActLen = value[4] & 0xff;
                        historySleepLen = value[5] & 0xff;
                        historyHeartRateLen = value[6] & 0xff;
                        break;
                    // Find-phone packets go to controlFindPhone and then fall through to
                    // controlMedia with the same string; each handler acts only on the strings it
                    // compares against.
                    case "0702":
                        controlFindPhone(characteristicUUID);
                        // falls through to "0701"
                    case "0701":
                        controlMedia(characteristicUUID);
                        break;
                    // Current-day activity: one branch reads a header giving the slot time,
                    // another a totals packet that is reported.
                    case "0803":
                        syncComplete = false;
                        if (characteristicUUID.startsWith("")) { //try syncTotalData
                            if (act == null) {
                                act = new Act();
                            }
                            actDataBuf = new StringBuffer();
                            // The local cal and formatTm shadow the fields, so this branch leaves
                            // the sleep calendar and the shared formatter untouched.
                            Calendar cal = Calendar.getInstance();
                            SimpleDateFormat formatTm = new SimpleDateFormat("");
                            String recentlyYear;

                            // The year is the little-endian 16-bit value of bytes 4 and 5; e.g.
                            // 0x10 and 0x02 give 16 | 512 = 528.
                            recentlyYear = String.valueOf(characteristic.getValue()[4] & 0xFF | (characteristic.getValue()[5] & 0xFF) << 8);
                            // Month and day are signed byte values turned into decimal strings,
                            // which are later parsed back with Byte.valueOf for padding.
                            String month = String.valueOf(characteristic.getValue()[6]);
                            String day = String.valueOf(characteristic.getValue()[7]);
                            String lastPart = String.valueOf(characteristic.getValue()[11]);
                            // Starts today at 00:00:59, with the milliseconds keeping their
                            // current value. It then moves forward lastPart*14 minutes plus
                            // (lastPart-1)*60 seconds, together lastPart*15-1 minutes; e.g.
                            // lastPart 4 gives 56 min + 180 s, ending at 00:59:59.
                            cal.set(Calendar.HOUR_OF_DAY, 0);
                            cal.set(Calendar.MINUTE, 0);
                            cal.set(Calendar.SECOND, 59);

                            cal.add(Calendar.MINUTE, (Integer.parseInt(lastPart) * 14));
                            cal.add(Calendar.SECOND, ((Integer.parseInt(lastPart)) - 1) * 60);
                            act.setMeasrTm(formatTm.format(cal.getTime()));
                            // The hour is the first two characters of the formatted time.
                            act.setMeasrHour(formatTm.format(cal.getTime()).substring(0, 2));

                            // The date string is the year followed by a two-digit month and day,
                            // so month 7 and day 9 append "07" and "09".
                            act.setMeasrDe(String.valueOf(recentlyYear).concat(getTwoDigits(Byte.valueOf(month))).concat(getTwoDigits(Byte.valueOf(day))));

                        } else if (characteristicUUID.startsWith("")) { // syncTotal
                            // Totals packet: steps, calories, distance and active time come from
                            // bytes 4-7, 8-11, 12-15 and 16-19, low byte first. act must already
                            // exist from a header or from onSyncDevice, or these setters throw
                            // NullPointerException.
                            int actCnt = ((characteristic.getValue()[4] & 0xFF) +
                                    ((characteristic.getValue()[5] & 0xFF) << 8) +
                                    ((characteristic.getValue()[6] & 0xFF) << 16)
                                    + ((characteristic.getValue()[7] & 0xFF) << 32));
                            int actCal = ((characteristic.getValue()[8] & 0xFF) +
                                    ((characteristic.getValue()[9] & 0xFF) << 8) +
                                    ((characteristic.getValue()[10] & 0xFF) << 16)
                                    + ((characteristic.getValue()[11] & 0xFF) << 32));
                            int dstc = ((characteristic.getValue()[12] & 0xFF) +
                                    ((characteristic.getValue()[13] & 0xFF) << 8) +
                                    ((characteristic.getValue()[14] & 0xFF) << 16)
                                    + ((characteristic.getValue()[15] & 0xFF) << 32));
                            int actTm = ((characteristic.getValue()[16] & 0xFF) +
                                    ((characteristic.getValue()[17] & 0xFF) << 8) +
                                    ((characteristic.getValue()[18] & 0xFF) << 16)
                                    + ((characteristic.getValue()[19] & 0xFF) << 32));
                            // The same numbers fill both the total fields and the per-slot fields.
                            act.setTotActCnt(actCnt);
                            act.setTotActCal(actCal);
                            act.setTotActTm(actTm);
                            act.setTotActDstc(dstc);
                            act.setActCnt(actCnt);
                            act.setActCal(actCal);
                            act.setActDstc(dstc);
                            act.setActTm(actTm);
                            // Reporting through the wrapper also restarts the 4-second FINISH
                            // timer.
                            syncDataCallback.onRcvData(PacketType.ACT, act);
                        } else {
                            Log.d(tag, "");
                        }
                        break;
                    // Current sleep: a header opens a record, a summary gives sleep totals and the
                    // start time, and detail packets list stage and duration pairs.
                    case "0804":

                        // Header: resets every sleep accumulator and the calendar before filling
                        // in dates, so a new header discards any half-built record.
                        if (characteristicUUID.startsWith("")) {
                            cal = Calendar.getInstance();
                            sleep = new Sleep();
                            sleepCnt = 0;
                            awakeTotCnt = 0;
                            totDeepTm = 0;
                            totAwakeTm = 0;
                            totLightTm = 0;
                            sleepStartTm = "";

                            // The year is little-endian over bytes 4 and 5; month, day, hour and
                            // minute come from bytes 6 to 9, each padded to two digits.
                            String sleepYear = String.valueOf((value[5] & 0xFF) << 8 | (value[4] & 0xFF));
                            String sleepMonth = getTwoDigits(value[6]);
                            String sleepDay = getTwoDigits(value[7]);
                            String sleepHour = getTwoDigits(value[8]);
                            String sleepMinute = getTwoDigits(value[9]);

                            sleep.setStartDate(sleepYear.concat(sleepMonth).concat(sleepDay).concat(sleepHour)
                                    .concat(sleepMinute).concat("59"));
                            sleep.setEndDate(sleepYear.concat(sleepMonth).concat(sleepDay).concat(sleepHour)
                                    .concat(sleepMinute).concat("59"));
                            sleep.setSleepStartDe(sleepYear.concat(sleepMonth).concat(sleepDay));
                            sleep.setSleepEndDe(sleepYear.concat(sleepMonth).concat(sleepDay));
                            // The end time is hour, minute and "59" seconds, e.g. 7 and 30 give
                            // "073059"; the summary branch counts back from it.
                            sleep.setSleepEndTm(sleepHour.concat(sleepMinute).concat("59"));
                        } else if (characteristicUUID.startsWith("")) {
                            // Summary: light and deep minutes are 16-bit little-endian values at
                            // bytes 7-8 and 9-10, e.g. 0x2C, 0x01 gives 44 + 256 = 300. Byte 6 is
                            // the awake count.
                            int awakeCnt = value[6];
                            int lightTm = (value[7] & 0xFF) + ((value[8] & 0xFF) << 8);
                            int deepTm = (value[9] & 0xFF) + ((value[10] & 0xFF) << 8);
                            try {
                                // The start time is the end time minus light plus deep minutes;
                                // e.g. end 07:30:59 with 300 light and 90 deep moves back 390
                                // minutes to 01:00:59. cal keeps that start, and the detail
                                // packets advance from it.
                                if (!sleep.getSleepEndTm().equals("0000")) {
                                    Date endTm = formatTm.parse(sleep.getSleepEndTm());
                                    cal.setTime(endTm);
                                    cal.add(Calendar.MINUTE, -(lightTm + deepTm));
                                    sleepStartTm = formatTm.format(cal.getTime());

                                    sleep.setSleepStartTm(sleepStartTm);
                                    sleep.setTotLightSleepTm(lightTm);
                                    sleep.setTotAwakeSleepCnt(awakeCnt);
                                    sleep.setTotDeepSleepTm(deepTm);
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Detail: from byte 4, even indices hold a stage code and odd indices
                            // the minutes of that stage. For example, 02 1E 01 0A means stage 2
                            // for 30 minutes, then stage 1 for 10 minutes.
                            for (int k = 4; k < value.length; k++) {
                                // Codes other than 1, 2 and 3 leave the previous classification in
                                // place for the next duration.
                                if (k % 2 == 0) {
                                    int STATUS = value[k];
                                    if (STATUS == 1) {
                                        sleep.setSleepClf("");
                                    } else if (STATUS == 2) {
                                        sleep.setSleepClf("");
                                    } else if (STATUS == 3) {
                                        sleep.setSleepClf("");
                                    }
                                } else {
                                    // The duration byte is unsigned, 0 to 255 minutes.
                                    int sleepTm = value[k] & 0xFF;
                                    // Segments whose classification matches the compared value add
                                    // their minutes to the running totAwakeTm.
                                    if (sleep.getSleepClf().equals("")) {
                                        totAwakeTm = totAwakeTm + sleepTm;
                                        sleep.setTotAwakeSleepTm(totAwakeTm);
                                    }
                                    // Each duration byte yields one numbered segment. sleepSn
                                    // counts 1, 2, 3 within the record, and the start time is the
                                    // one reached after the previous segment.
                                    sleep.setSleepTm(sleepTm);
                                    sleep.setSleepStartTm(sleepStartTm);
                                    sleep.setSleepSn(++sleepCnt);
                                    if (!sleep.getSleepEndTm().equals("0000")) {
                                        // The report passes PacketType.UNKNOWN with no item;
                                        // through the wrapper it still restarts the FINISH timer.
                                        syncDataCallback.onRcvData(PacketType.UNKNOWN, null);
                                    }
                                    // Advancing by this segment's minutes makes the next segment
                                    // start where this one ends; in the example above, the second
                                    // segment starts 30 minutes after the first.
                                    cal.add(Calendar.MINUTE, sleepTm);
                                    sleepStartTm = formatTm.format(cal.getTime());
                                }
                            }
                        }
                        break;
                    // History activity: a header opens a new Act, a request-next packet asks for
                    // more, and a totals packet reports the day.
                    case "0805":

                        if (characteristicUUID.startsWith("")) {
                            act = new Act();
                            actDataBuf = new StringBuffer();

                            // Same little-endian year as the other headers; the hour is fixed at
                            // 23 for these daily records.
                            String actClsYear = String.valueOf(((value[5] & 0xFF) << 8) | (value[4] & 0xFF));
                            String actClsMonth = getTwoDigits(value[6]);
                            String actClsDay = getTwoDigits(value[7]);

                            act.setMeasrTm("");
                            act.setMeasrHour("23");
                            act.setMeasrDe(actClsYear.concat(actClsMonth).concat(actClsDay));

                        } else if (characteristicUUID.startsWith("")) {
                            // Both arms write the same packet to SET_0AF1; only the counter
                            // changes, and it stops at zero.
                            if (historyActLen > 0) {
                                historyActLen--;
                                writeCharacteristic(SevenHL5Const.SET_0AF0, SevenHL5Const.SET_0AF1, new byte[]{});
                            } else {
                                writeCharacteristic(SevenHL5Const.SET_0AF0, SevenHL5Const.SET_0AF1, new byte[]{});
                            }
                        } else if (characteristicUUID.startsWith("")) {
                            // Same four fields as the current-day totals, read with OR from bytes
                            // 4 to 19.
                            int actCnt = ((value[7] & 0xFF) << 32) | ((value[6] & 0xFF) << 16)
                                    | ((value[5] & 0xFF) << 8) | (value[4] & 0xFF);
                            int actCal = ((value[11] & 0xFF) << 32) | ((value[10] & 0xFF) << 16)
                                    | ((value[9] & 0xFF) << 8) | (value[8] & 0xFF);
                            int actDstc = ((value[15] & 0xFF) << 32) | ((value[14] & 0xFF) << 16)
                                    | ((value[13] & 0xFF) << 8) | (value[12] & 0xFF);
                            int actTm = ((value[19] & 0xFF) << 32) | ((value[18] & 0xFF) << 16)
                                    | ((value[17] & 0xFF) << 8) | (value[16] & 0xFF);
                            act.setTotActCnt(actCnt);
                            act.setTotActCal(actCal);
                            act.setTotActDstc(actDstc);
                            act.setTotActTm(actTm);
                            act.setActCnt(actCnt);
                            act.setActCal(actCal);
                            act.setActDstc(actDstc);
                            act.setActTm(actTm);
                            // Reported only when the date string parses to a positive int. An
                            // eight-digit date fits in an int, and a non-numeric one makes
                            // parseInt throw NumberFormatException.
                            if (Integer.parseInt(act.getMeasrDe()) > 0) {
                                syncDataCallback.onRcvData(PacketType.ACT, act);
                            }
                        }
                        break;
                    // History sleep: the same header, summary and detail handling as current
                    // sleep, plus a request-next branch that lowers historySleepLen.
                    case "0806":

                        if (characteristicUUID.startsWith("")) {
                            cal = Calendar.getInstance();
                            sleep = new Sleep();
                            sleepCnt = 0;
                            awakeTotCnt = 0;
                            totDeepTm = 0;
                            totAwakeTm = 0;
                            totLightTm = 0;
                            sleepStartTm = "";

                            String sleepYear = String.valueOf((value[5] & 0xFF) << 8 | (value[4] & 0xFF));
                            String sleepMonth = getTwoDigits(value[6]);
                            String sleepDay = getTwoDigits(value[7]);
                            String sleepHour = getTwoDigits(value[8]);
                            String sleepMinute = getTwoDigits(value[9]);

                            sleep.setStartDate(sleepYear.concat(sleepMonth).concat(sleepDay).concat(sleepHour)
                                    .concat(sleepMinute).concat("59"));
                            sleep.setEndDate(sleepYear.concat(sleepMonth).concat(sleepDay).concat(sleepHour)
                                    .concat(sleepMinute).concat("59"));
                            sleep.setSleepStartDe(sleepYear.concat(sleepMonth).concat(sleepDay));
                            sleep.setSleepEndDe(sleepYear.concat(sleepMonth).concat(sleepDay));
                            sleep.setSleepEndTm(sleepHour.concat(sleepMinute).concat("59"));
                        } else if (characteristicUUID.startsWith("")) {
                            if (historySleepLen > 0) {
                                historySleepLen--;
                                writeCharacteristic(SevenHL5Const.SET_0AF0, SevenHL5Const.SET_0AF1, new byte[]{});
                            } else {
                                writeCharacteristic(SevenHL5Const.SET_0AF0, SevenHL5Const.SET_0AF1, new byte[]{});
                            }
                        } else if (characteristicUUID.startsWith("")) {
                            // The awake count is read unsigned here, 0 to 255.
                            int awakeCnt = value[6] & 0xFF;
                            int lightTm = (value[7] & 0xFF) + ((value[8] & 0xFF) << 8);
                            int deepTm = (value[9] & 0xFF) + ((value[10] & 0xFF) << 8);
                            try {
                                // As in current sleep, the start is the end time minus light plus
                                // deep minutes, left in cal for the detail packets.
                                if (!sleep.getSleepEndTm().equals("0000")) {
                                    Date endTm = formatTm.parse(sleep.getSleepEndTm());
                                    cal.setTime(endTm);

                                    cal.add(Calendar.MINUTE, -(lightTm + deepTm));
                                    sleepStartTm = formatTm.format(cal.getTime());

                                    sleep.setTotAwakeSleepCnt(awakeCnt); //awake step
                                    sleep.setTotLightSleepTm(lightTm);
                                    sleep.setTotDeepSleepTm(deepTm);
                                    sleep.setSleepStartTm(sleepStartTm);
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // The same stage-and-duration walk as the current-sleep detail branch.
                            for (int k = 4; k < value.length; k++) {
                                if (k % 2 == 0) {
                                    int STATUS = value[k];
                                    if (STATUS == 1) {
                                        sleep.setSleepClf("");
                                    } else if (STATUS == 2) {
                                        sleep.setSleepClf("");
                                    } else if (STATUS == 3) {
                                        sleep.setSleepClf("");
                                    }
                                } else {
                                    int sleepTm = value[k] & 0xFF;
                                    if (sleep.getSleepClf().equals("")) {
                                        totAwakeTm = totAwakeTm + sleepTm;
                                        sleep.setTotAwakeSleepTm(totAwakeTm);
                                    }
                                    sleep.setSleepTm(sleepTm);
                                    sleep.setSleepStartTm(sleepStartTm);
                                    sleep.setSleepSn(++sleepCnt);
                                    if (!sleep.getSleepEndTm().equals("0000")) {
                                        syncDataCallback.onRcvData(PacketType.UNKNOWN, null);
                                    }
                                    cal.add(Calendar.MINUTE, sleepTm);
                                    sleepStartTm = formatTm.format(cal.getTime());
                                }
                            }
                        }

                        break;
                    // Current heart rate: a header sets the batch start, and detail packets feed
                    // heartRateDivision.
                    case "0807":

                        // Header: reuses heartRateArr if one exists but clears the sample buffer
                        // and its statistics.
                        if (characteristicUUID.startsWith("")) {
                            heartRateCalendar = Calendar.getInstance();
                            if (heartRateArr == null) {
                                heartRateArr = new HeartRateArr();
                            }
                            // heartRateInit sleeps 100 ms on this callback thread before
                            // resetting.
                            heartRateInit();
                            String hrClsYear = String.valueOf((value[5] & 0xFF) << 8 | value[4] & 0xFF);

                            // Bytes 8 and 9 form a 16-bit value that is split into value/60 and
                            // value%60; e.g. 90 gives 1 and 30.
                            int elapsedTm = ((value[9] & 0xFF) << 8 | value[8] & 0xFF);
                            long minute = elapsedTm / 60;
                            long second = elapsedTm % 60;
                            String minuteStr = String.format("", minute);
                            String secondStr = String.format("", second);

                            heartRate = new HeartRate();

                            // The start date string joins the year, the two-digit month and day
                            // from bytes 6 and 7, the two split parts and "59".
                            heartRate.setStartDate(hrClsYear.concat(getTwoDigits(value[6])).concat(getTwoDigits(value[7]))
                                    .concat(minuteStr).concat(secondStr)
                                    .concat("59"));
                            heartRate.setMeasrDe(hrClsYear.concat(getTwoDigits(value[6])).concat(getTwoDigits(value[7])));

                            heartRateArr.setStartDe(hrClsYear.concat(getTwoDigits(value[6])).concat(getTwoDigits(value[7])));
                            heartRateArr.setStartTm(minuteStr.concat(secondStr).concat("59")); //time

                            // Collect time 60 is stored with each heart-rate batch; exercise
                            // batches use 4.
                            heartRateArr.setCollectTime(60);
                            // heartRateCalendar takes the parsed start time; each capacity flush
                            // moves it forward by the number of samples flushed.
                            try {
                                Date heartRateTm = formatTm.parse(heartRateArr.getStartTm());
                                heartRateCalendar.setTime(heartRateTm);

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else if (characteristicUUID.startsWith("")) {

                        } else {
                            // Any other packet of this family is a sample packet.
                            heartRateDivision(value);
                        }
                        break;
                    // History heart rate works like current heart rate, but this header builds a
                    // new HeartRateArr each time, and a request-next branch lowers
                    // historyHeartRateLen.
                    case "0808":
                        if (characteristicUUID.startsWith("")) {
                            heartRateArr = new HeartRateArr();
                            heartRateCalendar = Calendar.getInstance();
                            heartRateInit();
                            String hrClsYear = String.valueOf((value[5] & 0xFF) << 8 | value[4] & 0xFF);
                            String hrClsMonth = getTwoDigits(value[6]);
                            String hrClsDay = getTwoDigits(value[7]);
                            // Added rather than ORed, but bytes 8 and 9 do not overlap, so the
                            // value equals the current-heart-rate form.
                            int elapsedTm = ((value[8] & 0xFF) + ((value[9] & 0xFF) << 8));
                            long minute = elapsedTm / 60;
                            long second = elapsedTm % 60;
                            String minuteStr = String.format("", minute);
                            String secondStr = String.format("", second);

                            // heartRate is not created in this branch; it must already exist from
                            // onSyncDevice's history setup or from an earlier current heart-rate
                            // header.
                            heartRate.setMeasrDe(hrClsYear.concat(hrClsMonth).concat(hrClsDay));

                            heartRateArr.setStartDe(hrClsYear.concat(hrClsMonth).concat(hrClsDay));
                            heartRateArr.setStartTm(minuteStr.concat(secondStr).concat("59")); //time

                            heartRateArr.setCollectTime(60);
                            try {
                                Date heartRateTm = formatTm.parse(heartRateArr.getStartTm());
                                heartRateCalendar.setTime(heartRateTm);

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else if (characteristicUUID.startsWith("")) {
                            if (historyHeartRateLen > 0) {
                                historyHeartRateLen--;
                                writeCharacteristic(SevenHL5Const.SET_0AF0, SevenHL5Const.SET_0AF1, new byte[]{});
                            } else {
                                writeCharacteristic(SevenHL5Const.SET_0AF0, SevenHL5Const.SET_0AF1, new byte[]{});
                            }
                        } else if (characteristicUUID.startsWith("") && syncComplete == false) {

                        } else {
                            // Sample packets go through the same heartRateDivision as current data
                            // and share its buffer and statistics.
                            heartRateDivision(value);
                        }

                        break;
                    // Exercise: a header opens the session and a summary gives type and totals. A
                    // heart-rate summary gives averages and the end time, sample packets carry
                    // 4-second heart rates, and the closing check after the branches reports the
                    // heart-rate list.
                    case "0906":

                        // Header: resets the totals, marks the list as pending and replaces all
                        // four exercise records.
                        if (characteristicUUID.startsWith("")) {
                            exerciseInit();
                            lastDataChk = true;
                            excsArr = new ExcsHeartRateArr();
                            excsStatus = new ExcsStatus();
                            excsCalorie = new ExcsCalorie();
                            excsHeartRate = new ExcsHeartRate();

                            // The year is "20" followed by the decimal value of byte 4. Month,
                            // day, hour, minute and second come from bytes 5 to 9, each padded to
                            // two digits.
                            String excsYear = "20".concat(String.valueOf(value[4]));
                            String excsMonth = getTwoDigits(value[5]);
                            String excsDay = getTwoDigits(value[6]);
                            String excsHour = getTwoDigits(value[7]);
                            String excsMinute = getTwoDigits(value[8]);
                            String excsSecond = getTwoDigits(value[9]);

                            excsArr.setStartDe(excsYear.concat(excsMonth).concat(excsDay));
                            excsArr.setStartTm(excsHour.concat(excsMinute).concat(excsSecond));
                            // 4 here matches the 4-second step between exercise samples.
                            excsArr.setCollectTime(4);
                            // Clears the shared heart-rate buffer and statistics, so a heart-rate
                            // batch still in progress loses its samples.
                            heartRateInit();

                            excsStatus.setExcsStartDe(excsYear.concat(excsMonth).concat(excsDay));
                            excsStatus.setExcsStartTm(excsHour.concat(excsMinute).concat(excsSecond));

                            excsCalorie.setMeasrDe(excsYear.concat(excsMonth).concat(excsDay));
                            excsCalorie.setMeasrTm(excsHour.concat(excsMinute).concat(excsSecond));
                            excsCalorie.setAutoManuClf("");

                            // The end date starts as the start date and is recomputed by the
                            // heart-rate summary.
                            excsStatus.setExcsEndDe(excsYear.concat(excsMonth).concat(excsDay));
                        } else if (characteristicUUID.startsWith("")) {

                            // Summary: the totals are bit fields spread over bytes 5 to 14,
                            // decoded by bytesToInt.
                            excsStep = bytesToInt(value, "RUN_STEP");
                            excsTm = bytesToInt(value, "RUN_DURATIONS");
                            excsCalories = bytesToInt(value, "RUN_CALORIES");
                            excsDistance = bytesToInt(value, "RUN_DISTANCE");

                            // The type byte is signed. Codes 0 to 29, 48 to 53, 56 to 58 and 75
                            // map to a type; any other code keeps whatever type the header's fresh
                            // ExcsStatus started with.
                            int excsClf = value[4];
                            if (excsClf == 0b00000000) {
                                excsStatus.setExcsClf(ExerciseClassify.NONE);
                            } else if (excsClf == 0b00000001) {
                                excsStatus.setExcsClf(ExerciseClassify.WALK);
                            } else if (excsClf == 0b00000010) {
                                excsStatus.setExcsClf(ExerciseClassify.RUNNING);
                            } else if (excsClf == 0b00000011) {
                                excsStatus.setExcsClf(ExerciseClassify.CYCLING);
                            } else if (excsClf == 0b00000100) {
                                excsStatus.setExcsClf(ExerciseClassify.HIKING);
                            } else if (excsClf == 0b00000101) {
                                excsStatus.setExcsClf(ExerciseClassify.SWIMMING);
                            } else if (excsClf == 0b00000110) {
                                excsStatus.setExcsClf(ExerciseClassify.CLIMBING);
                            } else if (excsClf == 0b00000111) {
                                excsStatus.setExcsClf(ExerciseClassify.BADMINTON);
                            } else if (excsClf == 0b00001000) {
                                excsStatus.setExcsClf(ExerciseClassify.OTHER);

                            } else if (excsClf == 0b00001001) {
                                excsStatus.setExcsClf(ExerciseClassify.FITNESS);

                            } else if (excsClf == 0b00001010) {
                                excsStatus.setExcsClf(ExerciseClassify.SPINNING);

                            } else if (excsClf == 0b00001011) {
                                excsStatus.setExcsClf(ExerciseClassify.ELLIPTICAL_BALL);

                            } else if (excsClf == 0b00001100) {
                                excsStatus.setExcsClf(ExerciseClassify.TREADMILL);

                            } else if (excsClf == 0b00001101) {
                                excsStatus.setExcsClf(ExerciseClassify.SIT_UPS);

                            } else if (excsClf == 0b00001110) {
                                excsStatus.setExcsClf(ExerciseClassify.PUSH_UPS);

                            } else if (excsClf == 0b00001111) {
                                excsStatus.setExcsClf(ExerciseClassify.DUMBBELLS);

                            } else if (excsClf == 0b00010000) {
                                excsStatus.setExcsClf(ExerciseClassify.WEIGHTLIFTING);

                            } else if (excsClf == 0b00010001) {
                                excsStatus.setExcsClf(ExerciseClassify.AEROBICS);

                            } else if (excsClf == 0b00010010) {
                                excsStatus.setExcsClf(ExerciseClassify.YOGA);

                            } else if (excsClf == 0b00010011) {
                                excsStatus.setExcsClf(ExerciseClassify.SKIPPING_ROPE);

                            } else if (excsClf == 0b00010100) {
                                excsStatus.setExcsClf(ExerciseClassify.TABLE_TENNIS);

                            } else if (excsClf == 0b00010101) {
                                excsStatus.setExcsClf(ExerciseClassify.BASKETBALL);

                            } else if (excsClf == 0b00010110) {
                                excsStatus.setExcsClf(ExerciseClassify.FOOTBALL);

                            } else if (excsClf == 0b00010111) {
                                excsStatus.setExcsClf(ExerciseClassify.VOLLEYBALL);

                            } else if (excsClf == 0b00011000) {
                                excsStatus.setExcsClf(ExerciseClassify.TENNIS);

                            } else if (excsClf == 0b00011001) {
                                excsStatus.setExcsClf(ExerciseClassify.GOLF);

                            } else if (excsClf == 0b00011010) {
                                excsStatus.setExcsClf(ExerciseClassify.BASEBALL);

                            } else if (excsClf == 0b00011011) {
                                excsStatus.setExcsClf(ExerciseClassify.SKIING);

                            } else if (excsClf == 0b00011100) {
                                excsStatus.setExcsClf(ExerciseClassify.ROLLER_SKATING);

                            } else if (excsClf == 0b00011101) {
                                excsStatus.setExcsClf(ExerciseClassify.DANCING);

                            } else if (excsClf == 0b00110000) {
                                excsStatus.setExcsClf(ExerciseClassify.OUTDOOR_RUNNING);

                            } else if (excsClf == 0b00110001) {
                                excsStatus.setExcsClf(ExerciseClassify.INDOOR_RUNNING);

                            } else if (excsClf == 0b00110010) {
                                excsStatus.setExcsClf(ExerciseClassify.OUTDOOR_CYCLING);

                            } else if (excsClf == 0b00110011) {
                                excsStatus.setExcsClf(ExerciseClassify.INDOOR_RIDING);

                            } else if (excsClf == 0b00110100) {
                                excsStatus.setExcsClf(ExerciseClassify.OUTDOOR_WALKING);

                            } else if (excsClf == 0b00110101) {
                                excsStatus.setExcsClf(ExerciseClassify.INDOOR_WALKING);

                            } else if (excsClf == 0b00111000) {
                                excsStatus.setExcsClf(ExerciseClassify.ELLIPTICAL_MACHINE);

                            } else if (excsClf == 0b00111001) {
                                excsStatus.setExcsClf(ExerciseClassify.ROWING_MACHINE);

                            } else if (excsClf == 0b00111010) {
                                excsStatus.setExcsClf(ExerciseClassify.HIGH_INTENSITY_INTERVAL_TRAINING);

                            } else if (excsClf == 0b01001011) {
                                excsStatus.setExcsClf(ExerciseClassify.CRICKET);

                            }
                            // Fields the band does not send are zeroed here; excsStatus itself is
                            // reported later, by the heart-rate summary.
                            excsStatus.setExcsTm(0l);
                            excsStatus.setExcsDstc(0);
                            excsStatus.setExcsEndTm("");
                            excsStatus.setAvgAltitude(0);
                            excsStatus.setMaxAltitude(0);
                            excsStatus.setExcsCnt(excsStep);
                            excsStatus.setRestTm(0l);
                            excsStatus.setTotCal(excsCalories);
                            excsStatus.setMaxCal(0.0);
                            excsStatus.setMaxPace(0);
                            excsStatus.setAvgPace(0);

                            excsCalorie.setCalories(String.valueOf(excsCalories));

                            // Only the calorie record is reported from this packet.
                            syncDataCallback.onRcvData(PacketType.EXCSCALORIE, excsCalorie);
                        } else if (characteristicUUID.startsWith("")) {
                            // Heart-rate summary: byte 4 is the average and byte 5 the maximum,
                            // both signed.
                            int avgHeartCnt = value[4];
                            int maxHeartCnt = value[5];

                            excsStatus.setExcsCnt(excsStep);
                            excsStatus.setAvgHeartRate(avgHeartCnt);
                            excsStatus.setMaxHeartRate(maxHeartCnt);
                            excsStatus.setExcsDstc(excsDistance);

                            excsStatus.setExcsTm(excsTm);
                            // End = start + excsTm seconds. Characters 0-8 of the result become
                            // the date and 8-14 the time, so the date rolls over too; e.g. a start
                            // at 23:59:50 plus 30 seconds ends at 00:00:20 the next day.
                            String changedEndDe = getTimeAddString((excsStatus.getExcsStartDe().concat(excsStatus.getExcsStartTm())), excsTm).substring(0, 8);
                            String changedEndTm = getTimeAddString((excsStatus.getExcsStartDe().concat(excsStatus.getExcsStartTm())), excsTm).substring(8, 14);

                            excsStatus.setExcsEndDe(changedEndDe);
                            excsStatus.setExcsEndTm(changedEndTm);
                            excsStatus.setExcsDstc(excsDistance);

                            excsStatus.setMaxCal(0.0);
                            excsStatus.setRestTm(0l);
                            excsStatus.setMaxPace(0);
                            excsStatus.setAvgPace(0);
                            excsStatus.setMaxAltitude(0);
                            excsStatus.setAvgAltitude(0);

                            excsArr.setMaxHeartRate(maxHeartCnt);
                            excsArr.setAvgHeartRate(avgHeartCnt);
                            syncDataCallback.onRcvData(PacketType.EXCSSTATUS, excsStatus);
                        } else {
                            // Sample packets: each byte from index 4 is one rate, stamped 4
                            // seconds after the previous one, counting from the parsed exercise
                            // start time. excsHeartRate is overwritten per sample and not reported
                            // here.
                            try {
                                if (excsStatus.getExcsStartTm() != null && !characteristicUUID.startsWith("")) { //start time is null 확인
                                    Date startTm = formatTm.parse(excsStatus.getExcsStartTm());
                                    exerciseCalender.setTime(startTm);
                                    for (int k = 4; k < value.length; k++) {
                                        int heartRate = (value[k] & 0xFF);
                                        // Once 200 samples are stored the buffer is full: later
                                        // samples are left out of the list but still count towards
                                        // max, min and the average.
                                        if (heartRateArrayIndex < heartRateArray.length) {
                                            heartRateArray[heartRateArrayIndex++] = heartRate;
                                            heartRateArrayLength++;
                                        }
                                        if (heartRate > max) {
                                            max = heartRate;
                                        }
                                        // Only rates above 50 count towards min and the average,
                                        // while max takes every sample. For example, samples 0,
                                        // 90, 110 and 95 give max 110, min 90 and a total of 295
                                        // over 3, an average of 98.
                                        if (heartRate < min && heartRate > 50) {
                                            min = heartRate;
                                        }
                                        if (heartRate > 50) {
                                            total = total + heartRate;
                                            indexcnt++;
                                        }
                                        // each sample is 4 seconds apart
                                        exerciseCalender.add(Calendar.SECOND, 4);
                                        String collectTm = formatTm.format(exerciseCalender.getTime());
                                        excsHeartRate.setMeasrDe(excsStatus.getExcsStartDe());
                                        excsHeartRate.setMeasrTm(collectTm);
                                        excsHeartRate.setHeartRate(String.valueOf(heartRate));
                                        excsStatus.setMinHeartRate(min == 200 ? 0 : min);
                                        excsArr.setHeartRateCnt(heartRateArrayIndex);
                                        excsArr.setHeartRateList(heartRateArrayToString());
                                        excsArr.setMinHeartRate(min == 200 ? 0 : min);
                                    }
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs after whichever branch handled the packet. While a list is pending,
                        // it reports the exercise heart rates once, clears the flag and asks for
                        // the next packet.
                        if (characteristicUUID.startsWith("") && lastDataChk == true) {

                            if (excsArr != null) {
                                int size = heartRateArray.length;
                                excsArr.setHeartRateCnt(heartRateArrayIndex);
                                excsArr.setHeartRateList(heartRateArrayToString());
                                excsArr.setMaxHeartRate(max);
                                excsArr.setMinHeartRate(min == 200 ? 0 : min);
                                // Integer average, 0 when no sample exceeded 50.
                                excsArr.setAvgHeartRate(indexcnt != 0 ? total / indexcnt : 0);
                                syncDataCallback.onRcvData(PacketType.EXCSHEARTRATE, excsArr);
                            }
                            lastDataChk = false;
                            writeCharacteristic(SevenHL5Const.SET_0AF0, SevenHL5Const.SET_0AF1, new byte[]{});
                        } else if (characteristicUUID.startsWith("") && lastDataChk == false) {
                            syncComplete = false;
                        } else if (characteristicUUID.startsWith("")) {
                            writeCharacteristic(SevenHL5Const.SET_0AF0, SevenHL5Const.SET_0AF1, new byte[]{});
                        }
                        break;
                    // End-of-transfer packets: they flush buffered activity slots or heart-rate
                    // batches and ask for the next packet.
                    case "08EE":
                        // Activity flush: the hex text in actDataBuf becomes bytes, and each 5
                        // bytes is one slot. actDataBuf must already exist from an activity
                        // header.
                        if (characteristicUUID.startsWith("")) {

                            byte[] decode = SevenHL5Const.CRC32.hexStringToByteArray(actDataBuf.toString());
                            // Integer division drops a trailing partial slot; e.g. 42 bytes give 8
                            // slots.
                            int size = decode.length / 5;
                            SimpleDateFormat fm = new SimpleDateFormat("");
                            Calendar cal = Calendar.getInstance();
                            cal.set(Calendar.HOUR_OF_DAY, 0);
                            cal.set(Calendar.MINUTE, 0);
                            cal.set(Calendar.SECOND, 59);
                            // Slot i is stamped (i+1)*15 minutes after 00:00:59 today, so 8 slots
                            // run from 00:15:59 to 02:00:59. The last slot is not reported.
                            for (int i = 0; i < size; i++) {
                                cal.add(Calendar.MINUTE, 15);
                                byte[] dta = new byte[5];
                                System.arraycopy(decode, i * 5, dta, 0, 5);
                                int stepCnt = bytesToInt(dta, "ACT_STEP");
                                int exrcTm = bytesToInt(dta, "ACT_DURATIONS");
                                int calories = bytesToInt(dta, "ACT_CALORIES");
                                int dstc = bytesToInt(dta, "ACT_DISTANCE");

                                act.setMeasrTm(fm.format(cal.getTime()));
                                act.setActCnt(stepCnt);
                                act.setActCal(calories);
                                act.setActDstc(dstc);
                                act.setMeasrHour(act.getMeasrTm().substring(0, 2));
                                act.setActTm(exrcTm);
                                // The same Act instance is changed and reported for each slot,
                                // with a 50 ms pause on this thread after each report.
                                if (i != (size - 1)) {
                                    try {
                                        syncDataCallback.onRcvData(PacketType.ACT, act);
                                        Thread.sleep(50);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            writeCharacteristic(SevenHL5Const.SET_0AF0, SevenHL5Const.SET_0AF1, new byte[]{});

                        } else if (characteristicUUID.startsWith("")) {
                            // Second activity flush: the same slot decoding, then it sets
                            // syncComplete after asking for the next packet.
                            byte[] decode = SevenHL5Const.CRC32.hexStringToByteArray(actDataBuf.toString());
                            int size = decode.length / 5;
                            SimpleDateFormat fm = new SimpleDateFormat("");
                            Calendar cal = Calendar.getInstance();
                            cal.set(Calendar.HOUR_OF_DAY, 0);
                            cal.set(Calendar.MINUTE, 0);
                            cal.set(Calendar.SECOND, 59);
                            for (int i = 0; i < size; i++) {
                                cal.add(Calendar.MINUTE, 15);
                                byte[] dta = new byte[5];
                                System.arraycopy(decode, i * 5, dta, 0, 5);
                                int stepCnt = bytesToInt(dta, "ACT_STEP");

                                int exrcTm = bytesToInt(dta, "ACT_DURATIONS");
                                int calories = bytesToInt(dta, "ACT_CALORIES");
                                int dstc = bytesToInt(dta, "ACT_DISTANCE");

                                act.setMeasrTm(fm.format(cal.getTime()));
                                act.setActCnt(stepCnt);
                                act.setActCal(calories);
                                act.setActDstc(dstc);
                                act.setActTm(exrcTm);
                                act.setMeasrHour(act.getMeasrTm().substring(0, 2));
                                if (i != (size - 1)) {
                                    try {
                                        syncDataCallback.onRcvData(PacketType.ACT, act);
                                        Thread.sleep(50);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            writeCharacteristic(SevenHL5Const.SET_0AF0, SevenHL5Const.SET_0AF1, new byte[]{});
                            syncComplete = true;
                        } else if (characteristicUUID.startsWith("")) {
                            writeCharacteristic(SevenHL5Const.SET_0AF0, SevenHL5Const.SET_0AF1, new byte[]{});
                        } else if (characteristicUUID.startsWith("")) {
                            writeCharacteristic(SevenHL5Const.SET_0AF0, SevenHL5Const.SET_0AF1, new byte[]{});
                        } else if (characteristicUUID.startsWith("")) {
                            // Heart-rate flush: reports the batch with its statistics, then resets
                            // the buffer.
                            if (heartRateArr != null && heartRateArray.length > 0) {
                                try {
                                    // Pauses 100 ms before reporting, and heartRateInit pauses
                                    // another 100 ms, both on the callback thread.
                                    Thread.sleep(100);
                                    heartRateArr.setHeartRateCnt(heartRateArrayIndex);
                                    heartRateArr.setHeartRateList(heartRateArrayToString());
                                    heartRateArr.setMinHeartRate(min == 200 ? 0 : min);
                                    heartRateArr.setMaxHeartRate(max);
                                    heartRateArr.setAvgHeartRate(0);
                                    // The average uses integer division, e.g. a total of 540 over
                                    // 6 counted samples gives 90; it stays 0 when no sample was
                                    // counted.
                                    if (indexcnt > 0) {
                                        heartRateArr.setAvgHeartRate(total / indexcnt);
                                    }
                                    syncDataCallback.onRcvData(PacketType.HEARTRATE, heartRateArr);
                                    heartRateInit();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                            }
                            writeCharacteristic(SevenHL5Const.SET_0AF0, SevenHL5Const.SET_0AF1, new byte[]{});
                        } else if (characteristicUUID.startsWith("")) {
                            if (heartRateArr != null && heartRateArray.length > 0) {
                                try {
                                    Thread.sleep(100);
                                    heartRateArr.setHeartRateCnt(heartRateArrayIndex);
                                    heartRateArr.setHeartRateList(heartRateArrayToString());
                                    heartRateArr.setMinHeartRate(min == 200 ? 0 : min);
                                    heartRateArr.setMaxHeartRate(max);
                                    heartRateArr.setAvgHeartRate(0);
                                    if (indexcnt > 0) {
                                        heartRateArr.setAvgHeartRate(total / indexcnt);
                                    }
                                    syncDataCallback.onRcvData(PacketType.HEARTRATE, heartRateArr);
                                    heartRateInit();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            writeCharacteristic(SevenHL5Const.SET_0AF0, SevenHL5Const.SET_0AF1, new byte[]{});
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                super.onDescriptorRead(gatt, descriptor, status);
            }

            // After a notification descriptor write: for SET_0AF2, it continues the history
            // request loop with a write to SET_0AF1. For SET_0AF7, it sends the pending settings,
            // or for history sync the packet 02 01 and the current time.
            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                super.onDescriptorWrite(gatt, descriptor, status);
                Log.d(tag, "onDescriptorWrite == " + descriptor.getCharacteristic().getUuid().toString());

                if (descriptor.getCharacteristic().getUuid().toString().compareTo(SevenHL5Const.SET_0AF2.toString()) == 0) {
                    writeCharacteristic(SevenHL5Const.SET_0AF0, SevenHL5Const.SET_0AF1, new byte[]{});
                } else if (descriptor.getCharacteristic().getUuid().toString().compareTo(SevenHL5Const.SET_0AF7.toString()) == 0) {
                    // Settings take priority: when deviceSettings is set, the history packets are
                    // not pushed here.
                    if (deviceSettings != null) {
                        settingDevice();
                    } else if (mHistorySyncMode) {
                        // For history sync without settings: queues 02 01 and the timeSetting
                        // packet, then closes the batch with pushWrite(null), as settingDevice
                        // does.
                        byte[] syncValue = new byte[]{0x02, 0x1};
                        communicator.pushRawData(syncValue,5);

                        communicator.pushRawData(timeSetting(),5);

                        communicator.pushWrite(null);
                    }
                }
            }

            @Override
            public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
                super.onReliableWriteCompleted(gatt, status);
            }

            @Override
            public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
                super.onReadRemoteRssi(gatt, rssi, status);
            }

            @Override
            public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
                super.onMtuChanged(gatt, mtu, status);
            }
        };
        setBluetoothGattCallback(bluetoothGattCallback);

        this.mContext = context;
        // The FINISH runnable posted in onSyncDevice runs on this looper.
        mHandler = new Handler(context.getMainLooper());
    }

    /**
     * On connect, a surviving communicator gets the new BluetoothGatt, init creates one if there
     * is none, and discovery starts. onServicesDiscovered then runs sendCommand, which needs the
     * communicator.
     */
    @Override
    public void onConnected(BluetoothGatt bluetoothGatt, int status, int newState) {
        Log.d(tag, "onConnected");
        if (communicator != null) {
            communicator.refresh(bluetoothGatt);
        }
        init();
        discoverService();
    }

    @Override
    public void onError() {

    }

    /**
     * Stops and drops the communicator, and clears the command, settings, user info and the exec,
     * history and pairing flags. Exceptions from the communicator are printed, so the clearing
     * still runs.
     */
    @Override
    public void onDisConnected() {
        try {
            if (communicator != null) {
                communicator.pushWrite(null);
                communicator.stopThread();
                communicator = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        deviceCommand = null;
        deviceCommandDatas = null;
        deviceUserInfo = null;
        mExecMode = false;
        mHistorySyncMode = false;
        deviceSettings = null;
        mPairedMode = false;
    }

    /**
     * Logs every service and characteristic, then runs sendCommand. An exception from it, such as
     * one caused by missing command data, is printed rather than passed on.
     */
    @Override
    public void onServicesDiscovered() {
        Log.d(tag, "onServicesDiscovered ::: ");

        List<BluetoothGattService> bleServices = getBluetoothGatt().getServices();
        for (BluetoothGattService bleService : bleServices) {
            Log.d(tag, "bleService ===" + bleService.getUuid().toString());

            List<BluetoothGattCharacteristic> characteristics = bleService.getCharacteristics();
            for (BluetoothGattCharacteristic bleCharacteristic : characteristics) {
                Log.d(tag, "bleCharacteristic" + bleCharacteristic.getUuid().toString());
            }
        }

        if (getBluetoothGatt() != null) {
            try {
                Log.d(tag, "onServicesDiscovered ::: ");
                sendCommand();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stored for the pairing packet built by userSetting, which reads birthday, height, weight and
     * gender, so this must be set first.
     */
    @Override
    protected void setDeviceUserInfo(DeviceUserInfo deviceUserInfo) {
        Log.d(tag, "deviceUserInfo = " + deviceUserInfo);
        this.deviceUserInfo = deviceUserInfo;
    }

    /**
     * Only sets the flag; the pairing packets go out in sendCommand after the next service
     * discovery.
     */
    @Override
    protected void onPairDevice(BlePairCallback callback) {
        Log.d(tag, "pairDevice");
        mPairedMode = true;
    }

    /**
     * Stored for sendCommand and onDescriptorWrite; while it is non-null, settings take priority
     * over pairing and history sync.
     */
    @Override
    protected void onSettingDevice(BlePairCallback callback, DeviceSettings deviceSettings) {
        Log.d(tag, "onSettingDevice====");
        this.deviceSettings = deviceSettings;
    }

    /**
     * Keeps the caller's callback and builds the wrapper the parsers report through. Current sync
     * reports DAILYTOTAL at once, while history sync resets records and counters and sets the flag
     * that sendCommand and onDescriptorWrite read.
     */
    @Override
    protected void onSyncDevice(final BleSyncDataCallback callback, DeviceCommand deviceCommand) {
        this.callback = callback;
        // Reports FINISH once no record has arrived for 4 seconds.
        final Runnable finish = new Runnable() {
            @Override
            public void run() {
                syncDataCallback.onRcvData(PacketType.FINISH,null);
                // Reporting FINISH through the wrapper reposts this runnable, so removing it here
                // stops a second FINISH 4 seconds later.
                mHandler.removeCallbacks(this);
            }
        };
        // Each record cancels the pending FINISH and schedules a new one 4000 ms later; e.g.
        // records at 0, 1.5 and 3 seconds give FINISH at 7 seconds.
        syncDataCallback = new BleSyncDataCallback() {
            @Override
            public void onRcvData(PacketType type, BaseItem item) {
                SevenHL5ConnectSyncTotal.this.callback.onRcvData(type, item);
                mHandler.removeCallbacks(finish);
                mHandler.postDelayed(finish,4000);
            }

            @Override
            public void onRcvDataList(PacketType type, List<BaseItem> lists) {

            }

            @Override
            public void onConnectStateChange(ConnectState connectState) {
                SevenHL5ConnectSyncTotal.this.callback.onConnectStateChange(connectState);
            }

            @Override
            public void onFail(String message) {
                SevenHL5ConnectSyncTotal.this.callback.onFail(message);
            }
        };
        this.deviceCommand = deviceCommand;
        if (DeviceCommand.SYNC_CURRENT_DATA == deviceCommand) {
            mCurrentSyncMode = true;
            // Goes straight to the caller's callback, so it does not start the FINISH timer.
            callback.onRcvData(PacketType.DAILYTOTAL, null);
        } else if (DeviceCommand.SYNC_HISTORY_DATA == deviceCommand) {
            act = new Act();
            excsCalorie = new ExcsCalorie();
            excsHeartRate = new ExcsHeartRate();
            excsStatus = new ExcsStatus();
            heartRate = new HeartRate();
            sleep = new Sleep();
            excsArr = new ExcsHeartRateArr();
            mHistorySyncMode = true;
            historyHeartRateLen = 0;
            historyActLen = 0;
            historySleepLen = 0;
        }
    }

    /**
     * Stores the command and its strings. sendCommand reads indices 0 to 2 of deviceCommandDatas,
     * so call, SMS and SNS commands need at least three entries.
     */
    @Override
    protected void onExecCommand(BlePairCallback callback, DeviceCommand deviceCommand, String[] deviceCommandDatas) {
        Log.d(tag, "setExecCommand=" + deviceCommand + " paramSize=" + ((deviceCommandDatas != null) ? Integer.valueOf(deviceCommandDatas.length) : "null"));
        mExecMode = true;
        this.deviceCommand = deviceCommand;
        this.deviceCommandDatas = deviceCommandDatas;
    }


    /**
     * Creates and starts the communicator once per connection; onConnected calls this before
     * discovery, so later pushRawData calls have a target.
     */
    private void init() {
        if (communicator == null) {
            communicator = new SevenHL5Const.BleCommunicator(getBluetoothGatt()) {
                @Override
                public void handleNotification(String dataString) {
                    Log.d("BleCommunicator", "initalize!");
                }

                // When the communicator reports its queue written, pairing success goes to the
                // base class and the pairing flag is cleared.
                @Override
                public void onWriteFinish() {
                    Log.d(tag, "is finished = " + isFinished);
                    if (isFinished) {
                        Log.d(tag, "onWriteFinish()!!");
                        onPairSuccess(getCurrentDevice());
                        mPairedMode = false;
                    }
                }
            };
            communicator.start();
        }
    }

    /**
     * Called from onDescriptorWrite once SET_0AF7 notifications are on. It pushes 02 01 and
     * setBindValue's packet, then one group chosen by the first non-null of default settings,
     * message alarm, alarm clock and health trace, and closes the batch with pushWrite.
     */
    private void settingDevice() {
        byte[] syncValue = new byte[]{0x02, 0x1};
        communicator.pushRawData(syncValue,5);
        communicator.pushRawData(setBindValue(),2);

        // The default-setting group covers clock format, do-not-disturb, gestures, find-phone and
        // music; setDisturbModeSetting changes the hour strings inside the setting object.
        if (deviceSettings != null && deviceSettings.getDefaultSetting() != null) {
            GLog.i("getmDefaultSetting!!!");
            deviceSettings.getTimeFormat();
            communicator.pushRawData(unitSetting(deviceSettings.getDefaultSetting()),5);

            deviceSettings.getNightMode();
            communicator.pushRawData(setDisturbModeSetting(deviceSettings.getDefaultSetting()),5);

            deviceSettings.getTurnOnMode();

            communicator.pushRawData(gestureMoveSetting(deviceSettings.getDefaultSetting()), 5);
            communicator.pushRawData(searchPhoneSetting(deviceSettings), 5);
            communicator.pushRawData(musicOnOffSetting(deviceSettings), 5);
        } else if (deviceSettings != null && deviceSettings.getmessageAlarm() != null) {
            // message alarm settings are not sent to this device
        } else if (deviceSettings != null && deviceSettings.getAlramClock() != null) {
            GLog.i("alarmSetting!!!");
            deviceSettings.getAlarmSetting();
            alarmSetting(deviceSettings.getAlramClock());
        } else if (deviceSettings != null && deviceSettings.getHealthTraceInfo() != null) {
            GLog.i("HealthTraceSetting!!!");
            communicator.pushRawData(heartRateIntervalSetting(deviceSettings.getHealthTraceInfo()),5);
            communicator.pushRawData(walkGoalSetting(deviceSettings.getHealthTraceInfo()),5);
        }

        communicator.pushWrite(null);

        isFinished = true;
    }

    /**
     * Four bytes: 03 2A, then 0x55 or 0xAA depending on the music setting, then 00.
     * getDefaultSetting() is dereferenced, so it must be non-null, which settingDevice checks
     * before calling.
     */
    private byte[] musicOnOffSetting(DeviceSettings deviceSettings) {
        GLog.i();
        byte[] musicOnOffSetting = new byte[4];
        musicOnOffSetting[0] = (byte) 0x03;
        musicOnOffSetting[1] = (byte) 0x2a;

        if (deviceSettings != null && TextUtils.equals(deviceSettings.getDefaultSetting().data.music, "")) { //트루일때 설정
            musicOnOffSetting[2] = 0x55;
        } else {
            musicOnOffSetting[2] = (byte) 0xAA;
        }
        musicOnOffSetting[3] = (byte) 0x00;

        return musicOnOffSetting;
    }

    /**
     * Runs after service discovery. A pending exec command is sent first and cleared. Then the
     * first matching mode acts: settings only enable notifications, with settingDevice following
     * from onDescriptorWrite; pairing also pushes its packet sequence; history enables
     * notifications; and current sync only logs.
     */
    private void sendCommand() {
        Log.d(tag, "mPairedMode " + mPairedMode + " mExecMode = " + mExecMode + ", mCurrentSyncMode = " + mCurrentSyncMode + ", mHistorySyncMode = " + mHistorySyncMode + ", mDeviceSettings = " + deviceSettings);
        if (mExecMode) {
            setCharacteristicNoti();
            if (deviceCommand == DeviceCommand.BAND_EXEC_CALL_MODE) {
                // Index 0 is the call state, 1 the caller name and 2 the phone number.
                SendIncommingCall(deviceCommandDatas[0], deviceCommandDatas[1], deviceCommandDatas[2]);
            } else if (deviceCommand == DeviceCommand.BAND_EXEC_SMS_MODE) {
                SendSMS("SMS", deviceCommandDatas[0], deviceCommandDatas[1], deviceCommandDatas[2]);
            } else if (deviceCommand == DeviceCommand.BAND_EXEC_SNS_MODE) {
                // For SNS, index 0 is the message type, index 1 fills both phone and subject, and
                // index 2 is the body.
                SendSMS(deviceCommandDatas[0], deviceCommandDatas[1], deviceCommandDatas[1], deviceCommandDatas[2]);
            }
            mExecMode = false;
        }
        if (deviceSettings != null) {
            setCharacteristicNoti();
        } else if (mPairedMode) {
            setCharacteristicNoti();

            byte[] syncValue = new byte[]{0x02, 0x1};
            // Pairing order: 02 01, the bind value, units, time, user profile, sleep monitoring,
            // then pushWrite.
            communicator.pushRawData(syncValue,5);

            communicator.pushRawData(setBindValue(),5);

            // deviceSettings is always null here; unitSetting handles that itself
            communicator.pushRawData(unitSetting(null),5);
            communicator.pushRawData(new byte[]{},5);

            communicator.pushRawData(timeSetting(),5);
            communicator.pushRawData(new byte[]{},5);

            // userSetting dereferences deviceUserInfo, so setDeviceUserInfo must run before
            // pairing.
            communicator.pushRawData(userSetting(),5);

            communicator.pushRawData(sleepMonitoringSetting(),5);

            isFinished = true;

            communicator.pushWrite(null);
        } else if (mHistorySyncMode) {
            Log.d(tag,"deviceSettings == null");
            setCharacteristicNoti();
            Log.d(tag, "mSetHistorySyncMode");
        } else if (mCurrentSyncMode) {
            Log.d(tag, "mCurrentSyncMode");
        }
    }

    /**
     * Turns on local notifications for SET_0AF7 in service SET_0AF0 and writes the client
     * configuration descriptor. Android reports that write to onDescriptorWrite, where the next
     * step runs. If the connection, service or characteristic is missing, nothing is done.
     */
    private void setCharacteristicNoti() {
        if (getBluetoothGatt() != null) {
            Log.d(tag, "setCharacteristicNoti 11");
            BluetoothGatt bluetoothGatt = getBluetoothGatt();
            if (bluetoothGatt == null)
                return;

            BluetoothGattService service = bluetoothGatt.getService(SevenHL5Const.SET_0AF0);
            if (service != null) {
                BluetoothGattCharacteristic characteristic = service.getCharacteristic(SevenHL5Const.SET_0AF7);

                if (characteristic != null) {
                    bluetoothGatt.setCharacteristicNotification(characteristic, true);
                    BluetoothGattDescriptor descriptor = characteristic.getDescriptor(SevenHL5Const.ClientCharacteristicConfiguration);
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    bluetoothGatt.writeDescriptor(descriptor);
                }
            }
        }
    }


    /**
     * Same as setCharacteristicNoti but for SET_0AF2; its descriptor write leads onDescriptorWrite
     * to write to SET_0AF1.
     */
    private void setHistorySyncMode() {
        if (getBluetoothGatt() != null) {
            BluetoothGatt bluetoothGatt = getBluetoothGatt();
            BluetoothGattService service = bluetoothGatt.getService(SevenHL5Const.SET_0AF0);
            if (service != null) {
                BluetoothGattCharacteristic characteristic = service.getCharacteristic(SevenHL5Const.SET_0AF2);
                if (characteristic != null) {
                    bluetoothGatt.setCharacteristicNotification(characteristic, true);
                    BluetoothGattDescriptor descriptor = characteristic.getDescriptor(SevenHL5Const.ClientCharacteristicConfiguration);
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    bluetoothGatt.writeDescriptor(descriptor);
                }
            }
        }
    }


    private byte[] setBindValue() {
        return new byte[]{};
    }

    /**
     * Ten bytes starting 03 11; byte 7 is 0x02 when the stored settings ask for a "12" clock and
     * 0x01 otherwise. The clock format comes from the deviceSettings field, not the parameter, so
     * a null field gives 0x01.
     */
    private byte[] unitSetting(DefaultSetting setting) {
        byte[] unitValue = new byte[10];
        unitValue[0] = 0x03;
        unitValue[1] = 0x11;
        unitValue[2] = 0x01;
        unitValue[3] = 0x01;
        unitValue[4] = 0x00;
        unitValue[5] = 0x00;
        unitValue[6] = 0x15;

        if (deviceSettings != null && TextUtils.equals(deviceSettings.getDefaultSetting().data.displayClock, "12")) {
            GLog.i("12H MODE");
            unitValue[7] = 0x02;
        } else {
            GLog.i("24H MODE");
            unitValue[7] = 0x01;
        }
        unitValue[8] = 0x00;
        unitValue[9] = 0x00;

        return unitValue;
    }

    /**
     * Ten bytes: 03 01 followed by the eight bytes of setCustomTimeSync.
     */
    private byte[] timeSetting() {
        byte[] timeValues = setCustomTimeSync();
        return new byte[]{0x03, 0x01, timeValues[0], timeValues[1], timeValues[2], timeValues[3], timeValues[4], timeValues[5], timeValues[6], timeValues[7]};
    }

    /**
     * Eight bytes: 03 25, then 0x88 when the first heart-rate setting is 1 and 0x55 otherwise,
     * then zeros. It reads deviceSettings, not its parameter.
     */
    private byte[] heartRateMonitoringModeSetting(HealthTraceInfo healthTraceInfo) {
        byte[] heartRateMonitoringMode = new byte[10];
        heartRateMonitoringMode[0] = 0x03;
        heartRateMonitoringMode[1] = 0x25;

        heartRateMonitoringMode[2] = (byte) (deviceSettings.getHeartrate()[0] == 1 ? 0x88 : 0x55);

        return new byte[]{0x03, 0x25, heartRateMonitoringMode[2], 0x00, 0x00, 0x00, 0x00, 0x00};
    }

    private byte[] sleepMonitoringSetting() {
        return new byte[0];
    }

    /**
     * Ten bytes: 03 29, the on/off flag, start hour and minute, end hour and minute, then zeros.
     */
    private byte[] setDisturbModeSetting(DefaultSetting setting) {
        byte[] setDisturbValue = new byte[10];

        // When the ampm value matches, 12 is added to the hour and written back into the setting
        // object, so calling this twice on the same object adds 12 twice.
        if (setting.data.night.timeData.startTime.ampm.equals("")) {
            int startHour = Integer.valueOf(setting.data.night.timeData.startTime.hour) + 12;
            setting.data.night.timeData.startTime.hour = String.valueOf(startHour);

        }
        if (setting.data.night.timeData.endTime.ampm.equals("")) {
            int endHour = Integer.valueOf(setting.data.night.timeData.endTime.hour) + 12;
            setting.data.night.timeData.endTime.hour = String.valueOf(endHour);
        }

        // The hour and minute strings are joined and read as one number, then split into two-digit
        // halves; e.g. "21" and "30" give 2130, which subInt turns into 21 and 30.
        int[] startTnt = subInt(Integer.valueOf(setting.data.night.timeData.startTime.hour + setting.data.night.timeData.startTime.min));
        int[] endTnt = subInt(Integer.valueOf(setting.data.night.timeData.endTime.hour + setting.data.night.timeData.endTime.min));

        setDisturbValue[0] = 0x03;
        setDisturbValue[1] = 0x29;
        setDisturbValue[2] = setting.data.night.display.equalsIgnoreCase("") ? (byte) 0xAA : 0x55;
        setDisturbValue[3] = (byte) startTnt[0];
        setDisturbValue[4] = (byte) startTnt[1];
        setDisturbValue[5] = (byte) endTnt[0];
        setDisturbValue[6] = (byte) endTnt[1];

        return setDisturbValue;
    }

    /**
     * Ten bytes: 03 28, the flag 0xAA or 0x55 from the wristOn setting, then the fixed bytes 02 01
     * 00 00 17 3B and a zero.
     */
    private byte[] gestureMoveSetting(DefaultSetting setting) {
        byte[] gestureMoveValue = new byte[10];

        gestureMoveValue[0] = 0x03;
        gestureMoveValue[1] = 0x28;

        gestureMoveValue[2] = setting.data.wristOn.equalsIgnoreCase("") ? (byte) 0xAA : 0x55;
        gestureMoveValue[3] = 0x02;
        gestureMoveValue[4] = 0x01;
        gestureMoveValue[5] = 0x00;
        gestureMoveValue[6] = 0x00;
        gestureMoveValue[7] = 0x17;
        gestureMoveValue[8] = 0x3B;

        return gestureMoveValue;
    }


    /**
     * Eighteen bytes. When the alarm flag matches, they hold 03 24 plus fixed levels, with the
     * maximum at byte 5 and the minimum at byte 11; otherwise all eighteen bytes stay zero.
     */
    private byte[] heartRateIntervalSetting(HealthTraceInfo healthTraceInfo) {
        int age = 0;
        if (deviceUserInfo != null && deviceUserInfo.getUserAge() > 0) {
            age = deviceUserInfo.getUserAge();
        }

        byte[] maxHeartRate1 = new byte[18];

        if (healthTraceInfo.data.exerciseGoalHeartRateAlarm.isAlarm.equalsIgnoreCase("")) {
            maxHeartRate1[0] = 0x03;
            maxHeartRate1[1] = 0x24;
            maxHeartRate1[2] = 0x76;
            maxHeartRate1[3] = (byte) 0x8A;
            maxHeartRate1[4] = (byte) 0xB1;
            // A value above 127 wraps in the byte cast but keeps its bits, e.g. 180 becomes -76,
            // which is 0xB4.
            maxHeartRate1[5] = (byte) Integer.parseInt(healthTraceInfo.data.exerciseGoalHeartRateAlarm.maxHeartRate);

            maxHeartRate1[6] = 0x62;
            maxHeartRate1[7] = 0x76;
            maxHeartRate1[8] = (byte) 0x8A;
            maxHeartRate1[9] = (byte) 0x9D;
            maxHeartRate1[10] = (byte) 0xB1;
            maxHeartRate1[11] = (byte) Integer.parseInt(healthTraceInfo.data.exerciseGoalHeartRateAlarm.minHeartRate);

            maxHeartRate1[12] = (byte) 0x01;
            maxHeartRate1[13] = (byte) 0x01;
        }

        return maxHeartRate1;
    }

    /**
     * Five bytes: 07 02 00 3C 00.
     */
    private byte[] findPhone() {
        byte[] send = new byte[5];
        send[0] = 0x07;
        send[1] = 0x02;
        send[2] = 0x00;
        send[3] = 0x3C;
        return send;
    }

    /**
     * Four bytes: 03 26, then 0x55 or 0xAA for the find-phone setting, then the first byte
     * Converter.IntToByte gives for 30. getDefaultSetting() must be non-null.
     */
    private byte[] searchPhoneSetting(DeviceSettings deviceSettings) {
        GLog.i();
        byte[] searchPhoneSetting = new byte[4];
        searchPhoneSetting[0] = (byte) 0x03;
        searchPhoneSetting[1] = (byte) 0x26;

        if (deviceSettings != null && TextUtils.equals(deviceSettings.getDefaultSetting().data.findPhone, "")) {
            searchPhoneSetting[2] = 0x55;
        } else {
            searchPhoneSetting[2] = (byte) 0xAA;
        }

        searchPhoneSetting[3] = Converter.IntToByte(30, 1)[0];

        return searchPhoneSetting;
    }

    /**
     * Eight bytes: 03 03 00, the step goal little-endian in bytes 3 to 6, then 00. The goal is
     * 99999 unless a step count is given and its flag matches, in which case Integer.valueOf must
     * be able to parse it.
     */
    private byte[] walkGoalSetting(HealthTraceInfo healthTraceInfo) {
        int stepCount = healthTraceInfo.data.goalWalk.stepCount != null && healthTraceInfo.data.goalWalk.isAlarm.equalsIgnoreCase("") ? Integer.valueOf(healthTraceInfo.data.goalWalk.stepCount) : 99999;

        byte[] stepCountByte = IntToByte(stepCount, 4);

        byte[] stepGoal = new byte[8];

        stepGoal[0] = 0x03;
        stepGoal[1] = 0x03;

        stepGoal[2] = 0x00;
        // IntToByte returns big-endian, so reading it backwards stores little-endian; e.g. 10000
        // is 00 00 27 10 and goes out as 10 27 00 00, and 99999 goes out as 9F 86 01 00.
        stepGoal[3] = stepCountByte[3];
        stepGoal[4] = stepCountByte[2];
        stepGoal[5] = stepCountByte[1];
        stepGoal[6] = stepCountByte[0];

        return stepGoal;
    }


    /**
     * Queues one 9-byte packet per alarm in slot i+1, then a clearing packet for each remaining
     * slot up to 10. An exception is printed and stops the rest, including the clearing packets.
     */
    private void alarmSetting(alarmClock alarmClock) {
        try {
            for (int i = 0; i < alarmClock.data.alarmList.size(); i++) {
                if (alarmClock.data.alarmList.get(i).time.ampm.equalsIgnoreCase("")) {
                    // This arm adds 12 to the hour and writes it back into the alarm object;
                    // otherwise both arms build the same packet.
                    int hour = Integer.valueOf(alarmClock.data.alarmList.get(i).time.hour) + 12;
                    alarmClock.data.alarmList.get(i).time.hour = String.valueOf(hour);

                    // Hour and minute are joined as digits and split by subInt; e.g. an hour of 18
                    // and minute "45" give 1845, split into 18 and 45.
                    int[] tmList = subInt(Integer.valueOf(alarmClock.data.alarmList.get(i).time.hour + alarmClock.data.alarmList.get(i).time.min));

                    // repeat days as a bit string, parsed in base 2
                    int dayBits = Integer.valueOf(sumToStringAlarmReminder(new int[]{
                            alarmClock.data.alarmList.get(i).days[6] ? 1 : 0, alarmClock.data.alarmList.get(i).days[0] ? 1 : 0, alarmClock.data.alarmList.get(i).days[1] ? 1 : 0,
                            alarmClock.data.alarmList.get(i).days[2] ? 1 : 0, alarmClock.data.alarmList.get(i).days[3] ? 1 : 0, alarmClock.data.alarmList.get(i).days[4] ? 1 : 0,
                            alarmClock.data.alarmList.get(i).days[5] ? 1 : 0}), 2);

                    // The slot number is the first byte Converter.IntToByte gives for i+1, so the
                    // first alarm goes to slot 1.
                    byte[] hex1 = Converter.IntToByte(i + 1, 1);

                    byte[] alarmSetting = new byte[9];
                    alarmSetting[0] = 0x03;
                    alarmSetting[1] = 0x02;

                    alarmSetting[2] = hex1[0];
                    // 0x55 or 0xAA according to the alarm's on flag.
                    alarmSetting[3] = alarmClock.data.alarmList.get(i).isAlarm.equalsIgnoreCase("") ? (byte) 0x55 : (byte) 0xAA;
                    alarmSetting[4] = 0x00;
                    alarmSetting[5] = (byte) tmList[0];
                    alarmSetting[6] = (byte) tmList[1];
                    // Bit 0 is set for every alarm built here, bits 1 to 6 are days[0] to days[5],
                    // and bit 7 is days[6]; e.g. only days[0] and days[4] give 00100011, which is
                    // 35.
                    alarmSetting[7] = (byte) dayBits;
                    alarmSetting[8] = 0x00;

                    communicator.pushRawData(alarmSetting,5);
                } else {
                    int[] tmList = subInt(Integer.valueOf(alarmClock.data.alarmList.get(i).time.hour + alarmClock.data.alarmList.get(i).time.min));

                    // repeat days as a bit string, parsed in base 2
                    int dayBits = Integer.valueOf(sumToStringAlarmReminder(new int[]{
                            alarmClock.data.alarmList.get(i).days[6] ? 1 : 0, alarmClock.data.alarmList.get(i).days[0] ? 1 : 0, alarmClock.data.alarmList.get(i).days[1] ? 1 : 0,
                            alarmClock.data.alarmList.get(i).days[2] ? 1 : 0, alarmClock.data.alarmList.get(i).days[3] ? 1 : 0, alarmClock.data.alarmList.get(i).days[4] ? 1 : 0,
                            alarmClock.data.alarmList.get(i).days[5] ? 1 : 0}), 2);

                    byte[] hex1 = Converter.IntToByte(i + 1, 1);

                    byte[] alarmSetting = new byte[9];
                    alarmSetting[0] = 0x03;
                    alarmSetting[1] = 0x02;

                    alarmSetting[2] = hex1[0];
                    alarmSetting[3] = alarmClock.data.alarmList.get(i).isAlarm.equalsIgnoreCase("") ? (byte) 0x55 : (byte) 0xAA;
                    alarmSetting[4] = 0x00;
                    alarmSetting[5] = (byte) tmList[0];
                    alarmSetting[6] = (byte) tmList[1];
                    alarmSetting[7] = (byte) dayBits;
                    alarmSetting[8] = 0x00;

                    communicator.pushRawData(alarmSetting,5);
                }
            }
            // Slots after the list, up to slot 10, get a clearing packet with 0xAA; e.g. 3 alarms
            // clear slots 4 to 10, and 10 or more alarms clear none.
            for (int j = alarmClock.data.alarmList.size() + 1; j <= 10; j++) {
                byte[] hex = Converter.IntToByte(j, 1);
                byte[] deleteAlarmSetting = new byte[]{0x03, 0x02, hex[0], (byte) 0xAA, 0x00, 0x00, 0x00, 0x00, 0x00};
                communicator.pushRawData(deleteAlarmSetting,5);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ten bytes: 03 20, the start hour and minute from entry 8, the end from entry 9, entry 10 at
     * byte 6, and a day mask from entries 0 to 7 at byte 8.
     */
    private byte[] sitAlarmSetting() {
        int[] moveReminderArray = deviceSettings.getMoveReminder();

        int[] startTime = subInt(moveReminderArray[8]);
        int[] endTime = subInt(moveReminderArray[9]);

        int[] dayList = new int[8];
        System.arraycopy(moveReminderArray, 0, dayList, 0, 8);
        // The mask has entry 0 as bit 7, entries 6 down to 1 as bits 6 to 1, and entry 7 as bit 0;
        // e.g. only entries 1 and 7 set give 00000011, which is 3. Entries must be 0 or 1 for the
        // base-2 parse to work.
        String hexString = sumToStringSedentaryReminder(dayList);

        int i = Integer.valueOf(hexString, 2);

        byte[] moveReminder = new byte[10];
        moveReminder[0] = 0x03;
        moveReminder[1] = 0x20;

        moveReminder[2] = (byte) startTime[0];
        moveReminder[3] = (byte) startTime[1];
        moveReminder[4] = (byte) endTime[0];
        moveReminder[5] = (byte) endTime[1];

        moveReminder[6] = (byte) moveReminderArray[10];
        moveReminder[7] = 0x00;

        moveReminder[8] = (byte) i;
        moveReminder[9] = 0x00;

        return moveReminder;
    }


    /**
     * Eight bytes from the local clock: year low byte, year high byte, month 1 to 12, day, hour 0
     * to 23, minute, second and a fixed 0x05; e.g. 14:07:33 puts 14, 7 and 33 in bytes 4 to 6.
     */
    private byte[] setCustomTimeSync() {
        Calendar calendar = new GregorianCalendar();

        byte year0 = (byte) (calendar.get(Calendar.YEAR) & 0xFF);
        byte year1 = (byte) ((calendar.get(Calendar.YEAR) >> 8) & 0xFF);
        byte month = (byte) ((calendar.get(Calendar.MONTH) + 1) & 0xFF);
        byte day = (byte) (calendar.get(Calendar.DATE) & 0xFF);
        byte hours = (byte) (calendar.get(Calendar.HOUR_OF_DAY) & 0xFF);
        byte minutes = (byte) (calendar.get(Calendar.MINUTE) & 0xFF);
        byte seconds = (byte) (calendar.get(Calendar.SECOND) & 0xFF);
        calendar.get(Calendar.DAY_OF_WEEK);
        Log.d("", "");

        byte[] buffer = {year0, year1, month, day, hours, minutes, seconds, 0x05};
        return buffer;
    }

    /**
     * Twenty bytes: 03 10, height, weight times 100 in two bytes, gender, birth year in two bytes,
     * month, day, then zeros. The two-byte values go out in the reverse of the order
     * Converter.IntToByte returns them.
     */
    private byte[] userSetting() {
        String bDAY;
        String birthday = deviceUserInfo.getBirthday();
        // A birthday with dashes keeps only its digits. The result must have at least eight
        // characters, read as year, month and day, or substring throws.
        if (birthday.contains("-")) {
            bDAY = birthday.replaceAll("[^0-9]", "");
        } else {
            bDAY = birthday;
        }

        byte height = Converter.IntToByte((int) deviceUserInfo.getUserHeight(), 1)[0];
        // Weight is scaled by 100 and truncated, e.g. 72.5 gives 7250.
        byte[] weight = Converter.IntToByte((int) (deviceUserInfo.getUserWeight() * 100), 2);
        byte[] year = Converter.IntToByte(Integer.parseInt(bDAY.substring(0, 4)), 2); //실제 8자리 date 타입중에서 year만 추출
        byte[] month = Converter.IntToByte(Integer.parseInt(bDAY.substring(4, 6)), 1); //실제 8자리 date 타입 중에서 month 만 추출
        byte[] day = Converter.IntToByte(Integer.parseInt(bDAY.substring(6, 8)), 1); //실제 8자리 data 타입 중에서  day만 추출

        byte gender = 0;
        // 0 for female and 1 for any other gender value.
        if (deviceUserInfo.getUserGender() == GenderType.FEMALE) {
            gender = 0;
        } else {
            gender = 1;
        }

        return new byte[]{
                0x03,
                0x10,
                height, weight[1], weight[0], gender, year[1], year[0], month[0], day[0],
                0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
    }

    /**
     * Builds a call alert in 20-byte frames inside a 256-byte buffer, with a 6-byte first header
     * and a 4-byte header at each 20-byte boundary, then pushes it. For idle and off-hook states,
     * it pushes a different packet instead.
     */
    private void SendIncommingCall(String strCmd, String strCallerName, String strCallerPhone) {
        if (strCallerName == null || "".equalsIgnoreCase(strCallerName)) {
            strCallerName = "Incoming call";
        }

        if (strCallerPhone == null || "".equals(strCallerPhone)) {
            strCallerPhone = "";
        }

        if (strCallerName.equalsIgnoreCase("Incoming call")) {
        } else {
            // Apart from the default label, the name keeps only its digits, so a name with none
            // becomes empty.
            strCallerName = strCallerName.replaceAll("[^0-9]", "");
        }

        // A name longer than 14 characters is cut to 12 (trimmed) plus "..", so it is at most 14.
        if (strCallerName.length() > 14) {
            strCallerName = strCallerName.substring(0, 12).trim() + "..";
        }

        if (strCallerPhone.length() > 14) {
            strCallerPhone = strCallerPhone.substring(0, 12).trim() + "..";
        }

        // The default label gets "CALL" as its phone text.
        if (strCallerName.equalsIgnoreCase("Incoming call") || strCallerName == null && (strCallerPhone == null || strCallerPhone == "")) {
            strCallerPhone = "CALL";
        }

        byte[] phoneNumberBuffer = strCallerPhone.getBytes();
        byte[] byteCallerName = strCallerName.getBytes(StandardCharsets.UTF_8);
        // Frame count = (name + phone + 6) / 20 + 1; e.g. "Incoming call" (13) and "CALL" (4) give
        // 23 / 20 + 1 = 2.
        int totalNumberLength = strCallerName.length() + strCallerPhone.length() + 6;
        int totalLength = (totalNumberLength) / 20 + 1;
        byte[] send = new byte[256];

        int count = 0;
        int count2 = 2;

        send[count++] = 0x05;
        send[count++] = 0x01;
        send[count++] = (byte) (totalLength);
        // The header is 05 01, the frame count, sequence 1, name length and phone byte length. The
        // name length counts characters, which equals bytes because the name is digits or the
        // default label.
        send[count++] = (byte) 1;
        send[count++] = (byte) strCallerName.length();
        send[count++] = (byte) phoneNumberBuffer.length;

        // Whenever count reaches a multiple of 20, a 4-byte header with the next sequence number
        // goes in before the byte. In the example above, the name fills bytes 6 to 18, "C" lands
        // at 19, frame 2's header takes 20 to 23 and "ALL" takes 24 to 26.
        for (byte CallerNameByte : byteCallerName) {
            if (count % 20 == 0) {
                send[count++] = 0x05;
                send[count++] = 0x01;
                send[count++] = (byte) (totalLength);
                send[count++] = (byte) count2++;
            }
            send[count++] = (byte) (CallerNameByte & 0xff);
        }

        for (int i = 0; i < phoneNumberBuffer.length; i++) {
            if (count % 20 == 0) {
                send[count++] = 0x05;
                send[count++] = 0x01;
                send[count++] = (byte) (totalLength);
                send[count++] = (byte) count2++;
            }
            send[count++] = (byte) (phoneNumberBuffer[i] & 0xff);
        }

        // Idle and off-hook states push a different packet instead of the built alert.
        if (strCmd.equals(TelephonyManager.EXTRA_STATE_IDLE) || strCmd.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
            communicator.pushRawData(new byte[]{},5);
        } else {
            communicator.pushRawData(send,6);
        }
    }

    /**
     * Builds a notification in 20-byte frames: an 8-byte first header, then number, subject and
     * body, with a 4-byte header at each 20-byte boundary. Frames are staged in writeQueue and
     * pushed in order, and exceptions are printed.
     */
    public void SendSMS(String strMsgType, String strCallerPhone, String strMsgSubject, String strMsgBody) {
        try {
            int appCode = 0;
            // Message types map to app codes; a type matching none of the compared names gets code
            // 1.
            if ("".equals(strMsgType) || DeviceSettings.SNSType.SNS_KAKAO.name().equals(strMsgType)) {
                appCode = 19;
            } else if (DeviceSettings.SNSType.SNS_LINE.name().equals(strMsgType)) {
                appCode = 17;
            } else if (DeviceSettings.SNSType.SNS_GMAIL.name().equals(strMsgType)) {
                appCode = 20;
            } else if (DeviceSettings.SNSType.SNS_FACEBOOK.name().equals(strMsgType)) {
                appCode = 6;
            } else if (DeviceSettings.SNSType.SNS_TWITER.name().equals(strMsgType)) {
                appCode = 7;
            } else if (DeviceSettings.SNSType.SNS_TELEGRAM.name().equals(strMsgType)) {
                appCode = 23;
            } else if (DeviceSettings.SNSType.SNS_INSTARGRAM.name().equals(strMsgType)) {
                appCode = 10;
            } else {
                appCode = 1;
            }
            isFinished = true;

            // getBytes() uses the platform default charset, so the limits below count bytes, not
            // characters.
            byte[] byteSubject = strMsgSubject.getBytes();
            byte[] byteNumber = strCallerPhone.getBytes();
            byte[] byteMessage = strMsgBody.getBytes();

            byte[] bufNumber = new byte[14];
            byte[] bufThread = new byte[32];
            byte[] bufMessage = new byte[64];

            // Body, subject and number are cut to 64, 32 and 14 bytes.
            if (byteMessage.length > 64) {
                System.arraycopy(byteMessage, 0, bufMessage, 0, 64);
                byteMessage = bufMessage;
            }

            if (byteSubject.length > 32) {
                System.arraycopy(byteSubject, 0, bufThread, 0, 32);
                byteSubject = bufThread;
            }

            if (byteNumber.length > 14) {
                System.arraycopy(byteNumber, 0, bufNumber, 0, 14);
                byteNumber = bufNumber;
            }

            int allStringSize = byteMessage.length + byteSubject.length + byteNumber.length;
            int packetCnt = 0;
            Log.d(tag, "total size = " + allStringSize);

            // The frame count depends on the total bytes; e.g. a number of 11, a subject of 5 and
            // a body of 20 give 36, so 3 frames and a 60-byte buffer.
            if (allStringSize < 13) {
                packetCnt = 0x01;
            } else if (allStringSize < 20) {
                packetCnt = 0x02;
            } else if (allStringSize < 29) {
                packetCnt = 0x02;
            } else if (allStringSize < 45) {
                packetCnt = 0x03;
            } else if (allStringSize < 61) {
                packetCnt = 0x04;
            } else if (allStringSize < 77) {
                packetCnt = 0x05;
            } else if (allStringSize < 93) {
                packetCnt = 0x06;
            } else if (allStringSize < 109) {
                packetCnt = 0x07;
            } else {
                packetCnt = 0x08;
            }

            Log.d(tag, " byteMessage.length == " + byteMessage.length + " byteName  = " + byteSubject.length
                    + "  byteNumber.length = " + byteNumber.length);

            byte[] dataBuff = new byte[20 * packetCnt];

            int current = 0;
            int packetSequence = 2;

            // First header: 05 03, the frame count, sequence 1, the app code, then the body,
            // number and subject lengths.
            dataBuff[current++] = 0x05;
            dataBuff[current++] = 0x03;
            dataBuff[current++] = (byte) (packetCnt);
            dataBuff[current++] = (byte) 1;

            dataBuff[current++] = (byte) appCode;
            dataBuff[current++] = (byte) byteMessage.length;
            dataBuff[current++] = (byte) byteNumber.length;
            dataBuff[current++] = (byte) byteSubject.length;

            // In the example above, the number fills bytes 8 to 18 and the subject starts at 19,
            // with frame 2's header at 20 to 23. The body runs from 28, frame 3's header sits at
            // 40 to 43, and the body ends at 51.
            for (byte number : byteNumber) {
                if (current % 20 == 0) {
                    dataBuff[current++] = 0x05;
                    dataBuff[current++] = 0x03;
                    dataBuff[current++] = (byte) (packetCnt);
                    dataBuff[current++] = (byte) packetSequence++;
                }
                dataBuff[current++] = (byte) (number & 0xff); //번호 전송
            }
            for (byte subject : byteSubject) {
                if (current % 20 == 0) {
                    dataBuff[current++] = 0x05;
                    dataBuff[current++] = 0x03;
                    dataBuff[current++] = (byte) (packetCnt);
                    dataBuff[current++] = (byte) packetSequence++;
                }
                dataBuff[current++] = (byte) (subject & 0xff); //subject
            }

            for (byte message : byteMessage) {
                if (current % 20 == 0) {
                    dataBuff[current++] = 0x05;
                    dataBuff[current++] = 0x03;
                    dataBuff[current++] = (byte) (packetCnt);
                    dataBuff[current++] = (byte) packetSequence++;
                }
                dataBuff[current++] = (byte) (message & 0xff); //body
            }

            byte[] buf = null;

            int length = dataBuff.length / 20;

            for (int i = 0; i < length; i++) {
                buf = new byte[20];
                System.arraycopy(dataBuff, i * 20, buf, 0, 20);
                // A frame whose first byte is still 0 was never written, so it is not queued.
                if (buf[0] != 0) {
                    writeQueue.offer(buf);
                }
            }

            // Drains the queue in order into the communicator.
            while (!writeQueue.isEmpty()) {
                buf = writeQueue.poll();
                communicator.pushRawData(buf,5);
            }

            lastDataChk = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns an hhmm number into two ints, the first two and the last two characters of its
     * four-character form; e.g. 2130 gives 21 and 30.
     */
    private int[] subInt(int i) {
        String temp = String.valueOf(i);
        if (temp.length() < 4) {
            temp = String.format("", i);
        }
        return SubToInt(temp);
    }

    /**
     * On a parse or substring failure, the error is logged and the unparsed parts stay 0; e.g. a
     * two-character input gives 0 and 0.
     */
    private int[] SubToInt(String input) {
        String[] s = new String[2];
        int[] r = new int[2];

        try {
            s[0] = input.substring(0, 2);
            s[1] = input.substring(2, 4);

            r[0] = Integer.parseInt(s[0]);
            r[1] = Integer.parseInt(s[1]);

        } catch (Exception e) {
            e.printStackTrace();
            Log.d(tag, "SubToInt === error");
        }
        return r;
    }


    /**
     * Size 4 gives big-endian bytes, size 2 high then low, size 1 the low byte, and any other size
     * a zero-filled array of that size; e.g. 0x1234 with size 2 gives 12 34.
     */
    private byte[] IntToByte(int value, int itemSize) {
        byte[] buffer = new byte[itemSize];
        switch (itemSize) {
            case 4:
                buffer[3] = (byte) (value & 0xff);
                buffer[2] = (byte) ((value >> 8) & 0xff);
                buffer[1] = (byte) ((value >> 16) & 0xff);
                buffer[0] = (byte) ((value >> 24) & 0xff);
                break;
            case 2:
                buffer[0] |= (value & 0xFF00) >> 8;
                buffer[1] |= (byte) (value & 0xFF);
                break;
            case 1:
                buffer[0] |= (byte) (value & 0xFF);
                break;
        }
        return buffer;
    }


    private int[] convert(String[] receiveArray) {
        int arr[] = new int[receiveArray.length];
        for (int i = 0; i < receiveArray.length; i++) {

            if (receiveArray[i].equals("")) {
                arr[i] = 1;
            } else if (receiveArray[i].equals("")) {
                arr[i] = 0;
            } else {
                arr[i] = Integer.parseInt(receiveArray[i]);
            }
        }
        return arr;
    }

    /**
     * Reads entries 1 to 6, puts "1" in front and entry 0 at the end, then reverses. So [a, b, c,
     * d, e, f, g] becomes a g f e d c b 1, and parsing in base 2 puts entry 0 in bit 7 and a fixed
     * 1 in bit 0. An array shorter than 7 is caught, and the partial string is reversed.
     */
    private String sumToStringAlarmReminder(int[] receiveArray) {
        String result = "";
        try {
            for (int i = 1; i < 7; i++) {

                if (String.valueOf(receiveArray[i]) == null) {
                    return "0";
                } else {
                    result += receiveArray[i];
                }
            }
            result = "1" + result + receiveArray[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reverseString(result);
    }

    private String reverseString(String input) {
        return new StringBuffer(input).reverse().toString();
    }

    /**
     * Same pattern with entry 7 in front instead of "1": [a, b, c, d, e, f, g, h] becomes a g f e
     * d c b h.
     */
    private String sumToStringSedentaryReminder(int[] receiveArray) {
        String result = "";
        try {
            for (int i = 1; i < 7; i++) {

                if (String.valueOf(receiveArray[i]) == null) {
                    return "0";
                } else {
                    result += receiveArray[i];
                }
            }
            result = receiveArray[7] + result + receiveArray[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reverseString(result);
    }

    /**
     * Looks up the service and characteristic on the current connection and writes data as a write
     * without response; a missing connection, service or characteristic means nothing is written.
     * Android's BluetoothGatt starts one operation at a time, and writeCharacteristic returns
     * false when it cannot start this one.
     */
    @Override
    public void writeCharacteristic(UUID service, UUID characteristic, byte[] data) {
        // Check if service is available
        BluetoothGatt gatt = getBluetoothGatt();
        if (gatt != null) {
            BluetoothGattService bluetoothGattService = gatt.getService(service);
            if (bluetoothGattService != null) {
                BluetoothGattCharacteristic bluetoothGattCharacteristic = bluetoothGattService.getCharacteristic(characteristic);
                if (bluetoothGattCharacteristic != null) {
                    bluetoothGattCharacteristic.setValue(data);
                    bluetoothGattCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                    gatt.writeCharacteristic(bluetoothGattCharacteristic);
                }
            }
        }
    }

    /**
     * Pads 0 to 9 with a leading zero, e.g. 7 gives "07"; negatives and larger values are
     * unchanged, e.g. -3 gives "-3".
     */
    private String getTwoDigits(int number) {
        if (0 <= number && number < 10) {
            return "0" + number;
        } else {
            return String.valueOf(number);
        }
    }

    /**
     * Rebuilds bit fields that straddle bytes: each case writes bytes as binary strings, takes
     * character ranges and joins them with shifts. The ranges reach index 8, so each string must
     * have at least eight characters. An unknown cmd returns 0.
     */
    private int bytesToInt(byte[] value, String cmd) {
        int v = 0;
        switch (cmd) {
            // Six characters of byte 0 form the low part, and six of byte 1 are shifted up 6; e.g.
            // 000011 and 000010 give 3 + 128 = 131, at most 4095.
            case "ACT_STEP":
                String temp1Bin = String.format("", Integer.toBinaryString(value[0] & 0xFF)).replace(' ', '0');
                String temp2Bin = String.format("", Integer.toBinaryString(value[1] & 0xFF)).replace(' ', '0');

                String stepTmp1 = temp1Bin.substring(0, 6);
                String stepTmp2 = temp2Bin.substring(2, 8);

                v = Integer.parseInt(stepTmp1, 2) + (Integer.parseInt(stepTmp2, 2) << 6);

                Log.d(tag, "ACT_STEP =  " + v);
                break;
            // Six characters of byte 2 plus four of byte 3 shifted up 6, at most 63 + 15*64 =
            // 1023.
            case "ACT_CALORIES":
                String temp1CalBin = String.format("", Integer.toBinaryString(value[2] & 0xFF)).replace(' ', '0');
                String temp2CalBin = String.format("", Integer.toBinaryString(value[3] & 0xFF)).replace(' ', '0');

                String calTmp1 = temp1CalBin.substring(0, 6);
                String calTmp2 = temp2CalBin.substring(4, 8);

                v = Integer.parseInt(calTmp1, 2) + (Integer.parseInt(calTmp2, 2) << 6);

                Log.d(tag, "ACT_CALORIES =  " + v);
                break;
            // Four characters of byte 3 plus all of byte 4's string shifted up 4.
            case "ACT_DISTANCE":
                String value1DstcBin = String.format("", Integer.toBinaryString(value[3] & 0xFF)).replace(' ', '0');
                String value1DstcByte = String.format("", Integer.toBinaryString(value[4] & 0xFF)).replace(' ', '0');
                String value2DstcByte = value1DstcBin.substring(0, 4);
                String value3DstcByte = value1DstcByte.substring(0, value1DstcByte.length());


                int ac1 = Integer.parseInt(value2DstcByte, 2);
                int ac2 = Integer.parseInt(value3DstcByte, 2) << 4;

                Log.d("", "" + value1DstcBin + "" + value1DstcByte);
                v = ac1 + ac2;
                Log.d(tag, "ACT_DISTANCE =  " + v);
                break;

            // Two characters of byte 1 plus two of byte 2 shifted up 2; e.g. 10 and 01 give 2 + 4
            // = 6, at most 15.
            case "ACT_DURATIONS":
                String tValue1ByteBin = String.format("", Integer.toBinaryString(value[1] & 0xFF)).replace(' ', '0');
                String tValue2ByteBin = String.format("", Integer.toBinaryString(value[2] & 0xFF)).replace(' ', '0');

                String tRight1BitValue = tValue1ByteBin.substring(0, 2);
                String tLeft1BitValue = tValue2ByteBin.substring(6, 8);

                v = Integer.parseInt(tRight1BitValue, 2) + (Integer.parseInt(tLeft1BitValue, 2) << 2);
                Log.d(tag, "ACT_DURATIONS =  " + v);

                break;
            // Bytes 5 and 6 in full, plus the last two characters of byte 7 shifted up 16.
            case "RUN_STEP":
                String value1StepBin = String.format("", Integer.toBinaryString(value[5] & 0xFF)).replace(' ', '0');
                String value2StepBin = String.format("", Integer.toBinaryString(value[6] & 0xFF)).replace(' ', '0');
                String value3StepbBin = "000000" + String.format("", Integer.toBinaryString(value[7] & 0xFF)).replace(' ', '0').substring(6, 8);

                v = Integer.parseInt(value1StepBin, 2) + (Integer.parseInt(value2StepBin, 2) << 8) + (Integer.parseInt(value3StepbBin, 2) << 16);
                break;

            // Three groups: the first two join six characters of one byte with two of the byte
            // before, giving bits 0-7 and 8-15, and the third holds two characters as bits 16-17.
            case "RUN_CALORIES":
                String bit1CalBin = String.format("", Integer.toBinaryString(value[9] & 0xFF)).replace(' ', '0');
                String bit2CalBin = String.format("", Integer.toBinaryString(value[10] & 0xFF)).replace(' ', '0');
                String bit3CalBin = String.format("", Integer.toBinaryString(value[11] & 0xFF)).replace(' ', '0');

                String rCaltmp1 = bit2CalBin.substring(2, 8) + bit1CalBin.substring(0, 2);
                String rCaltmp2 = bit3CalBin.substring(2, 8) + bit2CalBin.substring(0, 2);
                String rCaltmp3 = "000000" + bit3CalBin.substring(6, 8);

                v = Integer.parseInt(rCaltmp1, 2) + (Integer.parseInt(rCaltmp2, 2) << 8) + (Integer.parseInt(rCaltmp3, 2) << 16);
                break;

            // Bytes 12 and 13 in full, plus two characters of byte 14 shifted up 16.
            case "RUN_DISTANCE":
                String value1Bin = String.format("", Integer.toBinaryString(value[12] & 0xFF)).replace(' ', '0');
                String value2Bin = String.format("", Integer.toBinaryString(value[13] & 0xFF)).replace(' ', '0');
                String value3StepBin = "0000" + String.format("", Integer.toBinaryString(value[14] & 0xFF)).replace(' ', '0').substring(6, 8);

                v = Integer.parseInt(value1Bin, 2) + (Integer.parseInt(value2Bin, 2) << 8) + (Integer.parseInt(value3StepBin, 2) << 16);
                break;
            // Like calories but over bytes 7 to 9, with four characters of byte 9 as the top part.
            case "RUN_DURATIONS":

                String value1RunBin = String.format("", Integer.toBinaryString(value[7] & 0xFF)).replace(' ', '0');
                String value2RunBin = String.format("", Integer.toBinaryString(value[8] & 0xFF)).replace(' ', '0');
                String value3RunBin = String.format("", Integer.toBinaryString(value[9] & 0xFF)).replace(' ', '0');

                String result1 = value2RunBin.substring(6, 8) + value1RunBin.substring(0, 6);
                String result2 = value3RunBin.substring(6, 8) + value2RunBin.substring(0, 6);
                String result3 = "0000" + value3RunBin.substring(4, 8);

                v = Integer.parseInt(result1, 2) + (Integer.parseInt(result2, 2) << 8) + (Integer.parseInt(result3, 2) << 16);
                break;

            default:
                break;
        }

        Log.d(tag, " bytesToInt == " + v);

        return v;
    }


    /**
     * Reads yyyyMMddHHmmss positions from the first 14 characters, adds addSec seconds with
     * Calendar carrying into minutes, hours and days, and formats the result. Any failure is
     * printed and gives the fallback string. Milliseconds keep their current value.
     */
    private String getTimeAddString(String tmVal, int addSec) {
        try {
            SimpleDateFormat formatTm = new SimpleDateFormat("");
            Calendar cal = Calendar.getInstance();

            cal.set(Calendar.YEAR, Integer.parseInt(tmVal.substring(0, 4)));
            cal.set(Calendar.MONTH, Integer.parseInt(tmVal.substring(4, 6)) - 1);
            cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(tmVal.substring(6, 8)));
            cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(tmVal.substring(8, 10)));
            cal.set(Calendar.MINUTE, Integer.parseInt(tmVal.substring(10, 12)));
            cal.set(Calendar.SECOND, Integer.parseInt(tmVal.substring(12, 14)));
            cal.add(Calendar.SECOND, addSec);

            return formatTm.format(cal.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Decodes heart-rate pairs from byte 4: the even byte is a repeat count and the next byte a
     * rate, with 255 stored as 0. The rate is appended count times, but max, min and the average
     * see it once per pair, and only rates of 50 or more count for min and the average. For
     * example, (3, 72) and (2, 255) append 72, 72, 72, 0, 0, with max, min and average all 72. A
     * count of 0 appends nothing but still updates the statistics.
     */
    private void heartRateDivision(byte[] value) {
        // Skipped while heartRateSyncStatus is set.
        if (heartRateSyncStatus == false) {
            if (heartRateArray == null) {
                heartRateArray = new int[200];
            }
            // k + 1 < length keeps the rate byte in range; a trailing count with no rate is
            // ignored.
            for (int k = 4; k + 1 < value.length; k++) {
                if (k % 2 == 0) {
                    this.heartRateTime = (value[k] & 0xFF);
                    if ((value[k + 1] & 0XFF) == 255) {
                        heartRateValue = 0;
                    } else {
                        heartRateValue = (value[k + 1] & 0XFF);
                    }

                    if (heartRateTime > 4) {
                        for (int i = 0; i < heartRateTime; i++) {
                            // Before each append, a buffer that has reached 200 samples is flushed
                            // and reset, so appending resumes at index 0.
                            if (heartRateArrayLength >= 200) {
                                callbackHeartRateAndReIntialize();
                            }
                            if (heartRateArrayIndex < heartRateArray.length) {
                                heartRateArray[heartRateArrayIndex++] = heartRateValue;
                                heartRateArrayLength++;
                            }
                        }
                        if (heartRateValue > max) {
                            max = heartRateValue;
                        }
                        if (heartRateValue < min && heartRateValue >= 50) {
                            min = heartRateValue;
                        }
                        if (heartRateValue >= 50) {
                            total = total + heartRateValue;
                            indexcnt++;
                        }
                    }
                    if (heartRateTime <= 4) {
                        for (int i = 0; i < heartRateTime; i++) {
                            if (heartRateArrayLength >= 200) {
                                callbackHeartRateAndReIntialize();
                            }
                            if (heartRateArrayIndex < heartRateArray.length) {
                                heartRateArray[heartRateArrayIndex++] = heartRateValue;
                                heartRateArrayLength++;
                            }
                        }
                        if (heartRateValue > max) {
                            max = heartRateValue;
                        }
                        if (heartRateValue < min && heartRateValue >= 50) {
                            min = heartRateValue;
                        }
                        if (heartRateValue >= 50) {
                            total = total + heartRateValue;
                            indexcnt++;
                        }
                    } else if (heartRateTime == 0) {
                        if (heartRateArrayLength >= 200) {
                            callbackHeartRateAndReIntialize();
                        }
                        if (heartRateArrayIndex < heartRateArray.length) {
                            heartRateArray[heartRateArrayIndex++] = heartRateValue;
                            heartRateArrayLength++;
                        }
                        if (heartRateValue > max) {
                            max = heartRateValue;
                        }
                        if (heartRateValue < min && heartRateValue >= 50) {
                            min = heartRateValue;
                        }
                        if (heartRateValue >= 50) {
                            total = total + heartRateValue;
                            indexcnt++;
                        }
                    }
                }
            }
        }
    }

    /**
     * Joins the first heartRateArrayIndex values with commas, e.g. 72, 75 and 80 give "72,75,80";
     * an index of 0 gives an empty string.
     */
    private String heartRateArrayToString() {
        StringBuffer strBuffer = new StringBuffer();
        int index = 0;
        int[] heartRateArray = this.heartRateArray;
        for (int value : heartRateArray) {
            if (++index > heartRateArrayIndex) {
                return strBuffer.toString();
            }
            strBuffer.append(value);
            if (index != heartRateArrayIndex) {
                strBuffer.append(",");
            }
        }
        return strBuffer.toString();
    }

    /**
     * Reports the full batch with its statistics and moves heartRateCalendar forward one minute
     * per sample. It stores that time as the next batch's start on the same HeartRateArr and
     * resets the buffer; e.g. 200 samples move the start by 3 hours 20 minutes. heartRateCalendar
     * must already come from a header.
     */
    private void callbackHeartRateAndReIntialize() {
        if (heartRateArr != null && heartRateArray.length > 0) {

            heartRateArr.setHeartRateCnt(heartRateArrayIndex);
            heartRateArr.setHeartRateList(heartRateArrayToString());
            heartRateArr.setMinHeartRate(min == 200 ? 0 : min);
            heartRateArr.setMaxHeartRate(max);
            heartRateArr.setAvgHeartRate(indexcnt != 0 ? total / indexcnt : 0);

            heartRateCalendar.add(Calendar.MINUTE, heartRateArrayIndex);

            heartRateSyncStatus = true;
            syncDataCallback.onRcvData(PacketType.HEARTRATE, heartRateArr);

            // Changed after the report, on the same object the callback received.
            heartRateArr.setStartTm(formatTm.format(heartRateCalendar.getTime()));
            heartRateInit();
        }
    }

    /**
     * Sleeps 100 ms on the calling thread, then replaces the buffer with a new 200-entry array and
     * resets the index, length, min, max, total, count and sync flag. If the sleep is interrupted,
     * the reset is skipped.
     */
    private void heartRateInit() {
        if (heartRateArray != null) {
            try {
                Thread.sleep(100);
                heartRateArray = new int[200];
                heartRateValue = 0;
                heartRateArrayIndex = 0;
                heartRateArrayLength = 0;
                min = 200;
                max = 0;
                total = 0;    // sum of heart rates
                indexcnt = 0;   // number of heart rates
                heartRateSyncStatus = false;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Zeroes the four exercise totals before a new exercise header fills them.
     */
    private void exerciseInit() {
        excsStep = 0;
        excsTm = 0;
        excsCalories = 0;
        excsDistance = 0;
    }

    /**
     * Gets the vibrator once and keeps it. One matching string starts a one-shot waveform, using
     * VibrationEffect on API 26 and later and the older pattern call before; another cancels
     * vibration if the device has a vibrator.
     */
    private void controlFindPhone(String value) {
        if (vibrator == null) {
            vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        }
        if ("".equalsIgnoreCase(value)) {
            long[] vibratePattern = {};
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createWaveform(vibratePattern, -1));
            } else {
                vibrator.vibrate(vibratePattern, -1);
            }
        } else if ("".equalsIgnoreCase(value)) {
            if (vibrator.hasVibrator()) {
                vibrator.cancel();
            }
        }
    }

    /**
     * Maps matching strings to stop, play, next and previous, or ends the active call through
     * TelecomManager.endCall, which exists from API 28. That call needs the ANSWER_PHONE_CALLS
     * permission, and a failure such as a SecurityException is printed.
     */
    private void controlMedia(String value) {
        if ("".equalsIgnoreCase(value)) {
            onMediaControl(MediaControlType.STOP);
        } else if ("".equalsIgnoreCase(value)) {
            onMediaControl(MediaControlType.PLAY);
        } else if ("".equalsIgnoreCase(value)) {
            onMediaControl(MediaControlType.SKIPTONEXT);
        } else if ("".equalsIgnoreCase(value)) {
            onMediaControl(MediaControlType.SKIPTOPREVIOUS);
        } else if ("".equalsIgnoreCase(value)) {
            TelecomManager tm = (TelecomManager) mContext.getSystemService(Context.TELECOM_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                try {
                    tm.endCall();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
