/*
 * Checks the translation setting end to end. A click on swTranslationSetting must turn on
 * TranslationStateFlow, and a main screen built afterwards must then show a button labelled for
 * Korean to English. After the locale is set to English directly, a new main screen must show the
 * English to Korean label. restore runs after each test and undoes both changes, since the flag
 * and the locale live outside the activity and would carry into other tests.
 */
package kr.go.tornelin.healthcare.v2.presentation.setting.translation

import androidx.core.view.isVisible
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.v2.domain.stream.TranslationStateFlow
import kr.go.tornelin.healthcare.v2.presentation.StandIn
import kr.go.tornelin.healthcare.v2.presentation.home.HomeStart
import kr.go.tornelin.healthcare.v2.util.translation.TranslationUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Turning translation on shows the language button on the main screen; the chosen language becomes the app's. */
@RunWith(RobolectricTestRunner::class)
class TranslationSettingActivityTest {
    @After
    fun restore() {
        // Both values are reset here, even when the test fails midway.
        TranslationStateFlow.setTranslationEnabled(false)
        TranslationUtil.changeLocale(TranslationUtil.Language.KOREAN)
    }

    @Test
    fun switchOnShowsTheLanguageButtonAndEnglishTakesOver() {
        HomeStart.signedIn()
        val settings = Robolectric.buildActivity(TranslationSettingActivity::class.java).setup().get()
        settings.binding.swTranslationSetting.performClick()
        assertTrue(TranslationStateFlow.isTranslationEnabled.value)

        val main = HomeStart.main()
        // takeIf gives the binding only once llTranslationButton is visible, so waitFor keeps
        // polling until the main screen has applied the enabled flag.
        val label = StandIn.waitFor { main.binding.takeIf { it.llTranslationButton.isVisible } }.tvTranslationButton.text.toString()
        assertEquals(main.getString(R.string.translation_korean_to_english), label)

        // What the button does before the app restarts itself.
        TranslationUtil.changeLocale(TranslationUtil.Language.ENGLISH)
        assertEquals(TranslationUtil.Language.ENGLISH, TranslationUtil.currentLocaleLanguage)
        // A second main screen is built after the locale change, and its label is the one checked.
        val again = HomeStart.main()
        // takeIf skips the empty text seen before the label is filled in.
        assertEquals(again.getString(R.string.translation_english_to_korean), StandIn.waitFor { again.binding.tvTranslationButton.text.toString().takeIf { it.isNotEmpty() } })
    }
}
