/*
 * Turns a device command that gets no reply in time into a failure report. setCommandTimeOut
 * stores a command type and restarts one shared three-second countdown, and cancelCommandTimeOut
 * stops that countdown when the reply arrives. If neither happens first, the countdown's onFinish
 * passes the stored type to notifyCommandTimeOut. That method uses a large switch to pick one
 * failure callback on UteListenerManager, usually with a false flag and a sub-code; a few branches
 * instead read a stored setting, clear a sync flag or call WriteCommandToBLE. Only one pending
 * command is tracked at a time, held in commandType.
 */
package com.yc.utesdk.command;

import android.os.CountDownTimer;

import com.yc.utesdk.data.DataProcessing;
import com.yc.utesdk.listener.UteListenerManager;
import com.yc.utesdk.log.LogUtils;
import com.yc.utesdk.utils.open.SPUtil;

/**
 * Holds the pending-command state: which type is awaited and the countdown that fires if no answer
 * comes. Callers reach it through getInstance, so whoever starts a command and whoever handles the
 * reply share the same timer and the same commandType.
 */
public class CommandTimeOutUtils {

    /**
     * Set on the first getInstance call and returned on every later call; it is public and static,
     * so it can also be read or replaced directly.
     */
    public static CommandTimeOutUtils instance;
    /**
     * Runs for 3000 ms with a 1000 ms tick, but onTick does nothing, so only the expiry three
     * seconds after the latest start has an effect. The one timer is created with the instance and
     * reused for every command by cancelling and restarting it.
     */
    public final CommandCountDownTimer countDownTimer = new CommandCountDownTimer(3000L, 1000L);
    /**
     * The type awaited by the current or most recent countdown. It starts at 0, and 0 has no case
     * in the switch, so an expiry before any type was set reports nothing. cancelCommandTimeOut
     * leaves it unchanged.
     */
    public int commandType = 0;
    public int timeOutCount = 0;

    /**
     * Creates the instance lazily on first use and hands back that same object afterwards, so
     * every caller shares one countdown.
     */
    public static CommandTimeOutUtils getInstance() {
        if (instance == null) {
            instance = new CommandTimeOutUtils();
        }
        return instance;
    }

