/*
 * Holds image attachments, each a key and an image URL, both defaulting to empty strings.
 */
package kr.go.tornelin.healthcare.v2.domain.model.record.response

data class UserGetNoonBodyImage(
    val attachments: List<Attachments>
) {
    data class Attachments(
        val key: String = "",
        val imgUrl: String = "",
    )
}
