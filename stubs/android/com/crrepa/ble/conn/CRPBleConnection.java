/* Stand-in for the CRRepa watch SDK (com.crrepa.ble), not the vendor's code: the link to the simulated watch (CRPBleClient.WATCH). */
package com.crrepa.ble.conn;

import com.crrepa.ble.CRPBleClient;
import com.crrepa.ble.conn.bean.CRPAlarmInfo;
import com.crrepa.ble.conn.bean.CRPHistoryTrainingInfo;
import com.crrepa.ble.conn.bean.CRPMessageInfo;
import com.crrepa.ble.conn.bean.CRPPeriodTimeInfo;
import com.crrepa.ble.conn.bean.CRPStepInfo;
import com.crrepa.ble.conn.bean.CRPSleepInfo;
import com.crrepa.ble.conn.bean.CRPTrainingInfo;
import com.crrepa.ble.conn.callback.CRPDeviceBtAddressCallback;
import com.crrepa.ble.conn.callback.CRPDeviceFirmwareVersionCallback;
import com.crrepa.ble.conn.listener.CRPBleConnectionStateListener;
import com.crrepa.ble.conn.listener.CRPBloodOxygenChangeListener;
import com.crrepa.ble.conn.listener.CRPHeartRateChangeListener;
import com.crrepa.ble.conn.listener.CRPPhoneOperationListener;
import com.crrepa.ble.conn.listener.CRPSleepChangeListener;
import com.crrepa.ble.conn.listener.CRPStepChangeListener;
import com.crrepa.ble.conn.listener.CRPStressListener;
import com.crrepa.ble.conn.listener.CRPTrainingChangeListener;
import com.crrepa.ble.conn.type.CRPHistoryDay;

import java.util.ArrayList;
import java.util.List;

public class CRPBleConnection {
    private static final CRPBleClient.Watch WATCH = CRPBleClient.WATCH;
    private final CRPBleDevice device;
    private CRPBleConnectionStateListener stateListener;
    private CRPStepChangeListener stepListener;
    private CRPHeartRateChangeListener heartRateListener;
    private CRPTrainingChangeListener trainingListener;
    private CRPBloodOxygenChangeListener oxygenListener;
    private CRPStressListener stressListener;
    private CRPSleepChangeListener sleepListener;
    private CRPPhoneOperationListener operationListener;

    CRPBleConnection(CRPBleDevice device) {
        this.device = device;
    }

    private void post(Runnable r) {
        CRPBleClient.HANDLER.post(r);
    }

    void open() {
        post(new Runnable() {
            @Override
            public void run() {
                if (stateListener != null) stateListener.onConnectionStateChange(1);
                device.connected = true;
                if (stateListener != null) stateListener.onConnectionStateChange(2);
            }
        });
    }

    void drop() {
        post(new Runnable() {
            @Override
            public void run() {
                if (stateListener != null) stateListener.onConnectionStateChange(0);
            }
        });
    }

    void operation(final int action) {
        if (operationListener != null) operationListener.onOperationChange(action);
    }

    /**
     * Settings go only into WATCH.settings under a fixed key, replacing any earlier value, and are
     * dropped without notice while the device is not connected, whereas the SDK sends each of them
     * to the watch over Bluetooth.
     */
    private void keep(String key, Object value) {
        if (device.connected) WATCH.settings.put(key, value);
    }

    public void setConnectionStateListener(CRPBleConnectionStateListener l) { stateListener = l; }
    public void setStepChangeListener(CRPStepChangeListener l) { stepListener = l; }
    public void setHeartRateChangeListener(CRPHeartRateChangeListener l) { heartRateListener = l; }
    public void setTrainingListener(CRPTrainingChangeListener l) { trainingListener = l; }
    public void setBloodOxygenChangeListener(CRPBloodOxygenChangeListener l) { oxygenListener = l; }
    public void setStressListener(CRPStressListener l) { stressListener = l; }
    public void setSleepChangeListener(CRPSleepChangeListener l) { sleepListener = l; }
    public void setPhoneOperationListener(CRPPhoneOperationListener l) { operationListener = l; }

    public void close() {
        stateListener = null;
    }

    public void queryFrimwareVersion(final CRPDeviceFirmwareVersionCallback callback) {
        if (device.connected) callback.onDeviceFirmwareVersion(WATCH.firmwareVersion);
    }

