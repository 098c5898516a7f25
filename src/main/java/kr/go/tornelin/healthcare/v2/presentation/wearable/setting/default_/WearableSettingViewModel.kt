/*
 * Holds the night-display setting being edited, as a nullable Night made of an on/off flag and a
 * start/end time pair. setData seeds the state. Each setter builds a new Night from the current
 * one, keeping the fields it does not change, writes it back, and then calls emitUpdateDataEvent.
 * Observers can read the latest value from data, while updateDataEvent carries each change as a
 * one-off event. DateUtils turns an hour and minute into a 12-hour Time with an AM/PM marker.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.setting.default_

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.ble.model.DefaultSettingData.Night
import kr.go.tornelin.healthcare.ble.model.DefaultSettingData.TimeData
import kr.go.tornelin.healthcare.ble.model.alarm.AmPm
import kr.go.tornelin.healthcare.ble.model.alarm.Time
import kr.go.tornelin.healthcare.v2.base.viewModel.BaseViewModel
import kr.go.tornelin.healthcare.v2.util.date.DateUtils
import org.joda.time.LocalTime

class WearableSettingViewModel : BaseViewModel() {

    /**
     * The value stays null until setData or a setter runs; the setters treat null as flag off and
     * no times.
     */
    private val _data = MutableStateFlow<Night?>(null)
    val data = _data.asStateFlow()

    /**
     * This flow has no replay and no buffer, so an event emitted while nobody collects is dropped;
     * late collectors must read data instead.
     */
    private val _updateDataEvent = MutableSharedFlow<Night?>()
    val updateDataEvent = _updateDataEvent.asSharedFlow()

    fun setData(data: Night) {
        _data.value = data
    }

    fun setAllowNightMode(isAllow: Boolean) {
        val data = _data.value
        // When no times exist yet, both start and end default to the current clock time, so
        // enabling the mode always yields a full time pair.
        val timeData = if (data?.timeData == null) {
            TimeData(getDefaultTime(), getDefaultTime())
        } else {
            data.timeData
        }
        _data.value = Night(isAllow, timeData)
        emitUpdateDataEvent()
    }

    /**
     * The current end time is kept, and stays null if none was set; the flag falls back to false
     * when no data exists.
     */
    fun setStartTime(hour: Int, minute: Int) {
        val data = _data.value
        _data.value = Night(
            displayEnabled = data?.displayEnabled ?: false,
            timeData = TimeData(getTime(hour, minute), _data.value?.timeData?.endTime)
        )
        emitUpdateDataEvent()
    }

    /**
     * This mirrors setStartTime: it keeps the start time and the flag and replaces only the end
     * time.
     */
    fun setEndTime(hour: Int, minute: Int) {
        val data = _data.value
        _data.value = Night(
            displayEnabled = data?.displayEnabled ?: false,
            timeData = TimeData(_data.value?.timeData?.startTime, getTime(hour, minute))
        )
        emitUpdateDataEvent()
    }

    /**
     * The time comes from the device's current local time. Start and end defaults come from
     * separate calls, so they can differ by a minute if the clock ticks between them.
     */
    fun getDefaultTime(): Time {
        val now = LocalTime.now()
        return with(DateUtils) {
            Time(toTime12Hour(now.hourOfDay), now.minuteOfHour, if (getIsAm(now.hourOfDay)) AmPm.AM else AmPm.PM)
        }
    }

    private fun getTime(hour: Int, minute: Int): Time {
        return with(DateUtils) {
            Time(toTime12Hour(hour), minute, if (getIsAm(hour)) AmPm.AM else AmPm.PM)
        }
    }

    private fun emitUpdateDataEvent() {
        // Main.immediate runs the body at once when the caller is already on the main thread, so
        // the emitted value is the state just written.
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            _updateDataEvent.emit(_data.value)
        }
    }
}
