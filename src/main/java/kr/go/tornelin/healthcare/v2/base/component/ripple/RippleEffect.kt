/*
 * Closed set of ripple styles; only CustomRipple carries an Int id, default 0.
 */
package kr.go.tornelin.healthcare.v2.base.component.ripple

sealed class RippleEffect {
    object Ripple : RippleEffect()
    object CircleRipple : RippleEffect()
    data class CustomRipple(val rippleEffectResId: Int = 0) : RippleEffect()
}
