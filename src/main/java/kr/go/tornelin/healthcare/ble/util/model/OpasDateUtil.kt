/*
 * Formats and parses dates with Korean-locale patterns (yyyyMMdd, yyyyMMddHHmmss and HH), and
 * answers questions about dates relative to the device's current time. Each helper builds a fresh
 * SimpleDateFormat through the getDateFormatTo* factories, so no formatter state is shared between
 * calls. Parse failures fall back to the current time or to false rather than throwing. The
 * relative helpers shift a Calendar by whole days first, then zero or add time of day, so the day
 * shift always applies before the time of day is set.
 */
package kr.go.tornelin.healthcare.ble.util.model

import com.cyridex.redwood.sdk.utils.GLog
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Date format 관련 공통 class
 */
object OpasDateUtil {

    /**
     * A new instance is built on every call, so callers may mutate or parse with it without
     * affecting other helpers.
     */
    fun getDateFormatToHH(): SimpleDateFormat {
        return SimpleDateFormat("HH", Locale.KOREA)
    }

    fun getDateFormatToyyyyMMdd(): SimpleDateFormat {
        return SimpleDateFormat("yyyyMMdd", Locale.KOREA)
    }

    fun getDateFormatToyyyyMMddHHmmss(): SimpleDateFormat {
        return SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA)
    }

    fun getDateToHH(): String {
        val dateFormat = getDateFormatToHH()
        return dateFormat.format(Date(System.currentTimeMillis()))
    }

    fun getDateToyyyyMMdd(): String {
        val dateFormat = getDateFormatToyyyyMMdd()
        return dateFormat.format(Date(System.currentTimeMillis()))
    }

    fun getDateToyyyyMMdd(dateTime: Long): String {
        val dateFormat = getDateFormatToyyyyMMdd()
        return dateFormat.format(Date(dateTime))
    }

    fun getDateToyyyyMMdd(date: Date): String {
        val dateFormat = getDateFormatToyyyyMMdd()
        return dateFormat.format(date)
    }

    fun getDateToyyyyMMddHHmmss(): String {
        val dateFormat = getDateFormatToyyyyMMddHHmmss()
        return dateFormat.format(Date(System.currentTimeMillis()))
    }

    fun getDateToyyyyMMddHHmmssFromLong(dateTime: Long): String {
        val dateFormat = getDateFormatToyyyyMMddHHmmss()
        return dateFormat.format(Date(dateTime))
    }

    fun getDateToyyyyMMddHHmmssFromDate(date: Date): String {
        val dateFormat = getDateFormatToyyyyMMddHHmmss()
        return dateFormat.format(date)
    }

    /**
     * Parses an eight-digit day to midnight of that day. An unparseable string yields the current
     * moment instead, so success and failure differ only in the error log.
     */
    fun convertDateToyyyyMMdd(str: String): Date {
        var userDate: Date
        try {
            val format = getDateFormatToyyyyMMdd()
            userDate = format.parse(str)
        } catch (e: ParseException) {
            userDate = Date(System.currentTimeMillis())
            GLog.e("stringToDate: " + e.message + " used current date !!!")
        }

        return userDate
    }

    fun convertDateToyyyyMMddHHmmss(str: String): Date {
        var userDate: Date
        try {
            val format = getDateFormatToyyyyMMddHHmmss()
            userDate = format.parse(str)
        } catch (e: ParseException) {
            userDate = Date(System.currentTimeMillis())
            GLog.e("convertDateToyyyyMMddHHmmss: " + e.message + " used current date !!!")
        }

        return userDate
    }

    /**
     * Steps back day days from now and zeroes hour, minute and second (milliseconds are not
     * reset), then adds minutes. For example, day 1 and minutes 90 give yesterday at 013000, and
     * day 0 keeps today.
     */
    fun convertDateToyyyyMMddHHmmss(minutes: Int, day: Int): String {
        val calendar = Calendar.getInstance()

        if (day == 0) {
            GLog.d("convertDayToHHMM: when is zero")
        } else {
            calendar.add(Calendar.DAY_OF_MONTH, -day)
        }

        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)

        calendar.add(Calendar.MINUTE, minutes)
        val date = calendar.time

        val dateFormat = getDateFormatToyyyyMMddHHmmss()
        return dateFormat.format(date)
    }

    /**
     * Keeps the current time of day and only shifts the date back. A negative minusDate moves it
     * forward instead.
     */
    fun convertDateToyyyyMMddHHmmss(minusDate: Int): String {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, -minusDate)
        val date = calendar.time

        val dateFormat = getDateFormatToyyyyMMddHHmmss()
        return dateFormat.format(date)
    }

    /**
     * Hours are not wrapped at 24, and seconds are always 00. For example, 125 gives 020500, while
     * 1500 gives 250000.
     */
    fun convertMinuteToHHmm(minutes: Int): String {
        val hours = minutes / 60
        val minutesLeft = minutes % 60

        return String.format(Locale.KOREA,"%02d%02d00", hours, minutesLeft)
    }

    /**
     * The hour is read back from its HH text. The range 20..23 makes this true from 20:00 up to
     * 23:59.
     */
    fun isBetween20And24() : Boolean {
        val hour = getDateToHH().toInt()
        return hour in 20..23
    }

    fun isToday(timestamp: Long): Boolean {
        return isToday(Date(timestamp))
    }

    /**
     * A null date leaves target at now, so null counts as today. The comparison uses calendar
     * year, month and day in the default time zone.
     */
    fun isToday(targetDate: Date?): Boolean {
        val today = Calendar.getInstance()
        val target = Calendar.getInstance()

        targetDate?.let { target.time = targetDate }

        return today.get(Calendar.YEAR) == target.get(Calendar.YEAR)
            && today.get(Calendar.MONTH) == target.get(Calendar.MONTH)
            && today.get(Calendar.DAY_OF_MONTH) == target.get(Calendar.DAY_OF_MONTH)
    }

    fun isOneWeekAgo(timestamp: Long): Boolean {
        return isOneWeekAgo(Date(timestamp))
    }

    /**
     * This is true only when the target is strictly earlier than this moment seven days ago, so
     * time of day matters. A null target stays at now and gives false.
     */
    fun isOneWeekAgo(targetDate: Date?): Boolean {
        val target = Calendar.getInstance()
        targetDate?.let { target.time = targetDate }

        GLog.d("isOneWeekAgo: target date -> ${target.time}")

        val oneWeekAgo = Calendar.getInstance()
        oneWeekAgo.add(Calendar.DAY_OF_MONTH, -7)
        GLog.d("isOneWeekAgo: one week ago date(base on current date)-> ${oneWeekAgo.time}")

        val result = target.before(oneWeekAgo)
        GLog.d("isOneWeekAgo: target date is one week ago -> $result")

        return result
    }

    /**
     * The string parses to midnight of its day and is compared against now minus seven days,
     * including the current time. Any exception, including a parse failure, leaves the result
     * false.
     */
    fun isOneWeekAgo(dateString: String): Boolean {
        var result = false
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.KOREA)

        try {
            val oneWeekAgo: Calendar = Calendar.getInstance()
            oneWeekAgo.add(Calendar.DAY_OF_MONTH, -7)

            val target: Calendar = Calendar.getInstance()
            val date = sdf.parse(dateString)
            target.time = date
            if (target.before(oneWeekAgo)) {
                result = true
            }
        } catch (e: Exception) {
            GLog.e("isOneWeekAgo : error -> ${e.message}")
        }
        return result
    }

    /**
     * Shifts by day days, resets to midnight, then adds hour and min. Seconds are left untouched
     * but dropped by the minute-precision pattern. For example, day 1, hour 9 and min 30 give
     * tomorrow at 0930.
     */
    fun addTime(day : Int, hour: Int = 0, min : Int = 0) : String {
        val sdf = SimpleDateFormat("yyyyMMddHHmm",Locale.KOREA) // 시간 형식 지정
        val curTime = Date()
        val c = Calendar.getInstance() // Calendar를 사용하기 위해 객체테 담는다.
        c.time = curTime
        c.add(Calendar.DAY_OF_MONTH, day)               // 일 추가
        c.set(Calendar.HOUR_OF_DAY,0)
        c.set(Calendar.MINUTE,0)
        c.add(Calendar.HOUR_OF_DAY, hour)
        c.add(Calendar.MINUTE, min)

        return sdf.format(c.time)
    }

}
