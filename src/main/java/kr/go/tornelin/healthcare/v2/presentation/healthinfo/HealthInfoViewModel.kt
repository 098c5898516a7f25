/*
 * Drives a health-goal screen that moves between start, setting and complete fragments and decides
 * which reward button the complete fragment shows. The goal comes from the SavedStateHandle at
 * construction or from the repository through checkHealthInfo. Either path then fetches the
 * reward-period flag and the goal point in separate coroutines and switches to the complete
 * fragment. The button state combines the goal with the period flag, so it is recomputed whenever
 * either changes. One-off UI actions go through a replaying SharedFlow, and a successful payment
 * marks the goal as rewarded with point 0.
 */
package kr.go.tornelin.healthcare.v2.presentation.healthinfo

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.util.CLog
import kr.go.tornelin.healthcare.v2.base.viewModel.BaseViewModel
import kr.go.tornelin.healthcare.v2.core.common.StringValue
import kr.go.tornelin.healthcare.v2.data.repository.HealthInfoRepositoryImpl
import kr.go.tornelin.healthcare.v2.domain.repository.health.HealthInfoRepository
import kr.go.tornelin.healthcare.v2.presentation.healthinfo.complete.HealthInfoGoal
import kr.go.tornelin.healthcare.v2.presentation.healthinfo.complete.toHealthInfoGoal

