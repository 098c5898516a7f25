/*
 * Maps a condition response into the domain UserCondition, replacing a missing code with 0.
 */
package kr.go.tornelin.healthcare.v2.data.model.record.response

import kr.go.tornelin.healthcare.v2.domain.model.record.response.UserCondition

fun ResponseConditionData.toUserCondition(): UserCondition {
    return UserCondition(
        code = code ?: 0,
        result = result?.let {
            UserCondition.Result(
                emotion = it.emotion ?: "",
                contents = it.contents ?: ""
            )
        }
    )
}
