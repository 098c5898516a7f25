/*
 * Turns an UploadImageResponse into a UserProfileImageUpload, putting an empty string in place of
 * a null key, uploadUrl or objectUrl.
 */
@file:JvmName("UploadImageResponseKt")

package kr.go.tornelin.healthcare.v2.data.model.file

import kr.go.tornelin.healthcare.v2.domain.model.profile.response.UserProfileImageUpload

fun UploadImageResponse.toUserProfileImageUpload(): UserProfileImageUpload = UserProfileImageUpload(
    key = key ?: "",
    uploadUrl = uploadUrl ?: "",
    objectUrl = objectUrl ?: ""
)
