/*
 * Reads and sets the app-wide locale through AppCompatDelegate, mapping it onto a two-value
 * Language enum. Every getter looks only at the first entry of the application locale list and
 * falls back to KOREAN when it is absent or unknown, so an empty list counts as Korean, which
 * changeLocale relies on by storing an empty list for Korean.
 */
package kr.go.tornelin.healthcare.v2.util.translation

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

/**
 * 번역/다국어 적용
 */

object TranslationUtil {
    enum class Language(val languageCode: String, val regionCode: List<String>) {
        KOREAN("ko", listOf("KR")),
        ENGLISH("en", listOf("US"));

        companion object {
            fun fromCode(code: String): Language {
                // Any unmatched code, including an empty string, yields KOREAN.
                return entries.firstOrNull { it.languageCode == code } ?: KOREAN
            }
        }
    }

    /**
     * 현재 앱이 디폴트 로케일인지 체크
     */
    val isDefaultLocale: Boolean get() = currentLocaleLanguage == Language.KOREAN


    /**
     * 현재 앱의 로케일 리턴
     */
    val currentLocaleLanguage: Language
        get() = Language.fromCode(
            AppCompatDelegate.getApplicationLocales().get(0)?.language ?: ""
        )

    /**
     * 현재 앱의 로케일 코드 리턴
     */
    val currentLocaleLanguageCode: String
        get() {
            val currentLocale = currentLocaleLanguage
            // Example: ENGLISH gives "en-US".
            return "${currentLocale.languageCode}-${currentLocale.regionCode.firstOrNull()}"
        }

    /**
     * 현재 로케일이 [language] 인지 체크
     */
    fun isLocale(language: Language): Boolean {
        return currentLocaleLanguage == language
    }

    /**
     * 로케일 변경
     * 이전과 동일하면 return
     * 한국어는 empty 로케일 리스트로 설정함
     */
    fun changeLocale(newLanguage: Language) {
        val currentLocale = Language.fromCode(
            AppCompatDelegate.getApplicationLocales().get(0)?.language ?: ""
        )

        // Because unknown languages read as KOREAN, asking for KOREAN while another unlisted
        // locale is set changes nothing.
        if (currentLocale == newLanguage) return

        val newLocaleList = when (newLanguage) {
            // An empty list is read back by the getters as KOREAN.
            Language.KOREAN -> LocaleListCompat.getEmptyLocaleList()
            else -> LocaleListCompat.forLanguageTags(newLanguage.languageCode)
        }

        // Only the language code is stored, so a later read has no region and
        // currentLocaleLanguageCode takes it from the enum.
        AppCompatDelegate.setApplicationLocales(newLocaleList)
    }
}
