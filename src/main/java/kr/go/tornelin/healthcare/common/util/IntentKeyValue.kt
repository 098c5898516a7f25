/*
 * Keeps string constants used as Intent extra keys or values, so the sending side and the reading
 * side share one exact spelling.
 */
package kr.go.tornelin.healthcare.common.util

/**
 * Intent 의 key 값 or Value 값을 정의한다.
 */
object IntentKeyValue {
    const val WEIGHT = "WEIGHT"
    const val MSG = "MSG"
    const val NOTI_TO_RECORD = "NOTI_TO_RECORD"
    const val MAIN_MOVE_PAGE = "MAIN_MOVE_PAGE"
    const val CODE = "CODE"

    const val EXPERIENCE = "experience"
    const val WEB_HEADER = "web_header"
    @Deprecated("DetailWebActivity")
    const val url = "url"
    const val LINK = "link"

    /**
     * Unlike the lowercase keys above, these meal values begin with a capital letter, and string
     * comparison against them is case-sensitive.
     */
    const val LUNCH_FIRST_UPPER = "Lunch"
    const val BREAKFAST_FIRST_UPPER = "Breakfast"
    const val DINNER_FIRST_UPPER = "Dinner"
    const val UPDATE_ACCESS_TOKEN = "UPDATE_ACCESS_TOKEN"

    const val TOPIC = "topic"
}
