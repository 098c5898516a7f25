/*
 * Holds a citizen-certification form's inputs and per-field error flags as state flows, validates
 * them, and submits them through the identity-certification repository. The currently selected
 * citizen type decides how it submits: an ID number, or an attached certificate file. The screen
 * type decides what the main button and back press do, and entering the RESIDENCE or LIVING screen
 * also forces a matching citizen type. Changing the citizen type wipes every input and error flag.
 * One-shot UI actions such as dialogs, focus changes, loading and finish travel through a shared
 * effect flow, and request results become dialogs, a move to CONFIRM, or errors mapped by
 * handleError.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen

import android.net.Uri
import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.v2.base.viewModel.BaseViewModel
import kr.go.tornelin.healthcare.v2.core.network.NetworkModule
import kr.go.tornelin.healthcare.v2.core.network.exception.ApiException
import kr.go.tornelin.healthcare.v2.data.repository.IdentityCertificationRepositoryImpl
import kr.go.tornelin.healthcare.v2.domain.model.user.request.CitizenVerificationWithFile
import kr.go.tornelin.healthcare.v2.domain.model.user.request.CitizenVerificationWithNumber
import kr.go.tornelin.healthcare.v2.domain.model.user.response.CitizenVerifyStatus
import kr.go.tornelin.healthcare.v2.domain.repository.user.IdentityCertificationRepository

class SeoulCitizenCertificationViewModel : BaseViewModel() {
    companion object {
        private const val ID_NAME_MIN_LENGTH = 2
        private const val ID_FIRST_NUMBER_LENGTH = 6
        private const val ID_LAST_NUMBER_LENGTH = 7
        /**
         * Server error code that handleError compares against to show the mismatch dialog instead
         * of a generic network error.
         */
        private const val DATA_MISMATCH = "DATA_MISMATCH"
    }

    /**
     * Built from NetworkModule's Retrofit instance the first time a submission touches it.
     */
    private val identityCertificationRepository: IdentityCertificationRepository by lazy {
        IdentityCertificationRepositoryImpl(NetworkModule.getRetrofit())
    }

    private val _name = MutableStateFlow<String>("")
    val name = _name.asStateFlow()
    private val _firstIdNumber = MutableStateFlow<String>("")
    val firstIdNumber = _firstIdNumber.asStateFlow()
    private val _lastIdNumber = MutableStateFlow<String>("")
    val lastIdNumber = _lastIdNumber.asStateFlow()

    private val _screenType =
        MutableStateFlow<SeoulCitizenCertificationScreenType>(SeoulCitizenCertificationScreenType.SELECT)
    val screenType = _screenType.asStateFlow()

    private val _effect = MutableSharedFlow<SeoulCitizenCertificationEffect>()
    val effect = _effect.asSharedFlow()

    private val _residence = MutableStateFlow<String>("")
    val residence = _residence.asStateFlow()
    /**
     * Written directly by the view; only the number path validates it, and resetState clears it.
     */
    var isAdministrativeIsAgree = false

    private val _selectedCitizenType = MutableStateFlow<SeoulCitizenType>(SeoulCitizenType.KOREAN)
    val selectedCitizenType = _selectedCitizenType.asStateFlow()

    private val _isNameError = MutableStateFlow<Boolean>(false)
    val isNameError = _isNameError.asStateFlow()
    private val _isFirstIdNumberError = MutableStateFlow<Boolean>(false)
    val isFirstIdNumberError = _isFirstIdNumberError.asStateFlow()
    private val _isLastIdNumberError = MutableStateFlow<Boolean>(false)
    val isLastIdNumberError = _isLastIdNumberError.asStateFlow()
    private val _isResidenceError = MutableStateFlow<Boolean>(false)
    val isResidenceError = _isResidenceError.asStateFlow()
    private val _isAdministrativeIsAgreeError = MutableStateFlow<Boolean>(false)
    val isAdministrativeIsAgreeError = _isAdministrativeIsAgreeError.asStateFlow()
    private val _isCertificateFileError = MutableStateFlow<Boolean>(false)
    val isCertificateFileError = _isCertificateFileError.asStateFlow()
    /**
     * Only the file path checks it; null makes file validation fail.
     */
    private var certificateFileUri: Uri? = null

    /**
     * KOREAN and FOREIGNER submit by number; every other type, such as SELF_EMPLOYED, submits by
     * attachment.
     */
    private val uploadType = selectedCitizenType.map { type ->
        when (type) {
            SeoulCitizenType.KOREAN -> SeoulCitizenCertificateType.NUMBER
            SeoulCitizenType.FOREIGNER -> SeoulCitizenCertificateType.NUMBER
            else -> SeoulCitizenCertificateType.ATTACHMENT
        }
    }

    fun setName(name: String) {
        _name.value = name
    }

    fun setFirstIdNumber(firstIdNumber: String) {
        _firstIdNumber.value = firstIdNumber

        // Moves focus on the exact length only: typing the sixth character emits
        // FocusIdLastNumber, while deleting back to five or pasting seven does not.
        if (firstIdNumber.length == ID_FIRST_NUMBER_LENGTH) sendEffect(
            SeoulCitizenCertificationEffect.FocusIdLastNumber
        )
    }

    fun setLastIdNumber(lastIdNumber: String) {
        _lastIdNumber.value = lastIdNumber

        // Same rule for the second part: reaching exactly seven characters hides the keyboard.
        if (lastIdNumber.length == ID_LAST_NUMBER_LENGTH) sendEffect(
            SeoulCitizenCertificationEffect.HideKeyboard
        )
    }

    fun setResidence(residence: String) {
        this._residence.value = residence
    }

    fun selectCitizenType(type: SeoulCitizenType) {
        // Reselecting the current type returns early, so inputs survive. For example, entering
        // RESIDENCE while KOREAN is already selected does not clear the form.
        if (selectedCitizenType.value == type) return

        _selectedCitizenType.value = type
        resetState()
        sendEffect(SeoulCitizenCertificationEffect.Reset)
    }

    fun setCertificateFile(uri: Uri) {
        this.certificateFileUri = uri
    }

    fun onClickMainButton() {
        // Launched because sendCertification suspends while reading uploadType. SELECT and any
        // other screen ignore the button.
        this.viewModelScope.launch {
            when (screenType.value) {
                SeoulCitizenCertificationScreenType.CONFIRM -> sendEffect(SeoulCitizenCertificationEffect.Finish)

                SeoulCitizenCertificationScreenType.RESIDENCE,
                SeoulCitizenCertificationScreenType.LIVING -> {
                    // Check validation
                    sendCertification()
                }

                else -> Unit
            }
        }
    }

    /**
     * The parameter is a screen type despite its name. Entering RESIDENCE selects KOREAN and
     * LIVING selects SELF_EMPLOYED, which resets the form only if the type actually changes.
     * CONFIRM leaves the type as it is.
     */
    fun updateScreenType(residence: SeoulCitizenCertificationScreenType) {
        _screenType.value = residence

        when (residence) {
            SeoulCitizenCertificationScreenType.RESIDENCE -> selectCitizenType(SeoulCitizenType.KOREAN)
            SeoulCitizenCertificationScreenType.LIVING -> selectCitizenType(SeoulCitizenType.SELF_EMPLOYED)
            else -> Unit
        }
    }

    fun onBackPressed() {
        // Going back from a form screen returns to SELECT without clearing inputs or changing the
        // citizen type, so re-entering the same screen keeps what was typed.
        when (screenType.value) {
            SeoulCitizenCertificationScreenType.RESIDENCE,
            SeoulCitizenCertificationScreenType.LIVING -> updateScreenType(SeoulCitizenCertificationScreenType.SELECT)

            SeoulCitizenCertificationScreenType.SELECT -> sendEffect(SeoulCitizenCertificationEffect.Finish)
            SeoulCitizenCertificationScreenType.CONFIRM -> sendEffect(SeoulCitizenCertificationEffect.Finish)
            else -> Unit
        }
    }

    private suspend fun sendCertification() {
        // firstOrNull on a flow mapped from a StateFlow yields the mapping of the current selected
        // type.
        when (uploadType.firstOrNull()) {
            SeoulCitizenCertificateType.NUMBER -> sendCertificationWithNumber()
            SeoulCitizenCertificateType.ATTACHMENT -> sendCertificationWithFile()
            else -> Unit
        }
    }

    private fun sendCertificationWithNumber() {
        // Validation sets the error flags synchronously before any request. On failure it returns
        // silently and the view shows the flags.
        if (!checkValidationWithNumber()) return

        viewModelScope.launch {
            // Values are read once the coroutine starts. The two ID parts are joined, so "900101"
            // plus "1234567" gives a 13-character number, and country is the enum name, such as
            // "KOREAN".
            val residence = residence.value
            val name = name.value
            val citizenNumber = firstIdNumber.value + lastIdNumber.value
            val country = selectedCitizenType.value.name
            val citizenVerification =
                CitizenVerificationWithNumber(residence, name, citizenNumber, country)

            val result = identityCertificationRepository.sendCitizenVerificationWithNumber(
                citizenVerification
            )

            // Any status other than APPROVED shows the not-found dialog. Unlike the file path,
            // this path emits no loading effects.
            result.onSuccess { status ->
                when (status) {
                    CitizenVerifyStatus.APPROVED -> {
                        sendEffect(SeoulCitizenCertificationEffect.ShowSuccessCertificationDialog)
                    }

                    else -> {
                        sendEffect(SeoulCitizenCertificationEffect.ShowInputNotFoundDialog)
                    }
                }
            }

            result.onFailure { throwable ->
                Log.e("SeoulCitizenCertification", "sendCitizenVerificationWithNumber Error", throwable)

                handleError(throwable)
            }
        }
    }

    private fun sendCertificationWithFile() {
        if (!checkValidationWithFile()) return

        sendEffect(SeoulCitizenCertificationEffect.ShowLoading)

        // Validation just rejected a null URI, so the Uri.EMPTY fallback only satisfies the
        // non-null parameter.
        val uri = certificateFileUri ?: Uri.EMPTY

        viewModelScope.launch {
            val residence = residence.value
            val country = selectedCitizenType.value.name
            val citizenVerification = CitizenVerificationWithFile(residence, country, uri)

            val result =
                identityCertificationRepository.sendCitizenVerificationWithFile(citizenVerification)

            // Both branches hide the loading shown above before anything else. Success moves to
            // CONFIRM, where the main button then finishes the screen.
            result
                .onSuccess {
                    sendEffect(SeoulCitizenCertificationEffect.HideLoading)
                    updateScreenType(SeoulCitizenCertificationScreenType.CONFIRM)
                }
                .onFailure { throwable ->
                    sendEffect(SeoulCitizenCertificationEffect.HideLoading)
                    
                    handleError(throwable)
                }
        }
    }

    private fun checkValidationWithNumber(): Boolean {
        // Name fails when blank or shorter than two characters: "a" fails and "ab" passes. The ID
        // parts are checked for length only.
        _isNameError.value = name.value.isBlank() || name.value.length < ID_NAME_MIN_LENGTH
        _isFirstIdNumberError.value =
            firstIdNumber.value.isBlank() || firstIdNumber.value.length != ID_FIRST_NUMBER_LENGTH
        _isLastIdNumberError.value =
            lastIdNumber.value.isBlank() || lastIdNumber.value.length != ID_LAST_NUMBER_LENGTH
        _isResidenceError.value = _residence.value.isBlank()
        _isAdministrativeIsAgreeError.value = !isAdministrativeIsAgree
        // Every flag is assigned before this check, so all failing fields show their errors at
        // once rather than only the first.
        return !(_isNameError.value || _isFirstIdNumberError.value || _isLastIdNumberError.value || _isResidenceError.value || _isAdministrativeIsAgreeError.value)
    }

    private fun checkValidationWithFile(): Boolean {
        // The file path requires only a residence and a chosen file; name, ID and agreement are
        // not checked.
        _isResidenceError.value = _residence.value.isBlank()
        _isCertificateFileError.value = certificateFileUri == null
        return !(_isResidenceError.value || _isCertificateFileError.value)
    }

    /**
     * Clears inputs, the agreement, the file and all error flags, but leaves the screen type and
     * selected citizen type unchanged.
     */
    private fun resetState() {
        _name.value = ""
        _firstIdNumber.value = ""
        _lastIdNumber.value = ""
        _residence.value = ""
        isAdministrativeIsAgree = false
        certificateFileUri = null

        _isNameError.value = false
        _isFirstIdNumberError.value = false
        _isLastIdNumberError.value = false
        _isResidenceError.value = false
        _isAdministrativeIsAgreeError.value = false
        _isCertificateFileError.value = false
    }

    private fun sendEffect(effect: SeoulCitizenCertificationEffect) {
        // Each effect is emitted in its own coroutine on the main dispatcher. The shared flow has
        // no replay, so an effect emitted while nothing collects is lost.
        this.viewModelScope.launch(Dispatchers.Main) {
            _effect.emit(effect)
        }
    }

    /**
     * An ApiException whose error code equals DATA_MISMATCH shows the mismatch dialog. Any other
     * ApiException becomes NetworkError carrying its code, and every other throwable becomes a
     * generic Error.
     */
    private fun handleError(error: Throwable) {
        when (error) {
            is ApiException -> {
                val toastMessageId = error.errorResponse.errorCode
                when (toastMessageId) {
                    DATA_MISMATCH -> sendEffect(SeoulCitizenCertificationEffect.ShowDataMismatchDialog)
                    else -> sendEffect(SeoulCitizenCertificationEffect.NetworkError(error.code))
                }
            }

            else -> {
                sendEffect(SeoulCitizenCertificationEffect.Error)
            }
        }
    }
}
