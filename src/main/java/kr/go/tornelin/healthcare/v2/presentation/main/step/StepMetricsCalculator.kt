package kr.go.tornelin.healthcare.v2.presentation.main.step

/**
 * 걸음수 관련 계산을 담당하는 유틸리티 클래스
 */
object StepMetricsCalculator {

    private const val DEFAULT_HEIGHT = 160.0
    private const val CALORIES_DIVISOR = 30

    /**
     * 칼로리 계산
     * @param steps 걸음수
     * @return 칼로리
     */
    fun calculateCalories(steps: Int): Double {
        return steps.toDouble() / CALORIES_DIVISOR
    }

    /**
     * 이동거리 계산
     * @param steps 걸음수
     * @param height 키 (cm)
     * @return 이동거리 (m)
     */
    fun calculateWalkingDistance(steps: Int, height: Double): Double {
        val effectiveHeight = if (height == 0.0) DEFAULT_HEIGHT else height
        // Stride in metres is (height − 100) / 100. For example, 160 cm gives 0.6 m, so 1000 steps
        // make 600 m.
        return ((effectiveHeight - 100.0) * steps) / 100.0
    }

    /**
     * 이동시간 계산
     * @param steps 걸음수
     * @return 이동시간 (분)
     */
    fun calculateWalkingTime(steps: Int): Double {
        // Always uses the default height at 4000 m per hour, so 1000 steps take 9 minutes.
        return calculateWalkingDistance(steps, DEFAULT_HEIGHT) / 4000.0 * 60
    }
}
