/*
 * Builds the app settings screen, with version status, links to other screens, and logout and
 * withdrawal entries shown only to logged-in users. onCreate sets the content view, wires the
 * click listeners, applies the visibility rules for login and version, and then starts collecting
 * view-model events. Logout first goes through a confirmation dialog whose OK sends today's step
 * count to the view model and clears stored smoking alarms. The view model's events then show or
 * hide a progress dialog, and on success they wipe user data and offer an app restart. A fast tap
 * sequence on a toolbar view reveals the translation entry.
 */
package kr.go.tornelin.healthcare.setting

import android.content.Intent
import kr.go.tornelin.healthcare.v2.base.activity.BindActivity
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.URLInfo
import kr.go.tornelin.healthcare.common.setStatusBarWhiteColor
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.common.util.KotlinUtils
import kr.go.tornelin.healthcare.common.util.Vaild
import kr.go.tornelin.healthcare.common.widget.ActionBarCustomView
import kr.go.tornelin.healthcare.databinding.ActivityAppSettingBinding
import kr.go.tornelin.healthcare.login.SecessionActivity
import kr.go.tornelin.healthcare.v2.db.model.SmokingDao
import kr.go.tornelin.healthcare.v2.presentation.alarm.AppNoticeSettingActivity
import kr.go.tornelin.healthcare.v2.presentation.policy.PolicyWebActivity
import kr.go.tornelin.healthcare.v2.presentation.setting.AppSettingEvent
import kr.go.tornelin.healthcare.v2.presentation.setting.AppSettingViewModel
import kr.go.tornelin.healthcare.v2.presentation.setting.translation.TranslationSettingActivity
import kr.go.tornelin.healthcare.v2.receive.NotificationAlarmReceiver
import kr.go.tornelin.healthcare.v2.util.dialog.CommonOneButtonDialog
import kr.go.tornelin.healthcare.v2.util.dialog.CommonTwoButtonDialog
import kr.go.tornelin.healthcare.v2.util.dialog.ProgressDialogV2
import kr.go.tornelin.healthcare.v2.util.login.LoginUtil

/**
 * The Hilt-generated base class performs field injection, so smokingDao is usable only after
 * super.onCreate has run.
 */
@AndroidEntryPoint(BindActivity::class)
class AppSettingActivity : Hilt_AppSettingActivity<ActivityAppSettingBinding>() {
    private val actionBarCustomView by lazy { ActionBarCustomView(this) }
    /**
     * The tap count and its reset job are used only by the five-tap handler in initActionBar.
     * timeLimit is the allowed gap between taps in milliseconds.
     */
    private var sequenceClickCount: Int = 0
    private var sequenceClickJob: Job? = null
    private val timeLimit: Long = 1000
    private val progressDialog by lazy { ProgressDialogV2() }

    @Inject
    lateinit var smokingDao: SmokingDao

    private val viewModel: AppSettingViewModel by viewModels()

    companion object {
        private const val DEV_MODE_SCHEME = "seoulhealth://devmode"
    }

    /**
     * initObserve runs last, so every view and listener exists before the first event arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
        checkLogin()
        checkVersionSetting()
        checkDebug()
        initObserve()
    }

    private fun initViews() {
        setStatusBarWhiteColor()
        initActionBar()
        initClickListeners()
    }

    override fun setBinding(layoutInflater: LayoutInflater): ActivityAppSettingBinding {
        return ActivityAppSettingBinding.inflate(layoutInflater)
    }

    private fun initObserve() {
        // The collection is tied to the activity's lifecycleScope, so it lasts as long as the
        // activity.
        lifecycleScope.launch {
            viewModel.event.collect {
                when (it) {
                    AppSettingEvent.Loading -> showProgressDialog()
                    AppSettingEvent.LogoutSuccess -> {
                        hideProgressDialog()
                        // User data is removed before the dialog appears, and that dialog's only
                        // button restarts the app.
                        LoginUtil.removeAllUserData(this@AppSettingActivity)
                        showOneButtonDialog(R.string.setting_sub19)
                    }

                    is AppSettingEvent.Failure -> {
                        hideProgressDialog()
                        // Any exception thrown while showing the error dialog is swallowed.
                        try {
                            showTwoButtonDialog(R.string.msg_error_network)
                        } catch (e: Exception) {
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    private fun initActionBar() {
        setSupportActionBar(binding.toolbar)
        actionBarCustomView.setTitleText(getString(R.string.setting_sub1))
        // Five taps within the time limit reveal the translation menu
        binding.vDevButton.setOnClickListener {
            sequenceClickCount++
            sequenceClickJob?.cancel()
            sequenceClickJob = lifecycleScope.launch {
                delay(timeLimit)
                sequenceClickCount = 0
                sequenceClickJob = null
                cancel()
            }
            if (sequenceClickCount == 5) {
                binding.llTranslation.isVisible = true
                sequenceClickCount = 0
                // Cancels the reset job launched by this same tap, because the count has already
                // been zeroed.
                sequenceClickJob?.cancel()
            }
        }
    }

    /**
     * The version text uses a fixed string. Login state is read once here, so the visibility does
     * not change until the activity is recreated.
     */
    private fun checkLogin() {
        binding.tvVersion.text =
            getString(R.string.setting_sub5).format("2.1.25")
        binding.llSetting.isVisible = LoginUtil.isLogin()
        binding.dvManage.isVisible = LoginUtil.isLogin()
    }

