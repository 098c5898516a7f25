/*
 * Drives an HL7 watch over GATT in a fixed order: on connection it requests the MTU and discovers
 * services, then enables notifications on 0AF7, and only when that descriptor write completes does
 * it run the command that an earlier request call queued. The deviceCommand and pending fields
 * carry that request from the public entry points to start, and the one communicator carries every
 * write. Setting and exec commands finish through the communicator's write-finished callback. A
 * sync is finished by the notifications instead: each 0AF7 packet first releases a waiting write
 * and then goes to the extractor that syncStep picks.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.seven.HL7;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.cyridex.redwood.sdk.ble.BleDeviceConnectSync;
import com.cyridex.redwood.sdk.ble.BlePairCallback;
import com.cyridex.redwood.sdk.ble.BleSyncDataCallback;
import com.cyridex.redwood.sdk.ble.bean.DeviceInfo;
import com.cyridex.redwood.sdk.ble.bean.DeviceSettings;
import com.cyridex.redwood.sdk.ble.bean.DeviceUserInfo;
import com.cyridex.redwood.sdk.ble.bean.constant.DeviceCommand;
import com.cyridex.redwood.sdk.utils.GLog;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Connect, pair, setting and sync of the HL7-protocol watches (SE_HL7, P_WATCH, JOINFIT): the
 * ExecCommunicator writes to 0AF6, the watch answers on 0AF7 notifications. Pairing and settings
 * are SettingController's packets; a history sync walks the extractors in the order the watch
 * hands over (ACT, heart rate, exercise, sleep, oxygen, stress), each one asking for the next
 * type when it has finished.
 */
public class SevenHL7ConnectSync extends BleDeviceConnectSync {

    /**
     * This MTU is requested in onConnected; each notification spends 3 bytes on the ATT header,
     * leaving 244 payload bytes, which is the length every extractor is given.
     */
    private static final int MTU = 247;
    private static final int PACKET_LENGTH = MTU - 3;

    private final Context mContext;
    private final SettingController settingController = new SettingController();
    private SevenHL7Const.ExecCommunicator communicator;
    private DeviceUserInfo deviceUserInfo;
    private DeviceSettings deviceSettings;
    private DeviceCommand deviceCommand;
    private String[] commandArgs;
    private BleSyncDataCallback syncCallback;

    private NewActExtractor actExtractor;
    private NewHeartRateExtractor heartRateExtractor;
    private NewExcsExtractor excsExtractor;
    private NewSleepExtractor sleepExtractor;
    private NewOxygenExtractor oxygenExtractor;
    private NewStressExtractor stressExtractor;
    /**
     * -1 while no sync runs; 0 to 5 pick the extractor that receives the next notification in
     * onPacket.
     */
    private int syncStep = -1;
    /**
     * Set by request and cleared by start, so a queued command runs once even if later descriptor
     * writes call start again.
     */
    private boolean pending;

