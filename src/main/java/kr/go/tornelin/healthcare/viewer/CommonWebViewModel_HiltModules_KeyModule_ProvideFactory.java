/*
 * Dagger factory for the KeyModule marker, delegating to the module's static provide and sharing
 * one stateless instance.
 */
package kr.go.tornelin.healthcare.viewer;

import dagger.internal.Factory;

public final class CommonWebViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CommonWebViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CommonWebViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class creates that instance only when create is first called.
   */
  private static final class InstanceHolder {
    private static final CommonWebViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CommonWebViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
