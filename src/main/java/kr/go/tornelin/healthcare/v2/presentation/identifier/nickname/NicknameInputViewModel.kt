/*
 * Runs the nickname step of sign-up. The screen pushes text through updateNickname and a device id
 * through updateDeviceId, then calls checkNicknameAvailable. That check rejects names that are too
 * short, asks the repository whether the name is free, and on success goes straight into signUp
 * with the saved identity. A successful sign-up schedules the notification alarm, stores the user
 * in UserData and AppPreference, and then reports success. Server error codes are turned into
 * NetworkError effects with matching texts, and every result reaches the UI only as a one-shot
 * effect.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.nickname

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.UserData
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.v2.base.viewModel.BaseViewModel
import kr.go.tornelin.healthcare.v2.core.network.exception.ApiException
import kr.go.tornelin.healthcare.v2.data.repository.UserRepositoryImpl
import kr.go.tornelin.healthcare.v2.domain.model.user.request.UserSignUpInput
import kr.go.tornelin.healthcare.v2.domain.model.user.response.UserSignUpOutput
import kr.go.tornelin.healthcare.v2.presentation.identifier.model.UserIdentity
import kr.go.tornelin.healthcare.v2.receive.NotificationAlarmReceiver
import timber.log.Timber

class NicknameInputViewModel(savedStateHandle: SavedStateHandle) : BaseViewModel() {
    private val userRepository: UserRepositoryImpl by lazy { UserRepositoryImpl() }
    /**
     * Read lazily from the saved state under USER_IDENTITY. If it is missing, signUp returns
     * without calling the server, so the screen gets no further effect after NicknameAvailable.
     */
    private val userIdentity: UserIdentity? by lazy { savedStateHandle[USER_IDENTITY] }

    /**
     * This flow has default settings, so an effect emitted while nothing is collecting is lost and
     * not replayed later.
     */
    private val _effect = MutableSharedFlow<NicknameInputEffect>()
    val effect: SharedFlow<NicknameInputEffect> get() = _effect.asSharedFlow()

    private val _nickname = MutableStateFlow("")
    val nickname: StateFlow<String> get() = _nickname.asStateFlow()
    /**
     * Sent as the last sign-up field. It stays empty unless updateDeviceId runs before sign-up
     * starts.
     */
    private var ssid: String = ""

    fun updateNickname(nickName: String) {
        _nickname.update {
            nickName
        }
    }

    /**
     * Empty input is ignored with no effect. A one-character name such as "a" gives
     * NicknameInvalid, because 1 < NICKNAME_MIN_LENGTH (2).
     */
    fun checkNicknameAvailable() {
        if (nickname.value.isEmpty()) return
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            if (nickname.value.length < NICKNAME_MIN_LENGTH) {
                sendEffect(NicknameInputEffect.NicknameInvalid)
                return@launch
            }

            userRepository.getUserNicknameAvailable(nickname.value).onSuccess { response ->
                if (response.available) {
                    sendEffect(NicknameInputEffect.NicknameAvailable)
                    // Sign-up starts right after the availability effect is sent, so an available
                    // nickname is enough to begin registration.
                    signUp(userIdentity?.anonymousUserId)
                } else {
                    sendEffect(NicknameInputEffect.NicknameDuplication)
                }
            }.onFailure {
                // Any failure of the availability request, whatever its cause, becomes the default
                // NetworkError.
                sendEffect(NicknameInputEffect.NetworkError())
            }
        }
    }

    fun updateDeviceId(ssid: String) {
        this.ssid = ssid
    }

    /**
     * A null errorCode becomes "" and falls to the else branch. Only three codes get their own
     * title and message, while ALREADY_JOINED_ANONYMOUS_USER_NOT_FOUND, INVALID_GENDER and unknown
     * codes show the default NetworkError.
     */
    private fun handleSignUpError(exception: ApiException) {
        when (exception.errorResponse.errorCode ?: "") {
            OVER_REQUEST_VERIFY_CODE_COUNT -> {
                sendEffect(
                    NicknameInputEffect.NetworkError(
                        titleId = R.string.over_request_verify_code_count_title,
                        messageId = R.string.cert_num__over_request_verify_code_count
                    )
                )
            }

            ALREADY_JOINED_ANONYMOUS_USER_NOT_FOUND -> {
                sendEffect(
                    NicknameInputEffect.NetworkError()
                )
            }

            TOO_FREQUENT_REQUESTS -> {
                sendEffect(
                    NicknameInputEffect.NetworkError(
                        titleId = R.string.cert_num_too_frequent_requests_title,
                        messageId = R.string.cert_num_too_frequent_requests_content
                    )
                )
            }

            KCB_EXCEPTION -> {
                sendEffect(
                    NicknameInputEffect.NetworkError(
                        titleId = R.string.kcb_exception_title,
                        messageId = R.string.kcb_exception_message
                    )
                )
            }

            INVALID_GENDER -> {
                sendEffect(
                    NicknameInputEffect.NetworkError()
                )
            }

            UNDER_AGE_NOT_ALLOWED -> {
                sendEffect(
                    NicknameInputEffect.NetworkError(
                        titleId = R.string.term_not_adult_title,
                        messageId = R.string.term_not_adult_message
                    )
                )
            }

            else -> {
                sendEffect(NicknameInputEffect.NetworkError())
            }
        }
    }

    /**
     * Copies the access token and every listed user field from the sign-up response into the
     * shared UserData.
     */
    private fun setUserData(result: UserSignUpOutput) {
        UserData.setUserInfo(
            accessToken = result.accessToken,
            id = result.user.id,
            name = result.user.name,
            nickname = result.user.nickname,
            gender = result.user.gender,
            weight = result.user.weight,
            weightGoal = result.user.weightGoal,
            height = result.user.height,
            birth = result.user.birth,
            createdAt = result.user.createdAt,
            pushReceive = result.user.pushReceive,
            code = result.user.code,
            pushReceiveTime = result.user.pushReceiveTime,
            phoneNumber = result.user.phoneNumber
        )
    }

    private fun savePreference(result: UserSignUpOutput) {
        val editor = AppPreference.edit()
        editor.putString("LOGIN_TYPE", "PHONE")                  // 로그인 타입
        editor.putString("USER_KEY", result.user.id)             // 사용자 식별값
        editor.putString("TOKEN", result.accessToken)            // 인증 토큰
        editor.putString(
            "USER_PROFILE_URL",
            result.user.profileUrl
        )  // 사용자 프로필 이미지
        // commit writes synchronously, so the token and user key are stored before signUp emits
        // SuccessSignUp.
        editor.commit()
    }

    private fun sendEffect(effect: NicknameInputEffect) {
        // Each effect gets its own coroutine, so non-suspending code can call this even though
        // emit may suspend until collectors take the value.
        viewModelScope.launch {
            _effect.emit(effect)
        }
    }

    /**
     * Fields are passed in this order: the anonymous id (may be null), the identity's encrypted
     * auth info, the nickname as it is at this moment, and the device id.
     */
    private fun signUp(anonymousUserId: String? = null) {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            val userIdentity = userIdentity ?: return@launch
            userRepository.signUp(
                UserSignUpInput(
                    anonymousUserId,
                    userIdentity.encryptedAuthInfo,
                    nickname.value,
                    ssid
                )
            ).onSuccess { result ->
                Timber.i("signUp success")
                // The session is fully stored in memory and in preferences before the success
                // effect lets the UI move on.
                NotificationAlarmReceiver.setNotificationAlarm()
                setUserData(result)
                savePreference(result)
                sendEffect(NicknameInputEffect.SuccessSignUp)
            }.onFailure { exception ->
                if (exception is ApiException) {
                    handleSignUpError(exception)
                } else {
                    sendEffect(NicknameInputEffect.NetworkError())
                }
            }
        }
    }

    companion object {
        /**
         * Public key under which the caller must put the UserIdentity into the SavedStateHandle.
         */
        const val USER_IDENTITY = "USER_IDENTITY"

        private const val NICKNAME_MIN_LENGTH = 2
        private const val NICKNAME_MAX_LENGTH = 8
        /**
         * These strings are compared with the server's errorCode exactly, so a different spelling
         * falls to the default error.
         */
        private const val OVER_REQUEST_VERIFY_CODE_COUNT = "OVER_REQUEST_VERIFY_CODE_COUNT"
        private const val ALREADY_JOINED_ANONYMOUS_USER_NOT_FOUND =
            "ALREADY_JOINED_ANONYMOUS_USER_NOT_FOUND"
        private const val TOO_FREQUENT_REQUESTS = "TOO_FREQUENT_REQUESTS"
        private const val KCB_EXCEPTION = "KCB_EXCEPTION"
        private const val INVALID_GENDER = "INVALID_GENDER"
        private const val UNDER_AGE_NOT_ALLOWED = "UNDER_AGE_NOT_ALLOWED"
    }
}
