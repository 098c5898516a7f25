package kr.go.tornelin.healthcare.v2.presentation.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.common.DefineCode
import kr.go.tornelin.healthcare.common.util.AppPreference

/**
 * FCM 토큰 갱신 API 호출.
 *
 * 처리 순서:
 * 1. 리포지토리를 통해 FCM 토큰 갱신 API 호출
 * 2. 성공 시 로컬에 토큰 저장
 *
 * @param token 업데이트할 FCM 토큰
 */
private fun MainViewModel.updateToken(token: String?) {
    viewModelScope.launch {
        // Throws if token is null. The token is saved locally only after the server update
        // succeeds.
        userRepository.updateFcmToken(token!!).onSuccess {
            AppPreference.edit().putString(DefineCode.APP_PUSH, token).commit()
        }
    }
}
