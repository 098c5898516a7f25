/*
 * Sealed set of effects the health info screen can emit, so a `when` over them can be exhaustive;
 * only ShowPointDialog carries data.
 */
package kr.go.tornelin.healthcare.v2.presentation.healthinfo

import kr.go.tornelin.healthcare.v2.core.common.StringValue

sealed interface HealthInfoEffect {

    object Finish : HealthInfoEffect

    /**
     * Holds an integer point value with a string-resource message.
     */
    data class ShowPointDialog(
        val point: Int,
        val message: StringValue.StringResource
    ) : HealthInfoEffect

    object ShowExitDialog : HealthInfoEffect

    object CommonError : HealthInfoEffect

    object None : HealthInfoEffect
}
