/*
 * Copies a domain HomeIcon into a parcelable HomeIconItem field by field. The launch type is
 * passed by its name, so a name with no matching LaunchType constant becomes ETC.
 */
@file:JvmName("HomeIconItemKt")

package kr.go.tornelin.healthcare.v2.presentation.home

import kr.go.tornelin.healthcare.v2.domain.model.home.HomeIcon

fun HomeIcon.toHomeIconItem(): HomeIconItem {
    return HomeIconItem(
        id = id,
        attachment = HomeIconItem.Attachment(
            key = attachment.key,
            name = attachment.name,
            url = attachment.url
        ),
        deeplink = deeplink,
        launchType = HomeIconItem.LaunchType.fromString(launchType.name),
        title = title,
        agree = agree,
        agreeTitle = agreeTitle,
        agreeContents = agreeContents
    )
}
