/*
 * A local photo path paired with a key that stays mutable.
 */
package kr.go.tornelin.healthcare.v2.presentation.counselings.write

data class HealthCounselingsPhoto(
    var key: String = "",
    val localPath: String
)
