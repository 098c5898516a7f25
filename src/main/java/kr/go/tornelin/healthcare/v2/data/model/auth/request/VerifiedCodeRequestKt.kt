@file:JvmName("VerifiedCodeRequestKt")

package kr.go.tornelin.healthcare.v2.data.model.auth.request

import kr.go.tornelin.healthcare.v2.domain.model.user.request.VerifiedCodeInput

/**
 * Data VerifiedCodeRequest를 Domain VerifiedCodeInput으로 변환
 */
fun VerifiedCodeRequest.toVerifiedCodeInput(): VerifiedCodeInput =
    VerifiedCodeInput(
        trId = trId,
        otpNo = otpNo,
        deviceId = deviceId,
        telNo = telNo
    )

/**
 * Domain VerifiedCodeInput을 Data VerifiedCodeRequest로 변환
 */
fun VerifiedCodeInput.toVerifiedCodeRequest(): VerifiedCodeRequest =
    VerifiedCodeRequest(
        trId = trId,
        otpNo = otpNo,
        deviceId = deviceId,
        telNo = telNo
    )
