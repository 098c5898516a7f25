/*
 * Wraps a BloodSugarEffect as a no-argument callback that runs its retryAction; any effect other
 * than ShowErrorPopup throws ClassCastException when invoked.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.bloodsugar

import kotlin.jvm.functions.Function0

internal class ShowErrorRetryAction(private val _effect: BloodSugarEffect) : Function0<Unit> {
    override operator fun invoke() {
        (_effect as BloodSugarEffect.ShowErrorPopup).retryAction.invoke()
    }
}
