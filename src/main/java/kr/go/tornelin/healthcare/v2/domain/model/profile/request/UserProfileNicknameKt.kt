/*
 * Converts a UserProfileNickname into the nickname request data, passing the nickname through
 * unchanged.
 */
@file:JvmName("UserProfileNicknameKt")

package kr.go.tornelin.healthcare.v2.domain.model.profile.request

import kr.go.tornelin.healthcare.v2.data.model.profile.request.RequestPutUserNicknameData

fun UserProfileNickname.toRequestPutUserNicknameData() = RequestPutUserNicknameData(nickname)
