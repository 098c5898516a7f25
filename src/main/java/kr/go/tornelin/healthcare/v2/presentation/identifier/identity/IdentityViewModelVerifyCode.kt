/*
 * Sends the entered certification code, together with trId, ssid and the phone number, to the
 * repository and turns the result into effects. On success, stopCountdown is called and
 * encryptedAuthInfo is stored before the outcome is branched. An ApiException is passed to
 * handleVerifyCodeError with its error code. Any other failure becomes a NetworkError effect.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.identity

import kr.go.tornelin.healthcare.v2.core.network.exception.ApiException
import kr.go.tornelin.healthcare.v2.domain.model.user.request.VerifiedCodeInput

/** 인증번호 확인 (신규 가입/이미 회원 분기) */
internal suspend fun IdentityViewModel.verifyCodeInternal(phoneNumber: String) {
    val code = certificationNumber.value.text
    val verified = identityCertificationRepository.verifyCode(
        VerifiedCodeInput(
            trId = trId,
            otpNo = code,
            deviceId = ssid,
            telNo = phoneNumber,
        )
    )
    verified.onSuccess {
        stopCountdown()
        encryptedAuthInfo = it.encryptedAuthInfo
        // The phone-number-change case is checked first, so alreadyJoined is ignored in that flow.
        when {
            // 핸드폰 번호 변경 시
            isPhoneNumberChange -> editProfile()
            // 이미 회원인 경우
            it.alreadyJoined -> sendEffect(IdentityEffect.AlreadyJoinUser)
            // 신규 회원인 경우
            else -> sendEffect(IdentityEffect.NewJoinUser)
        }
    }
    verified.onFailure {
        when (it) {
            is ApiException -> handleVerifyCodeError(it.errorResponse.errorCode)
            else -> sendEffect(IdentityEffect.NetworkError)
        }
    }
}
