/*
 * Stores one sleep session from a watch as a Room row keyed by its start time. The day column is
 * taken from the end time, so a session running past midnight is filed under the day it ended.
 * create builds a row from a SimplePHR record, and getDuration measures whole minutes between
 * start and end. The companion sums those minutes over a list to test a goal, or reads the
 * weekday. sendSuccess and sendFail change send in place on the same objects that are then written
 * back.
 */
package kr.go.tornelin.healthcare.v2.db.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kr.go.tornelin.healthcare.ble.BluetoothDevice
import kr.go.tornelin.healthcare.ble.simplePhr.SimplePHR
import kr.go.tornelin.healthcare.common.util.DateUtil
import kr.go.tornelin.healthcare.v2.db.SEND_SUCCESS
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@Entity
data class WatchSleep(
    @PrimaryKey @ColumnInfo(name = "start_time_millis") val startTimeMillis: Long,
    @ColumnInfo(name = "end_time_millis") val endTimeMillis: Long,

    val day: String,

    val name: String,
    val mac: String,
    val total: Long,
    val deep: Long,
    val light: Long,
    val rem: Long,
    val awake: Long,

    var send: Int = 0
) {
    fun sendSuccess(): WatchSleep {
        send = SEND_SUCCESS
        return this
    }

    fun sendFail(): WatchSleep {
        // Decrements by one per failure, so the default 0 becomes -1 after the first failure.
        send--
        return this
    }

    fun getDuration(): Int {
        val minute = 60 * 1000L
        // Integer division truncates, so a span of 89,999 ms gives 1 minute.
        return ((endTimeMillis - startTimeMillis) / minute).toInt()
    }

    fun isGoal(): Boolean {
        //8시간 480
        return getDuration() >= 480
    }

    companion object {
        fun updateSendSuccess(list: List<WatchSleep>): List<WatchSleep> {
            return list.map {
                // The returned list holds the same instances, already mutated.
                it.sendSuccess()
            }
        }

        fun updateSendFail(list: List<WatchSleep>): List<WatchSleep> {
            return list.map {
                it.sendFail()
            }
        }

        fun create(
            device: BluetoothDevice,
            phr: SimplePHR
        ): WatchSleep? {
            try {
                val start = phr.measureStartDt
                val end = phr.measureEndDt
                // Each stage is looked up by name in measureList. A missing entry or a null list
                // falls back to "0", while a non-numeric value makes toLong throw, and create then
                // returns null.
                val total = phr.measureList?.find { it.name == "s_totalSleep" }?.value ?: "0"
                val deep = phr.measureList?.find { it.name == "s_deepSleep" }?.value ?: "0"
                val light = phr.measureList?.find { it.name == "s_lightSleep" }?.value ?: "0"
                val rem = phr.measureList?.find { it.name == "s_remSleep" }?.value ?: "0"
                val awake = phr.measureList?.find { it.name == "s_awake" }?.value ?: "0"

                if (start != null && end != null) {
                    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.KOREA)

                    // Both times must match the pattern in the default time zone, or the catch
                    // returns null.
                    val startDate = format.parse(start)!!
                    val endDate = format.parse(end)!!

                    return WatchSleep(
                        startDate.time,
                        endDate.time,
                        DateUtil.getDate(endDate, "yyyy-MM-dd"),
                        device.deviceName,
                        device.mac,
                        total.toLong(),
                        deep.toLong(),
                        light.toLong(),
                        rem.toLong(),
                        awake.toLong()
                    )
                } else {
                    Timber.e("parsing error : start=$start, end=$end")
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
            return null
        }

        fun totalDuration(list: List<WatchSleep>): Int {
            // Adds whole minutes per session, so the truncation in each getDuration accumulates.
            // An empty list gives 0.
            return list.sumOf { it.getDuration() }
        }

        /**
         * Unlike the per-session isGoal, this tests the combined minutes of all sessions. For
         * example, sessions of 130 and 115 minutes total 245 and pass.
         */
        fun isGoal(list: List<WatchSleep>): Boolean {
            //4시간 240
            return totalDuration(list) >= 240
        }

        fun dayOfWeek(list: List<WatchSleep>): Int {
            val calendar = Calendar.getInstance()
            // Uses the first element in the order given, not the latest. An empty list falls back
            // to the current time. DAY_OF_WEEK runs from Calendar.SUNDAY (1) to Calendar.SATURDAY
            // (7).
            calendar.timeInMillis = list.firstOrNull()?.endTimeMillis ?: System.currentTimeMillis()

            return calendar.get(Calendar.DAY_OF_WEEK)
        }
    }
}
