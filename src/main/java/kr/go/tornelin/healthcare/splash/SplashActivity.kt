/*
 * Turns each effect from the view model's version check into a screen change or a dialog. A forced
 * update opens a dialog that cannot be dismissed. A 503 opens the system-check screen, and any
 * other failure shows an error dialog whose button finishes this screen. On success, the next
 * screen depends on two things: whether the runtime permissions this API level needs are granted,
 * and whether a token is stored. The activity then finishes itself.
 */
package kr.go.tornelin.healthcare.splash

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.calendar.RecordFragment
import kr.go.tornelin.healthcare.common.util.IntentKeyValue
import kr.go.tornelin.healthcare.main.MainActivity
import kr.go.tornelin.healthcare.service.SeoulHealthForegroundService
import kr.go.tornelin.healthcare.v2.presentation.permission.PermissionActivity
import kr.go.tornelin.healthcare.v2.presentation.profile.login.OnboardLoginActivity
import kr.go.tornelin.healthcare.v2.presentation.system.SystemCheckActivity
import kr.go.tornelin.healthcare.v2.presentation.versionupdate.VersionUpdateDialog
import kr.go.tornelin.healthcare.v2.util.dialog.CommonOneButtonDialog

/**
 * 런처 화면: 앱 버전을 확인하고 (SplashViewModel) 권한 화면, 메인 또는 온보딩으로 보낸다.
 * The extras it was started with (payload, invited, the notification's) go on to the next screen.
 */
class SplashActivity : AppCompatActivity() {

    private val viewModel: SplashViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawableResource(R.drawable.gradient_splash_background)
        // Effects are collected only while the screen is at least STARTED, so activities are not
        // started and dialogs are not shown while it is in the background.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effect.collect { handleEffect(it) }
            }
        }
        // After recreation, such as a rotation, savedInstanceState is non-null, so the version
        // check runs only on a fresh start.
        if (savedInstanceState == null) viewModel.checkAppVersion()
    }

    private fun handleEffect(effect: SplashEffect) {
        when (effect) {
            SplashEffect.MoveToNextScreen -> moveToNextScreen()
            SplashEffect.ShowForceVersionUpdateDialog ->
                VersionUpdateDialog.newInstance(true).apply { isCancelable = false }
                    .show(supportFragmentManager, VersionUpdateDialog.TAG)
            // 서버 점검 (503)
            is SplashEffect.NetworkError -> if (effect.errorCode == SERVICE_UNAVAILABLE) {
                // Finishing here keeps back navigation from returning to the splash.
                startActivity(SystemCheckActivity.getIntent(this, getString(R.string.system_check)))
                finish()
            } else {
                // Network codes other than 503 end in the same dialog as SplashEffect.Error.
                showErrorDialog(effect.errorCode)
            }
            is SplashEffect.Error -> showErrorDialog(effect.errorCode)
        }
    }

    /**
     * The code is formatted into common_error. The dialog cannot be cancelled, so its confirm
     * button, which finishes the activity, is the only way out.
     */
    private fun showErrorDialog(errorCode: Int) {
        CommonOneButtonDialog().apply {
            setTitleId(R.string.common_error_dialog_title)
            setMessageText(this@SplashActivity.getString(R.string.common_error, errorCode.toString()))
            setOkListener(R.string.confirm) { finish() }
            isCancelable = false
        }.show(supportFragmentManager, "SplashError")
    }

    private fun moveToNextScreen() {
        val hasToken = viewModel.hasToken
        // The step count is saved only for a signed-in user, meaning a stored token.
        if (hasToken) viewModel.saveStepCount()
        // listOfNotNull drops the permissions the API level lacks. Below Q the list is empty, and
        // all() on an empty list is true, so the user counts as granted.
        val permissions = listOfNotNull(
            Manifest.permission.ACTIVITY_RECOGNITION.takeIf { Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q },
            Manifest.permission.POST_NOTIFICATIONS.takeIf { Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU },
        )
        val granted = permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }
        val next = when {
            !granted -> Intent(this, PermissionActivity::class.java).putExtra("LOGIN", hasToken)
            hasToken -> Intent(this, MainActivity::class.java)
            else -> Intent(this, OnboardLoginActivity::class.java)
        }
        // Every incoming extra is copied first. The NOTI_TO_RECORD put afterwards overrides any
        // copied value under that key.
        intent.extras?.let { next.putExtras(it) }
        // 걸음 알림의 START_VIEW 는 메인에서 NOTI_TO_RECORD (기록 화면의 기록 종류) 로 읽는다
        RECORD_OF_START_VIEW[intent.getStringExtra(SeoulHealthForegroundService.START_VIEW)]
            ?.let { next.putExtra(IntentKeyValue.NOTI_TO_RECORD, it) }
        // isAuditVersion is read at the moment of navigation, not when the check finished.
        startActivity(next.putExtra("IS_AUDIT_VERSION", viewModel.isAuditVersion.value))
        finish()
    }

    companion object {
        private const val SERVICE_UNAVAILABLE = 503
        /**
         * For example, a START_VIEW of NOTI_WATER maps to RecordFragment.WATER. A missing or
         * unlisted START_VIEW gives null, so no NOTI_TO_RECORD is added.
         */
        private val RECORD_OF_START_VIEW = with(SeoulHealthForegroundService) {
            mapOf(NOTI_WEIGHT to RecordFragment.WEIGHT, NOTI_FOOD to RecordFragment.MEALS,
                NOTI_WATER to RecordFragment.WATER, NOTI_EYEBODY to RecordFragment.NOON_BODY)
        }
    }
}
