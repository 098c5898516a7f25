/*
 * Lists six citizen categories as plain constants without fields or behaviour.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen

enum class SeoulCitizenType {
    STUDENT,
    EMPLOYEE,
    SELF_EMPLOYED,
    KOREAN,
    FOREIGNER,
    OVERSEAS_KOREAN
}
