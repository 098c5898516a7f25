/*
 * Paints the status bar white with dark icons, choosing the call that matches the running Android
 * version.
 */
package kr.go.tornelin.healthcare.common.util

import android.content.Context
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import androidx.core.content.ContextCompat
import kr.go.tornelin.healthcare.R

object StatusBarUtil {


    /**
     * 상태바 색상 설정, 아이콘 검정색
     * @param context
     * @param window
     */
    fun setStatusBarColorWhite(context: Context?, window: Window?) {
        context?.let {
            try {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // On API 30 and later the same flag is passed as value and mask, so only the
                    // light-status-bar bit changes.
                    window?.insetsController?.setSystemBarsAppearance(
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
                    window?.statusBarColor = ContextCompat.getColor(context, R.color.white)
                }else {
                    // Assigning systemUiVisibility replaces any other visibility flags already set
                    // on the decor view.
                    window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    window?.statusBarColor = ContextCompat.getColor(context, R.color.white)
                }
            }catch (e: Exception) {
                // Errors are only logged. A null context or window makes the call do nothing.
                CLog.e(e.toString())
            }

        }
    }
}
