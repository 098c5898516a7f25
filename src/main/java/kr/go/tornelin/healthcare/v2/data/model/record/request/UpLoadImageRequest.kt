/*
 * Request body pairing a date string with a list of attachment key strings.
 */
package kr.go.tornelin.healthcare.v2.data.model.record.request

data class UpLoadImageRequest(
    val date: String,
    val attachmentKeys: List<String>
)
