/*
 * Runs a three-step health info flow in one fragment container. It swaps the START, SETTING or
 * COMPLETE fragment whenever the view model's fragmentType flow emits. The system back button and
 * the app bar back icon both just call viewModel.onBackPressed. The view model answers through its
 * effect flow with Finish, ShowExitDialog or ShowPointDialog, and two separate collectors split
 * those cases between them. On Finish, the view model's goal and point flag go back as the
 * activity result before the screen closes. The optional goal given to newIntent and the returned
 * goal use the same extra key.
 */
package kr.go.tornelin.healthcare.v2.presentation.healthinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.setStatusBarWhiteColor
import kr.go.tornelin.healthcare.databinding.ActivityHealthInfoBinding
import kr.go.tornelin.healthcare.databinding.LayoutCommonSeoulhealthAppbarBinding
import kr.go.tornelin.healthcare.v2.base.activity.BindActivity
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarLayout
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarMenu
import kr.go.tornelin.healthcare.v2.core.common.StringValue
import kr.go.tornelin.healthcare.v2.presentation.healthinfo.complete.HealthInfoCompleteFragment
import kr.go.tornelin.healthcare.v2.presentation.healthinfo.complete.HealthInfoGoal
import kr.go.tornelin.healthcare.v2.presentation.healthinfo.setting.HealthInfoSettingFragment
import kr.go.tornelin.healthcare.v2.presentation.healthinfo.start.HealthInfoStartFragment
import kr.go.tornelin.healthcare.v2.util.dialog.CommonTwoButtonDialog
import kr.go.tornelin.healthcare.v2.util.dialog.RewardPointDialog

class HealthInfoActivity : BindActivity<ActivityHealthInfoBinding>(), AppBarLayout {

    private val viewModel: HealthInfoViewModel by viewModels()

