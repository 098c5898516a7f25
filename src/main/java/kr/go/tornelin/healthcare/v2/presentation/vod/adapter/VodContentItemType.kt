/*
 * Tags header and body list entries with fixed indexes 1 and 2.
 */
package kr.go.tornelin.healthcare.v2.presentation.vod.adapter

enum class VodContentItemType(val idx: Int) {
    HEADER(1), BODY(2)
}
