/*
 * Flattens the upload-target response into UserNoonBodyArrayImage, defaulting a null code to 0 and
 * a null result to empty filename and uploadPath lists.
 */
@file:JvmName("ResponseNoonBodyArrayImageDataKt")

package kr.go.tornelin.healthcare.v2.data.model.record.response

import kr.go.tornelin.healthcare.v2.domain.model.record.response.UserNoonBodyArrayImage

/**
 *  Data to Domain
 */
fun ResponseNoonBodyArrayImageData.toUserNoonBodyArrayImage(): UserNoonBodyArrayImage {
    return UserNoonBodyArrayImage(
        code = this.code ?: 0,
        filename = this.result?.filename ?: listOf(),
        uploadPath = this.result?.uploadPath ?: listOf()
    )
}
