/*
 * Converts a domain SendCodeInput into the SendCodeRequest body, copying all seven fields by name
 * without any transformation.
 */
package kr.go.tornelin.healthcare.v2.data.model.auth.request

import kr.go.tornelin.healthcare.v2.domain.model.user.request.SendCodeInput

fun SendCodeInput.toSendCodeRequest(): SendCodeRequest {
    return SendCodeRequest(
        birthday = birthday,
        deviceId = deviceId,
        gender = gender,
        hash = hash,
        name = name,
        telComCd = telComCd,
        telNo = telNo
    )
}