    private fun checkVersionSetting() {
        // isLatestVersion also blocks the store redirect in the clAppVersion listener.
        binding.tvVersionComment.text = when (viewModel.isLatestVersion) {
            true -> getString(R.string.setting_version_comment_is_latest_version)
            false -> getString(R.string.setting_version_comment_is_not_latest)
        }
    }

    private fun checkDebug() {
        // Both developer views are hidden on every launch.
        binding.dvDeveloper.isGone = true
        binding.llDeveloper.isGone = true
    }

    private fun initClickListeners() {
        binding.toolbar.findViewById<ImageView>(R.id.black_back_btn).setOnClickListener {
            finish()
        }

        binding.llTerms.setOnClickListener {
            startActivity(
                PolicyWebActivity.getIntent(
                    this, URLInfo.termsUrl
                )
            )
        }
        binding.llPrivacy.setOnClickListener {
            startActivity(
                PolicyWebActivity.getIntent(
                    this, URLInfo.privacyPolicyUrl
                )
            )
        }
        binding.llNotification.setOnClickListener {
            startActivity(Intent(this, AppNoticeSettingActivity::class.java))
        }
        binding.llLogout.setOnClickListener {
            showTwoButtonDialog(R.string.setting_sub18)
        }
        binding.llSecession.setOnClickListener {
            startActivity(Intent(this, SecessionActivity::class.java))
        }
        binding.llTranslation.setOnClickListener {
            startActivity(Intent(this, TranslationSettingActivity::class.java))
        }
        binding.llDeveloperMode.setOnClickListener {
            // runCatching absorbs the failure thrown when no installed app handles
            // DEV_MODE_SCHEME.
            runCatching {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(DEV_MODE_SCHEME)
                startActivity(intent)
            }
        }
        // The store page opens only when the view model reports that this is not the latest
        // version.
        binding.clAppVersion.setOnClickListener {
            if (viewModel.isLatestVersion) return@setOnClickListener
            KotlinUtils.openAppStoreProduct(this@AppSettingActivity)
        }
    }

    /**
     * 1버튼 팝업
     */
    private fun showOneButtonDialog(titleId: Int) {
        val dialog = CommonOneButtonDialog().apply {
            setMessageId(titleId)
            setOkListener(R.string.ok, CommonOneButtonDialog.ButtonType.Negative) {
                KotlinUtils.restartApp(this@AppSettingActivity)
            }
            isCancelable = false
        }
        // This affects the activity's own outside-touch behaviour, not the dialog's, which is set
        // through isCancelable.
        setFinishOnTouchOutside(false)
        dialog.showAllowingStateLoss(
            supportFragmentManager,
            AppSettingActivity::class.java.name
        )
    }

    /**
     * 2버튼 팝업
     */
    private fun showTwoButtonDialog(titleId: Int) {
        // This dialog serves both the logout confirmation and the network-error retry. Either way,
        // OK starts the foreground service and sends today's step count. Smoking cleanup runs only
        // for the logout message.
        val dialog = CommonTwoButtonDialog().apply {
            setMessageId(titleId)
            setCancelListener(R.string.cancle)
            setOkListener(R.string.setting_sub14) {
                KotlinUtils.startForegroundService(this@AppSettingActivity)
                updateStep()
                if (titleId == R.string.setting_sub18) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        // Each stored alarm is cancelled by its row id before the rows are
                        // deleted, because the ids are read from those rows.
                        val smokings = smokingDao.suspendSelect()
                        smokings.forEach { smoking ->
                            NotificationAlarmReceiver.cancelSmokingAlarm(smoking.id)
                        }
                        smokingDao.deleteAll()
                    }
                }
            }
        }
        dialog.showAllowingStateLoss(
            supportFragmentManager,
            AppSettingActivity::class.java.name
        )
    }

    private fun updateStep() {
        val dayTime = Vaild.getNowDayTime()
        // If no step count has been saved yet, 0 is sent.
        val todayStep = AppPreference.getInt("TODAY_STEP", 0)
        viewModel.updateStep(dayTime, todayStep)
    }

    private fun showProgressDialog() {
        // The visibility check prevents a second show when Loading arrives again. All dialogs
        // share the same fragment tag.
        if (progressDialog.isVisible.not()) {
            progressDialog.isCancelable = false
            progressDialog.showAllowingStateLoss(
                supportFragmentManager, AppSettingActivity::class.java.name
            )
        }
    }

    private fun hideProgressDialog() {
        // A dialog that was never shown or is already hidden is left alone, so a Failure without a
        // preceding Loading does nothing here.
        if (progressDialog.isVisible) {
            progressDialog.dismissAllowingStateLoss()
        }
    }

}
