package kr.go.tornelin.healthcare.v2.presentation.healthinfo.complete

import androidx.annotation.StringRes
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.v2.presentation.healthinfo.setting.bmi.HealthInfoBmi
import kr.go.tornelin.healthcare.v2.presentation.healthinfo.setting.bmi.HealthInfoBmiType

/**
 * BMI 목표 달성 타입을 정의하는 enum 클래스
 *
 * 이 클래스는 BMI 목표 달성 결과를 나타내며, 각 상태에 따른 UI 표시와 로직 처리를 위해 사용됩니다.
 *
 * @property stringResId 각 결과 타입에 대응하는 문자열 리소스 ID
 */
enum class BmiGoalAchievementType(
    @StringRes val stringResId: Int
) {
    /** 목표 달성 성공 상태 */
    SUCCESS(R.string.health_info_archive_goal_success),

    /** 목표 달성을 위해 체중 증가가 필요한 상태 */
    GAIN_WEIGHT(R.string.health_info_archive_goal_gain_weight),

    /** 목표 달성을 위해 체중 감소가 필요한 상태 */
    LOSE_WEIGHT(R.string.health_info_archive_goal_lose_weight);

    companion object {
        /**
         * 문자열을 BmiGoalAchievementType enum 값으로 변환합니다.
         *
         * @param value 변환할 문자열 (enum 이름)
         * @return 변환된 BmiGoalAchievementType enum 값
         */
        fun fromString(value: String): BmiGoalAchievementType {
            // Exact, case-sensitive match on the enum name. "SUCCESS", an empty string or any
            // unknown value all fall back to SUCCESS instead of throwing, unlike valueOf.
            return when (value) {
                "GAIN_WEIGHT" -> GAIN_WEIGHT
                "LOSE_WEIGHT" -> LOSE_WEIGHT
                else -> SUCCESS
            }
        }

        /**
         * 현재 BMI와 목표 BMI 타입을 기반으로 달성 타입을 결정합니다.
         *
         * @param currentBmi 현재 BMI 정보
         * @param goalBmiType 목표 BMI 타입
         * @return 달성 결과 타입 (성공, 체중증가필요, 체중감소필요 중 하나)
         */
        fun getAchievementType(
            currentBmi: HealthInfoBmi,
            goalBmiType: HealthInfoBmiType,
        ): BmiGoalAchievementType {
            val type = currentBmi.type
            // Only levels are compared. A current level below the goal needs weight gain and one
            // above it needs loss. Two different types sharing a level count as SUCCESS, even
            // though isAchieved compares the types themselves.
            return when {
                type.level < goalBmiType.level -> GAIN_WEIGHT
                type.level > goalBmiType.level -> LOSE_WEIGHT
                else -> SUCCESS
            }
        }
    }
}
