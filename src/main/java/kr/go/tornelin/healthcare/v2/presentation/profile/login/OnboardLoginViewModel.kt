/*
 * Runs anonymous onboarding sign-in and reports each outcome to the UI as a one-shot effect. When
 * constructed, it checks whether an app update should be suggested. A successful sign-in fills the
 * in-memory user data, commits login keys to preferences, and then emits SuccessSignIn. A failure
 * result emits NetworkError instead. An audit-version flag is read once from saved state.
 */
package kr.go.tornelin.healthcare.v2.presentation.profile.login

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.common.UserData
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.v2.base.viewModel.BaseViewModel
import kr.go.tornelin.healthcare.v2.data.repository.AppRepositoryImpl
import kr.go.tornelin.healthcare.v2.data.repository.UserRepositoryImpl
import kr.go.tornelin.healthcare.v2.domain.model.user.request.AnonymousSignInInput
import kr.go.tornelin.healthcare.v2.domain.model.user.response.AnonymousSignInOutput
import kr.go.tornelin.healthcare.v2.domain.repository.app.AppRepository
import kr.go.tornelin.healthcare.v2.domain.repository.user.UserRepository

class OnboardLoginViewModel(savedStateHandle: SavedStateHandle) : BaseViewModel() {
    companion object {
        const val IS_AUDIT_VERSION = "IS_AUDIT_VERSION"
    }

    private val userRepository: UserRepository = UserRepositoryImpl()
    private val appRepository: AppRepository = AppRepositoryImpl()

    /**
     * With replay = 1, the latest effect is kept, so a UI that starts collecting after init still
     * receives the update dialog effect. A collector that subscribes again also gets that last
     * effect delivered a second time.
     */
    private val _effect = MutableSharedFlow<OnboardLoginEffect>(replay = 1)
    val effect: SharedFlow<OnboardLoginEffect> = _effect.asSharedFlow()

    /**
     * Defaults to false when saved state holds no value under IS_AUDIT_VERSION. Nothing in this
     * class updates it later.
     */
    private val _isAuditVersion = MutableStateFlow(savedStateHandle.get<Boolean>(IS_AUDIT_VERSION) ?: false)
    val isAuditVersion: StateFlow<Boolean> = _isAuditVersion.asStateFlow()

    init {
        checkAppVersionSuggest()
    }

    /**
     * The else branch is empty, so no effect is emitted when no update is suggested.
     */
    private fun checkAppVersionSuggest() = if (appRepository.isSuggestedUpdate()) {
        sendEffect(OnboardLoginEffect.ShowVersionUpdateSuggestDialog)
    } else {
    }


    private fun sendEffect(effect: OnboardLoginEffect) {
        // The effect is emitted in a new coroutine, so the caller returns before delivery.
        viewModelScope.launch {
            _effect.emit(effect)
        }
    }

    private fun setUserData(result: AnonymousSignInOutput) {
        UserData.setUserInfo(
            result.accessToken,
            result.user.id,
            result.user.name,
            result.user.nickname,
            result.user.gender,
            result.user.weight,
            result.user.weightGoal,
            result.user.height,
            result.user.birth,
            result.user.createdAt,
            result.user.pushReceive,
            result.user.code,
            result.user.pushReceiveTime,
            result.user.phoneNumber
        )
    }

    private fun savePreference(result: AnonymousSignInOutput) {
        val preferenceEditor = AppPreference.edit()
        preferenceEditor.putString("LOGIN_TYPE", "ANONYMOUS")
        preferenceEditor.putString("USER_KEY", result.user.id)
        preferenceEditor.putString("TOKEN", result.accessToken)
        preferenceEditor.putString("USER_PROFILE_URL", result.user.profileUrl)
        preferenceEditor.commit()
    }

    fun signInAnonymous(ssid: String, phoneNumber: String?) {
        // Anything thrown inside the block, rather than returned as a failure, goes to
        // exceptionHandler instead of onFailure.
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            userRepository.signInAnonymous(AnonymousSignInInput(deviceId = ssid, phoneNumber = phoneNumber))
                .onSuccess { result ->
                    setUserData(result)
                    // Memory is set first and preferences are committed synchronously, all before
                    // SuccessSignIn is emitted, so a screen reacting to that effect finds the user
                    // data ready.
                    savePreference(result)
                    sendEffect(OnboardLoginEffect.SuccessSignIn)
                }
                .onFailure {
                    sendEffect(OnboardLoginEffect.NetworkError)
                }
        }
    }


}
