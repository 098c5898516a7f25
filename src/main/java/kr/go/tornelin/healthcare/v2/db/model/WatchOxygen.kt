/*
 * Holds one blood-oxygen reading from a watch as a Room row keyed by its creation time in
 * milliseconds. The day and time columns are derived from that same instant. The create factory
 * turns the watch's timestamp string into these fields, or returns null when it cannot.
 * sendSuccess and sendFail, called on one row or over a list through the companion helpers, change
 * the send column in place on the same objects before they are written back.
 */
package kr.go.tornelin.healthcare.v2.db.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kr.go.tornelin.healthcare.common.util.DateUtil
import kr.go.tornelin.healthcare.v2.db.SEND_SUCCESS
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Locale

@Entity
data class WatchOxygen(
    @PrimaryKey @ColumnInfo(name = "create_time_millis") val createTimeMillis: Long,

    val day: String,
    val time: String,

    val name: String,
    val mac: String,
    val oxygen: Double,
    val max: Double,
    val min: Double,
    val raw: String,

    var send: Int = 0
) {
    /**
     * Sets send on this instance and returns the same object, so the caller can pass it straight
     * to a DAO update.
     */
    fun sendSuccess(): WatchOxygen {
        send = SEND_SUCCESS
        return this
    }

    fun sendFail(): WatchOxygen {
        // Each failure lowers send by one, so the default 0 becomes -1, then -2.
        send--
        return this
    }

    companion object {
        fun updateSendSuccess(list: List<WatchOxygen>): List<WatchOxygen> {
            // map collects the same objects, already changed in place, so the items in the input
            // list also carry the new send values.
            return list.map {
                it.sendSuccess()
            }
        }

        fun updateSendFail(list: List<WatchOxygen>): List<WatchOxygen> {
            return list.map {
                it.sendFail()
            }
        }

        fun create(
            createDate: String?,
            day: String?, // watch date
            name: String,
            mac: String,
            oxygen: Double,
            max: Double,
            min: Double,
            raw: String
        ): WatchOxygen? {
            try {
                // Both strings must be non-null. A parse failure or any other exception lands in
                // the catch and also yields null.
                if (createDate != null && day != null) {
                    // The pattern has no zone field, so the text is read in the device's default
                    // time zone, and a timestamp that does not match throws.
                    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.KOREA)
                    val date = format.parse(createDate)!!

                    return WatchOxygen(
                        date.time,
                        DateUtil.getDate(date, "yyyy-MM-dd"),
                        DateUtil.getDate(date, "HH:mm:ss"),
                        name,
                        mac,
                        oxygen,
                        max,
                        min,
                        raw
                    )
                } else {
                    Timber.e("parsing error : createDate=$createDate, day=$day, oxygen=$oxygen, max=$max, min=$min, raw=$raw")
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
            return null
        }
    }
}
