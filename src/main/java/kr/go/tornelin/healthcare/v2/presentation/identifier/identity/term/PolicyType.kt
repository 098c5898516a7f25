/*
 * Marks which policy an ADDITIONAL identity term refers to.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.identity.term

enum class PolicyType {
    PRIVACY,
    TERMS;
}
