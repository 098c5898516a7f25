/*
 * Maps ResponsePoint to the domain Point, turning a null currentPoint into 0.
 */
@file:JvmName("ResponsePointKt")

package kr.go.tornelin.healthcare.v2.data.model.user.response

import kr.go.tornelin.healthcare.v2.domain.model.user.response.Point

fun ResponsePoint.toPoint(): Point = Point(
    currentPoint = currentPoint ?: 0
)
