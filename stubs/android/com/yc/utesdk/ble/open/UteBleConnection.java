/* Stand-in for the UTE watch SDK (com.yc.utesdk), not the vendor's code: the link to the simulated watch (UteBleClient.WATCH). */
package com.yc.utesdk.ble.open;

import com.yc.utesdk.bean.AlarmClockInfo;
import com.yc.utesdk.bean.DeviceParametersInfo;
import com.yc.utesdk.bean.DoNotDisturbInfo;
import com.yc.utesdk.bean.MusicPushInfo;
import com.yc.utesdk.bean.UnitHourFormatInfo;
import com.yc.utesdk.command.CommandTimeOutUtils;
import com.yc.utesdk.data.DataProcessing;
import com.yc.utesdk.listener.BleConnectStateListener;
import com.yc.utesdk.listener.CallSmsAppRemindListener;
import com.yc.utesdk.listener.DeviceFirmwareVersionListener;
import com.yc.utesdk.listener.DeviceMusicListener;
import com.yc.utesdk.listener.HeartRateChangeListener;
import com.yc.utesdk.listener.MultiSportsListener;
import com.yc.utesdk.listener.OxygenChangeListener;
import com.yc.utesdk.listener.SimpleCallbackListener;
import com.yc.utesdk.listener.SleepChangeListener;
import com.yc.utesdk.listener.StepChangeListener;
import com.yc.utesdk.listener.UteListenerManager;
import com.yc.utesdk.utils.open.SPUtil;

import java.util.ArrayList;

public class UteBleConnection {
    private final UteBleClient client;
    private BleConnectStateListener stateListener;
    private StepChangeListener stepListener;
    private HeartRateChangeListener heartRateListener;
    private MultiSportsListener sportsListener;
    private CallSmsAppRemindListener remindListener;
    private OxygenChangeListener oxygenListener;
    private SleepChangeListener sleepListener;
    private SimpleCallbackListener simpleListener;
    DeviceMusicListener musicListener;

    UteBleConnection(UteBleClient client) {
        this.client = client;
    }

    void state(int state) {
        if (stateListener != null) stateListener.onConnecteStateChange(state);
    }

    private boolean ready() {
        return client.isConnected();
    }

    /**
     * Settings only go into WATCH.settings and are dropped while not connected, so nothing is
     * written to a device as the real SDK does.
     */
    private void keep(String key, Object value) {
        if (ready()) UteBleClient.WATCH.settings.put(key, value);
    }

    /** Writes a command: the SDK's time-out runs until the watch answers, which a watch out of reach never does. */
    private void command(final int type, final Runnable answer) {
        client.post(() -> {
            CommandTimeOutUtils timeOut = CommandTimeOutUtils.getInstance();
            timeOut.setCommandTimeOut(type);
            // The simulated watch answers inside the same posted task, so no reply from a device
            // is awaited.
            if (!ready()) return;
            timeOut.cancelCommandTimeOut();
            answer.run();
        });
    }

    /** kind: 0 call, 3 SMS, 1 app. */
    private void receive(final String notice, final int kind) {
        SPUtil.getInstance().setRemindMessageType(kind);
        if (ready()) UteBleClient.WATCH.received.add(notice);
        command(98, () -> {
            if (remindListener == null) return;
            if (kind == 0) remindListener.onCallRemindStatus(true, 0);
            else remindListener.onSmsAppRemindStatus(true, kind);
        });
    }

    private static <T> T set(T l) {
        UteListenerManager.getInstance().register(l);
        return l;
    }

    public void setConnectStateListener(BleConnectStateListener l) { stateListener = l; }
    public void setSimpleCallbackListener(SimpleCallbackListener l) { simpleListener = set(l); }
    public void setStepChangeListener(StepChangeListener l) { stepListener = set(l); }
    public void setHeartRateChangeListener(HeartRateChangeListener l) { heartRateListener = set(l); }
    public void setMultiSportsListener(MultiSportsListener l) { sportsListener = set(l); }
    public void setCallSmsAppRemindListener(CallSmsAppRemindListener l) { remindListener = set(l); }
    public void setOxygenChangeListener(OxygenChangeListener l) { oxygenListener = set(l); }
    public void setSleepChangeListener(SleepChangeListener l) { sleepListener = set(l); }
    public void setDeviceMusicListener(DeviceMusicListener l) { musicListener = set(l); }

