/*
 * Builds a step-count row from a watch health record by picking the step, distance and calorie
 * measures by name and stamping the row with the record's start time and the device's name and MAC
 * address. create returns null for a missing field, a non-positive count or a parse failure, so
 * only positive, fully parsed readings become rows.
 */
package kr.go.tornelin.healthcare.v2.db.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

import java.text.SimpleDateFormat
import java.util.Locale

import kr.go.tornelin.healthcare.ble.BluetoothDevice
import kr.go.tornelin.healthcare.ble.simplePhr.SimplePHR
import kr.go.tornelin.healthcare.common.util.DateUtil

import timber.log.Timber

/**
 * Because of the unique (day, step) index, a second row with the same count on the same day fails
 * on insert; a repeated start time fails the same way through the primary key.
 */
@Entity(indices = [Index(value = ["day", "step"], unique = true)])
data class WatchStep(
    @PrimaryKey
    @ColumnInfo(name = "create_time_millis")
    val createTimeMillis: Long,
    val day: String,
    val time: String,
    val name: String,
    val mac: String,
    val step: Int,
    val distance: Double,
    val calorie: Double,
    var send: Int = 0
) {

    companion object {
        fun create(device: BluetoothDevice, phr: SimplePHR): WatchStep? {
            return try {
                // The first measure with a matching name is used; an absent list or measure gives
                // null and ends in the parsing-error branch.
                val step = phr.measureList?.find { it.name == "s_stepCount" }?.value
                val distance = phr.measureList?.find { it.name == "s_distance" }?.value
                val calorie = phr.measureList?.find { it.name == "s_burnedCalories" }?.value
                val start = phr.measureStartDt

                if (start != null && step != null && distance != null && calorie != null) {
                    // Zero or negative counts are dropped: a reading of 0 steps logs a warning and
                    // returns null.
                    if (step.toInt() > 0) {
                        val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.KOREA)
                        // The one instant becomes the epoch key plus a yyyy-MM-dd day and an
                        // HH:mm:ss time string.
                        val date = df.parse(start)!!
                        WatchStep(
                            date.time,
                            DateUtil.getDate(date, "yyyy-MM-dd"),
                            DateUtil.getDate(date, "HH:mm:ss"),
                            device.deviceName,
                            device.mac,
                            step.toInt(),
                            distance.toDouble(),
                            calorie.toDouble()
                        )
                    } else {
                        Timber.w("step is zero")
                        null
                    }
                } else {
                    Timber.e("parsing error : start=$start, step=$step, distance=$distance, calorie=$calorie")
                    null
                }
            } catch (ex: Exception) {
                Timber.e(ex)
                null
            }
        }
    }
}
