/*
 * Copies district, name, regNo and type one-to-one from the domain input into the request body,
 * with no defaulting or validation.
 */
@file:JvmName("CitizenVerificationWithNumberRequestKt")

package kr.go.tornelin.healthcare.v2.data.model.auth.request

import kr.go.tornelin.healthcare.v2.domain.model.user.request.CitizenVerificationWithNumber

fun CitizenVerificationWithNumber.toCitizenVerificationWithNumberRequest(): CitizenVerificationWithNumberRequest =
    CitizenVerificationWithNumberRequest(
        district = district,
        name = name,
        regNo = regNo,
        type = type,
    )
