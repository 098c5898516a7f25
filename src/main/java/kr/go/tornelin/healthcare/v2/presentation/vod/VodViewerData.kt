/*
 * Pairs one selected content item with a list of content items; neither value may be null.
 */
package kr.go.tornelin.healthcare.v2.presentation.vod

import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse

data class VodViewerData (val selectedItem : VodInfoResponse.VodContent, val categoryItems : List<VodInfoResponse.VodContent>)
