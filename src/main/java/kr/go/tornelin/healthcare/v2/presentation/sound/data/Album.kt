package kr.go.tornelin.healthcare.v2.presentation.sound.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse

@Parcelize
data class Album(
    val albumId: String?,
    var albumTitle: String = "",
    var albumDescription: String = "",
    var contents: List<VodInfoResponse.VodContent>,
) :
    Parcelable {

    /**
     * Sum of every item's videoTime. Items with a null videoTime add nothing, and an empty list
     * gives 0.
     */
    val duration: Int
        get() {
            return contents.mapNotNull { it.videoTime?.toInt() }.sum()
        }

    val totalFavoriteCount: Long
        get() = contents.map { it.likeCount }.sum().toLong()
}
