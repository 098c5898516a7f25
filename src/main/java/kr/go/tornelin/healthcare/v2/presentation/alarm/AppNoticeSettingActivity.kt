/*
 * Shows the notification settings screen, with three switches stored under AppPreference keys that
 * default to on when unset. Turning the master switch on or off also registers or unregisters this
 * device and user with PushManager. onCreate builds the app bar and switches first, then starts
 * collecting the view model's flows. A loading flag disables the master switch while it is true.
 * Point effects from the view model open either a reward dialog or a bottom sheet.
 */
package kr.go.tornelin.healthcare.v2.presentation.alarm

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.base.SHCPApplication
import kr.go.tornelin.healthcare.common.UserData
import kr.go.tornelin.healthcare.common.setStatusBarWhiteColor
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.databinding.ActivityAllAlramSettingBinding
import kr.go.tornelin.healthcare.databinding.LayoutCommonSeoulhealthAppbarBinding
import kr.go.tornelin.healthcare.v2.base.activity.BindActivity
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarLayout
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarMenu
import kr.go.tornelin.healthcare.v2.util.dialog.RewardPointDialog
import timber.log.Timber

class AppNoticeSettingActivity : BindActivity<ActivityAllAlramSettingBinding>(),
    AppBarLayout {

    /**
     * Read by collectState and collectEffect, which collect its flows only while the activity is
     * at least STARTED, because flowWithLifecycle defaults to that state.
     */
    private val viewModel by viewModels<AppNoticeSettingViewModel>()

    /** 사용자 ID */
    private val userId: String
        get() = UserData.mId ?: ""

    /** 사용자 닉네임 */
    private val userNickName: String
        get() = UserData.mNickName ?: ""

    /**
     * The back icon forwards to onBackPressedDispatcher, so any registered back callbacks run
     * before the screen closes.
     */
    override fun initAppBarLayout() {
        setAppBarTitleText(getString(R.string.all_alarm_appbar_title))
        addMenuToLeft(
            AppBarMenu.IconStyle(
                iconRes = R.drawable.ic_back_black,
                onClick = onBackPressedDispatcher::onBackPressed,
            ),
        )
    }

    override val appBarBinding: LayoutCommonSeoulhealthAppbarBinding get() {
        return binding.clAppBar
    }

    override fun setBinding(layoutInflater: LayoutInflater): ActivityAllAlramSettingBinding {
        return ActivityAllAlramSettingBinding.inflate(layoutInflater)
    }

    /**
     * initViews runs before collection starts, so each switch already shows its stored value when
     * the loading flag first arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initAppBarLayout()
        initViews()
        setStatusBarWhiteColor(this)
        collectState()
        collectEffect()
    }

    private fun collectState() {
        viewModel.pushReceive
            .flowWithLifecycle(lifecycle)
            .onEach { }
            .launchIn(lifecycleScope)

        // 로딩 중에는 전체 알림 스위치 비활성화
        viewModel.isLoading
            .flowWithLifecycle(lifecycle)
            .onEach { isLoading ->
                binding.swAllAlarmSetting.isEnabled = !isLoading
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Every effect type is handled in this when block, so adding a new AllAlarmSettingEffect
     * subtype means adding a branch here.
     */
    private fun collectEffect() {
        viewModel.effect
            .flowWithLifecycle(lifecycle)
            .onEach { effect ->
                when (effect) {
                    is AllAlarmSettingEffect.ShowPoint -> {
                        // The result is set before the dialog is shown, so the caller receives
                        // RESULT_OK even if the user leaves while the dialog is still open.
                        setResult(Activity.RESULT_OK)
                        showPointDialog(effect.point)
                    }
                    is AllAlarmSettingEffect.ShowPointBottomSheet -> {
                        showPointBottomSheet(effect.point)
                    }
                }
            }.launchIn(lifecycleScope)
    }

    private fun showPointBottomSheet(point: Int) {
        // The tag lookup keeps a repeated ShowPointBottomSheet effect from stacking a second sheet
        // while one is still attached.
        if (supportFragmentManager.findFragmentByTag(AppNoticeSettingPointBottomSheet.TAG) == null) {
            AppNoticeSettingPointBottomSheet.newInstance(point)
                .show(supportFragmentManager, AppNoticeSettingPointBottomSheet.TAG)
        }
    }

    private fun showPointDialog(point: Int) {
        RewardPointDialog().apply {
            setMessageId(R.string.all_alarm_point_title)
            setOkListener(R.string.ok)
            setPoint(point)
            this.showAllowingStateLoss(supportFragmentManager, "RewardPointDialog")
        }
    }

    private fun initViews() {
        // A missing key reads as true, so a fresh install starts with all notifications on.
        val allAlarmSettingState = AppPreference.getBoolean("PUSH_ON_OFF", true)

        // 알림 ON/OFF에 대한 설명 동적 적용
        binding.swAllAlarmSetting.isChecked = allAlarmSettingState
        // The push call runs on every screen open, not only when the user toggles. A stored true
        // re-registers the device, and a stored false unregisters it again.
        updateSwitchState(allAlarmSettingState)
        // This listener is attached only after isChecked is assigned, so the initial assignment
        // does not trigger it. It saves the key here, and updateSwitchState saves it a second
        // time.
        binding.swAllAlarmSetting.setOnCheckedChangeListener { buttonView, isChecked ->
            Timber.v("swAllAlarmSetting isChecked : $isChecked")
            AppPreference.edit().putBoolean("PUSH_ON_OFF", isChecked).apply()
            updateSwitchState(isChecked)
        }

        //목표 달성 알림
        val stepGoalState = AppPreference.getBoolean("PUSH_STEP_GOAL_ON_OFF", true)
        // The goal and mindfulness switches only save their own keys and never call PushManager.
        binding.swGoal.isChecked = stepGoalState
        binding.swGoal.setOnCheckedChangeListener { buttonView, isChecked ->
            Timber.v("swGoal isChecked : $isChecked")
            AppPreference.edit().putBoolean("PUSH_STEP_GOAL_ON_OFF", isChecked).apply()
        }

        //매일명상 알림
        val mindfulnessState = AppPreference.getBoolean("PUSH_MINDFULNESS_ON_OFF", true)
        binding.swMindfulness.isChecked = mindfulnessState
        binding.swMindfulness.setOnCheckedChangeListener { buttonView, isChecked ->
            Timber.v("swMindfulness isChecked : $isChecked")
            AppPreference.edit().putBoolean("PUSH_MINDFULNESS_ON_OFF", isChecked).apply()
        }
    }

    /** 알림 ON/OFF에 대한 설명 동적 적용 */
    private fun updateSwitchState(isChecked: Boolean) {
        Timber.v("updateSwitchState isChecked : $isChecked")

        binding.tvAllAlarmSettingContent.text =
                if (isChecked) getString(R.string.all_alarm_description_on)
                else getString(R.string.all_alarm_description_off)
        // This saves the same value the listener has just written. On the first call from
        // initViews, it writes back the value that was read.
        AppPreference.edit().putBoolean("PUSH_ON_OFF", isChecked).apply()

        // 스위치 상태에 따라 푸시 등록 및 해지
        if (isChecked) {
            // Registration passes userId and userNickName, which become empty strings when
            // UserData has no value.
            m.client.push.library.PushManager.getInstance().registerServiceAndUser(
                SHCPApplication.getInstance(),
                userId,
                userNickName,
            )
            Timber.i( "push register user and service")
        } else {
            // The user is unregistered first, and then the push service is unregistered for the
            // application.
            m.client.push.library.PushManager.getInstance().unregisterPushUser(
                SHCPApplication.getInstance(),
                userId,
                userNickName,
            )
            m.client.push.library.PushManager.getInstance()
                .unregisterPushService(SHCPApplication.getInstance())
            Timber.i( "push unregister user and service")
        }
    }
}
