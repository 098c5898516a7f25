/*
 * Holds a rejoin restriction period that defaults to 5 when it is not given.
 */
package kr.go.tornelin.healthcare.v2.domain.model.user.response

data class RejoinRestrictPeriod(
    val rejoinRestrictPeriod: Int = DEFAULT_PERIOD
) {
    companion object {
        private const val DEFAULT_PERIOD = 5
    }
}
