/*
 * Names the two certificate forms, a number or an attachment, as constants.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen

enum class SeoulCitizenCertificateType {
    NUMBER,
    ATTACHMENT
}
