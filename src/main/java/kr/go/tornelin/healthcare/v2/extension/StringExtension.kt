/*
 * String helpers for parsing, trimming, keeping only digits, rendering HTML and converting snake
 * case to camel case.
 */
package kr.go.tornelin.healthcare.v2.extension

import android.os.Build
import android.text.Html
import android.text.Spanned

fun String.toBoolean(): Boolean {
    // Only an exact lowercase "true" matches, so "True" gives false.
    return this == "true"
}

fun String.isInt(): Boolean {
    var result = true
    // Blank text, a decimal such as "1.5" or a value outside Int range fails to parse and gives
    // false. A leading sign is accepted.
    try { Integer.parseInt(this) } catch (e: Exception) { result = false }

    return result
}

fun String?.trimToMaxLength(maxLength: Int): String? {
    var trimmed = this

    if (trimmed != null && trimmed.length > maxLength) {
        trimmed = trimmed.substring(0, maxLength)
    }

    return trimmed
}

/**
 * 문자열에서 숫자만 추출하는 확장 함수
 *
 * @return 문자열에서 숫자만 남긴 문자열
 */
fun String.extractNumber(): String {
    // \D matches every non-digit, so "(02) 123-45" becomes "0212345".
    return replace(Regex("\\D"), "")
}

@Suppress("DEPRECATION")
fun String.fromHtml(): Spanned {
    // API 24 and above needs an explicit mode flag; older versions use the single-argument form.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    } else {
        Html.fromHtml(this)
    }
}

/**
 * snake case 를 camel case로 변환한다
 */
fun String.snakeToCamelCase(): String {
    // "USER_NAME" lowercases to "user_name" and becomes "userName". With doubled underscores, the
    // empty parts join as nothing, so "A__B" gives "aB".
    return lowercase()
        .split('_')
        .mapIndexed { index, s ->
            if (index == 0 || s.isEmpty()) s

            else s[0].toString().uppercase() + s.substring(1)
        }
        .joinToString("")
}
