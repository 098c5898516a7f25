/*
 * Exposes KeyModule.provide as a Factory<Boolean>. create() always returns one shared instance,
 * and get() boxes the constant flag.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable;

import dagger.internal.Factory;

public final class WearableViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WearableViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WearableViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM creates INSTANCE the first time InstanceHolder is used, with no explicit
   * locking.
   */
  private static final class InstanceHolder {
    private static final WearableViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WearableViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
