/*
 * Holds shared helpers that build the counseling download folder path, play predefined vibration
 * effects, turn a seven-flag weekday selection into display text, and format an hour and minute as
 * AM/PM text. Display text comes from string resources through SHCPApplication.instance, and
 * vibration goes through SHCPApplication.vibrator.
 */
package kr.go.tornelin.healthcare.v2.util

import android.os.Build
import android.os.Environment
import android.os.VibrationEffect

import java.io.File
import java.util.Locale

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.base.SHCPApplication

import timber.log.Timber

object CommonUtil {

    /**
     * Builds the public Downloads path plus an eseoul folder, always ending in a separator. A
     * non-empty subPath adds one more level, so "counseling" gives .../eseoul/counseling/. Only
     * the string is built here; no folder is created.
     */
    private fun getDownloadPath(subPath: String = ""): String {
        var dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath +
                File.separator + "eseoul" + File.separator
        if (subPath.isNotEmpty()) {
            dir += subPath + File.separator
        }
        return dir
    }

    /**
     * eseoul/counseling 폴더
     */
    fun getCounselingPath(): String {
        return getDownloadPath("counseling")
    }

    /**
     * 진동
     */
    fun performHapticFeedback() {
        try {
            // Predefined effects need API 29 (Q), so on older versions nothing vibrates. A null
            // vibrator is also skipped silently.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                SHCPApplication.vibrator?.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_HEAVY_CLICK))
            }
        } catch (e: Exception) {
            // Exceptions are logged and not rethrown, so a vibration failure does not reach the
            // caller.
            Timber.e(e)
        }
    }

    /**
     * 진동
     */
    fun performHapticFeedbackTick() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                SHCPApplication.vibrator?.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK))
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * 월, 화, 수,...  문자열
     */
    fun getHumanDate(list: List<Boolean>): String {
        // Index 0 is Monday through index 6, Sunday, and entries after index 6 are ignored. A list
        // shorter than seven can throw IndexOutOfBoundsException, which is caught below and gives
        // an empty string.
        try {
            // Four fixed patterns are checked first and return a single label: all days, no days,
            // Monday–Friday only, and Saturday–Sunday only.
            if (list[0] &&
                list[1] &&
                list[2] &&
                list[3] &&
                list[4] &&
                list[5] &&
                list[6]) {
                return SHCPApplication.instance.getString(R.string.every_day)
            } else if (!list[0] &&
                !list[1] &&
                !list[2] &&
                !list[3] &&
                !list[4] &&
                !list[5] &&
                !list[6]) {
                return SHCPApplication.instance.getString(R.string.not_used_setting)
            } else if (list[0] &&
                list[1] &&
                list[2] &&
                list[3] &&
                list[4] &&
                !list[5] &&
                !list[6]) {
                return SHCPApplication.instance.getString(R.string.weekday)
            } else if (!list[0] &&
                !list[1] &&
                !list[2] &&
                !list[3] &&
                !list[4] &&
                list[5] &&
                list[6]) {
                return SHCPApplication.instance.getString(R.string.weekend)
            } else {
                var res = ""
                // Any other pattern lists the selected day names in week order, each followed by a
                // comma.
                for ((index, it) in list.withIndex()) {
                    when (index) {
                        0 -> {
                            if (it) {
                                res += SHCPApplication.instance.getString(R.string.monday) + ","
                            }
                        }

                        1 -> {
                            if (it) {
                                res += SHCPApplication.instance.getString(R.string.tuesday) + ","
                            }
                        }

                        2 -> {
                            if (it) {
                                res += SHCPApplication.instance.getString(R.string.wednesday) + ","
                            }
                        }

                        3 -> {
                            if (it) {
                                res += SHCPApplication.instance.getString(R.string.thursday) + ","
                            }
                        }

                        4 -> {
                            if (it) {
                                res += SHCPApplication.instance.getString(R.string.friday) + ","
                            }
                        }

                        5 -> {
                            if (it) {
                                res += SHCPApplication.instance.getString(R.string.saturday) + ","
                            }
                        }

                        6 -> {
                            if (it) {
                                res += SHCPApplication.instance.getString(R.string.sunday) + ","
                            }
                        }
                    }
                }
                // Drops the trailing comma. For example, flags for Monday and Wednesday give
                // "<monday>,<wednesday>" using the resource texts.
                res = res.substring(0..res.length - 2)
                return res
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        return ""
    }

    fun convertAmPmHHmm(hour: Int, min: Int): String {
        // Hours from 12 on become PM. For example, (13, 5) gives "PM 01:05", (12, 5) gives "PM
        // 12:05" and (0, 30) gives "AM 12:30".
        val amPm = if (hour >= 12) "PM" else "AM"
        val hourA = if (hour % 12 == 0) 12 else hour % 12
        // Minutes are zero-padded to two digits, and the default locale controls how the digits
        // are formatted.
        return String.format(Locale.getDefault(), "%s %02d:%02d", amPm, hourA, min)
    }
}
