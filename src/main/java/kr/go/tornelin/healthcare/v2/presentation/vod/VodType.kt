/*
 * Three content kinds, each fixed to one short lowercase string tag.
 */
package kr.go.tornelin.healthcare.v2.presentation.vod

enum class VodType(val tag: String) {
    LAST_CONTENT("last"), HOT_CONTENT("hot"), ALL_CONTENT("all")
}
