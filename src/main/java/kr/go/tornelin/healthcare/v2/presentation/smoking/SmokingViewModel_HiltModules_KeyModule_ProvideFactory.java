/*
 * Supplies the Boolean for SmokingViewModel's KeyModule entry by delegating to KeyModule.provide.
 * create always returns one shared factory instance.
 */
package kr.go.tornelin.healthcare.v2.presentation.smoking;

import dagger.internal.Factory;

public final class SmokingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SmokingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SmokingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers building INSTANCE until create first runs, and JVM class initialization
   * builds it only once, even with concurrent callers.
   */
  private static final class InstanceHolder {
    private static final SmokingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SmokingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
