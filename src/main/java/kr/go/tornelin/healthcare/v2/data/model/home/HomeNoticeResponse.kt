/*
 * Holds a home notice payload as a total count plus a notice list; every field is nullable and
 * defaults to null.
 */
package kr.go.tornelin.healthcare.v2.data.model.home

data class HomeNoticeResponse(
    val totalCount: Int? = null,
    val notices: List<Notice>? = null
) {
    data class Notice(
        val eventSequence: String? = null,
        val title: String? = null,
        val startDateAt: String? = null,
        val endDateAt: String? = null,
        val path: String? = null
    )
}
