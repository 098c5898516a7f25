/*
 * Registers WearableViewModel with Hilt under one class key. BindsModule maps the key to the view
 * model, and KeyModule maps the same key to a true flag.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WearableViewModel_HiltModules {
  private WearableViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WearableViewModel.class)
    public abstract ViewModel binds(WearableViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WearableViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
