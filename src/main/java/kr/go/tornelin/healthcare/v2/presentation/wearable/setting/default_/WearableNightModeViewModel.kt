/*
 * Keeps the night-mode settings, a display flag plus start and end times, as a nullable state
 * flow, and sends each edited value out as a one-off event. setData seeds the state. Each setter
 * reads the current value, builds a new Night that changes one field and keeps the others, then
 * launches an emit of that value. Hours from the pickers are stored through DateUtils as a Time
 * with an AM/PM marker.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.setting.default_

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.ble.model.DefaultSettingData
import kr.go.tornelin.healthcare.ble.model.alarm.AmPm
import kr.go.tornelin.healthcare.ble.model.alarm.Time
import kr.go.tornelin.healthcare.v2.base.viewModel.BaseViewModel
import kr.go.tornelin.healthcare.v2.util.date.DateUtils
import org.joda.time.LocalTime

class WearableNightModeViewModel : BaseViewModel() {

    private val _data = MutableStateFlow<DefaultSettingData.Night?>(null)
    val data: StateFlow<DefaultSettingData.Night?> = _data.asStateFlow()

    fun setData(data: DefaultSettingData.Night) {
        _data.value = data
    }

    /**
     * This flow has no replay, so a collector that subscribes after an emit never sees that event,
     * and an emit made while no collector is active is lost.
     */
    private val _updateDataEvent = MutableSharedFlow<DefaultSettingData.Night?>()
    val updateDataEvent: SharedFlow<DefaultSettingData.Night?> = _updateDataEvent.asSharedFlow()

    fun setAllowNightMode(isAllow: Boolean) {
        // If nothing was seeded, the time range falls back to 11:00 PM to 7:00 AM. Otherwise the
        // existing times are kept and only the flag changes.
        this@WearableNightModeViewModel._data.value = this@WearableNightModeViewModel._data.value.let {
            DefaultSettingData.Night(
                displayEnabled = isAllow,
                timeData = it?.timeData ?: DefaultSettingData.TimeData(getDefaultStartTime(), getDefaultEndTime()),
            )
        }
        emitUpdateDataEvent()
    }

    fun setStartTime(hour: Int, minute: Int) {
        // With no seeded data, the flag becomes false and the end time stays null, because no
        // defaults are filled in here.
        this@WearableNightModeViewModel._data.value = this@WearableNightModeViewModel._data.value.let {
            DefaultSettingData.Night(
                displayEnabled = it?.displayEnabled ?: false,
                timeData = DefaultSettingData.TimeData(
                    startTime = getTime(hour, minute),
                    endTime = it?.timeData?.endTime,
                ),
            )
        }
        emitUpdateDataEvent()
    }

    fun setEndTime(hour: Int, minute: Int) {
        this@WearableNightModeViewModel._data.value = this@WearableNightModeViewModel._data.value.let {
            DefaultSettingData.Night(
                displayEnabled = it?.displayEnabled ?: false,
                timeData = DefaultSettingData.TimeData(
                    startTime = it?.timeData?.startTime,
                    endTime = getTime(hour, minute),
                ),
            )
        }
        emitUpdateDataEvent()
    }

    fun getDefaultTime(): Time {
        val now = LocalTime.now()
        return Time(
            hour = DateUtils.toTime12Hour(now.hourOfDay),
            minute = now.minuteOfHour,
            ampm = if (DateUtils.getIsAm(now.hourOfDay)) AmPm.AM else AmPm.PM,
        )
    }

    fun getDefaultStartTime(): Time {
        return Time(hour = 11, minute = 0, ampm = AmPm.PM)
    }

    fun getDefaultEndTime(): Time {
        return Time(hour = 7, minute = 0, ampm = AmPm.AM)
    }

    /**
     * The same raw hour feeds both the DateUtils hour conversion and the AM/PM check.
     */
    private fun getTime(hour: Int, minute: Int): Time {
        return Time(
            hour = DateUtils.toTime12Hour(hour),
            minute = minute,
            ampm = if (DateUtils.getIsAm(hour)) AmPm.AM else AmPm.PM,
        )
    }

    private fun emitUpdateDataEvent() {
        // Main.immediate runs the emit at once when the caller is already on the main thread. The
        // BaseViewModel exceptionHandler catches any failure in the launch.
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            _updateDataEvent.emit(_data.value)
        }
    }
}
