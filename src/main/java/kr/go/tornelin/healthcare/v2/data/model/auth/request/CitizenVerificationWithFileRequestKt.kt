/*
 * Builds the file verification request: district and type are copied from the domain input, while
 * attachmentKey comes from the caller instead of the input.
 */
@file:JvmName("CitizenVerificationWithFileRequestKt")

package kr.go.tornelin.healthcare.v2.data.model.auth.request

import kr.go.tornelin.healthcare.v2.domain.model.user.request.CitizenVerificationWithFile

fun CitizenVerificationWithFile.toCitizenVerificationWithFileRequest(
    attachmentKey: String
): CitizenVerificationWithFileRequest =
    CitizenVerificationWithFileRequest(
        attachmentKey = attachmentKey,
        district = district,
        type = type,
    )
