package kr.go.tornelin.healthcare.v2.presentation.healthinfo.complete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kr.go.tornelin.healthcare.databinding.FragmentHealthInfoCompleteBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import kr.go.tornelin.healthcare.v2.extension.showErrorDialog
import kr.go.tornelin.healthcare.v2.extension.viewLifeCycle
import kr.go.tornelin.healthcare.v2.extension.viewLifeCycleScope
import kr.go.tornelin.healthcare.v2.presentation.healthinfo.HealthCompleteButton
import kr.go.tornelin.healthcare.v2.presentation.healthinfo.HealthInfoEffect
import kr.go.tornelin.healthcare.v2.presentation.healthinfo.HealthInfoViewModel

/**
 * 건강 정보 설정 완료 화면을 담당하는 Fragment
 *
 * 키, 체중, BMI 설정을 완료한 후 사용자에게 결과를 보여주고,
 * 포인트를 받을 수 있도록 합니다.
 */
class HealthInfoCompleteFragment : BaseFragment<FragmentHealthInfoCompleteBinding>() {

    /** Activity 범위 ViewModel 인스턴스 */
    private val activityViewModel: HealthInfoViewModel by activityViewModels()

    override fun setBinding(layoutInflater: LayoutInflater): FragmentHealthInfoCompleteBinding {
        return FragmentHealthInfoCompleteBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both collectors run in viewLifeCycleScope, so they end with that scope and are launched
        // again for each new view.
        collectState()
        collectEffect()

        initViews()
    }

    /**
     * View 초기화를 수행합니다.
     * 포인트 받기 버튼의 클릭 리스너를 설정합니다.
     */
    private fun initViews() = with(binding) {
        tvPointButton.setOnClickListener {
            activityViewModel.onClickCompletePointButton()
        }
    }

    /**
     * ViewModel의 Effect를 수집합니다.
     * 에러 상태를 처리하여 사용자에게 에러 다이얼로그를 표시합니다.
     */
    private fun collectEffect() {
        // Effects other than CommonError are ignored on this screen. flowWithLifecycle pauses
        // collection while viewLifeCycle is below STARTED.
        activityViewModel.effect
            .flowWithLifecycle(viewLifeCycle)
            .onEach { effect ->
                when (effect) {
                    is HealthInfoEffect.CommonError -> showErrorDialog()
                    else -> Unit
                }
            }
            .launchIn(viewLifeCycleScope)
    }

    /**
     * ViewModel의 상태를 수집하여 UI를 업데이트합니다.
     * BMI 결과와 포인트 버튼 상태를 관찰합니다.
     */
    private fun collectState() = with(activityViewModel) {
        healthInfoGoal
            .flowWithLifecycle(viewLifeCycle)
            .onEach { healthInfoGoal ->
                healthInfoGoal?.let {
                    setCompleteViews(healthInfoGoal)
                }
            }
            .launchIn(viewLifeCycleScope)

        // The click listener only forwards the tap. The enabled state and the label both follow
        // this flow.
        healthInfoCompleteButton
            .flowWithLifecycle(viewLifeCycle)
            .onEach { completeButton ->
                setPointButton(completeButton)
            }
            .launchIn(viewLifeCycleScope)
    }

    /**
     * 완료 화면의 UI 요소들을 설정합니다.
     *
     * @param healthInfoGoal 사용자의 BMI 결과 정보
     */
    private fun setCompleteViews(healthInfoGoal: HealthInfoGoal) = with(binding) {
        // The title uses the stored achievement type, not one recomputed from bmi and bmiGoal.
        val type = healthInfoGoal.bmiGoalAchievement

        bmiGraph.apply {
            setBmiType(healthInfoGoal.bmi)
            setBmiGoalType(healthInfoGoal.bmiGoal)
        }

        tvTitle.text = getString(type.stringResId)
        // Float.toString always shows a decimal part, so 170f becomes "170.0".
        tvHeightValue.text = healthInfoGoal.height.toString()
        tvWeightValue.text = healthInfoGoal.weight.toString()

        // Confetti is only ever shown here, never hidden. It stays visible for this view once any
        // emitted goal was achieved.
        if (healthInfoGoal.isAchieved) {
            lottieConfetti.visibility = View.VISIBLE
        }
    }

    /**
     * 포인트 받기 버튼의 상태를 설정합니다.
     *
     * @param completeButton 버튼의 상태 정보
     */
    private fun setPointButton(completeButton: HealthCompleteButton) {
        binding.tvPointButton.apply {
            isEnabled = completeButton.isEnabled
            text = completeButton.stringValue.asString(context)
        }
    }

    companion object {
        /**
         * HealthInfoCompleteFragment의 새 인스턴스를 생성합니다.
         *
         * @return HealthInfoCompleteFragment 인스턴스
         */
        fun newInstance() = HealthInfoCompleteFragment()
    }
}
