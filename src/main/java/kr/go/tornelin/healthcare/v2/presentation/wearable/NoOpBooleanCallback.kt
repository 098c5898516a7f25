/*
 * A Boolean callback that ignores its argument and does nothing.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable

internal object NoOpBooleanCallback : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {

    }
}
