/*
 * Bundles one Boolean flag each for play, pause and next.
 */
package kr.go.tornelin.healthcare.v2.presentation.sound

data class MiniPlayerController(
    val play: Boolean,
    val pause: Boolean,
    val next: Boolean
)
