/*
 * Holds older helpers for a support email, app version lookup, a per-user key kept in preferences,
 * dp and sp conversion, and a layout direction check. getUserKey reads the stored key first and
 * only generates and saves one when none is stored, and shareEmail puts the result of
 * getAppVersionName into its body.
 */
package kr.go.tornelin.healthcare.common.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.util.TypedValue
import android.view.View
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.UserData
import org.joda.time.format.DateTimeFormat

@Deprecated("Use the KotlinUtils")
object Utils {
    fun shareEmail(context: Context) {
        var result = ""
        try {
            // Eight blank lines separate the opening text from the device details appended after
            // it.
            result = context.getString(R.string.report_sub7) + "\n\n\n\n\n\n\n\n"
            val sub8 = context.getString(R.string.report_sub8)
            val sub2 = String.format(context.getString(R.string.report_sub2), AppPreference.getString("USER_KEY", ""))
            val sub3 = String.format(context.getString(R.string.report_sub3), Build.MODEL)
            val sub5 = String.format(context.getString(R.string.report_sub5), getAppVersionName(context))
            val sub4 = String.format(context.getString(R.string.report_sub4), Build.VERSION.SDK_INT)
            val body = "$sub8\n$sub2\n$sub3\n$sub5\n$sub4"
            val address = arrayOf(context.getString(R.string.email_adress))
            val email = Intent(Intent.ACTION_SEND)
            email.type = "plain/Text"
            email.putExtra(Intent.EXTRA_EMAIL, address)
            val title = context.getString(R.string.emaiL_title) + "\n" + String.format(context.getString(R.string.report_sub1), UserData.mNickName)
            email.putExtra(Intent.EXTRA_SUBJECT, title)
            email.putExtra(Intent.EXTRA_TEXT, result + body)
            // This replaces the plain/Text type set above, so the intent goes out as
            // message/rfc822.
            email.type = "message/rfc822"
            context.startActivity(email)
        } catch (e: Exception) {
        }
    }


    fun getAppVersionName(context: Context): String {
        // This value is returned when the package lookup throws NameNotFoundException.
        var versionName = "2.1.25"
        try {
            // API 33 and later use the PackageInfoFlags overload, and older versions use the
            // int-flag form.
            versionName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val packageName = context.applicationContext.packageName
                context.applicationContext.packageManager.getPackageInfo(
                    packageName,
                    PackageManager.PackageInfoFlags.of(0)
                ).versionName!!
            } else {
                val packageName = context.applicationContext.packageName
                context.applicationContext.packageManager.getPackageInfo(packageName, 0).versionName!!
            }
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return versionName
    }



    /**
     * @return String
     */
    fun getUserKey(): String {
        try {
            val userCreatedKey = AppPreference.getString("USER_CREATED_KEY")
            // 저장된 사용자 생성 키가 있는지 확인
            if (userCreatedKey.isNullOrEmpty().not()) {
                // A stored non-empty key is returned unchanged, so later calls reuse the first key
                // generated.
                return userCreatedKey.orEmpty()
            }

            // 미설정 → 생성 → 저장
            val result = generateUserCreatedKey()
            // apply writes in the background, and the key is returned without waiting for the
            // write.
            AppPreference.edit()
                .putString("USER_CREATED_KEY", result)
                .apply()
            return result
        } catch (e: Exception) {
        }
        // 기본값 0 반환
        return "0"
    }


    /**
     * @return String
     */
    private fun generateUserCreatedKey(): String {
        // 생성 시점이 있다면 변환
        val userCreatedAt = UserData.mCreatedAt?.let { createdAt ->
            val dtf = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
            // Parses mCreatedAt as yyyy-MM-dd HH:mm:ss and converts it to seconds since the epoch.
            // A string in another format throws, and getUserKey then returns "0".
            return@let dtf.parseDateTime(createdAt).toInstant().millis / 1000
        }

        // 생성 시점이 없는 경우 현재 시간 적용
        val result = userCreatedAt ?: System.currentTimeMillis()

        // Keeps only the last three digits, so the key lies between 0 and 999 with no leading
        // zeros. For example, 1700000123 seconds gives "123". When there is no created-at time,
        // the current time is taken in milliseconds, not seconds.
        return (result % 1000).toString()
    }



    /**
     * dp를 픽셀 수치로 변환
     */
    fun toPixels(res: Resources, dp: Float): Int {
        // Multiplies by display density and truncates, so 10dp at density 2.75 gives 27.5, which
        // is returned as 27.
        val pixels = dp * res.displayMetrics.density
        return pixels.toInt()
    }
    fun toScreenPixels(res: Resources, sp: Float): Int {
        // Also applies the font scale, so the result follows the user's text size setting.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, res.displayMetrics).toInt()
    }

    fun isRtl(res: Resources): Boolean {
        // True only when the current configuration lays out from right to left.
        return res.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }
}