    /**
     * The callback is enabled from creation, so a system back press reaches the view model instead
     * of closing the activity. The view model then decides whether to finish or to prompt.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onBackPressed()
        }
    }

    companion object {
        private const val EXIT_DIALOG_TAG = "EXIT_DIALOG_TAG"

        /**
         * The goal is optional. The view model reads it under EXTRA_HEALTH_INFO_GOAL, the same key
         * that setResultAndSendHealthInfoGoal writes on the way out.
         */
        fun newIntent(
            context: Context,
            healthInfoGoal: HealthInfoGoal? = null,
        ): Intent = Intent(context, HealthInfoActivity::class.java).apply {
            putExtra(HealthInfoViewModel.EXTRA_HEALTH_INFO_GOAL, healthInfoGoal)
        }
    }

    override val appBarBinding: LayoutCommonSeoulhealthAppbarBinding
        get() = binding.appbar

    override fun setBinding(layoutInflater: LayoutInflater): ActivityHealthInfoBinding =
        ActivityHealthInfoBinding.inflate(layoutInflater)

    /**
     * initViews sets up the app bar before any collector starts. flowWithLifecycle keeps each
     * collector active only while the activity is at least STARTED, and it restarts the collector
     * when the activity returns to that state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        initBackPressedDispatcher()
        collectState()
        collectEffect()
    }

    override fun initAppBarLayout() {
        setAppBarTitleText(R.string.health_info_appbar_title)
        setAppBarTitleTextColor(R.color.c_333333)
        setAppBarBackgroundColor(R.color.white)
        setAppBarHeight(48)
        // The back icon calls the same view model handler as the system back button, so both paths
        // end in the same Finish or exit dialog decision.
        addMenuToLeft(
            AppBarMenu.IconStyle(
                iconRes = R.drawable.ic_back_black,
                onClick = { viewModel.onBackPressed() },
            ),
        )
    }

    private fun initViews() {
        setStatusBarWhiteColor()
        initAppBarLayout()
    }

    private fun initBackPressedDispatcher() {
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    /**
     * Besides fragment switching, this also collects the Finish and ShowExitDialog effects.
     */
    private fun collectState() {
        viewModel.fragmentType
            .flowWithLifecycle(lifecycle)
            .onEach { type ->
                val fragment = when (type) {
                    HealthInfoFragmentType.START -> HealthInfoStartFragment.newInstance()
                    HealthInfoFragmentType.SETTING -> HealthInfoSettingFragment.newInstance()
                    HealthInfoFragmentType.COMPLETE -> HealthInfoCompleteFragment.newInstance()
                }

                // 현재 Fragment와 새로 추가할 Fragment의 타입이 같으면 무시
                val currentFragment =
                    supportFragmentManager.findFragmentById(binding.fcvHealthInfo.id)
                // Classes are compared, not instances, because each emission builds a fresh
                // fragment. Without this check, a repeated type, such as a re-delivery after
                // collection restarts on STARTED, would replace the visible fragment and reset its
                // state.
                if (currentFragment?.javaClass == fragment.javaClass) {
                    return@onEach
                }

                // Fragment가 다르면 교체
                supportFragmentManager.beginTransaction().apply {
                    setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    replace(binding.fcvHealthInfo.id, fragment)
                    commit()
                }
            }
            .launchIn(lifecycleScope)

        // effect is collected here and again in collectEffect. Each when block ignores the cases
        // the other one handles through its else branch.
        viewModel.effect
            .flowWithLifecycle(lifecycle)
            .onEach { effect ->
                when (effect) {
                    is HealthInfoEffect.Finish -> {
                        setResultAndSendHealthInfoGoal()
                        finish()
                    }

                    is HealthInfoEffect.ShowExitDialog -> {
                        showExitDialog()
                    }

                    else -> {}
                }
            }
            .launchIn(lifecycleScope)
    }

    private fun showExitDialog() {
        // The tag lookup stops a second exit dialog from being stacked when ShowExitDialog arrives
        // while one is already showing.
        if (supportFragmentManager.findFragmentByTag(EXIT_DIALOG_TAG) != null) {
            return
        }

        CommonTwoButtonDialog().apply {
            setTitleId(R.string.health_info_exit_dialog_title)
            setMessageId(R.string.health_info_exit_dialog_description)
            setOkListener(R.string.health_info_exit_dialog_positive_button)
            // Only the negative button gets a callback here. It sends the flow back to the start
            // step through moveToStart.
            setCancelListener(R.string.health_info_exit_dialog_negative_button) {
                viewModel.moveToStart()
            }
        }.showAllowingStateLoss(supportFragmentManager, EXIT_DIALOG_TAG)
    }

    /**
     * The goal and point flag are read at finish time, so the result reflects the view model's
     * latest values, not the goal passed in at launch.
     */
    private fun setResultAndSendHealthInfoGoal() {
        setResult(RESULT_OK, Intent().apply {
            putExtra(HealthInfoViewModel.EXTRA_HEALTH_INFO_GOAL, viewModel.healthInfoGoal.value)
            putExtra(HealthInfoViewModel.EXTRA_POINT_RECEIVED, viewModel.isPointReceived)
        })
    }

    private fun collectEffect() {
        viewModel.effect
            .flowWithLifecycle(lifecycle)
            .onEach { effect ->
                when (effect) {
                    is HealthInfoEffect.ShowPointDialog -> {
                        showPointDialog(effect.point, effect.message)
                    }

                    else -> Unit
                }
            }
            .launchIn(lifecycleScope)
    }

    /**
     * message wraps a string resource, so only its resId reaches the dialog. Each ShowPointDialog
     * effect shows a new dialog, tagged with the class's simple name.
     */
    private fun showPointDialog(point: Int, message: StringValue.StringResource) {
        RewardPointDialog().apply {
            setMessageId(message.resId)
            setOkListener(R.string.ok)
            setPoint(point)
        }.showAllowingStateLoss(supportFragmentManager, RewardPointDialog::class.java.simpleName)
    }
}
