package kr.go.tornelin.healthcare.main

import kr.go.tornelin.healthcare.v2.presentation.main.step.StepPointType

private class StepPointPopupAction(
    private val type: StepPointType,
    private val activity: MainActivity
) : () -> Unit {

    /**
     * ---------------------
     * 걸음 포인트 팝업 버튼
     * ---------------------
     * - 주간/월간 걸음 포인트인 경우 스토어 리뷰 팝업 노출
     */
    override fun invoke() {
        // Only the three walking reward types open the review popup. Every other type leaves the
        // button doing nothing.
        when (type) {
            StepPointType.WALK_WEEKLY, StepPointType.WALK_MONTHLY, StepPointType.WALK_MONTHLY_20 -> activity.showStoreReviewPopup()
            else -> Unit
        }
    }
}
