/*
 * Bundles trId, otpNo, deviceId and telNo into one immutable, non-null value.
 */
package kr.go.tornelin.healthcare.v2.domain.model.user.request

data class VerifiedCodeInput(
    val trId: String,
    val otpNo: String,
    val deviceId: String,
    val telNo: String
)
