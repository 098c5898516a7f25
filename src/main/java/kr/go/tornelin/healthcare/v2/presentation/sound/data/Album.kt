/*
 * Groups VodContent items into a Parcelable album and derives total playback time and total like
 * count from the contents on every access. The fields are written in the order id, title,
 * description, contents, and CREATOR reads them back in that same order, so both sides must change
 * together.
 */
package kr.go.tornelin.healthcare.v2.presentation.sound.data

import android.os.Parcel
import android.os.Parcelable
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse

data class Album(
    val albumId: String?,
    var albumTitle: String = "",
    var albumDescription: String = "",
    var contents: List<VodInfoResponse.VodContent>,
) :
    Parcelable {

    val duration: Int
        get() {
            // Items with a null videoTime are skipped, so times 90, null and 30 give 120.
            return contents.mapNotNull { it.videoTime?.toInt() }.sum()
        }

    val totalFavoriteCount: Long
        get() = contents.map { it.likeCount }.sum().toLong()

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(albumId)
        parcel.writeString(albumTitle)
        parcel.writeString(albumDescription)
        parcel.writeTypedList(contents)
    }

    companion object CREATOR : Parcelable.Creator<Album> {
        /**
         * Title and description are asserted non-null because writeToParcel always writes them
         * from non-null properties, while albumId stays nullable.
         */
        override fun createFromParcel(parcel: Parcel) = Album(parcel.readString(), parcel.readString()!!, parcel.readString()!!,
            parcel.createTypedArrayList(VodInfoResponse.VodContent)!!)

        override fun newArray(size: Int) = arrayOfNulls<Album>(size)
    }
}
