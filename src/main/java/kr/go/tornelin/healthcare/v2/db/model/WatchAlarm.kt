/*
 * Stores one watch alarm as a Room row keyed by its creation time, and lets it be passed between
 * Android components as a Parcelable. writeToParcel and Creator must handle fields in the same
 * order, with booleans written as 1/0 ints and days written as a count followed by one int per
 * entry. The companion turns a stored list into two device formats. convert gives a
 * ManualAlarmSetting with a 12-hour time and a "Y"/"N" flag. convertMp301 gives CRPAlarmInfo
 * entries with a 24-hour time and a weekday bitmask, padded with disabled entries.
 */
package kr.go.tornelin.healthcare.v2.db.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.crrepa.ble.conn.bean.CRPAlarmInfo
import kr.go.tornelin.healthcare.ble.model.ManualAlarmSetting

/**
 * createTimeMillis is the primary key, so an insert through the DAO's REPLACE strategy overwrites
 * any alarm created at the same millisecond; wakeupHour is read by convert as a 0–23 value.
 */
@Entity
data class WatchAlarm(
    @PrimaryKey
    @ColumnInfo(name = "create_time_millis")
    val createTimeMillis: Long,
    @ColumnInfo(name = "user_id")
    var userId: String = "",
    @ColumnInfo(name = "watch_type")
    var watchType: String = "",

    var used: Boolean = false,           // true : 사용 중
    @ColumnInfo(name = "wakeup_hour")
    var wakeupHour: Int = -1,            // 오전/오후 구분 없는 시간
    @ColumnInfo(name = "wakeup_min")
    var wakeupMin: Int = -1,             // 분

    var days: ArrayList<Boolean> = arrayListOf(),
) : Parcelable {

    /**
     * The order here is the contract Creator.createFromParcel relies on; adding or reordering a
     * field means changing both sides together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(createTimeMillis)
        parcel.writeString(userId)
        parcel.writeString(watchType)
        parcel.writeInt(if (used) 1 else 0)
        parcel.writeInt(wakeupHour)
        parcel.writeInt(wakeupMin)
        parcel.writeInt(days.size)
        for (day in days) {
            parcel.writeInt(if (day) 1 else 0)
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WatchAlarm> = WatchAlarm.Creator()

        /**
         * Maps alarms one to one in list order. An hour of 0 stays 0 with "am", since only hours
         * above 12 are reduced.
         */
        fun convert(list: List<WatchAlarm>): ManualAlarmSetting {
            val alarms = mutableListOf<ManualAlarmSetting.Alarm>()
            for (watchAlarm in list) {
                // The enabled flag goes out as the strings "Y" or "N" rather than a boolean.
                val used = if (watchAlarm.used) "Y" else "N"
                // Hours from 12 become pm, with 12 subtracted above 12, e.g. 12 stays 12 "pm", 15
                // gives 3 "pm" and 9 stays 9 "am".
                val wakeupAPM = if (watchAlarm.wakeupHour >= 12) "pm" else "am"
                val wakeupHour =
                    if (watchAlarm.wakeupHour > 12) watchAlarm.wakeupHour - 12 else watchAlarm.wakeupHour
                val wakeupMin = watchAlarm.wakeupMin
                alarms.add(
                    ManualAlarmSetting.Alarm(
                        used,
                        ManualAlarmSetting.Time(wakeupHour, wakeupMin, wakeupAPM),
                        watchAlarm.days
                    )
                )
            }

            val data = ManualAlarmSetting.Data(alarms)
            return ManualAlarmSetting(data = data)
        }

        /**
         * Ids come from each alarm's position in the list, and hours go out in 24-hour form
         * unchanged. Each days list needs at least 7 entries, or the indexing below throws
         * IndexOutOfBoundsException. Example: days[0] and days[6] set gives repeat 2 or 1 = 3.
         */
        fun convertMp301(list: List<WatchAlarm>): List<CRPAlarmInfo> {
            val alarms: MutableList<CRPAlarmInfo> = mutableListOf()
            for ((index, watchAlarm) in list.withIndex()) {
                val alarm = CRPAlarmInfo()
                alarm.id = index // 0 ~ 2
                alarm.enable = watchAlarm.used
                alarm.hour = watchAlarm.wakeupHour
                alarm.minute = watchAlarm.wakeupMin
                // 요일별 반복 비트 (days[6] 은 1, days[0] ~ days[5] 는 2 ~ 64)
                var repeat = 0
                if (watchAlarm.days[0]) repeat = repeat or 2
                if (watchAlarm.days[1]) repeat = repeat or 4
                if (watchAlarm.days[2]) repeat = repeat or 8
                if (watchAlarm.days[3]) repeat = repeat or 0x10
                if (watchAlarm.days[4]) repeat = repeat or 0x20
                if (watchAlarm.days[5]) repeat = repeat or 0x40
                if (watchAlarm.days[6]) repeat = repeat or 1
                alarm.repeatMode = repeat
                alarms.add(alarm)
            }

            // 알람이 3개 미만이면 나머지 id 를 꺼진 알람으로 채움
            if (list.isEmpty()) {
                for (i in 0..2) {
                    val alarm = CRPAlarmInfo()
                    alarm.id = i
                    alarm.enable = false
                    alarms.add(alarm)
                }
            }

            if (list.size == 1) {
                for (i in 1..2) {
                    val alarm = CRPAlarmInfo()
                    alarm.id = i
                    alarm.enable = false
                    alarms.add(alarm)
                }
            }

            if (list.size == 2) {
                val alarm = CRPAlarmInfo()
                alarm.id = 2
                alarm.enable = false
                alarms.add(alarm)
            }

            return alarms
        }
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them; a null string in the parcel
     * makes the !! throw NullPointerException.
     */
    class Creator : Parcelable.Creator<WatchAlarm> {
        override fun createFromParcel(parcel: Parcel): WatchAlarm {
            return WatchAlarm(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                arrayListOf<Boolean>().apply {
                    // The count written before the day flags tells how many ints to read back.
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(parcel.readInt() != 0)
                    }
                },
            )
        }

        override fun newArray(size: Int): Array<WatchAlarm?> {
            return arrayOfNulls(size)
        }
    }

}
