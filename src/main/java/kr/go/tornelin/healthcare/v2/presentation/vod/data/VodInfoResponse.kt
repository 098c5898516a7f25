/*
 * Models a video-on-demand info payload that Gson fills from JSON through the @SerializedName keys
 * and that is passed between Android components as a Parcelable. The response holds two optional
 * single contents and an optional list of categories, and each category holds optional lists of
 * contents and albums. Each writeToParcel writes its fields in a fixed order, and the matching
 * createFromParcel reads them back in that same order, so adding, removing or reordering a field
 * means changing both sides together. Nullable nested objects and lists are preceded by an int
 * flag (1 present, 0 absent), and lists are also preceded by their size.
 */
package kr.go.tornelin.healthcare.v2.presentation.vod.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kr.go.tornelin.healthcare.v2.presentation.sound.data.Album

/**
 * Every property has a default, so a missing JSON key leaves that property null, and parcelling
 * keeps null apart from present through the flags written below.
 */
data class VodInfoResponse(
    @SerializedName("contentsType") val contentsType: String? = null,
    @SerializedName("contentsTitle") val contentsTitle: String? = null,
    @SerializedName("lastViewContents") val lastViewContents: VodContent? = null,
    @SerializedName("maxViewCountContents") val maxViewCountContents: VodContent? = null,
    @SerializedName("categoryList") val categoryList: List<VodCategory>? = null
) : Parcelable {

    data class VodCategory(
        @SerializedName("categoryCd") val categoryCd: String = "",
        @SerializedName("categoryTitle") val categoryTitle: String = "",
        @SerializedName("contentsList") var contentsList: List<VodContent>? = null,
        var select: Boolean = false,
        var albumList: List<Album>? = null
    ) : Parcelable {
        /**
         * Flattens the ids of every content in every album, keeping album order. For example,
         * albums holding ids [3, 5] and [7] give [3, 5, 7]. A null albumList gives an empty list,
         * and contentsList is not consulted.
         */
        fun getContentIds(): List<Int> {
            val ids = mutableListOf<Int>()
            for (album in albumList ?: ArrayList<Album>()) {
                ids += album.contents.map { it.id }
            }
            return ids
        }

        companion object CREATOR : Parcelable.Creator<VodCategory> {
            override fun createFromParcel(parcel: Parcel): VodCategory {
                // categoryCd and categoryTitle are non-null and always written as strings, so the
                // !! only throws if the parcel is read out of step with writeToParcel.
                val categoryCd = parcel.readString()!!
                val categoryTitle = parcel.readString()!!
                // The layout is a presence flag, then the size, then each VodContent in turn,
                // mirroring the contentsList branch of writeToParcel.
                val hasContentsList = parcel.readInt() != 0
                val contentsList = if (hasContentsList) {
                    val size = parcel.readInt()
                    (0 until size).map { VodContent.CREATOR.createFromParcel(parcel) }
                } else {
                    null
                }
                // select sits between the two lists because writeToParcel writes it there, so it
                // must be read at this point.
                val select = parcel.readInt() != 0
                val hasAlbumList = parcel.readInt() != 0
                val albumList = if (hasAlbumList) {
                    val size = parcel.readInt()
                    (0 until size).map { Album.CREATOR.createFromParcel(parcel) }
                } else {
                    null
                }
                return VodCategory(categoryCd, categoryTitle, contentsList, select, albumList)
            }

            /**
             * Parcelable.Creator requires this method. It returns an array of the requested size
             * with every slot null.
             */
            override fun newArray(size: Int): Array<VodCategory?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The write order (code, title, contents block, select, albums block) is the exact order
         * createFromParcel reads in.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(categoryCd)
            parcel.writeString(categoryTitle)
            if (contentsList != null) {
                parcel.writeInt(1)
                // contentsList is a var, so Kotlin cannot smart-cast it after the null check, and
                // the !! supplies the non-null type.
                parcel.writeInt(contentsList!!.size)
                contentsList!!.forEach { it.writeToParcel(parcel, flags) }
            } else {
                parcel.writeInt(0)
            }
            parcel.writeInt(if (select) 1 else 0)
            if (albumList != null) {
                parcel.writeInt(1)
                parcel.writeInt(albumList!!.size)
                albumList!!.forEach { it.writeToParcel(parcel, flags) }
            } else {
                parcel.writeInt(0)
            }
        }

        /**
         * No file descriptors are written, so the content flags are 0.
         */
        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * likeYn, likeCount, title, description and playingFlag are mutable, so a held instance can be
     * updated in place.
     */
    data class VodContent(
        @SerializedName("categoryCd") val categoryCd: String = "",
        @SerializedName("categoryTitle") val categoryTitle: String = "",
        @SerializedName("id") val id: Int = 0,
        @SerializedName("description") var description: String? = null,
        @SerializedName("title") var title: String? = null,
        @SerializedName("thumbnail") val thumbnail: String? = null,
        @SerializedName("url") val url: String? = null,
        @SerializedName("videoTime") val videoTime: String? = null,
        @SerializedName("viewCount") val viewCount: Long = 0,
        @SerializedName("likeYn") var likeYn: String = "N",
        @SerializedName("likeDate") val likeDate: String? = null,
        @SerializedName("likeCount") var likeCount: Int = 0,
        @SerializedName("playYn") val playYn: String? = null,
        @SerializedName("playDate") val playDate: String? = null,
        @SerializedName("playingTime") val playingTime: String? = null,
        @SerializedName("albumId") val albumId: String? = null,
        @SerializedName("albumTitle") val albumTitle: String? = null,
        @SerializedName("albumDescription") val albumDescription: String? = null,
        var playingFlag: Boolean = false
    ) : Parcelable {

        /**
         * Parses playingTime as a whole number of seconds, so "120" gives 120 and null gives 0. A
         * value that is not a plain integer, such as "01:20", makes toInt throw
         * NumberFormatException.
         */
        fun getPlayingSeconds(): Int {
            return if (playingTime == null) {
                0
            } else {
                playingTime.toInt()
            }
        }

        companion object CREATOR : Parcelable.Creator<VodContent> {
            override fun createFromParcel(parcel: Parcel): VodContent {
                // The arguments are positional in constructor order. The three !! reads line up
                // with categoryCd, categoryTitle and likeYn, the only non-null String properties,
                // and the final int becomes playingFlag.
                return VodContent(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<VodContent?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Writes all 19 properties in declaration order, and createFromParcel depends on that
         * order. writeString accepts the nullable strings directly, and playingFlag is stored as 1
         * or 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(categoryCd)
            parcel.writeString(categoryTitle)
            parcel.writeInt(id)
            parcel.writeString(description)
            parcel.writeString(title)
            parcel.writeString(thumbnail)
            parcel.writeString(url)
            parcel.writeString(videoTime)
            parcel.writeLong(viewCount)
            parcel.writeString(likeYn)
            parcel.writeString(likeDate)
            parcel.writeInt(likeCount)
            parcel.writeString(playYn)
            parcel.writeString(playDate)
            parcel.writeString(playingTime)
            parcel.writeString(albumId)
            parcel.writeString(albumTitle)
            parcel.writeString(albumDescription)
            parcel.writeInt(if (playingFlag) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    companion object CREATOR : Parcelable.Creator<VodInfoResponse> {
        /**
         * Kotlin evaluates the arguments left to right, so each flag is read just before the
         * object it guards, in the same order writeToParcel produced them.
         */
        override fun createFromParcel(parcel: Parcel): VodInfoResponse {
            return VodInfoResponse(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else VodContent.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else VodContent.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else {
                    // The size follows the flag, and then that many VodCategory records follow.
                    val size = parcel.readInt()
                    (0 until size).map { VodCategory.CREATOR.createFromParcel(parcel) }
                })
        }

        override fun newArray(size: Int): Array<VodInfoResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * These properties are vals, so after each null check they smart-cast without !!.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentsType)
        parcel.writeString(contentsTitle)
        // The flag lets createFromParcel tell an absent lastViewContents from a present one before
        // it tries to read any VodContent fields.
        if (lastViewContents != null) {
            parcel.writeInt(1)
            lastViewContents.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }

        if (maxViewCountContents != null) {
            parcel.writeInt(1)
            maxViewCountContents.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        // For example, a list of two categories writes 1, 2 and then each category's own layout in
        // turn. A null list writes only 0.
        if (categoryList != null) {
            parcel.writeInt(1)
            parcel.writeInt(categoryList.size)
            categoryList.forEach { it.writeToParcel(parcel, flags) }
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Nothing here holds file descriptors, so 0 is returned.
     */
    override fun describeContents(): Int {
        return 0
    }
}
