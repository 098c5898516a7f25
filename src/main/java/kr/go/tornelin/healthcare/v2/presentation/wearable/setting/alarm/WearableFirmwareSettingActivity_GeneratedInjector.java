/*
 * Lets the dependency graph inject a WearableFirmwareSettingActivity through one method.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.setting.alarm;

public interface WearableFirmwareSettingActivity_GeneratedInjector {
  void injectWearableFirmwareSettingActivity(
      WearableFirmwareSettingActivity wearableFirmwareSettingActivity);
}
