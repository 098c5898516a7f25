/*
 * Records a successful sign-in in two places. signInSuccess first copies the access token and user
 * fields into UserData, then writes the login type, user key, token and profile URL to
 * AppPreference.
 */
package kr.go.tornelin.healthcare.v2.util.auth

import kr.go.tornelin.healthcare.common.UserData
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.v2.domain.model.user.response.UserSignInOutput

object SignManager {
    /**
     * 로그인 성공 시 정보 셋팅
     */
    fun signInSuccess(result: UserSignInOutput) {
        // set data
        setUserData(result)

        // 로그인 타입과 사용자 키, 토큰, 프로필 URL 저장
        savePreference(result)
    }

    /**
     * Overwrites the in-memory user state with the token and user fields from the sign-in output.
     */
    private fun setUserData(result: UserSignInOutput) {
        // 로그인 시 데이터 저장
        UserData.setUserInfo(
            accessToken = result.accessToken,
            id = result.user.id,
            name = result.user.name,
            nickname = result.user.nickname,
            gender = result.user.gender,
            weight = result.user.weight,
            height = result.user.height,
            weightGoal = result.user.weightGoal,
            birth = result.user.birth,
            createdAt = result.user.createdAt,
            pushReceive = result.user.pushReceive,
            code = result.user.code,
            pushReceiveTime = result.user.pushReceiveTime,
            phoneNumber = result.user.phoneNumber
        )
    }

    private fun savePreference(result: UserSignInOutput) {
        val editor = AppPreference.edit()
        // The login type is always stored as PHONE, whatever the sign-in output holds.
        editor.putString("LOGIN_TYPE", "PHONE")
        editor.putString("USER_KEY", result.user.id)
        editor.putString("TOKEN", result.accessToken)
        editor.putString("USER_PROFILE_URL", result.user.profileUrl)
        // All four values are written together in one edit.
        editor.commit()
    }
}
