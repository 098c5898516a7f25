/*
 * Holds a single heart-rate reading tagged with its epoch-millisecond time, and its companion
 * reduces a series of readings to one averaged reading per minute. Non-positive heart rates are
 * dropped before grouping.
 */
package kr.go.tornelin.healthcare.ble.util

import java.util.Calendar
import timber.log.Timber

data class ExerciseLiveData(val start_time: Long, val heart_rate: Double) {
    override fun toString(): String {
        return DateUtil.getDate(start_time, "HH:mm:ss") + " : HR:" + heart_rate
    }

    companion object {
        /**
         * Each sample's time is truncated to the start of its minute and used as the key. Groups
         * keep the order in which their first sample appears, so 10:15:05 at 100 and 10:15:40 at
         * 110 become one 10:15:00 entry at 105. Any exception yields an empty list.
         */
        fun groupBy(list: List<ExerciseLiveData>): List<ExerciseLiveData> {
            try {
                return list.filter { it.heart_rate>0 }.groupBy {
                    val startTime = it.start_time
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = startTime
                    calendar.set(Calendar.SECOND, 0)
                    calendar.set(Calendar.MILLISECOND, 0)
                    calendar.timeInMillis
                }.map { entries ->
                    var avg = 0.0
                    for (item in entries.value) {
                        avg += item.heart_rate
                    }
                    // Each group holds at least one sample, so the divisor is never zero.
                    avg /= entries.value.size
                    ExerciseLiveData(entries.key, avg)
                }
            }catch (e:Exception){
                Timber.e(e)
                return listOf()
            }
        }
    }
}
