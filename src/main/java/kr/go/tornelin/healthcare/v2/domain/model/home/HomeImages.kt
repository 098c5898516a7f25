/*
 * Groups a main and a sub home image; every field has a default, so an object can be built with
 * nothing given.
 */
package kr.go.tornelin.healthcare.v2.domain.model.home

data class HomeImages(val main: HomeImage = HomeImage(), val sub: HomeImage = HomeImage()) {

    data class HomeImage(
        val attachment: Attachment = Attachment(),
        val deeplink: String = "",
        val expose: Boolean = false,
        val id: Int = 0,
        val order: Int = 0,
        val title: String = "",
        val type: String = ""
    ) {
        /**
         * Attachment defaults key, name and url to blank strings.
         */
        data class Attachment(
            val key: String = "",
            val name: String = "",
            val url: String = ""
        )
    }
}
