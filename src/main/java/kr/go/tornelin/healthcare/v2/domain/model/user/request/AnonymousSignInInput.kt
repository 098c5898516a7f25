package kr.go.tornelin.healthcare.v2.domain.model.user.request

/**
 * Holds a required device identifier and an optional, nullable phone number.
 */
data class AnonymousSignInInput(
    val deviceId: String,
    val phoneNumber: String?
)
