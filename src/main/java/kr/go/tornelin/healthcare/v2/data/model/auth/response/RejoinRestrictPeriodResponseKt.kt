/*
 * Converts a RejoinRestrictPeriodResponse into the domain RejoinRestrictPeriod, turning a null
 * period into 0.
 */
package kr.go.tornelin.healthcare.v2.data.model.auth.response

import kr.go.tornelin.healthcare.v2.domain.model.user.response.RejoinRestrictPeriod

fun RejoinRestrictPeriodResponse.toRejoinRestrictPeriod(): RejoinRestrictPeriod {
    return RejoinRestrictPeriod(
        rejoinRestrictPeriod = this.rejoinRestrictPeriod ?: 0
    )
}
