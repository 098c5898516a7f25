/*
 * Stand-in for the UTE watch SDK (com.yc.utesdk), not the vendor's code: hands results and the
 * command time-outs of CommandTimeOutUtils to the listeners the app set on UteBleConnection. A
 * callback goes to each set listener that declares it; kinds nobody set go nowhere.
 */
package com.yc.utesdk.listener;

import com.yc.utesdk.bean.DeviceBt3StateInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class UteListenerManager {
    private static UteListenerManager instance;
    private final List<Object> listeners = new ArrayList<>();

    public static synchronized UteListenerManager getInstance() {
        if (instance == null) instance = new UteListenerManager();
        return instance;
    }

    private static Class<?> kind(Object o) {
        Class<?>[] i = o.getClass().getInterfaces();
        return i.length > 0 ? i[0] : o.getClass();
    }

    /** Sets l as the listener of its kind, replacing the one set before. */
    public synchronized void register(Object l) {
        if (l == null) return;
        listeners.removeIf(o -> kind(o) == kind(l));
        listeners.add(l);
    }

    private void call(String name, Object... args) {
        List<Object> set;
        synchronized (this) { set = new ArrayList<>(listeners); }
        for (Object l : set) {
            for (Method m : kind(l).getMethods()) {
                if (!m.getName().equals(name) || m.getParameterCount() != args.length) continue;
                try {
                    m.invoke(l, args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    public void queryFirmwareVersionFail() { call("queryFirmwareVersionFail"); }
    public void queryDeviceUiVersionFail() { call("queryDeviceUiVersionFail"); }
    public void queryDeviceBatteryFail() { call("queryDeviceBatteryFail"); }
    public void onSimpleCallback(boolean a, int b) { call("onSimpleCallback", a, b); }
    public void onStepSyncFail() { call("onStepSyncFail"); }
    public void onSleepSyncFail() { call("onSleepSyncFail"); }
    public void queryDeviceDspVersionFail() { call("queryDeviceDspVersionFail"); }
    public void onDeviceAlarmStatus(boolean a, int b) { call("onDeviceAlarmStatus", a, b); }
    public void onHeartRateSyncFail() { call("onHeartRateSyncFail"); }
    public void onHeartRateStatus(boolean a, int b) { call("onHeartRateStatus", a, b); }
    public void onBloodPressureSyncFail() { call("onBloodPressureSyncFail"); }
    public void onBloodPressureStatus(boolean a, int b) { call("onBloodPressureStatus", a, b); }
    public void onOxygenSyncFail() { call("onOxygenSyncFail"); }
    public void onOxygenStatus(boolean a, int b) { call("onOxygenStatus", a, b); }
    public void onTemperatureSyncFail() { call("onTemperatureSyncFail"); }
    public void onTemperatureStatus(boolean a, int b) { call("onTemperatureStatus", a, b); }
    public void onBodyFatStatus(boolean a, int b) { call("onBodyFatStatus", a, b); }
    public void onEcgSyncFail() { call("onEcgSyncFail"); }
    public void onEcgStatus(boolean a, int b) { call("onEcgStatus", a, b); }
    public void onBreathingRateSyncFail() { call("onBreathingRateSyncFail"); }
    public void onBreathingRateStatus(boolean a, int b) { call("onBreathingRateStatus", a, b); }
    public void onMultiSportsSyncFail() { call("onMultiSportsSyncFail"); }
    public void onQuerySportsMode(boolean a, int b, int c) { call("onQuerySportsMode", a, b, c); }
    public void onMultiSportsStatus(boolean a, int b, int c) { call("onMultiSportsStatus", a, b, c); }
    public void onQuerySportsModeList(boolean a, int b, int c, List<?> d) { call("onQuerySportsModeList", a, b, c, d); }
    public void onSetSportsModeList(boolean a) { call("onSetSportsModeList", a); }
    public void onDeviceMusicStatus(boolean a, int b) { call("onDeviceMusicStatus", a, b); }
    public void onQueryRemindDisplay(boolean a) { call("onQueryRemindDisplay", a); }
    public void onDeviceCameraStatus(boolean a, int b) { call("onDeviceCameraStatus", a, b); }
    public void onQueryCurrentLanguage(boolean a, int b) { call("onQueryCurrentLanguage", a, b); }
    public void onDeviceLanguageStatus(boolean a, int b) { call("onDeviceLanguageStatus", a, b); }
    public void onDeviceShortcutSwitch(boolean a, byte[] b) { call("onDeviceShortcutSwitch", a, b); }
    public void onDeviceShortcutSwitchStatus(boolean a, byte[] b) { call("onDeviceShortcutSwitchStatus", a, b); }
    public void onCommonInterfaceSdkToBle(int a) { call("onCommonInterfaceSdkToBle", a); }
    public void onCommonInterfaceBleToSdk(int a, byte[] b) { call("onCommonInterfaceBleToSdk", a, b); }
    public void onContactsSyncStatus(int a) { call("onContactsSyncStatus", a); }
    public void onWatchFaceOnlineStatus(int a) { call("onWatchFaceOnlineStatus", a); }
    public void onDeviceBt3State(boolean a, DeviceBt3StateInfo b) { call("onDeviceBt3State", a, b); }
    public void onDeviceBt3Switch(boolean a, int b) { call("onDeviceBt3Switch", a, b); }
    public void onTodayTargetStatus(boolean a, int b) { call("onTodayTargetStatus", a, b); }
    public void onStandingTimeSyncFail() { call("onStandingTimeSyncFail"); }
    public void onCallRemindStatus(boolean a, int b) { call("onCallRemindStatus", a, b); }
    public void onSmsAppRemindStatus(boolean a, int b) { call("onSmsAppRemindStatus", a, b); }
    public void onMoodPressureSyncFail() { call("onMoodPressureSyncFail"); }
    public void onMoodPressureStatus(boolean a, int b) { call("onMoodPressureStatus", a, b); }
    public void onMoodPressureRealTime(Object a) { call("onMoodPressureRealTime", a); }
    public void onMoodPressureSensor(Object a) { call("onMoodPressureSensor", a); }
    public void onQuerySosContactsCount(boolean a, int b) { call("onQuerySosContactsCount", a, b); }
    public void onSosContactsSync(int a) { call("onSosContactsSync", a); }
    public void onQuickReplySmsStatus(boolean a, int b) { call("onQuickReplySmsStatus", a, b); }
    public void onDeviceLabelAlarmStatus(boolean a, int b) { call("onDeviceLabelAlarmStatus", a, b); }
    public void onMultiSportTargetStatus(boolean a, int b) { call("onMultiSportTargetStatus", a, b); }
    public void onDeviceWidgetStatus(boolean a, int b) { call("onDeviceWidgetStatus", a, b); }
    public void onCsbpStatus(boolean a, int b) { call("onCsbpStatus", a, b); }
    public void onElbpStatus(boolean a, int b) { call("onElbpStatus", a, b); }
    public void onElbpPpgDataSyncFail() { call("onElbpPpgDataSyncFail"); }
    public void onElbpMiddleDataSyncFail() { call("onElbpMiddleDataSyncFail"); }
    public void onActivityTimeSyncFail() { call("onActivityTimeSyncFail"); }
    public void queryLocalWatchFaceFail() { call("queryLocalWatchFaceFail"); }
    public void setLocalWatchFaceStatus(int a, int b) { call("setLocalWatchFaceStatus", a, b); }
    public void onSosContactsStatus(boolean a, int b) { call("onSosContactsStatus", a, b); }
    public void onBlutoothDisconnectReminder(boolean a, int b) { call("onBlutoothDisconnectReminder", a, b); }
    public void onHeartRateRestSyncFail() { call("onHeartRateRestSyncFail"); }
    public void onSportsLocation(boolean a, int b) { call("onSportsLocation", a, b); }
    public void onDeleteWatchFaceOnline(int a) { call("onDeleteWatchFaceOnline", a); }
    public void onSyncHeartRateAndOxygenSuccess(boolean a, List<?> b) { call("onSyncHeartRateAndOxygenSuccess", a, b); }
    public void onElbsStatus(boolean a, int b) { call("onElbsStatus", a, b); }
    public void onElHRVStatus(boolean a, int b) { call("onElHRVStatus", a, b); }
    public void onElComplexStatus(boolean a, int b) { call("onElComplexStatus", a, b); }
    public void onDeviceQRCodeState(int a) { call("onDeviceQRCodeState", a); }
    public void onElbpAlgorithmVersion(boolean a, String b) { call("onElbpAlgorithmVersion", a, b); }
    public void onWatchFaceParams(int a, Object b) { call("onWatchFaceParams", a, b); }
    public void onDevicePrayerStatus(boolean a, int b) { call("onDevicePrayerStatus", a, b); }
    public void onDevicePrayerInfo(Object a, int b) { call("onDevicePrayerInfo", a, b); }
}
