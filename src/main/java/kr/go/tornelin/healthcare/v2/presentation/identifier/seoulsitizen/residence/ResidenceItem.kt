/*
 * Holds one residence label and whether it is selected.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen.residence

data class ResidenceItem(
    val residence: String,
    val isSelected: Boolean = false,
)
