package kr.go.tornelin.healthcare.v2.data.model.step

import com.google.gson.annotations.SerializedName

/**
 * 일일 걸음수 목록을 담는 요청 모델
 */
data class DailyStepsRequest(

    @SerializedName("dailySteps")
    val dailySteps: List<DailyStep>
) {


    /**
     * 일일 걸음수 데이터
     *
     * @property date 날짜
     * @property step 걸음 수
     * @property kcal 소모 칼로리
     * @property minutes 활동 시간(분)
     */
    data class DailyStep(

        @SerializedName("date")
        val date: String,
        @SerializedName("step")
        val step: Int,
        @SerializedName("kcal")
        val kcal: Double,
        @SerializedName("minutes")
        val minutes: Double
    )
}
