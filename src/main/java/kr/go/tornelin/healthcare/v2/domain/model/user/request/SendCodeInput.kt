/*
 * Carries name, birthday, gender, telComCd and telNo with deviceId and hash, all required non-null
 * strings.
 */
package kr.go.tornelin.healthcare.v2.domain.model.user.request

data class SendCodeInput  (
        val birthday: String,
        val deviceId: String,
        val gender: String,
        val hash: String,
        val name: String,
        val telComCd: String,
        val telNo: String,
)
