/*
 * Drives a step-by-step phone identity verification form and the steps that follow it: resident
 * number front and back digit, name, carrier and phone number are entered, then a code is sent, a
 * three-minute countdown runs, and the code is verified, an existing user is signed in, or the
 * profile is edited. Each field is a private MutableStateFlow<IdentityState> exposed read-only and
 * changed only through updateState. Fields are revealed in order as earlier ones become valid.
 * One-shot UI events travel through the effect SharedFlow. sendCertificationCode only validates
 * and emits IdentityValid, and the UI must then call requestIdentityVerification. That call stores
 * trId and switches fragmentType to CertificationCode before verifyCode is used.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.identity

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.UserData
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.v2.base.viewModel.BaseViewModel
import kr.go.tornelin.healthcare.v2.core.common.StringValue
import kr.go.tornelin.healthcare.v2.core.network.NetworkModule
import kr.go.tornelin.healthcare.v2.core.network.exception.ApiException
import kr.go.tornelin.healthcare.v2.data.repository.IdentityCertificationRepositoryImpl
import kr.go.tornelin.healthcare.v2.data.repository.UserRepositoryImpl
import kr.go.tornelin.healthcare.v2.domain.model.user.request.SendCodeInput
import kr.go.tornelin.healthcare.v2.domain.model.user.request.UserSignInInput
import kr.go.tornelin.healthcare.v2.domain.model.user.response.EditProfileInput
import kr.go.tornelin.healthcare.v2.domain.model.user.response.UserSignInOutput
import kr.go.tornelin.healthcare.v2.domain.repository.user.IdentityCertificationRepository
import kr.go.tornelin.healthcare.v2.domain.repository.user.UserRepository
import kr.go.tornelin.healthcare.v2.presentation.identifier.identity.verification.IdentityVerificationType
import kr.go.tornelin.healthcare.v2.presentation.identifier.model.UserIdentity
import kr.go.tornelin.healthcare.v2.util.user.IdentityUtil
import timber.log.Timber

/**
 * Reads its navigation arguments once, at construction, from the SavedStateHandle. Later changes
 * to the handle are not seen.
 */
