/*
 * Declares two content kinds, each bound to a fixed string tag.
 */
package kr.go.tornelin.healthcare.v2.presentation.vod.data

enum class VodContentType(val tag: String) {
    V1("v01"),
    V2("v02")
}
