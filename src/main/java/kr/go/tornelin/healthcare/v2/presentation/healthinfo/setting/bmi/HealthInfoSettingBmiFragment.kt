/*
 * Shows one BMI step of a setting flow: a list of BMI choices, a BMI graph, and before and next
 * buttons. Choices, the enabled state of next, and the graph value all come from a
 * HealthInfoSettingViewModel owned by the parent fragment, and taps go back to that same view
 * model. Results of sending the data arrive as effects, which either open an error dialog or ask
 * the activity-scoped HealthInfoViewModel to show a point popup and recheck health info.
 */
package kr.go.tornelin.healthcare.v2.presentation.healthinfo.setting.bmi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.databinding.FragmentHealthInfoSettingBmiBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import kr.go.tornelin.healthcare.v2.core.common.StringValue
import kr.go.tornelin.healthcare.v2.extension.getViewLifeCycle
import kr.go.tornelin.healthcare.v2.extension.getViewLifeCycleScope
import kr.go.tornelin.healthcare.v2.extension.showErrorDialog
import kr.go.tornelin.healthcare.v2.presentation.healthinfo.HealthInfoViewModel
import kr.go.tornelin.healthcare.v2.presentation.healthinfo.setting.HealthInfoSettingEffect
import kr.go.tornelin.healthcare.v2.presentation.healthinfo.setting.HealthInfoSettingViewModel

class HealthInfoSettingBmiFragment :
    BaseFragment<FragmentHealthInfoSettingBmiBinding>() {
    companion object {
        fun newInstance() =
            HealthInfoSettingBmiFragment()
    }

    private val activityViewModel: HealthInfoViewModel by activityViewModels()

    /**
     * Assigned only in initViewModel; with no parent fragment it stays unset, and any later access
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: HealthInfoSettingViewModel

    override fun setBinding(layoutInflater: LayoutInflater): FragmentHealthInfoSettingBmiBinding {
        return FragmentHealthInfoSettingBmiBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run first, because initViews listeners and both collectors read the lateinit
        // viewModel.
        initViewModel()
        initViews()
        collectState()
        collectEffect()
    }

    private fun collectEffect() {
        viewModel.effect.flowWithLifecycle(
            getViewLifeCycle(this)
        ).onEach { effect ->
            when (effect) {
                is HealthInfoSettingEffect.SuccessSendHealthInfo -> {
                    // A point of zero or less skips the popup, but checkHealthInfo below still
                    // runs in both cases.
                    if (effect.point > 0) {
                        activityViewModel.showPointPopup(
                            effect.point,
                            StringValue.StringResource(R.string.weight_point_popup_goal_setting_description)
                        )
                    }
                    activityViewModel.checkHealthInfo()
                }

                is HealthInfoSettingEffect.AlreadyExistHealthInfo -> {
                    // Both error effects end in the same dialog.
                    showErrorDialog()
                }

                is HealthInfoSettingEffect.CommonError -> {
                    showErrorDialog()
                }

                else -> {}
            }
        }.launchIn(getViewLifeCycleScope(this))
    }

    private fun collectState() {
        // flowWithLifecycle defaults to STARTED, so updates pause while the view is stopped and
        // resume later.
        viewModel.isBmiButtonEnabled.flowWithLifecycle(
            getViewLifeCycle(this)
        ).onEach { enable ->
            binding.tvNext.isEnabled = enable
        }.launchIn(getViewLifeCycleScope(this))

        viewModel.bmiSelects.flowWithLifecycle(
            getViewLifeCycle(this)
        ).onEach { bmiSelects ->
            val adapter = binding.rvHealthInfoSettingSelectBmi.adapter as? HealthInfoSettingBmiSelectAdapter
            adapter?.submitList(bmiSelects)
        }.launchIn(getViewLifeCycleScope(this))

        // Collected only while RESUMED, unlike the flows above; a null bmi leaves the graph as it
        // was.
        viewModel.bmi.flowWithLifecycle(
            getViewLifeCycle(this), Lifecycle.State.RESUMED
        ).onEach { bmi ->
            bmi?.let {
                binding.healthInfoBmiGraph.setBmiType(it)
            }
        }.launchIn(getViewLifeCycleScope(this))
    }

    private fun initViewModel() {
        // Using the parent as owner returns the same instance the parent and any sibling fragment
        // get from it.
        parentFragment?.let {
            viewModel = ViewModelProvider(it)[HealthInfoSettingViewModel::class.java]
        }
    }

    private fun initViews() {
        binding.rvHealthInfoSettingSelectBmi.apply {
            // The adapter keeps no selection itself: a tap goes to the view model, and the updated
            // list comes back through bmiSelects.
            adapter = HealthInfoSettingBmiSelectAdapter {
                viewModel.setBmiSelect(it)
            }
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
            // With no item animator, checked-state changes redraw without the default change
            // animation.
            itemAnimator = null
        }

        binding.tvBefore.setOnClickListener {
            viewModel.onClickBmiBefore()
        }

        binding.tvNext.setOnClickListener {
            viewModel.onClickBmiNext()
        }
    }
}
