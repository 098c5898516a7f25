/*
 * Immutable request value pairing one date string with a list of keys.
 */
package kr.go.tornelin.healthcare.v2.domain.model.record.request

data class UploadEyesBodyInput(
    val date: String,
    val keys: List<String>,
)
