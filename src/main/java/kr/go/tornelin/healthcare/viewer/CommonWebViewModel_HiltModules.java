/*
 * Hilt modules that register CommonWebViewModel under a lazy class key, putting the instance in a
 * ViewModel map and a true marker in a Boolean map.
 */
package kr.go.tornelin.healthcare.viewer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CommonWebViewModel_HiltModules {
  private CommonWebViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(CommonWebViewModel.class)
    public abstract ViewModel binds(CommonWebViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(CommonWebViewModel.class)
    public static boolean provide() {
      // The marker is constant; the entry's key is what ties it to the view model.
      return true;
    }
  }
}
