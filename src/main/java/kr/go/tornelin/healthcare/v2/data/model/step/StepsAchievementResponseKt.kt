@file:JvmName("StepsAchievementResponseKt")

package kr.go.tornelin.healthcare.v2.data.model.step

import kr.go.tornelin.healthcare.v2.domain.model.step.StepsAchievementOutput

/**
 * 걸음 수 목표 달성 여부 응답 -> 도메인 모델 변환
 */
internal fun StepsAchievementResponse.toStepsAchievementOutput(): StepsAchievementOutput {
    // A missing date becomes an empty string, and a missing isAchieved counts as not achieved.
    return StepsAchievementOutput(
        date = this.date.orEmpty(),
        isAchieved = this.isAchieved ?: false
    )
}

/**
 * 걸음 수 목표 달성 여부 응답 리스트 -> 도메인 모델 리스트 변환
 */
internal fun List<StepsAchievementResponse>.toStepsAchievementOutput(): List<StepsAchievementOutput> {
    // Keeps the list's order and size, and defaults null fields per element.
    return map { it.toStepsAchievementOutput() }
}
