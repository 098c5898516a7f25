/*
 * ShowPoint and ShowPointBottomSheet carry an Int point, while ShowError and None are data-free
 * singleton effects.
 */
package kr.go.tornelin.healthcare.v2.presentation.alarm

interface AllAlarmSettingEffect {
    data class ShowPoint(val point: Int): AllAlarmSettingEffect
    object ShowError: AllAlarmSettingEffect
    data class ShowPointBottomSheet(val point: Int): AllAlarmSettingEffect
    object None: AllAlarmSettingEffect
}
