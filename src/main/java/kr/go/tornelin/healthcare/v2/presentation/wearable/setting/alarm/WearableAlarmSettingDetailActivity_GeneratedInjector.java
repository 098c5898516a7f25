/*
 * Lets the dependency graph fill a WearableAlarmSettingDetailActivity's injected members through
 * one method.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.setting.alarm;

public interface WearableAlarmSettingDetailActivity_GeneratedInjector {
  void injectWearableAlarmSettingDetailActivity(
      WearableAlarmSettingDetailActivity wearableAlarmSettingDetailActivity);
}
