/*
 * Lists the three health info fragment types; ordinals follow declaration order.
 */
package kr.go.tornelin.healthcare.v2.presentation.healthinfo

enum class HealthInfoFragmentType {
    START,
    SETTING,
    COMPLETE
}
