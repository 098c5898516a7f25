/*
 * Lets the dependency graph inject a WearableAlarmSettingActivity through one method.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.setting.alarm;

public interface WearableAlarmSettingActivity_GeneratedInjector {
  void injectWearableAlarmSettingActivity(
      WearableAlarmSettingActivity wearableAlarmSettingActivity);
}
