/*
 * Saves and deletes watch alarms through the injected DAO and sends a list of alarms to a
 * connected watch over Bluetooth. Each public method starts a coroutine in viewModelScope on the
 * main dispatcher, combined with exceptionHandler. sendAlarmToWatch picks the conversion and the
 * sender from the device name: the three MP301 color variants go through the MP301 setting
 * manager, and four other watch types go through the Bluetooth device manager.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.setting.alarm

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.base.SHCPApplication
import kr.go.tornelin.healthcare.ble.BluetoothDeviceManager
import kr.go.tornelin.healthcare.ble.manager.mp301.MP301SettingManager
import kr.go.tornelin.healthcare.v2.base.viewModel.BaseViewModel
import kr.go.tornelin.healthcare.v2.db.model.WatchAlarm
import kr.go.tornelin.healthcare.v2.db.model.WatchAlarmDao
import kr.go.tornelin.healthcare.v2.presentation.wearable.select.WatchType
import timber.log.Timber

@HiltViewModel
class WearableAlarmSettingViewModel @Inject constructor(val watchAlarmDao: WatchAlarmDao) : BaseViewModel(){

    /**
     * Built on first use, so nothing Bluetooth-related is created until an alarm is sent.
     */
    private val bluetoothDeviceManager by lazy {
        BluetoothDeviceManager(SHCPApplication.getInstance())
    }

    /**
     * Lazy caches whatever the first call returns, including null, so a null manager stays null
     * for this ViewModel's lifetime.
     */
    private val mp301SettingManager: MP301SettingManager? by lazy {
        bluetoothDeviceManager.getMp301SettingManager()
    }

    fun insertOrUpdateWatchAlarm(watchAlarm: WatchAlarm) {
        // Main.immediate runs the launch body at once when the caller is already on the main
        // thread.
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler){
            watchAlarmDao.insert(watchAlarm)
        }
    }

    fun deleteWatchAlarm(watchAlarm: WatchAlarm){
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler){
            watchAlarmDao.delete(watchAlarm)
        }
    }

    fun sendAlarmToWatch(deviceName: String, list: List<WatchAlarm>) {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler){


            // A device name that matches no branch sends nothing and reports no error.
            when (deviceName) {
                WatchType.MP_301_BLACK.deviceName, WatchType.MP_301_PINK.deviceName, WatchType.MP_301_GREY.deviceName -> {
                    val convertedList = WatchAlarm.convertMp301(list)
                    Timber.v("convert list : $convertedList")
                    // When the manager is null, the safe call skips sending without raising an
                    // error.
                    mp301SettingManager?.setAlarmSetting(convertedList)
                }

                WatchType.P_WATCH.deviceName, WatchType.JOIN_FIT.deviceName,WatchType.SE_HL5.deviceName,WatchType.SE_HL7.deviceName -> {
                    val setting = WatchAlarm.convert(list)
                    Timber.v("convert list : $setting")
                    bluetoothDeviceManager.setAlarmSetting(deviceName, setting)
                }
            }
        }
    }


}
