/*
 * Converts between the domain SendCodeOutput and the Gson SendCodeResponse in both directions,
 * turning a missing trId into an empty string on the way to the domain.
 */
@file:JvmName("SendCodeResponseKt")

package kr.go.tornelin.healthcare.v2.data.model.auth.response

import kr.go.tornelin.healthcare.v2.domain.model.user.response.SendCodeOutput

fun SendCodeOutput.toSendCodeResponse(): SendCodeResponse = SendCodeResponse(trId)

fun SendCodeResponse.toSendCodeOutput(): SendCodeOutput = SendCodeOutput(trId.orEmpty())