    public void queryFirmwareVersion(final DeviceFirmwareVersionListener l) {
        set(l);
        command(1, () -> l.queryFirmwareVersionSuccess(UteBleClient.WATCH.firmwareVersion));
    }

    public void syncDeviceTime() { keep("time", System.currentTimeMillis()); }

    /** Days from yyyyMMdd on (steps and sports carry their own dates, so all held ones are sent). */
    public void syncStepData(String fromDate) {
        DataProcessing.isSyncStep = true;
        command(6, () -> {
            DataProcessing.isSyncStep = false;
            if (stepListener != null) stepListener.onStepSyncSuccess(new ArrayList<>(UteBleClient.WATCH.steps));
        });
    }

    public void syncMultipleSportsData(String fromDate) {
        command(51, () -> {
            if (sportsListener != null) sportsListener.onMultiSportsSyncSuccess(new ArrayList<>(UteBleClient.WATCH.sports));
        });
    }

    public void syncHeartRateData() {
        command(19, () -> {
            if (heartRateListener != null) heartRateListener.onHeartRateSyncSuccess(new ArrayList<>(UteBleClient.WATCH.heartRates));
        });
    }

    public void syncSleepData() {
        command(7, () -> {
            if (sleepListener != null) sleepListener.onSleepSyncSuccess(new ArrayList<>(UteBleClient.WATCH.sleeps));
        });
    }

    public void syncOxygenData() {
        command(27, () -> {
            if (oxygenListener != null) oxygenListener.onOxygenSyncSuccess(new ArrayList<>(UteBleClient.WATCH.oxygens));
        });
    }

    public void appRemind(int appType, String content) { receive("app " + appType + ": " + content, 1); }
    public void smsRemind(String number, String name, String content) { receive("sms " + name + ": " + content, 3); }
    public void callRemind(String name, String number) { receive("call " + name + " " + number, 0); }
    public void callerInterfaceDisappears() { receive("call end", 0); }

    public void doNotDisturb(DoNotDisturbInfo info) { keep("doNotDisturb", info.getValues()); }
    public void femaleMenstrualCycle(boolean open, String lastDate, int days, int cycleDays) { keep("menstrualCycle", open + "," + lastDate + "," + days + "," + cycleDays); }
    public void makeDeviceVibration(int count) { keep("vibration", count); }
    public void openDeviceFindPhone(boolean open) { keep("findPhone", open); }
    /**
     * Only the alarm's id, hour and minute are kept, so an alarm at 7:30 is stored as 730 and its
     * status, cycle and shake count are ignored.
     */
    public void setDeviceAlarmClock(AlarmClockInfo info) { keep("alarm" + info.getAlarmId(), info.getAlarmHour() * 100 + info.getAlarmMinute()); }
    /**
     * Only the hour format is kept, and the unit is ignored.
     */
    public void setDeviceUnitHourFormat(UnitHourFormatInfo info) { keep("hourFormat", info.getDeviceHourFormat()); }
    public void setSongInformationToDevice(MusicPushInfo info) { keep("song", info.getSongName() + "," + info.getPlayStatus() + "," + info.getVolumePer()); }
    public void setTodayTarget(int type, boolean open, int value) { keep("target" + type, open ? value : 0); }
    public void autoTestHeartRate(boolean open) { keep("autoHeartRate", open); }

    public void syncDeviceParameters(DeviceParametersInfo info) {
        if (info.getRaiseHandBrightScreenSwitch() >= 0) keep("raiseHand", info.getRaiseHandBrightScreenSwitch());
        if (info.getHighestRateSwitch() >= 0) keep("highestRate", info.getHighestRateSwitch() == 1 ? info.getHighestRate() : 0);
        if (info.getLowestRateSwitch() >= 0) keep("lowestRate", info.getLowestRateSwitch() == 1 ? info.getLowestRate() : 0);
    }
}
