/*
 * Registers SmokingViewModel under its class key in two Dagger maps. BindsModule maps it to its
 * ViewModel binding, and KeyModule maps it to true.
 */
package kr.go.tornelin.healthcare.v2.presentation.smoking;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SmokingViewModel_HiltModules {
  private SmokingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SmokingViewModel.class)
    public abstract ViewModel binds(SmokingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SmokingViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
