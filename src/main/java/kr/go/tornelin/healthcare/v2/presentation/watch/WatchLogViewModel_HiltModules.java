/*
 * Registers WatchLogViewModel under its class key in two Dagger maps. BindsModule maps it to its
 * ViewModel binding, and KeyModule maps it to true.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WatchLogViewModel_HiltModules {
  private WatchLogViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WatchLogViewModel.class)
    public abstract ViewModel binds(WatchLogViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WatchLogViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
