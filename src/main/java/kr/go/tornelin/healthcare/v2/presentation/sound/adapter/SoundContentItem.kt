/*
 * Row model for a mixed list: a header row wraps a VodCategory and a body row wraps an Album.
 */
package kr.go.tornelin.healthcare.v2.presentation.sound.adapter

import kr.go.tornelin.healthcare.v2.presentation.sound.data.Album
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse

sealed class SoundContentItem {
    data class SoundCategoryHeader(
        val category: VodInfoResponse.VodCategory
    ) : SoundContentItem()

    data class SoundAlbumBody(
        val album: Album
    ) : SoundContentItem()
}
