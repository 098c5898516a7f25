/*
 * Room entity for one watch training session, also passed between components as a Parcelable.
 * Sessions are built by create from timestamp strings, stored through WatchTrainingDao, and the
 * send column tracks upload state: it starts at 0, sendSuccess sets it to SEND_SUCCESS and
 * sendFail lowers it by one. Duration and goal checks work in whole minutes, either per session or
 * summed over a list, with 30 minutes as the goal.
 */
package kr.go.tornelin.healthcare.v2.db.model

import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kr.go.tornelin.healthcare.common.util.DateUtil
import kr.go.tornelin.healthcare.v2.db.SEND_SUCCESS

import timber.log.Timber

/**
 * The start time is the primary key, so two sessions starting in the same millisecond share one
 * row.
 */
@Entity
data class WatchTraining(
    @PrimaryKey @ColumnInfo(name = "create_time_millis") val createTimeMillis: Long,
    @ColumnInfo(name = "end_time_millis") val endTimeMillis: Long,
    @ColumnInfo(name = "day") val day: String,
    @ColumnInfo(name = "time") val time: String,
    @ColumnInfo(name = "name") val name: String, //기기명
    @ColumnInfo(name = "mac") val mac: String,
    @ColumnInfo(name = "code") val code: String,
    @ColumnInfo(name = "display") val display: String,
    @ColumnInfo(name = "hr") val hr: Double,
    @ColumnInfo(name = "max") val max: Double,
    @ColumnInfo(name = "min") val min: Double,
    @ColumnInfo(name = "raw") val raw: String,
    @ColumnInfo(name = "distance") val distance: Double,
    @ColumnInfo(name = "calorie") val calorie: Double,
    @ColumnInfo(name = "send") var send: Int = 0,
): Parcelable {

    /**
     * Mutates this instance in place and returns it, so it can be used inside map; the change is
     * stored only once the caller passes it to update.
     */
    fun sendSuccess() = this.apply { send = SEND_SUCCESS }

    /**
     * Each failure moves send from 0 to -1, then -2 and so on, so after the first failure the row
     * no longer matches the DAO queries that require send = 0.
     */
    fun sendFail() = this.apply { send -= 1 }

    val isGoal: Boolean
        get() = duration >= 30

    /**
     * Integer division truncates, so 29 min 59 s (1,799,000 ms) gives 29 and isGoal is false; an
     * end before the start gives a negative value.
     */
    val duration: Int
        get() = (((endTimeMillis - createTimeMillis) / 1000) / 60).toInt()

    val durationDesc: String
        get() = "${DateUtil.getDate(createTimeMillis, "a hh:mm")} - ${DateUtil.getDate(endTimeMillis, "a hh:mm")}"

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<WatchTraining> {
            // Fields must be read in exactly the order writeToParcel writes them; a null string
            // read back fails the !! check.
            override fun createFromParcel(parcel: Parcel) = WatchTraining(
                createTimeMillis = parcel.readLong(),
                endTimeMillis = parcel.readLong(),
                day = parcel.readString()!!,
                time = parcel.readString()!!,
                name = parcel.readString()!!,
                mac = parcel.readString()!!,
                code = parcel.readString()!!,
                display = parcel.readString()!!,
                hr = parcel.readDouble(),
                max = parcel.readDouble(),
                min = parcel.readDouble(),
                raw = parcel.readString()!!,
                distance = parcel.readDouble(),
                calorie = parcel.readDouble(),
                send = parcel.readInt(),
            )
            override fun newArray(size: Int): Array<WatchTraining?> = arrayOfNulls(size)
        }

        /**
         * createDate is yyyy-MM-dd'T'HH:mm:ss
         */
        fun create(
            createDate: String?, endDate: String?, day: String?,
            name: String,
            mac: String,
            code: String, display: String, hr: Double, max: Double, min: Double, raw: String,
            distance: Double, calorie: Double
        ): WatchTraining? {

            var result: WatchTraining? = null

            try {
                // The day argument is only checked for null; the stored day and time are derived
                // from createDate instead.
                if (createDate != null && endDate != null && day != null) {

                    // A createDate not matching this pattern makes parse throw, which the catch
                    // below turns into a null result.
                    val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.KOREA)
                    val create = formatter.parse(createDate)!!
                    val end = formatter.parse(endDate)!!

                    result = WatchTraining(
                        createTimeMillis = create.time,
                        endTimeMillis = end.time,
                        day = DateUtil.getDate(create, "yyyy-MM-dd"),
                        time = DateUtil.getDate(create, "HH:mm:ss"),
                        name = name,
                        mac = mac,
                        code = code,
                        display = display,
                        hr = hr,
                        max = max,
                        min = min,
                        raw = raw,
                        distance = distance,
                        calorie = calorie
                    )
                } else {
                    Timber.e("parsing error : createDate=$createDate, day=$day, code=$code, hr=$hr, max=$max, min=$min, raw=$raw")
                }
            } catch (exception: Exception) {
                Timber.e(exception)
            }

            return result
        }

        /**
         * Returns the same mutated objects, not copies, so the input list sees the change too.
         */
        fun updateSendSuccess(list: List<WatchTraining>) = list.map { it.sendSuccess() }

        fun updateSendFail(list: List<WatchTraining>) = list.map { it.sendFail() }

        /**
         * Sums minutes already truncated per session, so two sessions of 15 min 59 s give 15 + 15
         * = 30.
         */
        fun totalDuration(list: List<WatchTraining>) = list.sumOf { it.duration }

        fun isGoal(list: List<WatchTraining>) = totalDuration(list) >= 30

        /**
         * Uses the first item's start time, or the current time for an empty list; DAY_OF_WEEK
         * runs from 1 (Sunday) to 7 (Saturday) in the default time zone.
         */
        fun dayOfWeek(list: List<WatchTraining>) = Calendar.getInstance().apply {
            timeInMillis = list.firstOrNull()?.createTimeMillis ?: System.currentTimeMillis()
        }.get(Calendar.DAY_OF_WEEK)
    }

    override fun describeContents() = 0

    /**
     * Write order is the contract CREATOR relies on; adding a field means changing both in step.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(createTimeMillis)
        dest.writeLong(endTimeMillis)
        dest.writeString(day)
        dest.writeString(time)
        dest.writeString(name)
        dest.writeString(mac)
        dest.writeString(code)
        dest.writeString(display)
        dest.writeDouble(hr)
        dest.writeDouble(max)
        dest.writeDouble(min)
        dest.writeString(raw)
        dest.writeDouble(distance)
        dest.writeDouble(calorie)
        dest.writeInt(send)
    }
}
