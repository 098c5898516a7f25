/*
 * Converts Gson banner responses into domain Banner objects. Each null is replaced with a
 * fallback: empty strings, false, -1 for id and order, and Banner.Attachment() when there is no
 * attachment.
 */
@file:JvmName("BannerResponseKt")

package kr.go.tornelin.healthcare.v2.data.model.banner

import kr.go.tornelin.healthcare.v2.domain.model.banner.Banner

/**
 * Maps each element in order, so an empty list yields an empty list.
 */
fun List<BannerResponse>.toBanners(): List<Banner> = map { it.toBanner() }

/**
 * For example, a response holding only id=5 becomes a Banner with id 5, order -1, expose false and
 * empty strings elsewhere, and launchType comes from fromString("").
 */
fun BannerResponse.toBanner(): Banner {
    return Banner(
        attachment = this.attachment?.toAttachment() ?: Banner.Attachment(),
        deeplink = deeplink ?: "",
        expose = expose ?: false,
        id = id ?: -1,
        launchType = Banner.LaunchType.fromString(launchType ?: ""),
        order = order ?: -1,
        title = title ?: "",
        type = type ?: ""
    )
}

fun BannerResponse.Attachment.toAttachment(): Banner.Attachment {
    return Banner.Attachment(
        key = key ?: "",
        name = name ?: "",
        url = url ?: ""
    )
}
