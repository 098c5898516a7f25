/*
 * Maps the photo-attachment response to UserGetNoonBodyImage, keeping each attachment's key and
 * url (as imgUrl) and dropping its name; null fields and a null list become empty.
 */
@file:JvmName("ResponseGetNoonBodyKt")

package kr.go.tornelin.healthcare.v2.data.model.record.response

import kr.go.tornelin.healthcare.v2.domain.model.record.response.UserGetNoonBodyImage

/**
 *  Data to Domain
 */
fun ResponseGetNoonBody.toUserGetNoonBodyImage(): UserGetNoonBodyImage {
    return UserGetNoonBodyImage(
        attachments = this.attachments?.map {
            UserGetNoonBodyImage.Attachments(
                key = it.key ?: "",
                imgUrl = it.url ?: ""
            )
        } ?: listOf()
    )
}
