/*
 * Converts between Date objects, epoch milliseconds and the fixed string patterns the app
 * exchanges, and compares instants either exactly or by calendar day. Several day-level
 * comparisons pass both sides through atStartOfDay, which truncates to local midnight. Apart from
 * formattedUTCTime, every method works in the device's default time zone. The two formatter fields
 * are shared by all callers of the object, while the other methods build a new SimpleDateFormat on
 * each call. Most parsing helpers report failure by returning null, false or an empty string
 * instead of throwing.
 */
package kr.go.tornelin.healthcare.ble.util

import android.content.Context
import android.os.Build
import com.cyridex.redwood.sdk.utils.GLog
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt
import timber.log.Timber

object DateUtil {

    /**
     * Shared formatter for the 14-digit year-to-second strings, using the default locale and zone;
     * getIsExecutableDate, getTodayDate, getTodayEndDate, isValidDate and
     * convertDateToyyyyMMddHHmmss all go through this one instance.
     */
    private val DF_YYYYMMDDHHMMSS = SimpleDateFormat("yyyyMMddHHmmss")
    /**
     * Day-only formatter; getIsExecutableDate uses it to truncate the current time to midnight.
     */
    private val DF_YYYYMMDD = SimpleDateFormat("yyyyMMdd")

    /**
     * Both strings must be 14-digit year-to-second values; a null or empty argument, or any parse
     * failure, yields false.
     */
    fun getIsExecutableDate(fromDateStr: String?, toDateStr: String?): Boolean {
        var isExecutable = false
        if (fromDateStr.isNullOrEmpty() || toDateStr.isNullOrEmpty()) return isExecutable
        try {
            // Formatting and then reparsing with the day-only pattern drops the time of day,
            // leaving today's local midnight. A start later today, such as 10:00, therefore gives
            // a negative fromTime and false, while an end of exactly 00:00:00 today still counts.
            val now = DF_YYYYMMDD.parse(DF_YYYYMMDD.format(Date()))
            val fromDate = fromDateStr?.let { DF_YYYYMMDDHHMMSS.parse(it) }
            val toDate = toDateStr?.let { DF_YYYYMMDDHHMMSS.parse(it) }

            // Time elapsed since the start date; -1 when it can't be computed
            val fromTime = if (fromDate != null && now != null) now.time - fromDate.time else -1L
            // Time left until the end date; falls back to the start difference
            val toTime = if (toDate != null && now != null) toDate.time - now.time else fromTime
            // True when both conditions hold: today's midnight is on or after the start, and the
            // end is on or after today's midnight.
            isExecutable = (fromTime >= 0) && (toTime >= 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isExecutable
    }

    /**
     * A null format falls back to the dotted year.month.day pattern; a negative offset moves back
     * that many days from now, and the time of day is kept.
     */
    fun moveDate(format: String?, offset: Int): String {
        val sdf = SimpleDateFormat(format ?: "yyyy.MM.dd")
        val calendar = Calendar.getInstance().apply {
            time = Date()
            add(Calendar.DATE, offset)
        }
        return sdf.format(calendar.time)
    }

    /**
     * A null date truncates the current time instead.
     */
    fun atStartOfDay(date: Date?): Date {
        val calendar = Calendar.getInstance()
        date?.let { calendar.time = it }
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.time
    }

    /**
     * A null date uses the current day; the result is the last millisecond of that local day.
     */
    fun atEndOfDay(date: Date?): Date {
        val calendar = Calendar.getInstance()
        date?.let { calendar.time = it }
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        calendar[Calendar.MILLISECOND] = 999
        return calendar.time
    }

    fun getTodayDate(): String {
        return DF_YYYYMMDDHHMMSS.format(Date())
    }

    /**
     * Same end-of-day instant as atEndOfDay for today, but the 14-digit pattern drops the
     * milliseconds. An empty string is returned only if formatting throws.
     */
    fun getTodayEndDate(): String {
        var endDate = ""
        try {
            val cal: Calendar = Calendar.getInstance()
            cal.time = Date()
            cal[Calendar.HOUR_OF_DAY] = 23
            cal[Calendar.MINUTE] = 59
            cal[Calendar.SECOND] = 59
            cal[Calendar.MILLISECOND] = 999
            endDate = DF_YYYYMMDDHHMMSS.format(cal.time)
        } catch (e: Exception) {
            GLog.e("getTodayEndDate exception : " + e.message)
        }
        return endDate
    }

    /**
     * True when date1 falls on the calendar day just before date2's. Calendar.add rolls over month
     * and year, so the first of a month checks against the last day of the previous month, and the
     * time of day on either side is ignored.
     */
    fun isOneDayBefore(date1: Date, date2: Date): Boolean {
        val cal1: Calendar = Calendar.getInstance()
        cal1.time = date1

        val cal2: Calendar = Calendar.getInstance()
        cal2.time = date2
        cal2.add(Calendar.DATE, -1)

        return cal1[Calendar.YEAR] == cal2[Calendar.YEAR] &&
                cal1[Calendar.MONTH] == cal2[Calendar.MONTH] &&
                cal1[Calendar.DAY_OF_MONTH] == cal2[Calendar.DAY_OF_MONTH]
    }

    /**
     * Only date2 is truncated to midnight, so any date1 later than midnight on that same day
     * compares as positive. Only exactly midnight gives zero.
     */
    fun compareDates(date1: Date, date2: Date): Int {
        val cal1: Calendar = Calendar.getInstance()
        cal1.time = date1
        val cal2: Calendar = Calendar.getInstance()
        cal2.time = atStartOfDay(date2)
        return cal1.compareTo(cal2)
    }

    /**
     * Integer division of midnight-to-midnight milliseconds: date1 three days after date2 gives
     * 259200000 / 86400000 = 3, and the result is negative when date1 is earlier.
     */
    fun getDaysDifference(date1: Date, date2: Date): Long {
        val diffInMillis = atStartOfDay(date1).time - atStartOfDay(date2).time
        return diffInMillis / (24 * 60 * 60 * 1000)
    }

    /**
     * Compares calendar days only, so two instants on the same local day are treated as equal
     * regardless of their times.
     */
    fun isEqualOrAfterDate(date1: Date, date2: Date): Boolean {
        return atStartOfDay(date1) == atStartOfDay(date2) || atStartOfDay(date1).after(
            atStartOfDay(
                date2
            )
        )
    }

    /**
     * Exact instant comparison: equal instants return false, unlike isEqualOrAfterDate.
     */
    fun isAfterDate(date1: Date, date2: Date): Boolean {
        val simpleFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        GLog.d("isAfterDate measureDate : " + simpleFormat.format(date1) + ", lastSyncDate : " + simpleFormat.format(date2) + " / after : " + date1.after(date2))
        return date1.after(date2)
    }

    fun longTimeToDatetimeAsString(resultTime: Long): String {
        val datetimeFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // DateFormat.format accepts a boxed Long and treats it as epoch milliseconds.
        return datetimeFormatter.format(resultTime)
    }

    fun isValidDate(context: Context?): Boolean {
        if (null == context) {
            return false
        }
        var isValid = false
        try {
            val todayDate = getTodayDate()
            val endDate = ""
            GLog.d("isValidDate() todayDate : $todayDate, endDate : $endDate")

            if (todayDate.isNotEmpty() && endDate.isNotEmpty()) {
                val dateDt = DF_YYYYMMDDHHMMSS.parse(todayDate)
                val endDateDt = DF_YYYYMMDDHHMMSS.parse(endDate)
                GLog.d("isValidDate() dateDt : $dateDt, endDateDt : $endDateDt")

                if (null != endDateDt && null != dateDt && endDateDt.time >= dateDt.time) {
                    isValid = true
                }
            }
        } catch (e: Exception) {
            GLog.e("isValidDate exception : " + e.message)
        }
        GLog.d("isValidDate() isValid : $isValid")
        return isValid
    }

    fun getTotalMinute(duration: Int): Int {
        // Rounds the input divided by 60 to the nearest integer, with halves going up: 90 gives
        // 1.5 and then 2, and 89 gives 1.
        return (duration / 60.0).roundToInt()
    }

    /**
     * Only whole minutes count: 3723000 ms splits into 0 days, 1 hour, 2 minutes and 3 seconds,
     * which gives 0 + 60 + 2 = 62. The seconds are logged but dropped, and an end before the start
     * is clamped to 0.
     */
    fun getTotalMinute(startDate: Date, endDate: Date): Long {
        val endTime = endDate.time
        val diff: Long = endTime - startDate.time
        val diffSeconds = diff / 1000 % 60
        val diffMinutes = diff / (60 * 1000).toLong() % 60 // minute
        val diffHours = diff / (60 * 60 * 1000) % 24
        val diffDays = diff / (24 * 60 * 60 * 1000)
        val totalMin =
            (diffDays * 1440) + (diffHours * 60) + diffMinutes
        GLog.d(
            String.format(
                "%d days, %d hours, %d minutes, %d seconds",
                diffDays, diffHours, diffMinutes, diffSeconds
            )
        )
        return if (totalMin < 0) 0 else totalMin
    }

    fun convertStringToDate(date: String?): Date? {
        var dateFormat: String?
        var parseDate: Date?
        Timber.i("convertStringToDate() date : $date")
        if (!date.isNullOrEmpty()) {
            // The XXX offset letter needs API 24. Older versions only accept a literal +09:00
            // suffix and parse the rest in the default zone without applying that offset.
            dateFormat =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) "yyyy-MM-dd'T'HH:mm:ssXXX" else "yyyy-MM-dd'T'HH:mm:ss'+09:00'"
            val simpleDateFormat = SimpleDateFormat(dateFormat)
            try {
                parseDate = simpleDateFormat.parse(date)
                Timber.w("convertStringToDate() 000 parseDate : " + parseDate.time)
                return parseDate
            } catch (e: Exception) {
                // The fallback patterns are tried in this order, and the first one that parses is
                // returned. A null or empty input, or a string that matches none of them, yields
                // null.
                try {
                    dateFormat = "yyyy-MM-dd HH:mm:ss"
                    parseDate = SimpleDateFormat(dateFormat).parse(date)
                    Timber.w("convertStringToDate() 111 parseDate : " + parseDate.time)
                    return parseDate
                } catch (e: Exception) {
                }
                try {
                    dateFormat = "yyyyMMddHHmmss"
                    parseDate = SimpleDateFormat(dateFormat).parse(date)
                    Timber.w("convertStringToDate() 222 parseDate : " + parseDate.time)
                    return parseDate
                } catch (e: Exception) {
                }
                try {
                    dateFormat = "yyyyMMddHHmm"
                    parseDate = SimpleDateFormat(dateFormat).parse(date)
                    Timber.w("convertStringToDate() 333 parseDate : " + parseDate.time)
                    return parseDate
                } catch (e: Exception) {
                }
                try {
                    dateFormat = "yyyyMMdd"
                    parseDate = SimpleDateFormat(dateFormat).parse(date)
                    Timber.w("convertStringToDate() 444 parseDate : " + parseDate.time)
                    return parseDate
                } catch (e: Exception) {
                }
            }
        }
        return null
    }

    /**
     * Takes a hyphenated date-time string and returns its date as 8 digits, or null if parsing
     * fails.
     */
    fun getMealYear(date: String): String? {
        GLog.d("getMealYear date : $date")
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val timeFormat = SimpleDateFormat("yyyyMMdd")
        return try {
            val sourceDate = dateFormat.parse(date)
            if (sourceDate != null) {
                timeFormat.format(sourceDate)
            } else {
                null
            }
        } catch (e: Exception) {
            GLog.e("getMealYear exception : " + e.message)
            null
        }
    }

    /**
     * Same parsing as getMealYear, but keeps only the six-digit time of day.
     */
    fun getMealTime(date: String): String? {
        GLog.d("getMealTime date : $date")
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val timeFormat = SimpleDateFormat("HHmmss")
        return try {
            val sourceDate = dateFormat.parse(date)
            if (sourceDate != null) {
                timeFormat.format(sourceDate)
            } else {
                null
            }
        } catch (e: Exception) {
            GLog.e("getMealTime exception : " + e.message)
            null
        }
    }

    /**
     * Returns null whenever convertStringToDate cannot parse the string.
     */
    fun getMilliTime(dateStr: String): Long? {
        return convertStringToDate(dateStr)?.time
    }

    /**
     * Moves day days from today, resets to midnight and then adds minutes. For example, day -1
     * with minutes 1380 gives 23:00:00 yesterday, and minutes past 1440 spill into the following
     * day. The milliseconds are left unchanged, and the output uses the device's zone.
     */
    fun convertOpasNetSleepDate(minutes: Int, day: Int): String? {
        return try {
            val koreaFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA)
            val calendar = Calendar.getInstance()
            calendar.apply {
                add(Calendar.DAY_OF_MONTH, day)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                add(Calendar.MINUTE, minutes)
            }
            val sleepGoalTimestampKor = calendar.time
            val sleepGoalUTCDateTimeStr: String = koreaFormatter.format(sleepGoalTimestampKor)
            sleepGoalUTCDateTimeStr
        } catch (e: Exception) {
            GLog.e("convert301SleepDate exception : " + e.message)
            null
        }
    }

