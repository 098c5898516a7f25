/*
 * A category row on the write screen; its name is its identity when diffing.
 */
package kr.go.tornelin.healthcare.v2.presentation.counselings.write

data class HealthCounselingsCategory(
    val name: String,
    val isChecked: Boolean
)
