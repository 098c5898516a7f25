/*
 * Carries a date, an emotion string and contents, which may be null.
 */
package kr.go.tornelin.healthcare.v2.data.model.record.request

data class RequestConditionData(
    val date: String,
    val emotion: String,
    val contents: String?
)
