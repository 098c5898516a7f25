/*
 * Models one stress measurement from a watch and tracks its upload state in the mutable send
 * field. Rows start with send 0, which is the state the DAO's pending queries look for.
 * sendSuccess sets the shared success value and sendFail lowers the field by one. The list helpers
 * change the rows in place and return the same objects, ready for a DAO update call.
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
data class WatchStress(
    @PrimaryKey
    @ColumnInfo(name = "create_time_millis")
    val createTimeMillis: Long,
    val day: String,
    val time: String,
    val name: String,
    val mac: String,
    val stress: Double,
    val max: Double,
    val min: Double,
    val raw: String,
    var send: Int = 0
) {
    /**
     * Mutates this row and returns it, so the result can go straight into a DAO update.
     */
    fun sendSuccess(): WatchStress {
        send = SEND_SUCCESS
        return this
    }

    fun sendFail(): WatchStress {
        // Each failure lowers send by one; for example, 0 becomes -1, after which the send = 0
        // queries no longer return the row.
        send--
        return this
    }

    companion object {
        fun updateSendSuccess(list: List<WatchStress>): List<WatchStress> {
            return list.map { it.sendSuccess() }
        }

        fun updateSendFail(list: List<WatchStress>): List<WatchStress> {
            return list.map { it.sendFail() }
        }

        /**
         * Both createDate and day must be non-null, but the stored day and time are both taken
         * from createDate. A missing value or a parse failure is logged and gives null.
         */
        fun create(createDate: String?, day: String?, name: String, mac: String, stress: Double, max: Double, min: Double, raw: String): WatchStress? {
            return try {
                if(createDate != null && day != null) {
                    val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.KOREA)
                    val date = df.parse(createDate)!!
                    WatchStress(
                        date.time,
                        DateUtil.getDate(date, "yyyy-MM-dd"),
                        DateUtil.getDate(date, "HH:mm:ss"),
                        name,
                        mac,
                        stress,
                        max,
                        min,
                        raw
                    )
                } else {
                    Timber.e("parsing error : createDate=$createDate, day=$day, stress=$stress, max=$max, min=$min, raw=$raw")
                    null
                }
            } catch (ex: Exception) {
                Timber.e(ex)
                null
            }
        }
    }
}
