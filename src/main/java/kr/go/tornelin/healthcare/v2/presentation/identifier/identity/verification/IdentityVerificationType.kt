/*
 * Steps of identity verification input, in order, with End last.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.identity.verification

enum class IdentityVerificationType {
    IdentityNumberFirst,
    IdentityNumberLast,
    Name,
    PhoneNumber,
    End;

    companion object {
        /**
         * Maps a step index to its step. A negative or too-large index, such as -1 or 5, falls
         * back to IdentityNumberFirst.
         */
        fun getTypeFromIndex(index: Int): IdentityVerificationType = IdentityVerificationType.values().getOrNull(index) ?: IdentityNumberFirst
    }
}
