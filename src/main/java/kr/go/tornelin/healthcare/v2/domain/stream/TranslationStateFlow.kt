/*
 * Keeps the translation toggle in a StateFlow backed by the TRANSLATION_ENABLED preference, so the
 * setting survives restarts and collectors see each change.
 */
package kr.go.tornelin.healthcare.v2.domain.stream

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import kr.go.tornelin.healthcare.common.util.AppPreference

object TranslationStateFlow {
    /**
     * Read once, when the object is first accessed, and false if nothing has been stored yet.
     */
    private val _isTranslationEnabled = MutableStateFlow(AppPreference.getBoolean("TRANSLATION_ENABLED", false))
    val isTranslationEnabled = _isTranslationEnabled.asStateFlow()


    fun setTranslationEnabled(isEnabled: Boolean) {
        // Persists the value first through apply, which writes asynchronously, and then updates
        // the flow.
        AppPreference.edit().putBoolean("TRANSLATION_ENABLED", isEnabled).apply()
        _isTranslationEnabled.value = isEnabled
    }
}
