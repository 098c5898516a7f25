/*
 * Maps status strings to enum values. getEmojiStatus needs an exact, case-sensitive name and falls
 * back to NONE for any other string.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog

enum class EmojiStatus(emoji: String) {
    HAPPY("HAPPY"),
    GOOD("GOOD"),
    SOSO("SOSO"),
    SAD("SAD"),
    ANGRY("ANGRY"),
    NONE("NONE")
}

fun getEmojiStatus(emoji: String) = when (emoji) {
    "HAPPY" -> EmojiStatus.HAPPY
    "GOOD" -> EmojiStatus.GOOD
    "SOSO" -> EmojiStatus.SOSO
    "SAD" -> EmojiStatus.SAD
    "ANGRY" -> EmojiStatus.ANGRY
    else -> EmojiStatus.NONE
}
