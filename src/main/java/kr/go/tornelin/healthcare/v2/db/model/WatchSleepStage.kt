/*
 * Turns one sleep stage reported by the watch into a Room row keyed by its start instant, parsing
 * the text timestamps into epoch milliseconds. The companion create is the conversion path, and it
 * returns null instead of throwing when a field is missing or cannot be parsed.
 */
package kr.go.tornelin.healthcare.v2.db.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.text.SimpleDateFormat
import java.util.Locale

import kr.go.tornelin.healthcare.ble.simplePhr.SleepStage

import timber.log.Timber

@Entity
data class WatchSleepStage(
    @PrimaryKey
    @ColumnInfo(name = "start_time_millis")
    val startTimeMillis: Long,
    @ColumnInfo(name = "end_time_millis")
    val endTimeMillis: Long,
    val stage: String
) {

    /**
     * Whole minutes, truncated: a span of 150000 ms gives 2.
     */
    val duration: Int
        get() = ((endTimeMillis - startTimeMillis) / (1000*60)).toInt()

    companion object {
        fun create(sleepStage: SleepStage): WatchSleepStage? {
            return try {
                if(sleepStage.start != null && sleepStage.end != null && sleepStage.stage != null) {
                    val start: String = sleepStage.start
                    val end: String = sleepStage.end
                    val stage: String = sleepStage.stage

                    // Parsed in the device's default time zone; the Korean locale affects only
                    // text symbols, not the zone.
                    val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.KOREA)
                    WatchSleepStage(
                        df.parse(start)!!.time,
                        df.parse(end)!!.time,
                        stage
                    )
                } else {
                    Timber.e("parsing error : start=${sleepStage.start}, end=${sleepStage.end}, stage=${sleepStage.stage}")
                    null
                }
            } catch (ex: Exception) {
                // Also catches a ParseException or the !! on a null parse result, so a bad stage
                // yields null rather than an exception.
                Timber.e(ex)
                null
            }
        }
    }
}
