/*
 * Emits one given effect into the view model's home effect stream.
 */
package kr.go.tornelin.healthcare.v2.presentation.home

internal class SendEffectJob(private val model: HomeViewModel, private val effect: HomeEffect) {
    suspend fun run() {
        model._homeEffect.emit(effect)

    }
}
