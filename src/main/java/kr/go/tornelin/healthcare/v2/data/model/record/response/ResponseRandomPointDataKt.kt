/*
 * Converts a random point response into UserRandomPoint, using 0 whenever the code or the whole
 * result is null.
 */
@file:JvmName("ResponseRandomPointDataKt")

package kr.go.tornelin.healthcare.v2.data.model.record.response

import kr.go.tornelin.healthcare.v2.domain.model.record.response.UserRandomPoint

fun ResponseRandomPointData.toUserRandomPoint(
) = UserRandomPoint(
    code = this.code ?:0,
    point = this.result?.point ?: 0,
)
