/*
 * Singleton that fits wherever a parameterless Unit callback is expected.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.bloodsugar

// No-op action.
internal object ShowCalendarDialogAction : Function0<Unit> {
    override fun invoke() =
        Unit
}
