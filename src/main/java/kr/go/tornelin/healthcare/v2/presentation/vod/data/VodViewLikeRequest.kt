/*
 * Declares two request kinds, each bound to a fixed integer index.
 */
package kr.go.tornelin.healthcare.v2.presentation.vod.data

enum class VodViewLikeRequest(val idx: Int) {
    HISTORY(1),
    FAVORITE(2)
}
