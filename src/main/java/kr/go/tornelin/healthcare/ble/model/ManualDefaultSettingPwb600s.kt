/*
 * Holds a default-setting payload whose fields are mostly "Y"/"N" or short code strings, wrapped
 * with a fixed callback name and data type. Night.create builds a Night from a
 * DefaultSettingData.Night and fills any missing time part from the same 11:00 pm to 7:00 am
 * defaults that TimeData uses.
 */
package kr.go.tornelin.healthcare.ble.model

import kr.go.tornelin.healthcare.ble.model.alarm.AmPm

data class ManualDefaultSettingPwb600s(
    var callback: String = "saveDataCb",
    var dataType: String = "defaultSetting",
    var data: Data = Data()
) {
    data class Data(
        var findPhone: String = "N",
        var displayClock: String = "12",
        var night: Night = Night(),
        var music: String = "N",
        var wristOn: String = "Y",
        var autoHealthMode: String = "N",
        var heartRateControl: String = "N",
        var wristSelect: String = "L",
        var screenMode: String = "V",
        var heartRate: String = "N",
        var SpO2: String = "N",
        var disturbance: String = "N"
    )

    data class Night(
        var display: String = "N",
        var timeData: TimeData = TimeData()
    ) {
        companion object {
            /**
             * Starts from a fresh Night and overwrites its defaults field by field. For example, a
             * null timeData gives a start of 11:00 "pm" and an end of 7:00 "am", while display
             * still follows displayEnabled.
             */
            fun create(value: DefaultSettingData.Night): Night {
                return Night().apply {
                    display = if (value.displayEnabled) "Y" else "N"
                    timeData.startTime.hour = value.timeData?.startTime?.hour ?: 11
                    timeData.startTime.min = value.timeData?.startTime?.minute ?: 0
                    // When any link in the chain is null, the "pm" default is kept here; the end
                    // time keeps its "am" default the same way.
                    timeData.startTime.ampm = value.timeData?.startTime?.ampm?.value?.toString() ?: "pm"
                    timeData.endTime.hour = value.timeData?.endTime?.hour ?: 7
                    timeData.endTime.min = value.timeData?.endTime?.minute ?: 0
                    timeData.endTime.ampm = value.timeData?.endTime?.ampm?.value?.toString() ?: "am"
                }
            }
        }
    }

    data class TimeData(
        var startTime: Time = Time(11, 0, "pm"),
        var endTime: Time = Time(7, 0, "am")
    )

    /**
     * hour and min are plain Ints with no range check here, and ampm is a free string that
     * defaults to "pm".
     */
    data class Time(
        var hour: Int = 0,
        var min: Int = 0,
        var ampm: String = "pm"
    )
}
