/*
 * Store identifiers, each carrying the lowercase query value it maps to.
 */
package kr.go.tornelin.healthcare.v2.data.model.app

enum class AppVersionStore(val query: String) {
    GOOGLE("google"),
    ONE("one"),
}