class IdentityViewModel(
    saveStateHandle: SavedStateHandle,
) : BaseViewModel() {
    companion object {
        /**
         * SavedStateHandle key for the anonymous user id. The value read under it is passed into
         * userIdentity.
         */
        const val ANONYMOUS_USER_ID = "ANONYMOUS_USER_ID"
        /**
         * When BIRTH and GENDER are supplied, they take priority over the values derived from the
         * typed identity number in sendVerificationCode. They also drive the prefill in
         * phone-number-change mode.
         */
        const val BIRTH = "BIRTH"
        const val GENDER = "GENDER"

        // Exception Code
        private const val NICE_EXCEPTION = "NICE_EXCEPTION"
        /**
         * These codes are compared with ApiException.errorResponse.errorCode in
         * handleVerifyCodeError. Any other code, including an empty one, becomes NetworkError.
         */
        private const val OVER_REQUEST_VERIFY_CODE_COUNT = "OVER_REQUEST_VERIFY_CODE_COUNT"
        private const val TOO_FREQUENT_REQUESTS = "TOO_FREQUENT_REQUESTS"
        private const val DELETED_ACCOUNT_TEL_NO = "DELETED_ACCOUNT_TEL_NO"
        private const val INVALID_VERIFY_CODE = "INVALID_VERIFY_CODE"
        private const val USING_PHONE_NUMBER = "USING_PHONE_NUMBER"
        private const val UNDER_AGE_NOT_ALLOWED = "UNDER_AGE_NOT_ALLOWED"
        private const val OVER_VERIFY_CODE_INPUT_TIME = "OVER_VERIFY_CODE_INPUT_TIME"

        // Configuration Values
        private const val TOTAL_MILLIS: Long = 180_000 // 3분
        /**
         * Tick interval in milliseconds. Each tick recomputes the remaining time from the wall
         * clock, so a late tick does not make the display drift.
         */
        private const val COUNT_DOWN_INTERVAL: Long = 1000

        // Field Validation Constants
        private const val NAME_MIN_LENGTH = 2
        /**
         * Phone numbers shorter than 10 characters fail validation. updatePhoneNumberText
         * auto-advances only at exactly 11 characters. NAME_MIN_LENGTH is used both for validation
         * and for revealing the carrier field.
         */
        private const val CERT_PHONE_NUM_MIN_LENGTH = 10

        // Display Format
        private const val TIMER_TEXT_FORMAT = "%02d:%02d"
        /**
         * Shown before the first tick. It must agree with TOTAL_MILLIS: 180,000 ms is 180 s, which
         * is 3 min 0 s, or "03:00".
         */
        private const val DEFAULT_TIMER_TEXT = "03:00"
    }

    // Repository
    internal val identityCertificationRepository: IdentityCertificationRepository =
        IdentityCertificationRepositoryImpl(NetworkModule.getRetrofit(false))
    /**
     * Both repositories are constructed here. The certification repository uses
     * NetworkModule.getRetrofit(false). userRepository serves sign-in and profile editing.
     */
    private val userRepository: UserRepository = UserRepositoryImpl()

    // Args
    private val anonymousUserId = saveStateHandle.get<String>(ANONYMOUS_USER_ID)
    internal val birth = saveStateHandle.get<String>(BIRTH)
    /**
     * birth and gender stay null when the arguments were not passed. In that case the sending and
     * prefill paths fall back as described at their use sites.
     */
    internal val gender = saveStateHandle.get<String>(GENDER)
    /**
     * Read under a literal key and defaulting to false. It selects which branch init takes.
     */
    internal val isPhoneNumberChange = saveStateHandle.get<Boolean>("IS_PHONE_NUMBER_CHANGED") ?: false

    // Effect
    private val _effect = MutableSharedFlow<IdentityEffect>()
    /**
     * MutableSharedFlow() keeps no replay, so an effect emitted while nothing is collecting is
     * lost.
     */
    val effect = _effect.asSharedFlow()

    /**
     * Each event is followed by IdentityEffect.None in the same coroutine. A collector that keeps
     * only the latest value therefore ends on None and does not re-handle the event.
     */
    internal fun sendEffect(effect: IdentityEffect) {
        viewModelScope.launch {
            _effect.emit(effect)
            _effect.emit(IdentityEffect.None)
        }
    }

    // Common Update Helper
    private fun updateState(
        state: MutableStateFlow<IdentityState>,
        transform: (IdentityState) -> IdentityState,
    ) {
        // MutableStateFlow.update applies transform atomically and may re-run it on a concurrent
        // change, so transforms must be side-effect free.
        state.update { transform(it) }
    }

    // Fragment Type
    enum class IdentityFragmentType {
        /**
         * The form starts in IdentityVerification and moves to CertificationCode only after a code
         * has been sent successfully.
         */
        IdentityVerification,
        CertificationCode,
    }

    private val _fragmentType = MutableStateFlow(IdentityFragmentType.IdentityVerification)
    val fragmentType = _fragmentType.asStateFlow()

    fun updateFragmentType(type: IdentityFragmentType) {
        _fragmentType.value = type
    }

    // Field States
    private val _identificationFirstNumber =
        MutableStateFlow(IdentityState().copy(isVisible = true, isFocused = true))
    /**
     * Initially the front number field is visible and focused and the back digit field is visible.
     * Name, carrier and phone stay hidden until the reveal checks turn them on.
     */
    val identificationFirstNumber = _identificationFirstNumber.asStateFlow()
    private val _identificationLastNumber = MutableStateFlow(IdentityState().copy(isVisible = true))
    val identificationLastNumber = _identificationLastNumber.asStateFlow()
    private val _name = MutableStateFlow(IdentityState())
    val name = _name.asStateFlow()
    private val _phoneNumber = MutableStateFlow(IdentityState())
    val phoneNumber = _phoneNumber.asStateFlow()

    // Carrier
    enum class CarrierType(val id: String) {
        // Carrier ids are looked up by declaration order (ordinal), so the UI's list index must
        // follow this order. For example, index 3 gives SKT_MVNO and id "5". Reordering entries
        // changes the ids that are sent.
        SKT("1"),
        KT("2"),
        LG("3"),
        SKT_MVNO("5"),
        KT_MVNO("6"),
        LG_MVNO("7"),
        ;

        companion object {
            /**
             * An index of -1 or one out of range gives an empty string instead of throwing.
             */
            fun getCarrierIdWithIndex(index: Int): String = entries.getOrNull(index)?.id.orEmpty()
        }
    }

    /**
     * -1 means no carrier has been chosen. checkCarrierInvalid relies on this sentinel.
     */
    internal var selectedCarrierIndex: Int = -1
    private val _carrier = MutableStateFlow(IdentityState())
    /**
     * Holds the carrier's display label from the UI. The id that is sent comes from
     * selectedCarrierIndex, not from this text.
     */
    val carrier = _carrier.asStateFlow()

    // Certification Number
    private var _certificationNumber = MutableStateFlow(IdentityState())
    /**
     * Holds the typed verification code. isVerifyCodeValid writes its error flag and message.
     */
    val certificationNumber = _certificationNumber.asStateFlow()

    // CountDown Timer
    internal val _countdownTimeText = MutableStateFlow(DEFAULT_TIMER_TEXT)
    /**
     * Exposes the same flow object under the StateFlow type. The backing flow is internal, so
     * other code in the module can still write to it.
     */
    val countdownTimeText: StateFlow<String> = _countdownTimeText

    // Other required fields
    internal var ssid = ""
    /**
     * ssid and hash must be set through setDeviceIds before sendVerificationCode. Otherwise empty
     * strings are sent as deviceId and hash.
     */
    internal var hash = ""
    /**
     * Replaced with the server's trId each time a code is sent successfully.
     */
    internal var trId = ""
    /**
     * Sent by signInAlreadyJoinUser and editProfile, and copied into userIdentity. It starts
     * empty.
     */
    internal var encryptedAuthInfo = ""

    /**
     * The list order is fixed: first number, last number, name, carrier, phone. Consumers index
     * into it by position. It starts as emptyList and only begins combining on its first
     * subscriber. The certification number is not included.
     */
    val visibilityStates =
        combine(
            listOf(identificationFirstNumber, identificationLastNumber, name, carrier, phoneNumber),
        ) {
            listOf(it[0], it[1], it[2], it[3], it[4])
        }.stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    /**
     * Built fresh on every read, so it always reflects the current encryptedAuthInfo.
     */
    val userIdentity: UserIdentity
        get() {
            return UserIdentity(
                encryptedAuthInfo,
                anonymousUserId,
            )
        }

    init {
        // In phone-change mode the identity number is prefilled. If that prefill returns early,
        // the front field keeps the focus it was constructed with.
        if (isPhoneNumberChange) {
            setPhoneNumberChange()
        } else {
            onFocusChanged(IdentityVerificationType.IdentityNumberFirst)
        }
    }

    /**
     * ========================================
     * 본인인증
     * ========================================
     */
    private var certificationNumberInputTimer: Job? = null

    /**
     * Clears focus on the four text fields, then focuses exactly one of them. The carrier field is
     * never a focus target. Any other type, such as End, leaves every field unfocused.
     */
    fun onFocusChanged(identityVerificationType: IdentityVerificationType) {
        clearAllFocus()
        when (identityVerificationType) {
            IdentityVerificationType.IdentityNumberFirst -> {
                updateState(_identificationFirstNumber) { it.copy(isFocused = true) }
            }

            IdentityVerificationType.IdentityNumberLast -> {
                updateState(_identificationLastNumber) { it.copy(isFocused = true) }
            }

            IdentityVerificationType.Name -> {
                updateState(_name) { it.copy(isFocused = true) }
            }

            IdentityVerificationType.PhoneNumber -> {
                updateState(_phoneNumber) { it.copy(isFocused = true) }
            }

            else -> {}
        }
    }

    /**
     * Typing "900101" (6 characters) emits a move to the back digit. Longer or shorter input only
     * stores the text.
     */
    fun updateIdentityFirstNumberText(identityFirstNumber: String) {
        updateState(_identificationFirstNumber) { it.copy(text = identityFirstNumber) }
        checkNameVisible()
        if (identityFirstNumber.length == 6) {
            sendEffect(IdentityEffect.MoveNextStep(IdentityVerificationType.IdentityNumberLast))
        }
    }

    fun updateIdentityLastNumberText(identityLastNumber: String) {
        updateState(_identificationLastNumber) { it.copy(text = identityLastNumber) }
        // Both identity number setters run the reveal check, so the name field appears whichever
        // part is completed last.
        checkNameVisible()
        if (identityLastNumber.length == 1) {
            sendEffect(IdentityEffect.MoveNextStep(IdentityVerificationType.Name))
        }
    }

    /**
     * Once the name reaches NAME_MIN_LENGTH the carrier field appears. Shortening the name later
     * does not hide it again.
     */
    fun updateNameText(name: String) {
        updateState(_name) { it.copy(text = name) }
        checkCarrierVisible()
    }

    /**
     * Picking any carrier reveals the phone field and asks the UI to move focus to it.
     */
    fun updateCarrier(
        index: Int,
        carrier: String,
    ) {
        selectedCarrierIndex = index
        updateState(_carrier) { it.copy(text = carrier) }
        updateState(_phoneNumber) { it.copy(isVisible = true) }
        sendEffect(IdentityEffect.MoveNextStep(IdentityVerificationType.PhoneNumber))
    }

    fun updatePhoneNumberText(certPhoneNum: String) {
        updateState(_phoneNumber) { it.copy(text = certPhoneNum) }
        // Only exactly 11 characters trigger the End step. A 10-character number still passes
        // validation but does not auto-advance.
        if (certPhoneNum.length == 11) {
            sendEffect(IdentityEffect.MoveNextStep(IdentityVerificationType.End))
        }
    }

    fun updateCertificationNumber(certificationNumber: String) {
        updateState(_certificationNumber) { it.copy(text = certificationNumber) }
    }

    fun setDeviceIds(
        ssid: String,
        hash: String,
    ) {
        this.ssid = ssid
        this.hash = hash
    }

    /**
     * Clears all field errors, then flags only the first failing check, in this order: empty
     * identity number, identity number length, carrier, name, phone. For example, with the name
     * "A" and no carrier chosen, only the carrier shows an error. These branches set isError
     * without a message. No request is made here.
     */
    fun sendCertificationCode() {
        clearAllErrors()
        when {
            checkIdentificationNumberIsEmpty() -> {
                updateState(_identificationFirstNumber) { it.copy(isError = true) }
                updateState(_identificationLastNumber) { it.copy(isError = true) }
            }

            checkIdentificationInvalid() -> {
                updateState(_identificationFirstNumber) { it.copy(isError = true) }
                updateState(_identificationLastNumber) { it.copy(isError = true) }
            }

            checkCarrierInvalid() -> {
                showCarrierError()
            }

            checkNameInvalid() -> {
                showNameError()
            }

            checkPhoneNumberInvalid() -> {
                showPhoneError()
            }

            else -> {
                sendEffect(IdentityEffect.IdentityValid)
            }
        }
    }

    /**
     * Entry point the UI calls after receiving IdentityValid.
     */
    fun requestIdentityVerification() = sendVerificationCode()

    // 본인인증 코드 발송
    private fun sendVerificationCode() {
        // Gender falls back to IdentityUtil.extractGender on the back digit, and birthday falls
        // back to userBirthDayWithIdentityNumber. With no carrier selected, telComCd is empty.
        viewModelScope.launch {
            val sendCodeInput = SendCodeInput(
                gender = gender ?: IdentityUtil.extractGender(identificationLastNumber.value.text),
                name = name.value.text,
                birthday = birth ?: userBirthDayWithIdentityNumber,
                deviceId = ssid,
                hash = hash,
                telComCd = CarrierType.getCarrierIdWithIndex(selectedCarrierIndex),
                telNo = phoneNumber.value.text
            )

            // On success the countdown is stopped before being restarted, so a resend never leaves
            // two timers writing the text. An ApiException without an error code maps to "" and
            // therefore to NetworkError. Any other failure also becomes NetworkError.
            identityCertificationRepository.sendCertificationCode(sendCodeInput)
                .onSuccess { sendCodeOutput ->
                    // trId 저장
                    trId = sendCodeOutput.trId

                    // 인증번호 입력 단계로 전환
                    updateFragmentType(IdentityFragmentType.CertificationCode)

                    // 타이머 시작
                    stopCountdown()
                    startCountdown()
                }
                .onFailure { error ->
                    if (error is ApiException) {
                        handleVerifyCodeError(error.errorResponse?.errorCode ?: "")
                    } else {
                        sendEffect(IdentityEffect.NetworkError)
                    }
                }
        }
    }

    fun verifyCode() {
        // Local format checks run first, and an invalid code never reaches the coroutine. The
        // phone number is captured before launch, so the coroutine uses the value at the moment of
        // the call.
        if (isVerifyCodeValid().not()) return
        val phoneNumber = phoneNumber.value.text
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            verifyCodeInternal(phoneNumber)
        }
    }

    /**
     * Reached when sending a code reports USING_PHONE_NUMBER. It signs in with encryptedAuthInfo
     * and the device ssid.
     */
    fun signInAlreadyJoinUser() {
        val userSignInRequest = UserSignInInput(encryptedAuthInfo, ssid)
        viewModelScope.launch {
            val resp = userRepository.signIn(userSignInRequest)
            resp.onSuccess {
                Timber.i("signIn success")

                // userData Set & Preference Save
                setUserData(it)
                // User data is set and preferences are saved before SignInSuccess is emitted, so a
                // collector reacting to it sees the stored session.
                savePreference(it)
                sendEffect(IdentityEffect.SignInSuccess)
            }.onFailure {
                sendEffect(IdentityEffect.NetworkError)
            }
        }
    }

    /**
     * ========================================
     * 회원정보 수정(휴대폰 번호 재인증 호출)
     * ========================================
     */
    internal fun editProfile() {
        // Sends the current name as the nickname together with encryptedAuthInfo. On success only
        // the phone number in UserData is updated, and the same number is carried in the effect.
        val authInfo = encryptedAuthInfo
        val name = name.value.text
        val request =
            EditProfileInput(
                nickname = name,
                encryptedAuthInfo = authInfo,
            )
        viewModelScope.launch {
            val resp = userRepository.editProfile(request)
            resp.onSuccess {
                UserData.setUserInfo(
                    phoneNumber = phoneNumber.value.text,
                )
                sendEffect(IdentityEffect.SuccessPhoneNumberChange(phoneNumber.value.text))
            }.onFailure {
                sendEffect(IdentityEffect.NetworkError)
            }
        }
    }

    private fun setPhoneNumberChange() {
        val birthValue = birth.orEmpty()
        val genderValue = gender.orEmpty()
        // Returns without changes when birth or gender is missing or cannot be turned into a
        // prefix.
        val (first, last) = generateIdentityNumber(birthValue, genderValue) ?: return
        // The identity fields are disabled first. The following text updates then run the normal
        // path, revealing the name and emitting MoveNextStep effects, with "900101" moving to the
        // back digit as an example.
        updateIdentityNumberEnabled(false)
        updateIdentityFirstNumberText(first)
        updateIdentityLastNumberText(last)
        // The final focus on Name is applied inside a coroutine on Main.immediate wrapped with
        // exceptionHandler.
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            onFocusChanged(IdentityVerificationType.Name)
        }
    }

    // ========== Helper Methods ==========

    internal fun handleVerifyCodeError(errorCode: String) {
        // Maps server error codes to effects. USING_PHONE_NUMBER is the one case that triggers a
        // further request, signing in the existing user, instead of showing an error.
        when (errorCode) {
            NICE_EXCEPTION -> sendEffect(IdentityEffect.InvalidUserInfo)
            OVER_REQUEST_VERIFY_CODE_COUNT -> sendEffect(IdentityEffect.OverRequestVerifyCodeCount)
            TOO_FREQUENT_REQUESTS -> sendEffect(IdentityEffect.TooFrequentRequests)
            DELETED_ACCOUNT_TEL_NO -> sendEffect(IdentityEffect.DeletedAccountPhoneNumber)
            INVALID_VERIFY_CODE -> sendEffect(IdentityEffect.InvalidVerifyCode)
            USING_PHONE_NUMBER -> signInAlreadyJoinUser()
            UNDER_AGE_NOT_ALLOWED -> sendEffect(IdentityEffect.ShowNotAdultDialog)
            OVER_VERIFY_CODE_INPUT_TIME -> sendEffect(IdentityEffect.OverVerifyCodeInputTime)
            else -> sendEffect(IdentityEffect.NetworkError)
        }
    }

    /**
     * birthDate must have at least 8 characters in yyyyMMdd form, or substring throws. Example:
     * "19900101" gives yearText "90", month "01" and day "01", so the result is "900101" paired
     * with the prefix IdentityUtil returns for gender and year 90. It returns null for blank
     * input, a non-numeric year, or a prefix of -1.
     */
    private fun generateIdentityNumber(
        birthDate: String,
        gender: String,
    ): Pair<String, String>? {
        if (birthDate.isBlank()) return null
        if (gender.isBlank()) return null

        val genderType = IdentityUtil.GenderType.fromString(gender)
        val yearText = birthDate.substring(2, 4)
        val year = yearText.toIntOrNull() ?: return null
        val month = birthDate.substring(4, 6)
        val day = birthDate.substring(6, 8)
        val birth = "$yearText$month$day"

        val lastToken = IdentityUtil.GenderType.getIdentityLastNumberPrefix(genderType, year)

        if (lastToken == -1) return null
        return birth to lastToken.toString()
    }

    /**
     * True if either part of the identity number is empty.
     */
    private fun checkIdentificationNumberIsEmpty(): Boolean {
        return identificationFirstNumber.value.text.isEmpty() || identificationLastNumber.value.text.isEmpty()
    }

    /**
     * Requires exactly 6 front characters and exactly 1 back character. Only length is checked,
     * not whether they are digits.
     */
    private fun checkIdentificationInvalid(): Boolean {
        return identificationFirstNumber.value.text.length != 6 || identificationLastNumber.value.text.length != 1
    }

    /**
     * Name length is counted in UTF-16 chars, so a two-syllable name passes.
     */
    private fun checkNameInvalid(): Boolean = name.value.text.length < NAME_MIN_LENGTH

    /**
     * Any chosen index counts as valid, including one that maps to an empty carrier id.
     */
    private fun checkCarrierInvalid(): Boolean = selectedCarrierIndex == -1

    private fun checkPhoneNumberInvalid(): Boolean = phoneNumber.value.text.length < CERT_PHONE_NUM_MIN_LENGTH

    /**
     * Toggles both identity number fields together. In the shown code it is only ever called with
     * false.
     */
    private fun updateIdentityNumberEnabled(isEnabled: Boolean) {
        updateState(_identificationFirstNumber) { it.copy(isEnabled = isEnabled) }
        updateState(_identificationLastNumber) { it.copy(isEnabled = isEnabled) }
    }

    /**
     * Resets flags and messages on the five form fields. The certification number's error is
     * managed separately by isVerifyCodeValid.
     */
    private fun clearAllErrors() {
        updateState(_identificationFirstNumber) { it.copy(isError = false, errorMessage = StringValue.Empty) }
        updateState(_identificationLastNumber) { it.copy(isError = false, errorMessage = StringValue.Empty) }
        updateState(_name) { it.copy(isError = false, errorMessage = StringValue.Empty) }
        updateState(_carrier) { it.copy(isError = false, errorMessage = StringValue.Empty) }
        updateState(_phoneNumber) { it.copy(isError = false, errorMessage = StringValue.Empty) }
    }

    /**
     * The carrier state is left alone because onFocusChanged never focuses it.
     */
    private fun clearAllFocus() {
        updateState(_identificationFirstNumber) { it.copy(isFocused = false) }
        updateState(_identificationLastNumber) { it.copy(isFocused = false) }
        updateState(_name) { it.copy(isFocused = false) }
        updateState(_phoneNumber) { it.copy(isFocused = false) }
    }

    /**
     * Only ever sets the name to visible, never hides it. It depends on the text already having
     * been stored by the caller.
     */
    private fun checkNameVisible() {
        if (identificationFirstNumber.value.text.length == 6 &&
            identificationLastNumber.value.text.length == 1
        ) {
            updateState(_name) { it.copy(isVisible = true) }
        }
    }

    private fun checkCarrierVisible() {
        if (name.value.text.length < NAME_MIN_LENGTH) return
        updateState(_carrier) { it.copy(isVisible = true) }
    }

    /**
     * Collects every failing rule, then shows only the first one. An empty code yields the
     * empty-code message, because that rule is checked first. "12a456" fails only the numeric
     * parse. "1234567" fails the length check. "123456" passes with no errors and clears the error
     * state.
     */
    private fun isVerifyCodeValid(): Boolean {
        val errors = mutableListOf<StringValue>()
        val code = certificationNumber.value.text
        if (code.isEmpty()) {
            errors += StringValue.StringResource(R.string.cert_verify_code_empty)
        }
        if (code.length != 6) {
            errors += StringValue.StringResource(R.string.cert_verify_code_invalid)
        }
        if (code.toIntOrNull() == null) {
            errors += StringValue.StringResource(R.string.cert_verify_code_invalid)
        }
        val errorMessage = if (errors.isEmpty()) StringValue.Empty else errors.first()
        updateState(_certificationNumber) { it.copy(isError = errors.isNotEmpty(), errorMessage = errorMessage) }
        return errors.isEmpty()
    }

    /**
     * The end time is fixed at start from System.currentTimeMillis(). Remaining seconds are
     * floored: 179,400 ms gives 179 s, shown as "02:59". The first tick shows "03:00". When time
     * runs out the text is forced to "00:00". The job is stored so stopCountdown can cancel it.
     */
    private fun startCountdown(totalMillis: Long = TOTAL_MILLIS) {
        val endTimeMillis = System.currentTimeMillis() + totalMillis
        certificationNumberInputTimer =
            viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
                var remainingMillis = endTimeMillis - System.currentTimeMillis()
                while (remainingMillis > 0) {
                    val remainingSeconds = remainingMillis / 1000
                    _countdownTimeText.value =
                        String.format(TIMER_TEXT_FORMAT, remainingSeconds / 60, remainingSeconds % 60)
                    delay(COUNT_DOWN_INTERVAL)
                    remainingMillis = endTimeMillis - System.currentTimeMillis()
                }
                _countdownTimeText.value = String.format(TIMER_TEXT_FORMAT, 0, 0)
            }
    }

    /**
     * Cancels the running countdown, if any. The text keeps the last value it displayed.
     */
    internal fun stopCountdown() {
        certificationNumberInputTimer?.cancel()
        certificationNumberInputTimer = null
    }

    /**
     * Recomputed on every read from the current front six characters and back digit through
     * IdentityUtil.extractBirthDateByIdentityNumber.
     */
    internal val userBirthDayWithIdentityNumber: String
        get() {
            val yearAndMonth = identificationFirstNumber.value.text
            val day = identificationLastNumber.value.text
            return IdentityUtil.extractBirthDateByIdentityNumber(yearAndMonth, day)
        }

    /**
     * Arguments are positional, so their order must match the parameter order of
     * UserData.setUserInfo.
     */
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

    /**
     * Stores the login type, user id, token and profile URL. commit() runs before the caller emits
     * SignInSuccess.
     */
    private fun savePreference(result: UserSignInOutput) {
        with(AppPreference.edit()) {
            putString("LOGIN_TYPE", "PHONE")
            putString("USER_KEY", result.user.id)
            putString("TOKEN", result.accessToken)
            putString("USER_PROFILE_URL", result.user.profileUrl)
            commit()
        }
    }

    // ========== Error Display Helpers ==========

    private fun showNameError() {
        // These error helpers set isError only. The message stays as clearAllErrors left it.
        updateState(_name) { it.copy(isError = true) }
    }

    private fun showPhoneError() {
        updateState(_phoneNumber) { it.copy(isError = true) }
    }

    private fun showCarrierError() {
        updateState(_carrier) { it.copy(isError = true) }
    }
}
