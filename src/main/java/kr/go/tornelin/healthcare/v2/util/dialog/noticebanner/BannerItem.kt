/*
 * Holds one banner's display data (image attachment, deep link, visibility, id, order, title, type
 * and launch mode) as a Parcelable value, and converts the domain Banner into it. writeToParcel
 * writes the nested attachment first and then the remaining fields in a fixed order.
 * createFromParcel reads them back in exactly that order, so the writer and reader must always
 * change together. The launch mode is written as its enum name.
 */
package kr.go.tornelin.healthcare.v2.util.dialog.noticebanner

import android.os.Parcel
import android.os.Parcelable
import kr.go.tornelin.healthcare.v2.domain.model.banner.Banner

/**
 * 배너 정보를 담는 데이터 모델
 */
data class BannerItem(
    val attachment: Attachment = Attachment(),
    val deeplink: String = "",
    val expose: Boolean = false,
    val id: Int = -1,
    val order: Int = -1,
    val title: String = "",
    val type: String = "",
    val launchType: LaunchType = LaunchType.ETC,
) : Parcelable {
    /**
     * 첨부파일 정보
     */
    data class Attachment(
        val key: String = "",
        val name: String = "",
        val url: String = ""
    ) : Parcelable {
        override fun describeContents() = 0

        /**
         * Writes key, name and url in this order, which createFromParcel reads back in the same
         * order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(key)
            parcel.writeString(name)
            parcel.writeString(url)
        }

        companion object CREATOR : Parcelable.Creator<Attachment> {
            override fun createFromParcel(parcel: Parcel) =
                Attachment(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<Attachment>(size)
        }
    }

    /**
     * 배너 Launch 타입 정의
     */
    enum class LaunchType {
        BROWSER,    // 브라우저에서 열기
        WEBVIEW,    // 웹뷰로 열기
        ETC;        // 기타

        companion object {
            fun fromString(value: String): LaunchType {
                // Matching is by exact, case-sensitive enum name, so "WEBVIEW" gives WEBVIEW while
                // "webview" or any unknown text falls back to ETC.
                return entries.find { it.name == value } ?: ETC
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        attachment.writeToParcel(parcel, flags)
        parcel.writeString(deeplink)
        // The flag is written as 1 or 0, and the reader treats only 1 as true.
        parcel.writeInt(if (expose) 1 else 0)
        parcel.writeInt(id)
        parcel.writeInt(order)
        parcel.writeString(title)
        parcel.writeString(type)
        // The name is read back with valueOf, which throws IllegalArgumentException if it matches
        // no entry.
        parcel.writeString(launchType.name)
    }

    companion object CREATOR : Parcelable.Creator<BannerItem> {
        /**
         * Kotlin evaluates arguments left to right, so the attachment's three strings are consumed
         * before deeplink, matching the write order. Each !! throws if a string slot holds null.
         */
        override fun createFromParcel(parcel: Parcel) = BannerItem(
            Attachment.createFromParcel(parcel), parcel.readString()!!, parcel.readInt() == 1, parcel.readInt(),
            parcel.readInt(), parcel.readString()!!, parcel.readString()!!, LaunchType.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int) = arrayOfNulls<BannerItem>(size)
    }
}

// Domain 모델 -> UI 모델 변환 함수
fun Banner.toBannerItem(): BannerItem {
    // The launch type is mapped by name through fromString, so a domain value with no matching
    // name becomes ETC instead of failing.
    return BannerItem(
        attachment = BannerItem.Attachment(
            key = attachment.key,
            name = attachment.name,
            url = attachment.url
        ),
        deeplink = deeplink,
        expose = expose,
        id = id,
        order = order,
        title = title,
        type = type,
        launchType = BannerItem.LaunchType.fromString(launchType.name)
    )
}
