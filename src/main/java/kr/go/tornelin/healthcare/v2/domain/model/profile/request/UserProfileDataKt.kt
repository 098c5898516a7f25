/*
 * Copies a UserProfileData's key and nickname unchanged into the profile request data.
 */
@file:JvmName("UserProfileDataKt")

package kr.go.tornelin.healthcare.v2.domain.model.profile.request

import kr.go.tornelin.healthcare.v2.data.model.profile.request.RequestPutUserProfileData

fun UserProfileData.toRequestPutUserProfileData() = RequestPutUserProfileData(key, nickname)
