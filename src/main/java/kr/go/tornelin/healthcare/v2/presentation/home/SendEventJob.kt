/*
 * Emits one given event into the view model's homeEvent stream.
 */
package kr.go.tornelin.healthcare.v2.presentation.home

internal class SendEventJob(private val model: HomeViewModel, private val event: HomeEvent) {
    suspend fun run() {
        model.homeEvent.emit(event)
    }
}
