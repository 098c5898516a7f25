/*
 * Flattens the nullable image response into a domain object, using 0 or empty strings for missing
 * values.
 */
package kr.go.tornelin.healthcare.v2.data.model.record.response

import kr.go.tornelin.healthcare.v2.domain.model.record.response.UserNoonBodyImage

fun ResponseNoonBodyImageData.toUserNoonBodyImage() = UserNoonBodyImage(
    code = this.code ?: 0,
    filename = this.result?.filename ?: "",
    uploadPath = this.result?.uploadPath ?: ""
)