class HealthInfoViewModel(
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    companion object {
        /**
         * Key under which a HealthInfoGoal may be passed in. When a goal is present, init goes
         * straight to the complete fragment instead of starting from START.
         */
        const val EXTRA_HEALTH_INFO_GOAL = "EXTRA_HEALTH_INFO_GOAL"
        const val EXTRA_POINT_RECEIVED = "EXTRA_POINT_RECEIVED"
    }

    private val healthInfoRepository: HealthInfoRepository =
        HealthInfoRepositoryImpl()

    /**
     * Set to true only when a point dialog is sent, either by showPointPopup or by a payment with
     * a positive point. Nothing in this class resets it.
     */
    var isPointReceived : Boolean = false
        private set

    //화면 이동 및 토스트메시지같은 이펙트를 전달해주는 부분
    private val _effect = MutableSharedFlow<HealthInfoEffect>(
        replay = 1,
        extraBufferCapacity = 0,
    )
    val effect: SharedFlow<HealthInfoEffect> = _effect.asSharedFlow()

    //프래그먼트를 콘트롤하기 위한 변수
    private val _fragmentType = MutableStateFlow(HealthInfoFragmentType.START)
    val fragmentType = _fragmentType.asStateFlow()

    //건강 정보 변수
    private val _healthInfoGoal =
        MutableStateFlow(savedStateHandle.get<HealthInfoGoal>(EXTRA_HEALTH_INFO_GOAL))
    val healthInfoGoal = _healthInfoGoal.asStateFlow()

    /**
     * Starts false and is only set from the repository result, falling back to false on failure.
     * Until that result arrives, an achieved goal shows NotInRewardPeriodButton.
     */
    private val isInAchievementRewardPeriod = MutableStateFlow(false)

    //건강 정보 완료 버튼 데이터
    val healthInfoCompleteButton = combine(
        healthInfoGoal,
        isInAchievementRewardPeriod
    ) { goalResult, isInRewardPeriod ->
        //비었을때는 목표 미 달성 버튼 띄워주는 부분
        if (goalResult == null) return@combine HealthCompleteButton.NotAchievedButton

        // Cases are checked in order. Achieved, hasReceiveReward true and in period gives
        // RewardButton with the goal's point. hasReceiveReward false in period gives
        // AlreadyRewardedButton even when not achieved. Not achieved with hasReceiveReward true in
        // period gives NotAchievedButton. Outside the period, an achieved goal gives
        // NotInRewardPeriodButton.
        val isAchieved = goalResult.isAchieved
        val hasReceiveReward = goalResult.hasReceiveReward()
        val result = when {
            isAchieved && hasReceiveReward && isInRewardPeriod -> {
                HealthCompleteButton.RewardButton(goalResult.point)
            }
            hasReceiveReward.not() && isInRewardPeriod -> {
                HealthCompleteButton.AlreadyRewardedButton
            }
            !isAchieved -> {
                HealthCompleteButton.NotAchievedButton
            }
            else -> {
                HealthCompleteButton.NotInRewardPeriodButton
            }
        }

        // The stateIn below uses WhileSubscribed(0), which stops this combine as soon as the last
        // collector leaves and restarts it on the next one. The last computed button is kept in
        // between.
        return@combine result
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(0),
        //초기값으로 목표 미달성 버튼 넣어주는 부분
        initialValue = HealthCompleteButton.NotAchievedButton
    )

    //UI로부터 이벤트를 받는 부분 및 함수
    fun onClickStart() {
        updateFragmentType(HealthInfoFragmentType.SETTING)
    }

    fun onBackPressed() {
        // Any other fragment type does nothing.
        when (fragmentType.value) {
            HealthInfoFragmentType.START -> {
                sendEffect(HealthInfoEffect.Finish)
            }
            HealthInfoFragmentType.SETTING -> {
                sendEffect(HealthInfoEffect.ShowExitDialog)
            }
            HealthInfoFragmentType.COMPLETE -> {
                sendEffect(HealthInfoEffect.Finish)
            }
            else->Unit
        }
    }

    fun onClickCompletePointButton() {
        // A failed payment only sends CommonError. The goal is left unchanged, so the button keeps
        // offering the reward.
        viewModelScope.launch {
            val resultPostPayPoint = healthInfoRepository.postHealthGoalAchievementPoint()
            resultPostPayPoint.onSuccess {
                handleSuccessPayPoint()
            }
            resultPostPayPoint.onFailure {
                sendEffect(
                    HealthInfoEffect.CommonError
                )
            }
        }
    }

    /**
     * Kotlin runs initializers in source order, so this block must stay below the flows it reads.
     * The fragment switches at once, while the period and point arrive later and update the
     * button.
     */
    init {
        //전달 받은 값이 있으면 정보를 다시 불러오는대신 바로 완료 프래그먼트로 가게 해주는 부분
        if (healthInfoGoal.value != null) {
            moveToComplete()
            getIsInHealthGoalAchievementRewardPeriod()
            getHealthGoalPoint()
        }
    }

    //상태 업데이트 함수 부분
    fun moveToStart() {
        updateFragmentType(HealthInfoFragmentType.START)
    }

    fun moveToComplete() {
        updateFragmentType(HealthInfoFragmentType.COMPLETE)
    }

    //설정한 목표를 다시 불러와 완료 프래그먼트로 이동
    fun checkHealthInfo() {
        getHealthInfo()
    }

    fun showPointPopup(point:Int , message:StringValue.StringResource) {
        // Unlike handleSuccessPayPoint, this sends the dialog even for a zero point and leaves the
        // goal untouched.
        isPointReceived = true
        sendEffect(
            HealthInfoEffect.ShowPointDialog(
                point,
                message
            )
        )
    }

    //이펙트 호출 함수 (replay 값을 비우기 위해 이후 None을 보냄)
    private fun sendEffect(effect: HealthInfoEffect) {
        viewModelScope.launch {
            // A collector that subscribes later receives the trailing None from the single replay
            // slot, rather than re-running an earlier effect such as Finish.
            _effect.emit(effect)
            _effect.emit(HealthInfoEffect.None)
        }
    }

    //프래그먼트 상태 업데이트 함수 부분
    private fun updateFragmentType(fragmentType: HealthInfoFragmentType) {
        _fragmentType.value = fragmentType
    }

    //목표 달성 보상 기간인지 확인하는 함수 본문
    private fun getIsInHealthGoalAchievementRewardPeriod() {
        viewModelScope.launch {
            val result = healthInfoRepository.getIsInHealthGoalAchievementRewardPeriod()
            result.onFailure {
                CLog.e(it.stackTraceToString())
            }
            // A failed call is logged and treated as being outside the reward period.
            isInAchievementRewardPeriod.value = result.getOrDefault(false)
        }
    }

    //포인트 지급 성공 시 팝업 띄워주는 함수 부분
    private fun handleSuccessPayPoint() {
        // With no goal there is nothing to mark as rewarded, so a successful payment is reported
        // as CommonError.
        if (healthInfoGoal.value != null) {
            val point = healthInfoGoal.value!!.point
            //포인트 있으면 포인트 팝업 띄워주기
            if (point > 0) {
                isPointReceived = true
                sendEffect(
                    HealthInfoEffect.ShowPointDialog(
                        point,
                        StringValue.StringResource(R.string.weight_point_popup_goal_success_description)
                    )
                )
            }
            // The popup above already captured the point, so zeroing it here does not change the
            // dialog. The goal then reads as rewarded with point 0.
            _healthInfoGoal.update { healthInfoGoal ->
                healthInfoGoal?.copy(
                    isRewarded = true,
                    point = 0
                )
            }
        } else {
            sendEffect(
                HealthInfoEffect.CommonError
            )
        }
    }

    //목표 포인트를 불러와 현재 목표에 반영
    private fun getHealthGoalPoint() {
        viewModelScope.launch {
            val resultGetHealthGoalPoint = healthInfoRepository.getHealthInfoGoalPoint()
            // A failed fetch is ignored and the earlier point stays. If the goal is null, the copy
            // yields null and the fetched point is dropped.
            if (resultGetHealthGoalPoint.isSuccess) {

                val point = resultGetHealthGoalPoint.getOrThrow()
                _healthInfoGoal.update { healthInfoGoal ->
                    healthInfoGoal?.copy(
                        point = point
                    )
                }
            }
        }
    }

    //건강 목표를 불러와 반영한 뒤 완료 프래그먼트로 이동
    private fun getHealthInfo() {
        viewModelScope.launch {
            val resultGetHealthInfo = healthInfoRepository.getHealthGoal()
            resultGetHealthInfo.onSuccess {
                val value = it.toHealthInfoGoal()
                // The goal is set before the two fetches below because getHealthGoalPoint copies
                // into the current goal and has no effect on null.
                _healthInfoGoal.value = value

                getIsInHealthGoalAchievementRewardPeriod()
                getHealthGoalPoint()
                // The switch does not wait for the period or point results. A failed getHealthGoal
                // changes nothing and leaves the current fragment in place.
                moveToComplete()
            }
        }

    }
}
