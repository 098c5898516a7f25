/*
 * Exposes KeyModule.provide as a Factory<Boolean>. create() always returns the same shared
 * instance, and get() boxes the constant true.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.setting.alarm;

import dagger.internal.Factory;

public final class WearableAlarmSettingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WearableAlarmSettingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WearableAlarmSettingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM builds INSTANCE on first use of InstanceHolder, so no explicit locking
   * is needed.
   */
  private static final class InstanceHolder {
    private static final WearableAlarmSettingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WearableAlarmSettingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
