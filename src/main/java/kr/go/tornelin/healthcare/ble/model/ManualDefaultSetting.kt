/*
 * Models a "defaultSetting" payload of "Y"/"N" flag strings with a night window that defaults to
 * 11 pm to 7 am. Night.create copies a DefaultSettingData.Night into this shape and fills each
 * missing time part with those same defaults.
 */
package kr.go.tornelin.healthcare.ble.model

data class ManualDefaultSetting(
    var callback: String = "saveDataCb",
    var dataType: String = "defaultSetting",
    var data: Data = Data()
) {

    data class Data(
        var displayClock: String = "12",
        var findPhone: String = "N",
        var night: Night = Night(),
        var music: String = "N",
        var wristOn: String = "Y",
        var autoHealthMode: String = "N",
        var heartRateControl: String = "N"
    )

    data class Night(
        var display: String = "N",           // Y, N
        var timeData: TimeData = TimeData()
    ) {
        companion object {
            fun create(value: DefaultSettingData.Night): Night {
                return Night().apply {
                    display = if (value.displayEnabled) "Y" else "N"
                    // A null timeData or startTime falls back field by field, so startTime becomes
                    // hour 11, min 0, "pm", the same as the TimeData defaults.
                    timeData.startTime.hour = value.timeData?.startTime?.hour ?: 11
                    timeData.startTime.min = value.timeData?.startTime?.minute ?: 0
                    // ampm is the toString of the source's value, so its text depends on that
                    // type; "pm" is used only when it is null.
                    timeData.startTime.ampm = value.timeData?.startTime?.ampm?.value?.toString() ?: "pm"
                    timeData.endTime.hour = value.timeData?.endTime?.hour ?: 7
                    timeData.endTime.min = value.timeData?.endTime?.minute ?: 0
                    timeData.endTime.ampm = value.timeData?.endTime?.ampm?.value?.toString() ?: "am"
                }
            }
        }
    }

    data class TimeData(
        var startTime: Time = Time(hour = 11, ampm = "pm"),
        var endTime: Time = Time(hour = 7, ampm = "am")
    )


    data class Time(
        var hour: Int = 0,
        var min: Int = 0,
        var ampm: String = "pm"
    )
}
