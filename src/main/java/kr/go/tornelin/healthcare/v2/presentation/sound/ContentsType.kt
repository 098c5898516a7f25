/*
 * Distinguishes the two sound content lists: history and favorite.
 */
package kr.go.tornelin.healthcare.v2.presentation.sound

enum class ContentsType {
    HISTORY,
    FAVORITE
}
