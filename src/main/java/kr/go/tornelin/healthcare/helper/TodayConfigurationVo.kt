package kr.go.tornelin.healthcare.helper

/**
 * A row of the legacy today table: an alarm time, its weekday flags (1 = on), status and type.
 */
data class TodayConfigurationVo(
    var seq: Int = 0,
    var hour: Int = 0,
    var time: Int = 0,
    var mon: Int = 0,
    var tus: Int = 0,
    var wen: Int = 0,
    var tur: Int = 0,
    var fri: Int = 0,
    var sat: Int = 0,
    var sun: Int = 0,
    var status: Int = 0,
    var type: Int = 0,
) {
    constructor(hour: Int, time: Int, mon: Int, tus: Int, wen: Int, tur: Int, fri: Int, sat: Int, sun: Int, status: Int, type: Int) :
        this(0, hour, time, mon, tus, wen, tur, fri, sat, sun, status, type)
}
