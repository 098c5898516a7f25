/* Stand-in for the UTE watch SDK (com.yc.utesdk), not the vendor's code: the link to the simulated watch (UteBleClient.WATCH). */
package com.yc.utesdk.ble.open;

import com.yc.utesdk.bean.AlarmClockInfo;
import com.yc.utesdk.bean.DeviceParametersInfo;
import com.yc.utesdk.bean.DoNotDisturbInfo;
import com.yc.utesdk.bean.MusicPushInfo;
import com.yc.utesdk.bean.UnitHourFormatInfo;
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

    private void keep(String key, Object value) {
        if (ready()) UteBleClient.WATCH.settings.put(key, value);
    }

    private void receive(final String notice, final boolean sms) {
        if (!ready()) return;
        UteBleClient.WATCH.received.add(notice);
        client.post(new Runnable() {
            @Override
            public void run() {
                if (remindListener == null) return;
                if (sms) remindListener.onSmsAppRemindStatus(true, 0);
                else remindListener.onCallRemindStatus(true, 0);
            }
        });
    }

    public void setConnectStateListener(BleConnectStateListener l) { stateListener = l; }
    public void setSimpleCallbackListener(SimpleCallbackListener l) { simpleListener = l; }
    public void setStepChangeListener(StepChangeListener l) { stepListener = l; }
    public void setHeartRateChangeListener(HeartRateChangeListener l) { heartRateListener = l; }
    public void setMultiSportsListener(MultiSportsListener l) { sportsListener = l; }
    public void setCallSmsAppRemindListener(CallSmsAppRemindListener l) { remindListener = l; }
    public void setOxygenChangeListener(OxygenChangeListener l) { oxygenListener = l; }
    public void setSleepChangeListener(SleepChangeListener l) { sleepListener = l; }
    public void setDeviceMusicListener(DeviceMusicListener l) { musicListener = l; }

    public void queryFirmwareVersion(final DeviceFirmwareVersionListener l) {
        client.post(new Runnable() {
            @Override
            public void run() {
                if (ready()) l.queryFirmwareVersionSuccess(UteBleClient.WATCH.firmwareVersion);
                else l.queryFirmwareVersionFail();
            }
        });
    }

    public void syncDeviceTime() { keep("time", System.currentTimeMillis()); }

    /** Days from yyyyMMdd on (steps and sports carry their own dates, so all held ones are sent). */
    public void syncStepData(String fromDate) {
        client.post(new Runnable() {
            @Override
            public void run() {
                if (stepListener == null) return;
                if (ready()) stepListener.onStepSyncSuccess(new ArrayList<>(UteBleClient.WATCH.steps));
                else stepListener.onStepSyncFail();
            }
        });
    }

    public void syncMultipleSportsData(String fromDate) {
        client.post(new Runnable() {
            @Override
            public void run() {
                if (sportsListener == null) return;
                if (ready()) sportsListener.onMultiSportsSyncSuccess(new ArrayList<>(UteBleClient.WATCH.sports));
                else sportsListener.onMultiSportsSyncFail();
            }
        });
    }

    public void syncHeartRateData() {
        client.post(new Runnable() {
            @Override
            public void run() {
                if (heartRateListener == null) return;
                if (ready()) heartRateListener.onHeartRateSyncSuccess(new ArrayList<>(UteBleClient.WATCH.heartRates));
                else heartRateListener.onHeartRateSyncFail();
            }
        });
    }

    public void syncSleepData() {
        client.post(new Runnable() {
            @Override
            public void run() {
                if (sleepListener == null) return;
                if (ready()) sleepListener.onSleepSyncSuccess(new ArrayList<>(UteBleClient.WATCH.sleeps));
                else sleepListener.onSleepSyncFail();
            }
        });
    }

    public void syncOxygenData() {
        client.post(new Runnable() {
            @Override
            public void run() {
                if (oxygenListener == null) return;
                if (ready()) oxygenListener.onOxygenSyncSuccess(new ArrayList<>(UteBleClient.WATCH.oxygens));
                else oxygenListener.onOxygenSyncFail();
            }
        });
    }

    public void appRemind(int appType, String content) { receive("app " + appType + ": " + content, true); }
    public void smsRemind(String number, String name, String content) { receive("sms " + name + ": " + content, true); }
    public void callRemind(String name, String number) { receive("call " + name + " " + number, false); }
    public void callerInterfaceDisappears() { receive("call end", false); }

    public void doNotDisturb(DoNotDisturbInfo info) { keep("doNotDisturb", info.getValues()); }
    public void femaleMenstrualCycle(boolean open, String lastDate, int days, int cycleDays) { keep("menstrualCycle", open + "," + lastDate + "," + days + "," + cycleDays); }
    public void makeDeviceVibration(int count) { keep("vibration", count); }
    public void openDeviceFindPhone(boolean open) { keep("findPhone", open); }
    public void setDeviceAlarmClock(AlarmClockInfo info) { keep("alarm" + info.getAlarmId(), info.getAlarmHour() * 100 + info.getAlarmMinute()); }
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
