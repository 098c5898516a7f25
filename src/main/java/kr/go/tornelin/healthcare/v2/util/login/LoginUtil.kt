/*
 * Starts the pass-auth web screen for login or phone-number change, wipes stored preferences and
 * databases on logout, and reads login state from the saved login type. Login and phone change
 * differ only in the flag passed to newIntent.
 */
package kr.go.tornelin.healthcare.v2.util.login

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.common.util.KotlinUtils
import kr.go.tornelin.healthcare.v2.config.toLoginType
import kr.go.tornelin.healthcare.v2.presentation.passauth.PassAuthWebActivity

object LoginUtil {
    const val IS_PHONE_NUMBER_CHANGED = "IS_PHONE_NUMBER_CHANGED"
    const val CHANGE_PHONE_NUMBER = "CHANGE_PHONE_NUMBER"
    const val IS_FROM_ON_BOARDING = "IS_FROM_ON_BOARDING"

    fun login(
        context: Context,
        resultLauncher: ActivityResultLauncher<Intent>? = null
    ) = PassAuthWebActivity.newIntent(context, true).let {
        // With a launcher the result returns through it; without one the activity starts with no
        // result.
        resultLauncher?.launch(it) ?: context.startActivity(it)
    }

    fun phoneNumberChange(
        context: Context,
        resultLauncher: ActivityResultLauncher<Intent>? = null
    ) = PassAuthWebActivity.newIntent(context, false).let {
        resultLauncher?.launch(it) ?: context.startActivity(it)
    }

    fun logout(
        context: Context
    ) {
        removeAllUserData(context)
        KotlinUtils.restartApp(context)
    }

    fun removeAllUserData(
        context: Context
    ) {
        AppPreference.clear()
        KotlinUtils.removeAllDatabase(context)
    }

    fun isLogin(): Boolean {
        // A missing or unmapped login type gives null rather than false, so it counts as logged
        // out.
        return AppPreference.getString("LOGIN_TYPE")?.toLoginType()?.isAnonymous == false
    }
}
