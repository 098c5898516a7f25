package kr.go.tornelin.healthcare.v2.presentation.identifier.identity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.v2.core.network.exception.ApiException
import kr.go.tornelin.healthcare.v2.domain.model.user.request.SendCodeInput
import kr.go.tornelin.healthcare.v2.domain.repository.user.IdentityCertificationRepository
import kr.go.tornelin.healthcare.v2.util.user.IdentityUtil

@HiltViewModel
class IdentityViewModel @Inject constructor(
    private val identityCertificationRepository: IdentityCertificationRepository
) : ViewModel() {

    // 본인인증 코드 발송
    private fun requestIdentityVerification() {
        // Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            // A null gender or birth falls back to values derived from the identification number.
            val sendCodeInput = SendCodeInput(
                sex = gender ?: IdentityUtil.extractGender(identificationLastNumber.value.text),
                name = name.value.text,
                birthDate = birth ?: getUserBirthDayWithIdentityNumber(),
                ssid = ssid,
                hash = hash,
                carrierCode = CarrierType.getCarrierIdWithIndex(selectedCarrierIndex),
                phoneNumber = phoneNumber.value.text
            )

            // trId is saved before the fragment switch, so the code entry step has it.
            identityCertificationRepository.sendCertificationCode(sendCodeInput)
                .onSuccess { sendCodeOutput ->
                    // trId 저장
                    trId = sendCodeOutput.trId

                    // 인증번호 입력 단계로 전환
                    updateFragmentType(IdentityFragmentType.CertificationCode)

                    // 타이머 시작
                    stopCountdown()
                    // The earlier countdown is stopped first, so a resend starts a fresh timer.
                    startCountdown()
                }
                .onFailure { error ->
                    if (error is ApiException) {
                        // A missing errorResponse or errorCode is passed on as an empty code.
                        handleVerifyCodeError(error.errorResponse?.errorCode ?: "")
                    } else {
                        // Every failure that is not an ApiException is reported as a network
                        // error.
                        sendEffect(IdentityEffect.NetworkError)
                    }
                }
        }
    }

}