    // 指令超时回调
    public final synchronized void notifyCommandTimeOut(int timeOutCommandType) {
        // notifyCommandTimeOut runs when the countdown expires, or when code calls it directly. It
        // is synchronized on the instance, so two reports cannot interleave. Each case reports at
        // most one failure. Example: a command started with setCommandTimeOut(6) that gets no
        // answer for three seconds arrives here with type 6. That branch clears
        // DataProcessing.isSyncStep and then calls onStepSyncFail.
        timeOutCount++;
        LogUtils.i("指令 " + timeOutCommandType + " 超时了 " +timeOutCount+ " 次" );
        timeOutCount = 0;

        // The switch uses the argument, not the commandType field, so a direct call can report any
        // type without touching the countdown. Several families reuse one listener method with a
        // different sub-code per case. Two pairs share a branch: 43 with 176, and 195 with 196.
        switch (timeOutCommandType) {
            case 1:
                // 查询固件版本
                UteListenerManager.getInstance().queryFirmwareVersionFail();
                break;
            case 2:
                // 查询设备 UI布局版本
                UteListenerManager.getInstance().queryDeviceUiVersionFail();
                break;
            case 3:
                // 查询电量
                UteListenerManager.getInstance().queryDeviceBatteryFail();
                break;
            case 4:
                // Cases 4, 5 and 8, and many later ones, all call onSimpleCallback with false. The
                // second argument is the only thing that differs between them, so each simple
                // command needs its own code. A new one must not reuse one of the codes already
                // used here.
                UteListenerManager.getInstance().onSimpleCallback(false, 12);
                break;
            case 5:
                UteListenerManager.getInstance().onSimpleCallback(false, 13);
                break;
            case 6:
                // 运动步数同步
                DataProcessing.isSyncStep=false;//同步超时或者失败后应该翻转此标志位
                // The flag is cleared before onStepSyncFail runs, so any code reached from that
                // callback already reads isSyncStep as false.
                UteListenerManager.getInstance().onStepSyncFail();
                break;
            case 7:
                // 睡眠
                UteListenerManager.getInstance().onSleepSyncFail();
                break;
            case 8:
                UteListenerManager.getInstance().onSimpleCallback(false, 14);
                break;
            case 9:
                // 查询设备dsp版本号
                UteListenerManager.getInstance().queryDeviceDspVersionFail();
                break;
            case 11:
                // 闹钟状态
                UteListenerManager.getInstance().onDeviceAlarmStatus(false, 1);
                break;
            case 12:
                UteListenerManager.getInstance().onDeviceAlarmStatus(false, 2);
                break;
            case 13:
                UteListenerManager.getInstance().onDeviceAlarmStatus(false, 3);
                break;
            case 14:
                UteListenerManager.getInstance().onDeviceAlarmStatus(false, 4);
                break;
            case 15:
                UteListenerManager.getInstance().onDeviceAlarmStatus(false, 5);
                break;
            case 16:
                UteListenerManager.getInstance().onDeviceAlarmStatus(false, 6);
                break;
            case 17:
                UteListenerManager.getInstance().onDeviceAlarmStatus(false, 7);
                break;
            case 18:
                UteListenerManager.getInstance().onDeviceAlarmStatus(false, 8);
                break;
            case 19:
                // 同步心率数据
                UteListenerManager.getInstance().onHeartRateSyncFail();
                break;
            case 20:
                // 心率测量
                UteListenerManager.getInstance().onHeartRateStatus(false, 1);
                break;
            case 21:
                UteListenerManager.getInstance().onHeartRateStatus(false, 2);
                break;
            case 22:
                UteListenerManager.getInstance().onHeartRateStatus(false, 3);
                break;
            case 23:
                UteListenerManager.getInstance().onHeartRateStatus(false, 4);
                break;
            case 24:
                // 同步血压数据
                UteListenerManager.getInstance().onBloodPressureSyncFail();
                break;
            case 25:
                // 血压测量
                UteListenerManager.getInstance().onBloodPressureStatus(false, 1);
                break;
            case 26:
                UteListenerManager.getInstance().onBloodPressureStatus(false, 2);
                break;
            case 27:
                // 同步血氧数据
                UteListenerManager.getInstance().onOxygenSyncFail();
                break;
            case 28:
                // 测量血氧
                UteListenerManager.getInstance().onOxygenStatus(false, 1);
                break;
            case 29:
                // The oxygen sub-codes jump (1, 3, 6, 7) while the case numbers run from 28 to 31,
                // so the pairing cannot be derived from an offset and must be kept as listed.
                UteListenerManager.getInstance().onOxygenStatus(false, 3);
                break;
            case 30:
                UteListenerManager.getInstance().onOxygenStatus(false, 6);
                break;
            case 31:
                UteListenerManager.getInstance().onOxygenStatus(false, 7);
                break;
            case 32:
                // 同步体温数据
                UteListenerManager.getInstance().onTemperatureSyncFail();
                break;
            case 33:
                // 体温测量
                UteListenerManager.getInstance().onTemperatureStatus(false, 1);
                break;
            case 34:
                // Temperature cases 33 to 38 give sub-codes 1 and then 3 to 7, skipping 2.
                UteListenerManager.getInstance().onTemperatureStatus(false, 3);
                break;
            case 35:
                UteListenerManager.getInstance().onTemperatureStatus(false, 4);
                break;
            case 36:
                UteListenerManager.getInstance().onTemperatureStatus(false, 5);
                break;
            case 37:
                UteListenerManager.getInstance().onTemperatureStatus(false, 6);
                break;
            case 38:
                UteListenerManager.getInstance().onTemperatureStatus(false, 7);
                break;
            case 40:
                // 体脂测量
                UteListenerManager.getInstance().onBodyFatStatus(false, 1);
                break;
            case 41:
                UteListenerManager.getInstance().onBodyFatStatus(false, 2);
                break;
            case 42:
                UteListenerManager.getInstance().onBodyFatStatus(false, 7);
                break;
            case 43:
            case 176:
                //同步ECG数据
                UteListenerManager.getInstance().onEcgSyncFail();
                break;
            case 44:
                //测量ECG
                UteListenerManager.getInstance().onEcgStatus(false, 1);
                break;
            case 45:
                //同步呼吸率数据
                UteListenerManager.getInstance().onBreathingRateSyncFail();
                break;
            case 46:
                //测量呼吸率
                UteListenerManager.getInstance().onBreathingRateStatus(false, 1);
                break;
            case 47:
                UteListenerManager.getInstance().onBreathingRateStatus(false, 2);
                break;
            case 48:
                UteListenerManager.getInstance().onBreathingRateStatus(false, 4);
                break;
            case 49:
                UteListenerManager.getInstance().onBreathingRateStatus(false, 5);
                break;
            case 50:
                UteListenerManager.getInstance().onBreathingRateStatus(false, 6);
                break;
            case 51:
                //多种运动同步
                UteListenerManager.getInstance().onMultiSportsSyncFail();
                break;
            case 52:
                // The sports-mode query and the multi-sport status calls fill their remaining
                // numeric arguments with -1. Cases 53 to 57 give the modes 1, 0, 2, 3 and 4.
                UteListenerManager.getInstance().onQuerySportsMode(false, -1, -1);
                break;
            case 53:
                UteListenerManager.getInstance().onMultiSportsStatus(false, 1, -1);
                break;
            case 54:
                UteListenerManager.getInstance().onMultiSportsStatus(false, 0, -1);
                break;
            case 55:
                UteListenerManager.getInstance().onMultiSportsStatus(false, 2, -1);
                break;
            case 56:
                UteListenerManager.getInstance().onMultiSportsStatus(false, 3, -1);
                break;
            case 57:
                UteListenerManager.getInstance().onMultiSportsStatus(false, 4, -1);
                break;
            case 58:
                // Besides two -1 values, this passes null for the list, so listeners of this
                // callback receive a null list on time-out.
                UteListenerManager.getInstance().onQuerySportsModeList(false, -1, -1, null);
                break;
            case 59:
                UteListenerManager.getInstance().onSetSportsModeList(false);
                break;
            case 60:
                // 音乐模式
                UteListenerManager.getInstance().onDeviceMusicStatus(false, 1);
                break;
            case 61:
                UteListenerManager.getInstance().onDeviceMusicStatus(false, 3);
                break;
            case 62:
                UteListenerManager.getInstance().onDeviceMusicStatus(false, 8);
                break;
            case 63:
                UteListenerManager.getInstance().onSimpleCallback(false, 15);
                break;
            case 64:
                UteListenerManager.getInstance().onSimpleCallback(false, 16);
                break;
            case 65:
                UteListenerManager.getInstance().onQueryRemindDisplay(false);
                break;
            case 66:
                UteListenerManager.getInstance().onSimpleCallback(false, 18);
                break;
            case 67:
                UteListenerManager.getInstance().onSimpleCallback(false, 19);
                break;
            case 68:
                UteListenerManager.getInstance().onSimpleCallback(false, 20);
                break;
            case 69:
                UteListenerManager.getInstance().onSimpleCallback(false, 21);
                break;
            case 70:
                UteListenerManager.getInstance().onSimpleCallback(false, 22);
                break;
            case 71:
                UteListenerManager.getInstance().onSimpleCallback(false, 23);
                break;
            case 72:
                UteListenerManager.getInstance().onSimpleCallback(false, 24);
                break;
            case 73:
                UteListenerManager.getInstance().onSimpleCallback(false, 25);
                break;
            case 74:
                UteListenerManager.getInstance().onSimpleCallback(false, 26);
                break;
            case 75:
                UteListenerManager.getInstance().onSimpleCallback(false, 27);
                break;
            case 76:
                // 相机模式
                UteListenerManager.getInstance().onDeviceCameraStatus(false, 2);
                break;
            case 77:
                UteListenerManager.getInstance().onDeviceCameraStatus(false, 1);
                break;
            case 78:
                // The language query and the language status both report 0 as the value.
                UteListenerManager.getInstance().onQueryCurrentLanguage(false, 0);
                break;
            case 79:
                UteListenerManager.getInstance().onDeviceLanguageStatus(false, 0);
                break;
            case 80:
                // The shortcut-switch callbacks get null in place of their data on time-out.
                UteListenerManager.getInstance().onDeviceShortcutSwitch(false, null);
                break;
            case 81:
                UteListenerManager.getInstance().onDeviceShortcutSwitchStatus(false, null);
                break;
            case 82:
                // The common-interface branches pass no boolean: onCommonInterfaceSdkToBle gets 2,
                // and onCommonInterfaceBleToSdk gets 4 with null data.
                UteListenerManager.getInstance().onCommonInterfaceSdkToBle(2);
                break;
            case 83:
                UteListenerManager.getInstance().onCommonInterfaceBleToSdk(4, null);
                break;
            case 84:
                // 通讯录同步
                UteListenerManager.getInstance().onContactsSyncStatus(2);
                break;
            case 85:
                // 表盘在线同步
                UteListenerManager.getInstance().onWatchFaceOnlineStatus(1);
                break;
            case 86:
                UteListenerManager.getInstance().onWatchFaceOnlineStatus(3);
                break;
            case 87:
                UteListenerManager.getInstance().onDeviceBt3State(false, null);
                break;
            case 88:
                UteListenerManager.getInstance().onDeviceBt3Switch(false, 1);
                break;
            case 89:
                UteListenerManager.getInstance().onDeviceBt3Switch(false, 0);
                break;
            case 90:
                // 今日目标
                UteListenerManager.getInstance().onTodayTargetStatus(false, 1);
                break;
            case 91:
                UteListenerManager.getInstance().onTodayTargetStatus(false, 2);
                break;
            case 92:
                UteListenerManager.getInstance().onTodayTargetStatus(false, 3);
                break;
            case 93:
                UteListenerManager.getInstance().onTodayTargetStatus(false, 4);
                break;
            case 94:
                UteListenerManager.getInstance().onTodayTargetStatus(false, 5);
                break;
            case 95:
                //站立时间同步
                UteListenerManager.getInstance().onStandingTimeSyncFail();
                break;
            case 96:
                // Cases 96 and 97 pass codes 1000 and 1003 to onCallRemindStatus.
                UteListenerManager.getInstance().onCallRemindStatus(false, 1000);
                break;
            case 97:
                UteListenerManager.getInstance().onCallRemindStatus(false, 1003);
                break;
            case 98: {
                //设备提醒手机来电、短信打开状态。
                int remindMessageType = SPUtil.getInstance().getRemindMessageType();
                if (remindMessageType == 0) {
                    UteListenerManager.getInstance().onCallRemindStatus(false, remindMessageType);
                } else {
                    UteListenerManager.getInstance().onSmsAppRemindStatus(false, remindMessageType);
                }
                break;
            }
            case 99:
                //情绪压力同步
                UteListenerManager.getInstance().onMoodPressureSyncFail();
                break;
            case 100:
                //情绪压力测量
                UteListenerManager.getInstance().onMoodPressureStatus(false, 100);
                break;
            case 101:
                UteListenerManager.getInstance().onMoodPressureRealTime(null);
                break;
            case 102:
                UteListenerManager.getInstance().onMoodPressureStatus(false, 102);
                break;
            case 103:
                UteListenerManager.getInstance().onMoodPressureStatus(false, 103);
                break;
            case 104:
                UteListenerManager.getInstance().onMoodPressureStatus(false, 104);
                break;
            case 105:
                UteListenerManager.getInstance().onMoodPressureSensor(null);
                break;
            case 106:
                UteListenerManager.getInstance().onMoodPressureStatus(false, 108);
                break;
            case 107:
                UteListenerManager.getInstance().onMoodPressureStatus(false, 110);
                break;
            case 108:
                UteListenerManager.getInstance().onMoodPressureStatus(false, 111);
                break;
            case 109:
                //设备紧急联系人数量
                UteListenerManager.getInstance().onQuerySosContactsCount(false, 0);
                break;
            case 110:
                UteListenerManager.getInstance().onSosContactsSync(3);
                break;
            case 111:
                //快速回复联系人短信列表
                UteListenerManager.getInstance().onQuickReplySmsStatus(false, 1);
                break;
            case 112:
                UteListenerManager.getInstance().onQuickReplySmsStatus(false, 2);
                break;
            case 113:
                UteListenerManager.getInstance().onQuickReplySmsStatus(false, 4);
                break;
            case 114:
                UteListenerManager.getInstance().onQuickReplySmsStatus(false, 5);
                break;
            case 115:
                UteListenerManager.getInstance().onQuickReplySmsStatus(false, 6);
                break;
            case 116: {
                // This reads the same stored type as case 98 but accepts fewer values. Only 0 and
                // 3 are reported, so a stored value such as 1 leaves this time-out unreported.
                int remindMessageType = SPUtil.getInstance().getRemindMessageType();
                if (remindMessageType == 0) {
                    UteListenerManager.getInstance().onCallRemindStatus(false, remindMessageType);
                } else if (remindMessageType == 3) {
                    UteListenerManager.getInstance().onSmsAppRemindStatus(false, remindMessageType);
                }
                break;
            }
            case 117:
                // Label-alarm cases are reversed: type 117 gives 2 and type 118 gives 1.
                UteListenerManager.getInstance().onDeviceLabelAlarmStatus(false, 2);
                break;
            case 118:
                UteListenerManager.getInstance().onDeviceLabelAlarmStatus(false, 1);
                break;
            case 119:
                // Multi-sport target cases 119 to 122 give sub-codes 1 to 4, and widget cases 123
                // and 124 give 1 and 2.
                UteListenerManager.getInstance().onMultiSportTargetStatus(false, 1);
                break;
            case 120:
                UteListenerManager.getInstance().onMultiSportTargetStatus(false, 2);
                break;
            case 121:
                UteListenerManager.getInstance().onMultiSportTargetStatus(false, 3);
                break;
            case 122:
                UteListenerManager.getInstance().onMultiSportTargetStatus(false, 4);
                break;
            case 123:
                UteListenerManager.getInstance().onDeviceWidgetStatus(false, 1);
                break;
            case 124:
                UteListenerManager.getInstance().onDeviceWidgetStatus(false, 2);
                break;
            case 125:
                // CSBP cases 125 to 134 give sub-codes 1, 4, 5, 7, 8, 9, 14, 15, 18 and 19, so
                // each value must be looked up here rather than computed.
                UteListenerManager.getInstance().onCsbpStatus(false, 1);
                break;
            case 126:
                UteListenerManager.getInstance().onCsbpStatus(false, 4);
                break;
            case 127:
                UteListenerManager.getInstance().onCsbpStatus(false, 5);
                break;
            case 128:
                UteListenerManager.getInstance().onCsbpStatus(false, 7);
                break;
            case 129:
                UteListenerManager.getInstance().onCsbpStatus(false, 8);
                break;
            case 130:
                UteListenerManager.getInstance().onCsbpStatus(false, 9);
                break;
            case 131:
                UteListenerManager.getInstance().onCsbpStatus(false, 14);
                break;
            case 132:
                UteListenerManager.getInstance().onCsbpStatus(false, 15);
                break;
            case 133:
                UteListenerManager.getInstance().onCsbpStatus(false, 18);
                break;
            case 134:
                UteListenerManager.getInstance().onCsbpStatus(false, 19);
                break;
            case 135:
                // ELBP status is spread over cases 135 to 137, 141, 142, 170, 171 and 182 to 184,
                // with sub-codes 3, 4, 8, 11, 12, 13, 14, 16, 18 and 19. Cases 138 and 139 use
                // separate data-sync fail methods.
                UteListenerManager.getInstance().onElbpStatus(false, 3);
                break;
            case 136:
                UteListenerManager.getInstance().onElbpStatus(false, 4);
                break;
            case 137:
                UteListenerManager.getInstance().onElbpStatus(false, 8);
                break;
            case 138:
                UteListenerManager.getInstance().onElbpPpgDataSyncFail();
                break;
            case 139:
                UteListenerManager.getInstance().onElbpMiddleDataSyncFail();
                break;
            case 140:
                UteListenerManager.getInstance().onContactsSyncStatus(5);
                break;
            case 141:
                UteListenerManager.getInstance().onElbpStatus(false, 11);
                break;
            case 142:
                UteListenerManager.getInstance().onElbpStatus(false, 12);
                break;
            case 143:
                UteListenerManager.getInstance().onTodayTargetStatus(false, 6);
                break;
            case 144:
                UteListenerManager.getInstance().onActivityTimeSyncFail();
                break;
            case 145:
                // 查询表盘ID
                UteListenerManager.getInstance().queryLocalWatchFaceFail();
                break;
            case 146:
                // 设置表盘ID
                UteListenerManager.getInstance().setLocalWatchFaceStatus(2, -1);
                break;
            case 147:
                // SOS contact status gets 4 for type 147 and 5 for type 148.
                UteListenerManager.getInstance().onSosContactsStatus(false, 4);
                break;
            case 148:
                UteListenerManager.getInstance().onSosContactsStatus(false, 5);
                break;
            case 149:
                // Bluetooth-disconnect reminder types 149, 150 and 151 map to 3, 1 and 2, not in
                // ascending order.
                UteListenerManager.getInstance().onBlutoothDisconnectReminder(false, 3);
                break;
            case 150:
                UteListenerManager.getInstance().onBlutoothDisconnectReminder(false, 1);
                break;
            case 151:
                UteListenerManager.getInstance().onBlutoothDisconnectReminder(false, 2);
                break;
            case 152:
                UteListenerManager.getInstance().onHeartRateStatus(false, 6);
                break;
            case 153:
                //静息心率同步
                UteListenerManager.getInstance().onHeartRateRestSyncFail();
                break;
            case 154:
                UteListenerManager.getInstance().onHeartRateStatus(false, 7);
                break;
            case 155:
                UteListenerManager.getInstance().onHeartRateStatus(false, 8);
                break;
            case 156:
                // Sports-location cases 156 to 158 give 6, 7 and 9.
                UteListenerManager.getInstance().onSportsLocation(false, 6);
                break;
            case 157:
                UteListenerManager.getInstance().onSportsLocation(false, 7);
                break;
            case 158:
                UteListenerManager.getInstance().onSportsLocation(false, 9);
                break;
            case 159:
                UteListenerManager.getInstance().onDeleteWatchFaceOnline(7);
                break;
            case 160:
                // This failure goes through the method named onSyncHeartRateAndOxygenSuccess,
                // called with false and null data.
                UteListenerManager.getInstance().onSyncHeartRateAndOxygenSuccess(false, null);
                break;
            case 161:
                // The ELBS, HRV and complex families (161 to 169) each use sub-codes 1, 2 and 6
                // for their three cases.
                UteListenerManager.getInstance().onElbsStatus(false, 1);
                break;
            case 162:
                UteListenerManager.getInstance().onElbsStatus(false, 2);
                break;
            case 163:
                UteListenerManager.getInstance().onElbsStatus(false, 6);
                break;
            case 164:
                UteListenerManager.getInstance().onElHRVStatus(false, 1);
                break;
            case 165:
                UteListenerManager.getInstance().onElHRVStatus(false, 2);
                break;
            case 166:
                UteListenerManager.getInstance().onElHRVStatus(false, 6);
                break;
            case 167:
                UteListenerManager.getInstance().onElComplexStatus(false, 1);
                break;
            case 168:
                UteListenerManager.getInstance().onElComplexStatus(false, 2);
                break;
            case 169:
                UteListenerManager.getInstance().onElComplexStatus(false, 6);
                break;
            case 170:
                UteListenerManager.getInstance().onElbpStatus(false, 13);
                break;
            case 171:
                UteListenerManager.getInstance().onElbpStatus(false, 14);
                break;
            case 172:
                UteListenerManager.getInstance().onSimpleCallback(false, 28);
                break;
            case 173:
                UteListenerManager.getInstance().onSimpleCallback(false, 29);
                break;
            case 174:
                // The QR-code state is reported as 3 with no boolean flag.
                UteListenerManager.getInstance().onDeviceQRCodeState(3);
                break;
            case 177:
                UteListenerManager.getInstance().onHeartRateStatus(false, 9);
                break;
            case 178:
                UteListenerManager.getInstance().onHeartRateStatus(false, 10);
                break;
            case 179:
                UteListenerManager.getInstance().onSimpleCallback(false, 30);
                break;
            case 180:
                UteListenerManager.getInstance().onSimpleCallback(false, 31);
                break;
            case 181:
                UteListenerManager.getInstance().onSimpleCallback(false, 32);
                break;
            case 182:
                UteListenerManager.getInstance().onElbpStatus(false, 16);
                break;
            case 183:
                UteListenerManager.getInstance().onElbpStatus(false, 18);
                break;
            case 184:
                UteListenerManager.getInstance().onElbpStatus(false, 19);
                break;
            case 185:
                UteListenerManager.getInstance().onElbpAlgorithmVersion(false, "");
                break;
            case 186:
                UteListenerManager.getInstance().onDeviceMusicStatus(false, 9);
                break;
            case 187:
                UteListenerManager.getInstance().onSimpleCallback(false, 33);
                break;
            case 188:
                UteListenerManager.getInstance().onSimpleCallback(false, 36);
                break;
            case 189:
                UteListenerManager.getInstance().onSimpleCallback(false, 37);
                break;
            case 190:
                UteListenerManager.getInstance().onDeviceAlarmStatus(false, 9);
                break;
            case 191:
                UteListenerManager.getInstance().onDeviceAlarmStatus(false, 10);
                break;
            case 192:
                // This is the only branch that calls no UteListenerManager method. It passes the
                // time-out to WriteCommandToBLE.cyweeSwimDataSyncFinish, and it is the only branch
                // that passes true.
                WriteCommandToBLE.getInstance().cyweeSwimDataSyncFinish(true);
                break;
            case 193:
                UteListenerManager.getInstance().onHeartRateStatus(false, 11);
                break;
            case 194:
                // Watch-face parameter cases 194 and 197 to 200 pass codes 12, 19, 21, 15 and 17,
                // each with null parameters.
                UteListenerManager.getInstance().onWatchFaceParams(12, null);
                break;
            case 195:
            case 196:
                UteListenerManager.getInstance().onWatchFaceOnlineStatus(23);
                break;
            case 197:
                UteListenerManager.getInstance().onWatchFaceParams(19, null);
                break;
            case 198:
                UteListenerManager.getInstance().onWatchFaceParams(21, null);
                break;
            case 199:
                UteListenerManager.getInstance().onWatchFaceParams(15, null);
                break;
            case 200:
                UteListenerManager.getInstance().onWatchFaceParams(17, null);
                break;
            case 201:
                // Prayer types 201 and 203 call onDevicePrayerStatus with 1 and 4, while 202 calls
                // onDevicePrayerInfo with null info and code 2.
                UteListenerManager.getInstance().onDevicePrayerStatus(false, 1);
                break;
            case 202:
                UteListenerManager.getInstance().onDevicePrayerInfo(null, 2);
                break;
            case 203:
                UteListenerManager.getInstance().onDevicePrayerStatus(false, 4);
                break;
            // Types without a case are dropped without any report: the initial 0, 10, 39, 175, any
            // value above 203, and negatives. A new timed command needs its own case here, or its
            // time-out reaches no one.
            default:
                break;
        }
    }

