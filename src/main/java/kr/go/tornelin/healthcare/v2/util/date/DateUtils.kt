package kr.go.tornelin.healthcare.v2.util.date

import kr.go.tornelin.healthcare.common.util.CLog
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

object DateUtils {
    /**
     * 서버 DateTime 형식
     */
    private const val FORMAT_SERVER_DATE = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    fun toTimeZone(
        date: String,
        fromZone: DateTimeZone = DateTimeZone.UTC,
        toZone: DateTimeZone = DateTimeZone.getDefault(),
    ): DateTime? {
        return try {
            val formatter = DateTimeFormat.forPattern(FORMAT_SERVER_DATE)
            // The 'Z' in the pattern is a literal, so parsing uses the default zone.
            val parsed = DateTime.parse(date, formatter)
            // The same field values are reinterpreted as fromZone, then converted. For example,
            // 00:00 UTC becomes 09:00 in a UTC+9 zone.
            parsed
                .withZoneRetainFields(fromZone)
                .withZone(toZone)
        } catch (e: Exception) {
            // Unparseable input returns null instead of throwing.
            CLog.e(e.stackTraceToString())
            null
        }
    }

    /**
     * timeStamp is in epoch milliseconds.
     */
    fun toDateTime(timeStamp: Long, zone: DateTimeZone = DateTimeZone.getDefault()): DateTime {
        return DateTime(timeStamp, zone)
    }

    /**
     * 24시 형식을 12시 형식으로 전환 <br>
     * AM은 동일하지만 0:00, 24:00 또는 12:00 은 12시로 <br>
     * 13:00 ~ 23:00 일 경우, 12를 뺀 값(1 ~ 11)
     */
    fun toTime12Hour(hour: Int?): Int {
        // null, 0:00 또는 24:00 의 경우는 12시로 출력
        return if (hour == null || hour == 0 || hour == 24) {
            12
        } else if (hour in 13..23) { // 13:00 ~ 23:00 일 경우, 12를 뺀 값(1 ~ 11)
            hour - 12
        } else {
            // Hours 1 to 12 pass through unchanged, and so does any value outside 0..24.
            hour
        }
    }

    /**
     * 12시 형식의 AM 또는 PM 설정
     */
    fun getIsAm(hour: Int): Boolean {
        // 12 counts as PM.
        return hour < 12
    }

    /**
     * 12시 형식의 AM 또는 PM, 시를 24시 형식으로 전환 <br>
     */
    fun toTime24Hour(hour: Int, isAm: Boolean): Int {
        // For example, 12 AM gives 0, 12 PM gives 12 and 3 PM gives 15. The hour range is not
        // checked.
        return when {
            hour == 12 && isAm -> 0
            hour == 12 && !isAm -> 12
            !isAm -> hour + 12
            else -> hour
        }
    }
}
