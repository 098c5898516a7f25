/*
 * Declares the hook used to inject an AppSettingActivity's fields.
 */
package kr.go.tornelin.healthcare.setting;

public interface AppSettingActivity_GeneratedInjector {
  void injectAppSettingActivity(AppSettingActivity appSettingActivity);
}
