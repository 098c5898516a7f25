/*
 * Converts parsed home icons into domain HomeIcon objects, keeping list order.
 */
package kr.go.tornelin.healthcare.v2.data.model.home

import kr.go.tornelin.healthcare.v2.domain.model.home.HomeIcon

fun List<HomeIconResponse>.toHomeIcons(): List<HomeIcon> = map { homeIconResponse ->
    homeIconResponse.toHomeIcon()
}

/**
 * A null attachment still gives an Attachment of empty strings; a null launchType reaches
 * fromString as an empty string.
 */
fun HomeIconResponse.toHomeIcon(): HomeIcon = HomeIcon(
    id = id ?: "",
    attachment = HomeIcon.Attachment(
        key = attachment?.key ?: "",
        name = attachment?.name ?: "",
        url = attachment?.url ?: "",
    ),
    deeplink = deeplink ?: "",
    launchType = HomeIcon.LaunchType.fromString(launchType ?: ""),
    title = title ?: "",
    agree = agree,
    agreeTitle = agreeTitle ?: "",
    agreeContents = agreeContents ?: "",
)
