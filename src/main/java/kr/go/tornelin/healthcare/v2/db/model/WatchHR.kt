/*
 * Holds one heart-rate record as a Room row keyed by creation milliseconds, with day and time
 * strings kept for per-day queries. The companion builds records from parsed strings and expands a
 * raw space-separated series into per-minute records. The send counter tracks upload state.
 * sendSuccess sets it to SEND_SUCCESS and sendFail lowers it by one, both changing the object in
 * place and returning it.
 */
package kr.go.tornelin.healthcare.v2.db.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.text.SimpleDateFormat
import java.util.Locale
import kr.go.tornelin.healthcare.common.util.DateUtil
import kr.go.tornelin.healthcare.v2.db.SEND_SUCCESS
import timber.log.Timber

@Entity
data class WatchHR(
    @PrimaryKey
    @ColumnInfo(name = "create_time_millis")
    val createTimeMillis: Long,
    val day: String,                    // yyyy-MM-dd
    val time: String,                   // HH:mm:ss

    val name: String,
    val mac: String,
    var hr: Double,                     // 심박수
    var max: Double,
    var min: Double,
    var raw: String,

    var send: Int = 0,

    ) {
    companion object {
        /**
         * Marks every element in place; the returned list holds the same instances in the same
         * order.
         */
        fun updateSendSuccess(list: List<WatchHR>): List<WatchHR> {
            val updatedList = mutableListOf<WatchHR>()
            for (watchHR in list) {
                updatedList.add(watchHR.sendSuccess())
            }
            return updatedList
        }

        /**
         * Each call lowers send by one per record, so two failures take a fresh record from 0 to
         * -2.
         */
        fun updateSendFail(list: List<WatchHR>): List<WatchHR> {
            val updatedList = mutableListOf<WatchHR>()
            for (watchHR in list) {
                updatedList.add(watchHR.sendFail())
            }
            return updatedList
        }

        // raw 의 공백 구분 값마다 1분 간격의 항목을 만들고 "0" 은 건너뜀
        fun create(watchHr: WatchHR): List<WatchHR> {
            val list = mutableListOf<WatchHR>()
            val hrList = watchHr.raw.split(" ")
            hrList.forEachIndexed { index, s ->
                val hr = if (s == "0") null else WatchHR(
                    watchHr.createTimeMillis + index * 60000,
                    watchHr.day,
                    watchHr.time,
                    watchHr.name,
                    watchHr.mac,
                    s.toDouble(),
                    s.toDouble(),
                    s.toDouble(),
                    ""
                )
                hr?.run(list::add)
            }
            return list
        }

        /**
         * Returns null when createDate or day is null, or when parsing throws (logged). The day
         * argument is only null-checked; the stored day and time are derived from createDate,
         * whose parsed millis also become the key.
         */
        fun create(
            createDate: String?, // yyyy-MM-dd'T'HH:mm:ss
            day: String?,        // yyyy-MM-dd
            name: String,
            mac: String,
            hr: Double,          // 심박수
            max: Double,
            min: Double,
            raw: String
        ): WatchHR? = try {
            if (createDate != null && day != null) {
                // Parsing uses the device's default time zone, so the same string gives different
                // millis on devices in different zones.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.KOREA)
                val createDate = dateFormat.parse(createDate)!!

                WatchHR(
                    createDate.time,
                    DateUtil.getDate(createDate, "yyyy-MM-dd"),
                    DateUtil.getDate(createDate, "HH:mm:ss"),
                    name,
                    mac,
                    hr,
                    max,
                    min,
                    raw,
                    0
                )
            } else {
                Timber.e("parsing error : createDate=$createDate, day=$day, hr=$hr, max=$max, min=$min, raw=$raw")
                null
            }
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    fun sendSuccess(): WatchHR {
        send = SEND_SUCCESS
        return this
    }

    fun sendFail(): WatchHR {
        send -= 1
        return this
    }
}
