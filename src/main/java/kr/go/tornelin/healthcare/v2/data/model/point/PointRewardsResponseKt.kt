/*
 * Converts reward response items to domain rewards, replacing each null field with an empty
 * string.
 */
@file:JvmName("PointRewardsResponseKt")

package kr.go.tornelin.healthcare.v2.data.model.point

import kr.go.tornelin.healthcare.v2.domain.model.point.PointReward

/**
 * List<PointRewardsResponseItem> -> List<PointReward> 확장함수
 *
 */
fun List<PointRewardsResponseItem>.toPointRewards(): List<PointReward> = map {
    // Maps element by element, so order and size are kept, and an empty list yields an empty list.
    it.toPointReward()
}

/**
 * PointRewardsResponseItem -> PointReward 확장함수
 *
 */
fun PointRewardsResponseItem.toPointReward(): PointReward = PointReward(
    description = description ?: "",
    type = type ?: "",
    status = status ?: ""
)
