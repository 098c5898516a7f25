/*
 * Waits 300 ms, then asks the view model to send a MoveNextStep effect pointing to the Name step.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.identity

import kotlinx.coroutines.delay
import kr.go.tornelin.healthcare.v2.presentation.identifier.identity.verification.IdentityVerificationType

internal class PhoneNumberChangeDelay(private val model: IdentityViewModel) {
    suspend fun run() {
        // If the coroutine is cancelled during this wait, no effect is sent.
        delay(300L)
        model.sendEffect(IdentityEffect.MoveNextStep(IdentityVerificationType.Name))
    }
}