    public SevenHL7ConnectSync(DeviceInfo device, Context context) {
        super(device, context);
        mContext = context;
        setBluetoothGattCallback(new BluetoothGattCallback() {
            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                // Called for every descriptor write whatever its status; start decides whether
                // anything is waiting.
                start();
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                if (SevenHL7Const.SET_0AF7.equals(characteristic.getUuid())) {
                    // Only 0AF7 notifications reach this point, and the waiting writer is woken
                    // before the packet is parsed.
                    release();
                    onPacket(characteristic.getValue());
                }
            }
        });
    }

    @Override
    public void onConnected(BluetoothGatt gatt, int status, int newState) {
        // The first connection builds the communicator and routes its write-finished callback to
        // onWriteFinish; later connections hand the new gatt to the same communicator.
        if (communicator == null) {
            communicator = new SevenHL7Const.ExecCommunicator(gatt, mContext) {
                @Override
                public void onExecWriteFinish() {
                    onWriteFinish();
                }
            };
        } else {
            communicator.refresh(gatt);
        }
        gatt.requestMtu(MTU);
        discoverService();
    }

    @Override
    public void onServicesDiscovered() {
        BluetoothGatt gatt = getBluetoothGatt();
        BluetoothGattService service = gatt == null ? null : gatt.getService(SevenHL7Const.SET_0AF0);
        BluetoothGattCharacteristic notify = service == null ? null : service.getCharacteristic(SevenHL7Const.SET_0AF7);
        // A missing gatt, service 0AF0 or characteristic 0AF7 all end here as a pair failure, with
        // nothing enabled.
        if (notify == null) {
            onPairFail("service not found");
            return;
        }
        // Enabling takes both the local flag and the CCC descriptor write; the completion callback
        // of that write is what calls start.
        gatt.setCharacteristicNotification(notify, true);
        BluetoothGattDescriptor descriptor = notify.getDescriptor(SevenHL7Const.ClientCharacteristicConfiguration);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        gatt.writeDescriptor(descriptor);
    }

    /** Notifications are on: run what the pending call asked for. */
    private void start() {
        // Does nothing unless a request is waiting and the communicator exists.
        if (!pending || deviceCommand == null || communicator == null) return;
        pending = false;
        switch (deviceCommand) {
            case PAIR_MODE:
            case BAND_SETTING_MODE:
                // Pairing and settings share one path; for pairing, deviceSettings is null because
                // onPairDevice cleared it.
                settingController.settingExecuter(communicator, deviceSettings, deviceUserInfo, getCurrentDevice());
                communicator.settingExecute();
                break;
            case SYNC_HISTORY_DATA:
            case SYNC_CURRENT_DATA:
                // Each sync gets fresh extractors bound to the current callback, and syncStep 0
                // makes the ACT extractor take the first answer to the request queued below.
                actExtractor = new NewActExtractor(syncCallback);
                heartRateExtractor = new NewHeartRateExtractor(syncCallback);
                excsExtractor = new NewExcsExtractor(syncCallback);
                sleepExtractor = new NewSleepExtractor(syncCallback);
                oxygenExtractor = new NewOxygenExtractor(syncCallback);
                stressExtractor = new NewStressExtractor(syncCallback);
                syncStep = 0;
                communicator.add(HL7Converter.sendHealthPacket(0x01, 0x00, 0x08));
                communicator.execute();
                break;
            default:
                // Every other command goes out as a message push built from commandArgs.
                communicator.add(messagePacket(deviceCommand, commandArgs));
                communicator.execute();
                break;
        }
    }

    private void onWriteFinish() {
        // Copied before deviceCommand is cleared so the checks below still see it. Only these five
        // commands report onPairSuccess here; syncs end in onPacket, and other commands get no
        // report.
        DeviceCommand command = deviceCommand;
        if (command == DeviceCommand.PAIR_MODE || command == DeviceCommand.BAND_SETTING_MODE
                || command == DeviceCommand.BAND_EXEC_CALL_MODE || command == DeviceCommand.BAND_EXEC_SMS_MODE
                || command == DeviceCommand.BAND_EXEC_SNS_MODE) {
            deviceCommand = null;
            DeviceInfo device = getCurrentDevice();
            if (command == DeviceCommand.PAIR_MODE && device.getMacaddress() != null) {
                // The serial number is the MAC with its colons removed, so six colon-separated
                // pairs become twelve hex characters; the model name copies the device name.
                device.setSerialNumber(device.getMacaddress().replaceAll(":", ""));
                device.setModelNm(device.getDeviceNm());
            }
            onPairSuccess(device);
        }
    }

    /** Hands a notification to the extractor of the data type now being read. */
    private void onPacket(byte[] packet) {
        // Null packets are dropped, and so is anything that arrives while no sync runs (syncStep
        // -1).
        if (packet == null || syncStep < 0) return;
        boolean done;
        switch (syncStep) {
            case 0: done = actExtractor.extractionAct(packet, communicator, PACKET_LENGTH); break;
            case 1: done = heartRateExtractor.extractionNewHeartRate(packet, communicator, PACKET_LENGTH); break;
            case 2: done = excsExtractor.extractionExcs(packet, communicator, PACKET_LENGTH); break;
            case 3: done = sleepExtractor.extractionSleep(packet, communicator, PACKET_LENGTH); break;
            case 4: done = oxygenExtractor.extractionNewOxygen(packet, communicator, PACKET_LENGTH); break;
            default: done = stressExtractor.extractionNewStress(packet, communicator, PACKET_LENGTH); break;
        }
        if (done) {
            // An extractor returns true when its type is finished, and the step then moves on,
            // e.g. 2 (exercise) to 3 (sleep). After 5 (stress) it returns to -1 and deviceCommand
            // is cleared, ending the sync.
            syncStep = syncStep == 5 ? -1 : syncStep + 1;
            if (syncStep < 0) deviceCommand = null;
        }
    }

    /** A write that waits for the watch's answer goes on as soon as one arrives. */
    private void release() {
        // Calling notify while holding the subExcutor monitor wakes one thread that waits on it.
        if (communicator != null && communicator.lockState) {
            synchronized (communicator.subExcutor) {
                communicator.subExcutor.notify();
            }
        }
    }

    /**
     * Message push 0x04 0x01: app code, then title and text, each as a length byte and at most
     * 64 UTF-8 bytes.
     */
    private static byte[] messagePacket(DeviceCommand command, String[] args) {
        // A null args array, a short array and null entries all become empty strings, so each
        // field still gets a zero length byte.
        String type = args != null && args.length > 0 && args[0] != null ? args[0] : "";
        byte[] title = clip(args != null && args.length > 1 ? args[1] : "");
        byte[] text = clip(args != null && args.length > 2 ? args[2] : "");
        // A call is app 0 and an SMS is app 1. An SNS name maps to its SNSType position plus 2, so
        // the first type gives 2; an unknown name gives indexOf -1, plus 2 is 1, which Math.max
        // raises to 2.
        int app = command == DeviceCommand.BAND_EXEC_CALL_MODE ? 0 : command == DeviceCommand.BAND_EXEC_SMS_MODE ? 1
                : Math.max(2, Arrays.asList(DeviceSettings.SNSType.values()).indexOf(snsType(type)) + 2);
        // With a 2-byte title and a 3-byte text the packet is 5+2+3 = 10 bytes: 04 01 app 02 t t
        // 03 x x x.
        byte[] packet = new byte[5 + title.length + text.length];
        packet[0] = 0x04;
        packet[1] = 0x01;
        packet[2] = (byte) app;
        packet[3] = (byte) title.length;
        System.arraycopy(title, 0, packet, 4, title.length);
        packet[4 + title.length] = (byte) text.length;
        System.arraycopy(text, 0, packet, 5 + title.length, text.length);
        return packet;
    }

    private static DeviceSettings.SNSType snsType(String name) {
        for (DeviceSettings.SNSType type : DeviceSettings.SNSType.values()) {
            // Exact, case-sensitive match on the enum constant's name; returns null when nothing
            // matches.
            if (type.name().equals(name)) return type;
        }
        return null;
    }

    private static byte[] clip(String value) {
        byte[] bytes = (value == null ? "" : value).getBytes(StandardCharsets.UTF_8);
        // Cutting to at most 64 bytes keeps each length within its single length byte.
        return bytes.length > 64 ? Arrays.copyOf(bytes, 64) : bytes;
    }

    @Override
    public void onDisConnected() {
        // Resetting syncStep and deviceCommand makes stray notifications be ignored until a new
        // request comes in; the communicator's queue is refreshed.
        if (communicator != null) communicator.queueRefresh();
        syncStep = -1;
        deviceCommand = null;
    }

    @Override
    public void onError() {
        onPairFail("gatt error");
    }

    @Override
    protected void setDeviceUserInfo(DeviceUserInfo deviceUserInfo) {
        this.deviceUserInfo = deviceUserInfo;
    }

    @Override
    protected void onPairDevice(BlePairCallback callback) {
        GLog.d("onPairDevice");
        // Clearing the settings makes pairing run settingExecuter with null settings rather than
        // those of an earlier setting call.
        deviceSettings = null;
        request(DeviceCommand.PAIR_MODE);
    }

    @Override
    protected void onSettingDevice(BlePairCallback callback, DeviceSettings set) {
        deviceSettings = set;
        request(DeviceCommand.BAND_SETTING_MODE);
    }

    @Override
    protected void onSyncDevice(BleSyncDataCallback callback, DeviceCommand command) {
        syncCallback = callback;
        request(command);
    }

    @Override
    protected void onExecCommand(BlePairCallback callback, DeviceCommand command, String[] args) {
        commandArgs = args;
        request(command);
    }

    private void request(DeviceCommand command) {
        // Only records the command; it runs from start once a descriptor write completes after
        // this call.
        deviceCommand = command;
        pending = true;
    }
}
