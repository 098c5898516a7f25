/*
 * Formats times as strings with SimpleDateFormat in the default locale and time zone, creating a
 * new formatter on each call. It also tests whether one yyyy-MM-dd date lies within a week before
 * another.
 */
package kr.go.tornelin.healthcare.common.util

import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object DateUtil {

    fun getToday(): String {
        val currentTime = Date(System.currentTimeMillis())
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(currentTime)
    }

    fun getBeforeMonth(before: Int): String {
        val calendar = Calendar.getInstance()
        // Calendar subtracts whole months and clamps the day of the month when the target month is
        // shorter.
        calendar.add(Calendar.MONTH , -before)

        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.timeInMillis)
    }

    fun getDate(date: Date, format: String): String {
        return SimpleDateFormat(format, Locale.getDefault()).format(date)
    }

    fun getDate(time: Long, format: String): String {
        return SimpleDateFormat(format, Locale.getDefault()).format(Date(time))
    }

    /**
     * It parses both strings in the default time zone. It returns true only when target is
     * strictly earlier than today and at most 7 whole days before it. A parse failure is logged
     * and gives false.
     */
    fun isInWeek(today: String, target: String): Boolean {
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val dateA = sdf.parse(today) as Date
            val dateB = sdf.parse(target) as Date
            val diff = dateA.time - dateB.time
            // A target on the same day or later gives diff of zero or less, so the result is
            // false.
            if (diff <= 0) {
                return false
            }
            // convert truncates, so 7 days and 23 hours counts as 7 and passes, while 8 full days
            // (691,200,000 ms) fails.
            val diffDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
            diffDays <= 7
        } catch (e: Exception) {
            Timber.e(e)
            false
        }
    }
}