    public void queryBtAddress(final CRPDeviceBtAddressCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (device.connected) callback.onAddress(device.getBluetoothDevice().getAddress());
            }
        });
    }

    public void syncTime() { keep("time", System.currentTimeMillis()); }

    public void syncStep() {
        final CRPStepInfo today = WATCH.steps.get(0);
        if (today == null || !device.connected) return;
        post(new Runnable() {
            @Override
            public void run() {
                if (stepListener != null) stepListener.onStepChange(today);
            }
        });
    }

    public void queryHistoryStep(final CRPHistoryDay day) {
        final CRPStepInfo info = WATCH.steps.get((int) day.getValue());
        if (info == null || !device.connected) return;
        post(new Runnable() {
            @Override
            public void run() {
                if (stepListener != null) stepListener.onHistoryStepChange(day, info);
            }
        });
    }

    public void queryHistoryHeartRate() {
        if (!device.connected) return;
        final List<com.crrepa.ble.conn.bean.CRPHistoryHeartRateInfo> list = new ArrayList<>(WATCH.heartRates);
        post(new Runnable() {
            @Override
            public void run() {
                if (heartRateListener != null) heartRateListener.onHistoryHeartRate(list);
            }
        });
    }

    /** The 24-hour record (5-minute samples) of today. */
    public void queryTodayHeartRate(int type) {
        final com.crrepa.ble.conn.bean.CRPHeartRateInfo info = WATCH.todayHeartRate;
        if (!device.connected || info == null) return;
        post(new Runnable() {
            @Override
            public void run() {
                if (heartRateListener != null) heartRateListener.on24HourMeasureResult(info);
            }
        });
    }

    public void queryHistoryBloodOxygen() {
        if (!device.connected) return;
        final List<com.crrepa.ble.conn.bean.CRPHistoryBloodOxygenInfo> list = new ArrayList<>(WATCH.oxygens);
        post(new Runnable() {
            @Override
            public void run() {
                if (oxygenListener != null) oxygenListener.onHistoryBloodOxygen(list);
            }
        });
    }

    public void syncSleep() {
        if (!device.connected) return;
        for (final CRPHistoryDay day : CRPHistoryDay.values()) {
            final CRPSleepInfo info = WATCH.sleeps.get((int) day.getValue());
            if (info == null) continue;
            post(new Runnable() {
                @Override
                public void run() {
                    if (sleepListener != null) sleepListener.onHistorySleepChange(day, info);
                }
            });
        }
    }

    public void queryHistoryTraining() {
        if (!device.connected) return;
        final List<CRPHistoryTrainingInfo> list = new ArrayList<>();
        for (CRPTrainingInfo t : WATCH.trainings) {
            CRPHistoryTrainingInfo h = new CRPHistoryTrainingInfo();
            h.setStartTime(t.getStartTime());
            list.add(h);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (trainingListener != null) trainingListener.onHistoryTrainingChange(list);
            }
        });
    }

    public void queryTraining(final int index) {
        if (!device.connected || index < 0 || index >= WATCH.trainings.size()) return;
        final CRPTrainingInfo info = WATCH.trainings.get(index);
        post(new Runnable() {
            @Override
            public void run() {
                if (trainingListener != null) trainingListener.onTrainingChange(info);
            }
        });
    }

    /**
     * Instead of pushing the message to the watch as the SDK does, this only appends it to
     * WATCH.received as text: type 1 with "Hi" gives "message 1: Hi". Nothing is kept while the
     * device is not connected.
     */
    public void sendMessage(CRPMessageInfo info) {
        if (device.connected) WATCH.received.add("message " + info.getType() + ": " + info.getMessage());
    }

    public void sendMaxVolume(int volume) { keep("maxVolume", volume); }
    public void sendCurrentVolume(int volume) { keep("volume", volume); }
    public void setMusicPlayerState(byte state) { keep("playerState", state); }
    public void sendSongTitle(String title) { keep("song", title); }
    public void sendTimeSystem(byte system) { keep("timeSystem", system); }
    public void closeMusicControl() { keep("musicControl", false); }
    public void sendQuickView(boolean on) { keep("quickView", on); }
    public void sendBatterySaving(boolean on) { keep("batterySaving", on); }
    public void findDevice() { keep("find", System.currentTimeMillis()); }
    public void sendGoalSteps(int steps) { keep("goalSteps", steps); }
    public void setMaxHeartRate(byte rate, boolean on) { keep("maxHeartRate", on ? rate & 0xFF : 0); }
    /**
     * Rather than sending the alarm to the watch as the SDK does, this records it under "alarm"
     * plus its id, as hour*100+minute. Id 2 set for 7:30 gives alarm2 = 730, and a disabled alarm
     * gives -1.
     */
    public void sendAlarm(CRPAlarmInfo info) { keep("alarm" + info.getId(), info.getEnable() ? info.getHour() * 100 + info.getMinute() : -1); }

    public void sendDoNotDistrubTime(CRPPeriodTimeInfo info) {
        keep("doNotDisturb", info.getStartHour() + ":" + info.getStartMinute() + "-" + info.getEndHour() + ":" + info.getEndMinute());
    }
}