    fun getPHRIdentifier(date: Date): String? {
        return try {
            // The result is the date, a dot, then the six-digit time, for example 2-digit hour,
            // minute and second after the dot.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd.HHmmss")
            dateFormat.format(date)
        } catch (e: Exception) {
            GLog.e("getPHRIdentifier exception : " + e.message)
            null
        }
    }

    fun convertSimpleDate(dateTime: Long): Date {
        return try {
            Date(dateTime)
        } catch (e: Exception) {
            GLog.e("convertSimpleDate : " + e.message)
            Date(System.currentTimeMillis())
        }
    }

    /**
     * Subtracts minusDate days from now while keeping the current time of day; the log and the
     * return value format the same instant.
     */
    fun convertDateToyyyyMMddHHmmss(minusDate: Int): String {
        val c: Calendar = Calendar.getInstance()
        c.add(Calendar.DATE, -minusDate)
        GLog.d("convertDateToyyyyMMddHHmmss() : " + DF_YYYYMMDDHHMMSS.format(c.time))
        return DF_YYYYMMDDHHMMSS.format(c.time)
    }

    /**
     * Formats in UTC regardless of the device zone: on a UTC+9 device, a local 09:00 instant
     * prints as 00:00.
     */
    fun formattedUTCTime(time: Long): String {
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA)
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        return formatter.format(time)
    }

    /**
     * Keeps the date part of a 14-digit timestamp, and returns null only on a ParseException.
     */
    fun yyyyMMdd(dateStr: String): String? {
        val dateTimeFormat = SimpleDateFormat("yyyyMMddHHmmss")
        val dateFormat = SimpleDateFormat("yyyyMMdd")
        return try {
            val date: Date = dateTimeFormat.parse(dateStr)
            dateFormat.format(date)
        } catch (e: ParseException) {
            GLog.e("parseDateTime() ParseException")
            null
        }
    }

    fun getTodayDateString(): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val currentDate = Date()
        return simpleDateFormat.format(currentDate)
    }

    fun getDate(time: Long, format: String): String {
        return SimpleDateFormat(format, Locale.getDefault()).format(Date(time))
    }
}
