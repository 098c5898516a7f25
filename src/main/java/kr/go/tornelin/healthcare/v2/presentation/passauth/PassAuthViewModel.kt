/*
 * Turns the result of an identity check into either a profile update or a sign-in, and reports
 * each outcome as a one-shot effect. The screen first passes device ids through setDeviceIds and
 * then calls onAuthResult. That method branches on the isLogin flag, read once from saved state,
 * and on whether the user already joined. Repository calls run in viewModelScope. On success they
 * write UserData (and, on sign-in, preferences), and any failure goes through handleError. Every
 * effect travels through sendEffect into a shared flow that the screen collects.
 */
package kr.go.tornelin.healthcare.v2.presentation.passauth

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import kr.go.tornelin.healthcare.common.UserData
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.common.util.CLog
import kr.go.tornelin.healthcare.v2.base.viewModel.BaseViewModel
import kr.go.tornelin.healthcare.v2.core.network.exception.ApiException
import kr.go.tornelin.healthcare.v2.data.repository.UserRepositoryImpl
import kr.go.tornelin.healthcare.v2.domain.model.user.request.UserSignInInput
import kr.go.tornelin.healthcare.v2.domain.model.user.response.EditProfileInput
import kr.go.tornelin.healthcare.v2.domain.model.user.response.UserSignInOutput
import kr.go.tornelin.healthcare.v2.domain.repository.user.UserRepository
import kr.go.tornelin.healthcare.v2.presentation.identifier.model.UserIdentity
import kr.go.tornelin.healthcare.v2.receive.NotificationAlarmReceiver

import timber.log.Timber

class PassAuthViewModel(saveStateHandle: SavedStateHandle) : BaseViewModel() {
    private val userRepository: UserRepository = UserRepositoryImpl()
    /**
     * The flow has no replay or buffer, so emit waits for collectors, and an effect emitted while
     * nothing collects is dropped.
     */
    private val _effect = MutableSharedFlow<PassAuthEffect>()
    val effect: SharedFlow<PassAuthEffect> = _effect.asSharedFlow()

    private var ssid = ""
    private var hash = ""
    /**
     * A missing key defaults to false, which routes onAuthResult to editProfile.
     */
    val isLogin = saveStateHandle.get<Boolean>(IS_LOGIN) ?: false
    private var trId = ""
    private var encryptedAuthInfo = ""

    /**
     * Stores trId and encryptedAuthInfo before branching, so getUserIdentity and the sign-in input
     * see this result. For example, isLogin true with alreadyJoined false only emits
     * MoveToNickNameInput.
     */
    fun onAuthResult(trId: String, alreadyJoined: Boolean, encryptedAuthInfo: String) {
        this.trId = trId
        this.encryptedAuthInfo = encryptedAuthInfo
        if (isLogin.not()) {
            editProfile(encryptedAuthInfo)
        } else {
            if (alreadyJoined) {
                signInAlreadyJoinUser()
            } else {
                sendEffect(PassAuthEffect.MoveToNickNameInput)
            }
        }
    }

    /**
     * Must run before onAuthResult, since signInAlreadyJoinUser builds its input from ssid at call
     * time.
     */
    fun setDeviceIds(ssid: String, hash: String) {
        this.ssid = ssid
        this.hash = hash
    }

    private fun editProfile(encryptedAuthInfo: String) {
        // A null cached nickname is sent as an empty string.
        val input = EditProfileInput(nickname = UserData.mNickName ?: "", encryptedAuthInfo = encryptedAuthInfo)
        viewModelScope.launch {
            val result = userRepository.editProfile(input)
            result.onSuccess {
                // Only the phone number from the response is written back to UserData.
                UserData.setUserInfo(
                    phoneNumber = it.telNo,
                )
                sendEffect(PassAuthEffect.SuccessExit)
            }
            result.exceptionOrNull()?.let { error ->
                handleError(error)
            }
        }
    }

    private fun signInAlreadyJoinUser() {
        val input = UserSignInInput(encryptedAuthInfo, ssid)
        viewModelScope.launch {
            val result = userRepository.signIn(input)
            // On success the alarm is set, then user data and preferences are stored before the
            // navigation effect is sent.
            result.onSuccess {
                Timber.i("signIn success")
                NotificationAlarmReceiver.setNotificationAlarm()
                setUserData(it)
                savePreference(it)
                if (isLogin) {
                    sendEffect(PassAuthEffect.MoveToMain)
                } else {
                    sendEffect(PassAuthEffect.SuccessExit)
                }
            }
            result.exceptionOrNull()?.let { error ->
                handleError(error)
            }
        }
    }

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
            result.user.phoneNumber,
        )
    }

    private fun savePreference(result: UserSignInOutput) {
        AppPreference.edit().run {
            putString("LOGIN_TYPE", "PHONE")
            putString("USER_KEY", result.user.id)
            putString("TOKEN", result.accessToken)
            putString("USER_PROFILE_URL", result.user.profileUrl)
            // commit writes synchronously, so the keys are stored before the following effect is
            // emitted.
            commit()
        }
    }


    /**
     * Carries the encrypted auth info last stored by onAuthResult.
     */
    fun getUserIdentity(): UserIdentity {
        return UserIdentity(encryptedAuthInfo = encryptedAuthInfo)
    }

    private fun handleError(error: Throwable) {
        CLog.e(error.stackTraceToString())
        // An ApiException whose response error code equals CI_MISMATCH becomes ShowCiMismatch, and
        // other ApiExceptions pass their code to ShowNetworkError. Any other throwable maps to a
        // fixed code of 10.
        if (error is ApiException) {
            val errorCode = error.errorResponse.errorCode
            if (error is ApiException && errorCode == CI_MISMATCH) {
                sendEffect(PassAuthEffect.ShowCiMismatch)
            } else {
                sendEffect(PassAuthEffect.ShowNetworkError(error.code))
            }
        } else {
            sendEffect(PassAuthEffect.ShowNetworkError(10))
        }
    }

    private fun sendEffect(effect: PassAuthEffect) {
        // Main.immediate emits without redispatch when already on the main thread, and
        // exceptionHandler is added to this coroutine's context.
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            _effect.emit(effect)
        }
    }


    companion object {
        const val IS_LOGIN = "IS_LOGIN"
        const val CI_MISMATCH = "CI_MISMATCH"
    }
}
