/*
 * Formats video durations, view counts and playback progress as display text with Korean unit
 * suffixes, and checks the active network. All members are stateless functions on one object. The
 * duration helpers split whole seconds into hours, minutes and seconds by integer division, and
 * the count helpers scale by ten thousand or one hundred million before formatting.
 */
package kr.go.tornelin.healthcare.v2.presentation.vod.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import java.text.DecimalFormat
import java.util.Locale

import kr.go.tornelin.healthcare.base.SHCPApplication

object VodUtil {
    /**
     * Truncates to whole minutes, so 59 seconds gives "0분" and 125 gives "2분"; the zero branch
     * returns the same text the general branch would.
     */
    fun getMinute(second: Int): String {
        return if (second == 0) {
            "0분"
        } else {
            (second / 60).toString() + "분"
        }
    }

    /**
     * Picks a unit by size and shows one decimal only below ten units: 12,345 becomes 1.2345 and
     * "1.2만회", 1,234,567 becomes 123.4567 and "123만회", 150,000,000 becomes "1.5억회", and 999 stays
     * "999회".
     */
    fun getCount(count: Long): String {

        return if (count >= 1000000000) {
            val result = formatNumberWithoutCommas(count.toDouble() / 100000000)
            result + "억회"
        } else if (count >= 100000000) {
            val result = formatNumberWithCommas(count.toDouble() / 100000000)
            result + "억회"
        } else if (count >= 100000) {
            val result = formatNumberWithoutCommas(count.toDouble() / 10000)
            result + "만회"
        } else if (count >= 10000) {
            val result = formatNumberWithCommas(count.toDouble() / 10000)
            result + "만회"
        } else {
            val result = formatNumberWithCommas(count.toDouble())
            result + "회"
        }

    }

    /**
     * Keeps at most one fraction digit and drops a trailing zero, so 1.0 prints as "1" and 1234.56
     * as "1,234.6".
     */
    fun formatNumberWithCommas(number: Double): String {
        return DecimalFormat("#,###.#").format(number)

    }

    fun formatNumberWithoutCommas(number: Double): String {
        return DecimalFormat("#,###").format(number)
    }


    fun formatNumber(number: Int): String {
        return DecimalFormat("#,###").format(number)
    }

    /**
     * The text is parsed as a double and truncated, so "3725.9" becomes 3725 seconds and prints
     * "01:02:05", and "95" prints "01:35"; null yields "00:00", and non-numeric text throws
     * NumberFormatException.
     */
    fun getMinuteAndSecond(second: String?): String {
        return if (second == null) {
            "00:00"
        } else {
            if (second.toDouble().toInt() / 60 / 60 > 0) {
                String.format(
                    Locale.getDefault(),
                    "%02d:%02d:%02d",
                    second.toDouble().toInt() / 60 / 60,
                    (second.toDouble().toInt() / 60) % 60,
                    second.toDouble().toInt() % 60
                )
            } else {
                String.format(
                    Locale.getDefault(),
                    "%02d:%02d",
                    second.toDouble().toInt() / 60,
                    second.toDouble().toInt() % 60
                )
            }
        }

    }

    /**
     * Same layout as the string overload, for whole seconds; 3725 gives "01:02:05".
     */
    fun getMinuteAndSecond(second: Int): String {
        return if (second == 0) {
            "00:00"
        } else {
            if (second / 60 / 60 > 0) {
                String.format(
                    Locale.getDefault(),
                    "%02d:%02d:%02d",
                    second / 60 / 60,
                    (second / 60) % 60,
                    second % 60
                )
            } else {
                String.format(Locale.getDefault(), "%02d:%02d", second / 60, second % 60)
            }
        }
    }

    /**
     * Returns current as a percentage of total, so "30" of "120" gives 25.0; a total of "0" gives
     * Infinity or NaN from float division, and non-numeric text throws NumberFormatException.
     */
    fun getProgress(total: String?, current: String?): Double {
        if (total == null || current == null) {
            return 0.0
        }

        val percent = (current.toFloat() / total.toFloat()) * 100
        return percent.toDouble()
    }

    /**
     * Seconds are dropped: 3725 gives "1시간 2분" and 59 gives "0분".
     */
    fun getTotalRunTime(second: Int): String {
        return if (second / 60 / 60 > 0) {
            String.format(
                Locale.getDefault(),
                "%d시간 %d분",
                second / 60 / 60,
                (second / 60) % 60
            )
        } else {
            String.format(Locale.getDefault(), "%d분", second / 60)
        }

    }

    fun getTotalRunTime(second: Long): String {
        return if (second / 60 / 60 > 0) {
            String.format(
                Locale.getDefault(),
                "%d시간 %d분",
                second / 60 / 60,
                (second / 60) % 60
            )
        } else {
            String.format(Locale.getDefault(), "%d분", second / 60)
        }

    }

    fun isWifiConnected(): Boolean {
        // Gets the connectivity service from the application singleton, so callers need no
        // Context.
        val connectivityManager = SHCPApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, counts as not connected.
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    fun isInternetAvailable(): Boolean {
        val connectivityManager = SHCPApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false

        // Returns true for Wi-Fi, cellular or Ethernet transport; any other transport returns
        // false.
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }
}
