/*
 * Shows a non-swipeable pager of setting pages with a progress bar, both driven by the view model.
 * The screen position flow moves the pager to the matching page index, and the progress flow sets
 * the bar. Both collections follow the view lifecycle. initViews runs before collectState, so the
 * adapter is set before any page change arrives.
 */
package kr.go.tornelin.healthcare.v2.presentation.healthinfo.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kr.go.tornelin.healthcare.databinding.FragmentHealthInfoSettingBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import kr.go.tornelin.healthcare.v2.extension.viewLifeCycle
import kr.go.tornelin.healthcare.v2.extension.viewLifeCycleScope

class HealthInfoSettingFragment : BaseFragment<FragmentHealthInfoSettingBinding>() {

    enum class ScreenType {
        HEIGHT,
        WEIGHT,
        BMI;

        companion object {

            /**
             * An out-of-range index, e.g. 5 or -1, falls back to HEIGHT instead of throwing.
             */
            fun toScreenType(index: Int): ScreenType = values().getOrNull(index) ?: HEIGHT

            /**
             * Gives the declaration position: HEIGHT 0, WEIGHT 1, BMI 2.
             */
            fun ScreenType.fromScreenType(): Int = values().indexOf(this)
        }
    }

    private val viewModel: HealthInfoSettingViewModel by viewModels()

    override fun setBinding(layoutInflater: LayoutInflater): FragmentHealthInfoSettingBinding =
        FragmentHealthInfoSettingBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        collectState()
    }

    private fun collectState() {
        viewModel.screenPosition
            .flowWithLifecycle(viewLifeCycle)
            .onEach { type ->
                val position = with(ScreenType.Companion) { type.fromScreenType() }
                // Skips a -1 result, since it is not a valid page.
                if (position == -1) return@onEach
                // Scrolls only when the page differs, so a repeated emission does not replay the
                // animation.
                if (binding.vpHealthInfoSetting.currentItem != position) {
                    binding.vpHealthInfoSetting.setCurrentItem(position, true)
                }
            }.launchIn(viewLifeCycleScope)

        viewModel.settingProgress
            .flowWithLifecycle(viewLifeCycle)
            .onEach { progress ->
                binding.pbHealthInfoSetting.progress = progress
            }.launchIn(viewLifeCycleScope)
    }

    private fun initViews() {
        with(binding.vpHealthInfoSetting) {
            adapter = HealthInfoSettingAdapter(this@HealthInfoSettingFragment)
            // Pages change only through the view model's position flow.
            isUserInputEnabled = false // Prevent swipe
        }
    }

    companion object {

        fun newInstance() = HealthInfoSettingFragment()
    }
}
