/*
 * Defines a smoking-urge reminder row: a time of day, seven weekday flags, and an action code that
 * picks the notification title and text. The same object is also Parcelable, written and read
 * field by field in one fixed order. Its helper methods turn the stored fields into Korean display
 * strings for time, action and repeat days.
 */
package kr.go.tornelin.healthcare.v2.db.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Calendar
import java.util.Locale
import kr.go.tornelin.healthcare.common.util.DateUtil
import kr.go.tornelin.healthcare.v2.presentation.smoking.SmokingAction

/**
 * With no table name given, Room names the table after the class, which the DAO queries as
 * smoking.
 */
@Entity
data class Smoking(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    var hour: Int,
    var minute: Int,
    val repeat: ArrayList<Boolean> = arrayListOf(),
    var action: Int = 0,
    @ColumnInfo(name="create_time")  val createTime: String = DateUtil.getDate(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss")
): Parcelable {

    fun isRepeat(): Boolean {
        // Calendar counts Sunday as 1 through Saturday as 7, while repeat runs Monday at 0 to
        // Sunday at 6. So Wednesday (4) maps to 2 and Sunday (1) maps to 6.
        val week = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)

        // 일요일이 1로 시작
        val today = if(week == 1) 6 else week-2

        // repeat must hold seven entries, because the default empty list would throw here.
        return repeat[today]
    }

    fun convertRepeatToInt(): List<Int> {
        return repeat.map { if(it) 1 else 0 }
    }

    fun getPushContent(): String {
        // Only action codes 1 to 4 have message text, and any other value gives an empty string.
        return when(action) {
            1  -> "물을 마시면 흡연 욕구가 줄어들고 니코틴과 노폐물의 배설이 촉진됩니다. 지금 물을 한 잔 드셔보세요!"
            2  -> "흡연이 아닌 양치로 입안을 상쾌하게 만들어보세요. 담배 생각이 없어지면서 구강 건강도 챙길 수 있습니다."
            3  -> "긴장감에 담배 생각이 난다면 심호흡을 통해 뇌에 산소를 공급해보세요. 긴장도 풀리고 정신도 맑아지게 됩니다."
            4  -> "잠시 하던 일을 멈추고 가볍게 산책 해보세요. 신선한 공기를 마시며 산책하다보면 예민한 기분, 불안, 우울감도 해소되며 담배 생각도 곧 사라지게 됩니다."
            else -> ""
        }
    }

    fun getPushTitle() = SmokingAction.from(action).desc

    /**
     * A plain copy would share the same repeat list, so editing the copy's days would also change
     * this object. This copy gets its own list.
     */
    fun deepCopy() = copy(repeat = ArrayList(this@Smoking.repeat))

    /**
     * The field order here, including the list size written before the flags, must match the reads
     * in createFromParcel exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(hour)
        parcel.writeInt(minute)
        parcel.writeInt(repeat.size)
        repeat.forEach {
            parcel.writeInt(if(it) 1 else 0)
        }
        parcel.writeInt(action)
        parcel.writeString(createTime)
    }

    override fun describeContents() = 0

    /**
     * 12-hour display: hour 0 gives "오전 12:mm", 12 gives "오후 12:mm", 15 gives "오후 03:mm".
     */
    fun convertTimeToText(): String {
        val timeAmPm = if(hour > 11) "오후" else "오전"
        val timeHour = if(hour > 12) String.format(Locale.getDefault(),"%02d", (hour -12)) else if(hour == 0) "12" else String.format(Locale.getDefault(),"%02d", hour)
        val timeMin = String.format(Locale.getDefault(),"%02d", minute)

        return "$timeAmPm $timeHour:$timeMin"
    }

    fun convertActionToText(): String {
        return SmokingAction.from(action).desc
    }

    fun convertRepeatToText(): String {
        // The checks run in order, so a full week wins first. Weekend means only indices 5 and 6,
        // and weekdays means only 0 to 4. For example, [T,F,T,F,F,F,F] falls through to the list
        // case and gives "월,수".
        return when {
            // 모든 요일 반복 체크
            repeat.count { it } == 7 -> "모든 요일 반복"

            // 주말 설정 여부 체크
            repeat[5] && repeat[6] && repeat.count { it } == 2 -> "주말"

            // 주중 설정 여부 체크
            repeat[0] && repeat[1] && repeat[2] && repeat[3] && repeat[4] && repeat.count { it } == 5 -> "주중"

            else -> {
                // 요일 리스트
                val items = listOf("월", "화", "수", "목", "금", "토", "일")
                // Day names are joined in Monday-to-Sunday index order, whatever order the flags
                // were set in.
                val selectedItems = repeat.withIndex().mapNotNull { (index, isSelected) ->
                    if (isSelected) items[index] else null
                }

                // 요일이 선택되지 않은 경우 처리
                when (selectedItems.size) {
                    0 -> "없음"
                    else -> selectedItems.joinToString(separator = ",")
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Smoking> = object : Parcelable.Creator<Smoking> {
            override fun createFromParcel(parcel: Parcel): Smoking {
                // The positional arguments are read in the order writeToParcel wrote them. The
                // loop first reads the count, then one int per flag, with nonzero read as true.
                return Smoking(
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    arrayListOf<Boolean>().apply {
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            add(parcel.readInt() != 0)
                        }
                    },
                    parcel.readInt(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Smoking?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A new reminder starts at 12:00 with no repeat days and action 0.
         */
        fun create() = Smoking(
            hour = 12,
            minute = 0,
            repeat = arrayListOf(false,false,false,false,false,false,false),
            action = 0
        )
    }
}
