/*
 * Converts between the domain MigrationInput and the wire MigrationRequest. toMigrationRequest
 * always sets platform to the fixed value "ANDROID", while toMigrationInput drops platform and
 * turns null strings into empty ones.
 */
@file:JvmName("MigrationRequestKt")

package kr.go.tornelin.healthcare.v2.data.model.user.request

import kr.go.tornelin.healthcare.v2.domain.model.user.request.MigrationInput

fun MigrationInput.toMigrationRequest(): MigrationRequest =
    MigrationRequest(
        accessToken = accessToken,
        deviceId = deviceId,
        platform = "ANDROID",
        unqId = unqId
    )
fun MigrationRequest.toMigrationInput(): MigrationInput =
    MigrationInput(
        accessToken = accessToken.orEmpty(),
        deviceId = deviceId.orEmpty(),
        unqId = unqId.orEmpty()
    )
