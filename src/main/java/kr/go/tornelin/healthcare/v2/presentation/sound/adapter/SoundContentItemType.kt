/*
 * Numeric ids for the header and body row kinds.
 */
package kr.go.tornelin.healthcare.v2.presentation.sound.adapter

enum class SoundContentItemType(val idx: Int) {
    HEADER(1),
    BODY(2);
}
