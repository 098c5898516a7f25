/*
 * Data for one point-benefit row; a blank description makes the row use the type's default text.
 */
package kr.go.tornelin.healthcare.v2.presentation.home

data class PointBenefitItem(
    val type: PointBenefitType,
    val description: String,
    val status: PointBenefitStatus
)
