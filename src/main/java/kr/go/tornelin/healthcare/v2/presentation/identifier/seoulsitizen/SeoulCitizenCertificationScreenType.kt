/*
 * Names the four certification screens as constants with declaration-order ordinals.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen

enum class SeoulCitizenCertificationScreenType {
    SELECT,
    RESIDENCE,
    LIVING,
    CONFIRM
}
