/*
 * Handles the review-login flow. It rejects blank input, calls signInAudit on the repository, and
 * branches on the returned result. On success it fills UserData, writes the session to
 * AppPreference and only then emits moveToMainEffect. On failure it sets isError to true. The
 * activity observes isError as persistent state and moveToMainEffect as a one-time navigation
 * event.
 */
package kr.go.tornelin.healthcare.v2.presentation.profile.login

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
import kr.go.tornelin.healthcare.v2.data.repository.UserRepositoryImpl
import kr.go.tornelin.healthcare.v2.domain.model.user.response.UserSignInOutput
import kr.go.tornelin.healthcare.v2.domain.repository.user.UserRepository

/**
 * [AuditLoginViewModel]
 * - 심의용 로그인
 */
class AuditLoginViewModel : BaseViewModel() {
    /**
     * Each ViewModel instance creates its own UserRepositoryImpl directly rather than receiving
     * one.
     */
    private val userRepository: UserRepository = UserRepositoryImpl()

    //region Effect
    private val _moveToMainEffect = MutableSharedFlow<Unit>()
    val moveToMainEffect: SharedFlow<Unit> = _moveToMainEffect.asSharedFlow()
    //endregion

    //region State
    private val _isError: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isError: StateFlow<Boolean> = _isError.asStateFlow()
    //endregion

    //region Event
    fun onClickLogin(id: String, password: String) {
        // Blank input returns without a network call and without touching isError, so any earlier
        // error message stays as it is.
        if (id.isBlank() || password.isBlank()) {
            return
        }

        // Dispatchers.Main.immediate starts the block at once when already on the main thread.
        // Exceptions thrown inside go to exceptionHandler.
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            userRepository.signInAudit(id, password).onSuccess { result ->
                setUserData(result)
                savePreference(result)

                // The effect is emitted after both UserData and the preferences are written, so
                // MainActivity starts with the session already stored.
                _moveToMainEffect.emit(Unit)
            }.onFailure {
                // Nothing in this class sets isError back to false, so once shown, the error text
                // stays visible for later attempts.
                _isError.value = true
            }
        }
    }
    //endregion

    //region Method
    private fun setUserData(result: UserSignInOutput) {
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

    private fun savePreference(result: UserSignInOutput) {
        with(AppPreference.edit()) {
            putString("LOGIN_TYPE", "PHONE")
            putString("USER_KEY", result.user.id)
            putString("TOKEN", result.accessToken)
            putString("USER_PROFILE_URL", result.user.profileUrl)

            // commit writes synchronously and blocks until the values are saved, so they are
            // stored before the navigation effect is emitted.
            commit()
        }
    }
    //endregion

}
