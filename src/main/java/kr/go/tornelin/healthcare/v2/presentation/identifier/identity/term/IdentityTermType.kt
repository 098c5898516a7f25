/*
 * Kinds of identity term; ADDITIONAL rows show an arrow.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.identity.term

enum class IdentityTermType {
    DEFAULT,
    ADDITIONAL,
}
