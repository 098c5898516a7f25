/*
 * Classifies a point change as plus, minus or none, and only plus and minus produce a name.
 */
package kr.go.tornelin.healthcare.v2.domain.model.profile

enum class PointLogType {
    NONE, PLUS, MINUS;

    fun toPointLogTypeName(): String? {
        return when (this) {
            PLUS -> "PLUS"
            MINUS -> "MINUS"
            NONE -> null
        }
    }
}
