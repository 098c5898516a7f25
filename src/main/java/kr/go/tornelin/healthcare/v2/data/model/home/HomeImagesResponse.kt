/*
 * Gson shape of the home screen's main and sub images. Each image carries an attachment, a
 * deeplink, an exposure flag, an id, an order, a title and a type.
 */
package kr.go.tornelin.healthcare.v2.data.model.home

import kr.go.tornelin.healthcare.v2.domain.model.home.HomeImages

data class HomeImagesResponse(val main: HomeImage? = null, val sub: HomeImage? = null) {
    data class HomeImage(
        val attachment: HomeIconResponse.Attachment? = null,
        val deeplink: String? = null,
        val expose: Boolean = false,
        val id: Int = 0,
        val order: Int = 0,
        val title: String? = null,
        val type: String? = null,
    )
}

/**
 * Nulls become the defaults of HomeImages.
 */
fun HomeImagesResponse.toHomeImages(): HomeImages = HomeImages(main.toHomeImage(), sub.toHomeImage())

/**
 * Works on a null receiver. A missing image becomes empty strings, expose false and id and order
 * 0, the same values a present but empty image gets.
 */
private fun HomeImagesResponse.HomeImage?.toHomeImage(): HomeImages.HomeImage = HomeImages.HomeImage(
    attachment = HomeImages.HomeImage.Attachment(
        key = this?.attachment?.key ?: "",
        name = this?.attachment?.name ?: "",
        url = this?.attachment?.url ?: "",
    ),
    deeplink = this?.deeplink ?: "",
    expose = this?.expose ?: false,
    id = this?.id ?: 0,
    order = this?.order ?: 0,
    title = this?.title ?: "",
    type = this?.type ?: "",
)
