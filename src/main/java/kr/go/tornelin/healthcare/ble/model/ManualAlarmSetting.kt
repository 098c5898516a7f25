/*
 * Models an alarm-clock settings payload: default callback and data type, plus a list holding one
 * default alarm with string flag "N", a time and seven false day flags.
 */
package kr.go.tornelin.healthcare.ble.model

data class ManualAlarmSetting(
    val callback: String = "saveDataCb",
    val dataType: String = "alarmClock",
    var data: Data = Data(listOf(Alarm())),
    val userId: String = ""
) {
    data class Alarm(
        val isAlarm: String = "N",
        val time: Time = Time(),
        var days: List<Boolean> = listOf(false, false, false, false, false, false, false)
    )

    /**
     * Defaults give hour 0 with ampm "pm".
     */
    data class Time(var hour: Int = 0, var min: Int = 0, var ampm: String = "pm")
    data class Data(var alarmList: List<Alarm>)
}