    // 关闭倒计时
    public void cancelCommandTimeOut() {
        // Cancelling stops the pending onFinish, so no failure is reported for a command whose
        // reply arrived. If no countdown is running, cancel has no effect. commandType keeps its
        // last value.
        LogUtils.i("关闭命令 commandType = " + commandType);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Returns the type from the latest setCommandTimeOut even after that countdown was cancelled
     * or has expired. It therefore does not show whether a command is still pending.
     */
    public int getCommandType() {
        return commandType;
    }

    // 开启倒计时
    public void setCommandTimeOut(int commandType) {
        // The type is stored before the countdown starts, so the expiry of this run reports it.
        // Calling this while a countdown is running cancels that countdown, so only this command's
        // time-out is reported, once.
        this.commandType = commandType;
        // Example: setCommandTimeOut(6) at 0 s followed by setCommandTimeOut(7) at 2 s restarts
        // the full 3000 ms. If no reply comes, type 7 is reported at 5 s and type 6 is never
        // reported.
        LogUtils.i("开启命令 commandType=" + commandType);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.start();
        }
    }

    /**
     * The countdown is an inner, non-static class so that onFinish can read the outer commandType
     * at expiry, using whatever value is stored at that moment.
     */
    public class CommandCountDownTimer extends CountDownTimer {

        /**
         * Passes the total length and tick interval unchanged to CountDownTimer; the outer class
         * builds it with 3000 and 1000.
         */
        public CommandCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Because setCommandTimeOut writes commandType before calling start, the value read
            // here is the type that started this run, unless the public field was changed in
            // between.
            notifyCommandTimeOut(commandType);
        }

        /**
         * Each one-second tick is ignored; only the expiry in onFinish has any effect.
         */
        @Override
        public void onTick(long l) {
        }
    }

}
