/*
 * Closed set of VOD list entries: a header holding display text, or a body wrapping one content
 * record.
 */
package kr.go.tornelin.healthcare.v2.presentation.vod.adapter

import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse

sealed class VodContentItem {
    data class VodContentBody(val content: VodInfoResponse.VodContent) : VodContentItem()
    data class VodContentHeader(val text: String) : VodContentItem()
}
